/*
 * Shows the detail of one payment made against a sales or purchase invoice, reusing the layout and
 * state of DetailTransactionActivity. Assigning payment sets typeTransaction, whose setter
 * relabels and hides views for PAYMENT_UPDATE or REPAYMENT_UPDATE, and then setViewPayment fills
 * in the amount, note, contact and date and wires a button that opens the linked invoice. onCreate
 * starts loading through actionGetDetail. requestDelete sends the delete call to ApiSales or
 * ApiPurchase depending on the type and returns a "deleted" result to the caller.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.PaymentResponse
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDetailTransactionActivity : DetailTransactionActivity() {

    /**
     * Assigning null only stores it and changes no views. For a non-null value the type is
     * assigned before setViewPayment runs, because setViewPayment reads typeTransaction to pick
     * its label and the activity to open.
     */
    override var payment: PaymentResponse? = null
        set(value) {
            field = value
            payment?.let {
                _binding.layoutInvoice.visibility = View.VISIBLE
                nominal = it.total.toDouble()

                // After a successful edit the current type is kept instead of being read again
                // from the "type" extra.
                if (!isEditedSuccess)
                    typeTransaction = intent.getStringExtra("type")

                // layoutInvoice was just made visible, but setViewPayment hides it again, so it
                // stays visible only while isEditHistory is true.
                if(!isEditHistory) setViewPayment()
            }
        }

    /**
     * The when reads the property back after the field is stored. Any other value, including null,
     * is stored without touching the views.
     */
    override var typeTransaction: String? = null
        set(value) {
            field = value

            when (typeTransaction) {
                "PAYMENT_UPDATE" -> {
                    _binding.ezSummaryTransaction.tvLabelSummary.text =
                        getString(R.string.nominal_penjualan)
                    _binding.ezSummaryTransaction.imgIcon.setColorFilter(
                        resources.getColor(
                            R.color.green_80,
                            null
                        )
                    )

                    _binding.ezOtherInformationTransaction.tvTypeTransaction.visibility = View.GONE
                    _binding.ezOtherInformationTransaction.tvContact.visibility = View.GONE

                    // btnSend shows only when transaction has no connect value, and print and
                    // share show only when it has one, so the two options never appear together.
                    _binding.btnSend.visibility = if (transaction?.connect == null) View.VISIBLE else View.GONE
                    _binding.tvBtnPrint.visibility = if (transaction?.connect != null) View.VISIBLE else View.GONE
                    _binding.tvBtnShare.visibility = if (transaction?.connect  == null) View.GONE else View.VISIBLE

                    _binding.ezOtherInformationTransaction.tvPaymentMethod.setLabel(
                        getString(
                            R.string.kantong_penerimaan
                        )!!
                    )

                    _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
                    _binding.layoutBottomLabapay.layoutBottomAction.visibility = View.GONE
                }

                "REPAYMENT_UPDATE" -> {
                    _binding.ezSummaryTransaction.tvLabelSummary.text =
                        getString(R.string.nominal_pembelian)
                    _binding.ezSummaryTransaction.layoutSummaryModal.visibility = View.GONE
                    _binding.ezSummaryTransaction.layoutKeuntungan.visibility = View.GONE

                    _binding.ezOtherInformationTransaction.tvTypeTransaction.visibility = View.GONE
                    _binding.ezOtherInformationTransaction.tvContact.visibility = View.GONE

                    _binding.ezSummaryTransaction.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            appContext,
                            R.drawable.ic_money_left_bottom
                        )
                    )

                    _binding.ezOtherInformationTransaction.tvPaymentMethod.setLabel(
                        getString(
                            R.string.kantong_pengeluaran
                        )!!
                    )

                    // For REPAYMENT_UPDATE, print and share are always shown and btnSend is left
                    // as it was.
                    _binding.tvBtnPrint.visibility = View.VISIBLE
                    _binding.tvBtnShare.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Uses payment!! throughout, so it must only run after payment is set, as the payment setter
     * guarantees.
     */
    private fun setViewPayment() {

        _binding.ezSummaryTransaction.tvTotalBill.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(payment!!.total.toDouble())
        )

        // This runs after the typeTransaction setter, so it replaces that setter's label. Any type
        // other than PAYMENT_UPDATE gets the purchase wording.
        _binding.ezSummaryTransaction.tvLabelSummary.text = getString(
            if (typeTransaction == "PAYMENT_UPDATE") R.string.nominal_pembayaran_jual else R.string.nominal_pembayaran_beli
        )

        _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
        _binding.ezSummaryTransaction.layoutSummaryModal.visibility = View.GONE
        _binding.ezSummaryTransaction.layoutKeuntungan.visibility = View.GONE
        _binding.divider2.visibility = View.GONE

        // A null or empty note is shown as "-".
        _binding.ezOtherInformationTransaction.tvNote.setTextValue(
            if (payment?.note.isNullOrEmpty()) "-" else payment!!.note
        )
        _binding.ezOtherInformationTransaction.tvContact.setTextValue(payment!!.contactName)
        _binding.ezOtherInformationTransaction.tvPaymentMethod.setTextValue(payment!!.coaName)
        _binding.ezSummaryTransaction.tvContact.setTextValue(payment!!.contactName)
        // The summary contact row is hidden when contactName is null or empty.
        _binding.ezSummaryTransaction.tvContact.visibility = if (payment!!.contactName.isNullOrEmpty()) View.GONE else View.VISIBLE

        _binding.ezOtherInformationTransaction.tvTotalAttachment.visibility = View.GONE
        _binding.ezOtherInformationTransaction.layoutAttachment.visibility = View.GONE

        // The yyyy-MM-dd date is converted to milliseconds, passed through _soz?.formatFromServer
        // with an ISO pattern, parsed back and then shortened. If any step yields null, such as an
        // unparseable date or a null _soz, null is passed to setTextValue.
        val date = FormatterUtil.stringToCalendar(payment!!.date, "yyyy-MM-dd")
        _binding.ezOtherInformationTransaction.tvDateTransaction.visibility = View.VISIBLE
        _binding.ezOtherInformationTransaction.tvDateTransaction.setTextValue(
            date?.let {
                _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }?.let {
                FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }?.let {
                FormatterUtil.dateToShortString(
                    it,
                )
            }
        )


        _binding.ezSummaryTransaction.billSummaryLayout.visibility = View.GONE
        _binding.divider1.visibility = View.GONE
        _binding.divider2.visibility = View.GONE
        // This overrides the VISIBLE set in the payment setter.
        _binding.layoutInvoice.visibility = View.GONE
        _binding.btnEditBottom.visibility = View.GONE
        _binding.btnEditPayment.visibility = View.GONE
        _binding.btnEdit.visibility = View.GONE
        _binding.ezSummaryTransaction.btnAction.text =
            getString(R.string.dynamic_lihat, payment!!.invoiceNo)

        _binding.ezSummaryTransaction.layoutBtnAction.visibility = View.VISIBLE
        // typeTransaction is read at click time. For PAYMENT_UPDATE the sales detail opens with
        // type SALES, and otherwise the purchase detail opens with type PURCHASE. This payment's
        // own id and type travel along as ID_BEFORE and TYPE_BEFORE.
        _binding.ezSummaryTransaction.btnAction.setOnClickListener {
            val classToOpen =
                if (typeTransaction == "PAYMENT_UPDATE") SalesDetailTransactionActivity::class.java else PurchaseDetailTransactionActivity::class.java
            activityLauncher.launch(
                Intent(appContext, classToOpen)
                    .putExtra("type", if (typeTransaction == "PAYMENT_UPDATE") "SALES" else "PURCHASE")
                    .putExtra("_id", payment!!.invoiceId)
                    .putExtra(ID_BEFORE, intent.getStringExtra("_id"))
                    .putExtra(TYPE_BEFORE, typeTransaction)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No id is passed, so the override falls back to the "_id" intent extra.
        actionGetDetail()

        _binding.btnEditBottom.visibility = View.VISIBLE
        _binding.btnEditBottom.setOnClickListener {
        }
    }

    override fun actionGetDetail(id: String?) {
        // Returns without a request when neither an id nor the "_id" extra is present, or when no
        // type is known. The current typeTransaction takes priority over the "type" extra.
        val detailId = id ?: intent.getStringExtra("_id") ?: return
        val type = typeTransaction ?: intent.getStringExtra("type") ?: return

        requestDetailPaymentById(detailId, type)
    }

    override fun requestDelete(id: String, isConnect: Boolean) {
        // Each `?: return` leaves requestDelete entirely when the token, the payment's invoiceId
        // or the "_id" extra is missing, so nothing is sent. Any type other than the two update
        // types gives a null call, and nothing is enqueued.
        val call = if (typeTransaction == "PAYMENT_UPDATE") ApiSales.deletePayment(token = userToken ?: return, invoiceId = payment?.invoiceId ?: return, paymentId = intent.getStringExtra("_id") ?: return)
                    else if (typeTransaction == "REPAYMENT_UPDATE") ApiPurchase.deletePayment(token = userToken ?: return, invoiceId = payment?.invoiceId ?: return, paymentId = intent.getStringExtra("_id") ?: return)
                    else null

        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // On a valid response the activity returns RESULT_OK with action "deleted" and the
                // "position" extra it was opened with, or -1 if that extra was absent, and then
                // closes.
                if (isResponseValid(response)) {
                    val index = intent.getIntExtra("position", -1)
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("action", "deleted")
                        putExtra("position", index)
                    })

                    finish()
                }
                // The loading indicator is hidden whether the response was valid or not.
                setMainLoadingVisibility(false)
            }

            // A transport failure only hides loading and shows a retry error popup, and the
            // activity stays open.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)

                showPopupWarning(
                    view = _binding.coordinator,
                    message = getString(
                        R.string.error_connection_failed_and_try_again
                    ),
                    state = AppContext.PopupState.ERROR
                )
            }
        })
    }
}
