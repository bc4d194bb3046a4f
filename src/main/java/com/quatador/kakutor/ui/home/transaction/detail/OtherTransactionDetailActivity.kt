/*
 * Shows the detail screen for one of three non-sale transaction kinds, OTHER_INCOME, OTHER_COST or
 * EXPENSES_COST, which is taken from the launching intent's "type" extra. onCreate hides the
 * invoice, payment queue, profit and bottom action sections, wires both edit buttons and starts
 * actionGetDetail, which reads the "_id" and "type" extras and requests the record. When the
 * response is assigned to otherTransaction, its setter first reapplies the type-specific header,
 * label and icon through typeTransaction's setter, then setViewOtherTransaction fills the fields
 * from the response's "data" object. requestDelete picks a delete endpoint by type and, on
 * success, returns a "deleted" result with the list position to the caller.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtherTransactionDetailActivity : DetailTransactionActivity() {

    /**
     * Each recognised type restyles the summary header and category label, shows the category row
     * and hides contact and bottom action; any other value is stored but leaves every view as it
     * was.
     */
    override var typeTransaction: String? = null
        set(value) {
            field = value
            when (value) {
                "OTHER_INCOME" -> {
                    _binding.ezSummaryTransaction.apply {
                        tvLabelSummary.text = getString(R.string.pendapatan_lain_lain)
                        // Income only tints the icon green and keeps the layout's own drawable,
                        // while both cost kinds below swap in the left-bottom money icon with a
                        // red tint.
                        imgIcon.setColorFilter(resources.getColor(R.color.green_80, null))
                    }
                    _binding.ezOtherInformationTransaction.apply {
                        tvTypeTransaction.setLabel(getString(R.string.kategori_pendapatan))
                        tvTypeTransaction.visibility = View.VISIBLE
                        tvContact.visibility = View.GONE
                    }
                    // Each branch hides the bottom action again, so it stays hidden whenever the
                    // type is reassigned after a reload or edit.
                    _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
                }
                "OTHER_COST" -> {
                    _binding.ezSummaryTransaction.apply {
                        tvLabelSummary.text = getString(R.string.biaya_lain_lain)
                    }
                    _binding.ezOtherInformationTransaction.apply {
                        tvTypeTransaction.setLabel(getString(R.string.kategori_beban))
                    }
                    _binding.ezSummaryTransaction.imgIcon.apply {
                        setColorFilter(resources.getColor(R.color.red_80, null))
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                appContext,
                                R.drawable.ic_money_left_bottom
                            )
                        )
                    }
                    _binding.ezOtherInformationTransaction.apply {
                        tvTypeTransaction.visibility = View.VISIBLE
                        tvContact.visibility = View.GONE
                    }
                    _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
                }
                "EXPENSES_COST" -> {
                    _binding.ezSummaryTransaction.apply {
                        tvLabelSummary.text = getString(R.string.pengeluaran_biaya)
                        imgIcon.setColorFilter(resources.getColor(R.color.red_80, null))
                        imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(appContext, R.drawable.ic_money_left_bottom)
                        )
                    }
                    _binding.ezOtherInformationTransaction.apply {
                        tvTypeTransaction.setLabel(getString(R.string.kategori_beban))
                        tvTypeTransaction.visibility = View.VISIBLE
                        tvContact.visibility = View.GONE
                    }
                    _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
                }
            }
        }

    /**
     * Assigning null only stores the value; a non-null response re-reads the type from the intent
     * unless isEditedSuccess is set, and that flag is cleared right after so just the one
     * assignment following a successful edit keeps the current type.
     */
    override var otherTransaction: JSONObject? = null
        set(value) {
            field = value
            value?.let {
                if (!this.isEditedSuccess) {
                    // The type must be set before rendering because setViewOtherTransaction
                    // chooses its JSON keys by typeTransaction.
                    this.typeTransaction = this.intent.getStringExtra("type")
                }
                this.isEditedSuccess = false
                this.setViewOtherTransaction()
            }
        }

    /**
     * The generic detail sections are hidden before the request starts, so they never appear while
     * loading or after data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Summary Visibility
        _binding.ezSummaryTransaction.layoutSummaryModal.visibility = View.GONE
        _binding.ezSummaryTransaction.billSummaryLayout.visibility = View.GONE
        _binding.ezSummaryTransaction.layoutKeuntungan.visibility = View.GONE

        // Invoice Visibility
        _binding.layoutInvoice.visibility = View.GONE
        _binding.divider1.visibility = View.GONE
        _binding.btnEditPayment.visibility = View.GONE

        // Payment Visibility
        _binding.divider2.visibility = View.GONE
        _binding.tvQueueLength.visibility = View.GONE
        _binding.textQueue.visibility = View.GONE
        _binding.btnExpandQueue.visibility = View.GONE
        _binding.rcTransaction.visibility = View.GONE
        _binding.divider4.visibility = View.GONE
        _binding.divider3.visibility = View.GONE

        // Handle bottom action Visibility
        _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
        _binding.layoutBottomLabapay.layoutBottomAction.visibility = View.GONE

        // The type is read at click time, so the edit action follows any later change to
        // typeTransaction.
        _binding.btnEdit.setOnClickListener { this.actionEditTransaction(this.typeTransaction) }
        _binding.btnEditBottom.setOnClickListener { this.actionEditTransaction(this.typeTransaction) }

        // Called with no argument; the id actually requested comes from the intent extras in the
        // override below.
        this.actionGetDetail()
    }

    /**
     * The base call runs first; if either the "_id" or "type" extra is missing the method returns
     * without showing the loading indicator or sending a request.
     */
    override fun actionGetDetail(id: String?) {
        super.actionGetDetail(id)
        val transactionId = this.intent.getStringExtra("_id") ?: return
        val transactionType = this.intent.getStringExtra("type") ?: return

        this.setMainLoadingVisibility(true)
        this.requestDataOtherIncome(transactionId, transactionType)
    }

    /**
     * If the response lacks a "data" object the error is logged and every view keeps its previous
     * content.
     */
    private fun setViewOtherTransaction() {
        this.otherTransaction?.let { transaction ->
            val data: JSONObject
            try {
                data = transaction.getJSONObject("data")
            } catch (err: JSONException) {
                Log.e(this.TAG, "getting data from json", err)
                return
            }

            _binding.layoutPartner.visibility = View.GONE

            // Get messages
            val messages = getStringFromJson(data, "note")
            // Get id
            this.transactionId = getStringFromJson(data, "id")
            // Get date time
            val serverDate = FormatterUtil.stringToCalendar(
                getStringFromJson(data, "date"),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )

            // Get nominal
            var nominal = 0.0
            // Income reads its amount from "total" while both cost kinds read "paid"; an
            // unrecognised type leaves nominal at 0.0, so the summary shows a zero amount and the
            // category and payment rows stay unfilled.
            when (this.typeTransaction) {
                "OTHER_INCOME" -> {
                    nominal = getDoubleFromJson(data, "total")
                    _binding.ezOtherInformationTransaction.tvTypeTransaction.setTextValue(
                        getStringFromJson(data, "incomeTypeDesc")
                    )
                    _binding.ezOtherInformationTransaction.tvPaymentMethod.setTextValue(
                        getStringFromJson(data, "toDesc")
                    )
                }
                "OTHER_COST" -> {
                    nominal = getDoubleFromJson(data, "paid")
                    _binding.ezOtherInformationTransaction.tvTypeTransaction.setTextValue(
                        getStringFromJson(data, "costTypeDesc")
                    )
                    _binding.ezOtherInformationTransaction.tvPaymentMethod.apply {
                        setTextValue(getStringFromJson(data, "fromDesc"))
                        // For cost kinds the payment row's label becomes the outgoing-funds pocket
                        // label; the income branch keeps the layout's label and reads "toDesc"
                        // instead of "fromDesc".
                        setLabel(getString(R.string.kantong_pengeluaran_dana))
                    }
                }
                "EXPENSES_COST" -> {
                    nominal = getDoubleFromJson(data, "paid")
                    _binding.ezOtherInformationTransaction.tvTypeTransaction.setTextValue(
                        getStringFromJson(data, "expensesTypeDesc")
                    )
                    _binding.ezOtherInformationTransaction.tvPaymentMethod.apply {
                        setTextValue(getStringFromJson(data, "fromDesc"))
                        setLabel(getString(R.string.kantong_pengeluaran_dana))
                    }
                }
            }

            // Attachments are hidden for every kind, whatever the response contains.
            _binding.ezOtherInformationTransaction.layoutAttachment.visibility = View.GONE

            // Summary detail transaction
            _binding.ezSummaryTransaction.apply {
                tvNominal.text =
                    getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal))
            }

            // Handle Layout Message
            _binding.ezOtherInformationTransaction.apply {
                // The "date" string is parsed with the UTC pattern, passed through
                // _soz.formatFromServer with the same pattern, parsed again and shortened; if the
                // first parse fails or _soz is null, the field receives null.
                tvDateTransaction.setTextValue(
                    serverDate?.let {
                        this@OtherTransactionDetailActivity._soz?.formatFromServer(
                            it.timeInMillis,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )?.let { dateString ->
                            FormatterUtil.stringToCalendar(
                                dateString,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            )?.let { dateTimeDate ->
                                FormatterUtil.dateToShortString(dateTimeDate)
                            }
                        }
                    }
                )
                // An empty note is shown as "-" so the row never appears blank.
                tvNote.setTextValue(if (messages.isEmpty()) "-" else messages)
            }
        }
    }

    /**
     * Without a user token or a type nothing is sent; income deletions wrap the id in IdsBody,
     * both cost kinds share one cash-out endpoint that receives the type string, and any other
     * type yields no call at all.
     */
    override fun requestDelete(id: String, isConnect: Boolean) {
        val token = this.userToken ?: return
        val type = this.typeTransaction ?: return
        val apiCall: Call<ResponseBody>? = when (type) {
            "OTHER_INCOME" -> ApiCashIn.deleteOtherIncomes(
                token,
                IdsBody(listOf(id))
            )
            "OTHER_COST", "EXPENSES_COST" -> ApiCashOut.deleteDataWithIds(
                token, typeTransaction!!,
                listOf(id)
            )
            else -> null
        }
        apiCall?.let { call ->
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // A valid response returns RESULT_OK with action "deleted" and the position
                    // passed in at launch, defaulting to -1, so the calling list can drop that row
                    // before this screen finishes.
                    if (this@OtherTransactionDetailActivity.isResponseValid(response)) {
                        val position = this@OtherTransactionDetailActivity.intent.getIntExtra(
                            "position",
                            -1
                        )
                        val intent = Intent()
                        intent.putExtra("action", "deleted")
                        intent.putExtra("position", position)
                        this@OtherTransactionDetailActivity.setResult(RESULT_OK, intent)
                        this@OtherTransactionDetailActivity.finish()
                    }

                    // The loading indicator is hidden whether or not the response was valid.
                    this@OtherTransactionDetailActivity.setMainLoadingVisibility(false)
                }

                // A transport failure hides loading and shows a connection-error popup anchored to
                // the coordinator, leaving the screen open so the user can retry.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    this@OtherTransactionDetailActivity.setMainLoadingVisibility(false)
                    this@OtherTransactionDetailActivity.showPopupWarning(
                        this@OtherTransactionDetailActivity._binding.coordinator,
                        this@OtherTransactionDetailActivity.getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR
                    )
                }
            })
        }
    }
}
