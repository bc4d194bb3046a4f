/*
 * Shows one purchase transaction and handles its payments, deletion and partner-connect actions on
 * top of DetailTransactionActivity, which holds the shared binding, view model, token and state
 * such as transaction, notification, paymentId and isEditHistory. onCreate adjusts the layout for
 * a purchase, loads cash-out defaults and accounts, and may fetch a notification before it
 * requests the detail. When the detail is rendered, setViewTransaction sets controls by connect
 * status and by notification type. A payment flows from openDialogPayment through the dialog's
 * onSuccess into requestSubmitPayment, then to ApiPurchase, and ends in onTransactionChanged. The
 * notification and detail requests run asynchronously, so the notification callback can load the
 * detail a second time with its own ids.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.EasyEditPaymentListener
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.constants.NotificationType
import com.quatador.kakutor.constants.TransactionConnectStatus
import com.quatador.kakutor.dialog.easymode.EasyEditPaymentDialog
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseDetailTransactionActivity : DetailTransactionActivity() {
    /**
     * Every view change here comes after super.onCreate, which must set up _binding and the other
     * base state first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Purchase
        // set title
        _binding.ezSummaryTransaction.tvLabelSummary.text =
            getString(R.string.nominal_pembelian)
        // Hides the summary rows and the other-information fields that this screen does not fill
        // for a purchase.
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
        _binding.ezOtherInformationTransaction.tvPaymentMethod.setLabel(getString(R.string.kantong_pengeluaran))

        _binding.tvBtnPrint.visibility = View.VISIBLE
        _binding.tvBtnShare.visibility = View.VISIBLE

        // Both edit buttons lead to the same base edit action, tagged "PURCHASE".
        _binding.btnEdit.setOnClickListener { actionEditTransaction("PURCHASE") }
        _binding.btnEditBottom.setOnClickListener { actionEditTransaction("PURCHASE") }

        _binding.btnExpandQueue.visibility = View.GONE
        _binding.textQueue.visibility = View.GONE
        _binding.rcTransaction.visibility = View.GONE
        _binding.divider1.visibility = View.GONE
        _binding.divider3.visibility = View.GONE

        // The same "MOBILE_CASH_OUT" type is later passed to the payment dialog, so defaults,
        // account list and dialog all use one category.
        getDefaultValue("MOBILE_CASH_OUT")

        getListCoa("MOBILE_CASH_OUT")

        // Only a non-empty "notification" extra triggers the lookup; a missing or empty extra
        // skips it. The lookup is asynchronous, so actionGetDetail below runs before the
        // notification arrives.
        if(intent.getStringExtra("notification")?.isNotEmpty() == true) {
            getNotificationDetail()
        }

        actionGetDetail()
    }

    /**
     * The base class fills the common fields first. This override then resets the partner views to
     * hidden with accept styling, so a re-render never keeps red refuse styling from an earlier
     * status.
     */
    override fun setViewTransaction(transactionData: EasyTransaction) {
        super.setViewTransaction(transactionData)
        _binding.apply {
            // set view
            layoutBottomLabapay.btnQris.visibility = View.GONE
            tvMessagePartner.visibility = View.GONE
            layoutBottomActionConnect.visibility = View.GONE
            layoutPartner.visibility = View.GONE
            tvPartnerStatus.background =
                ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_accept)
            layoutPartner.background =
                ContextCompat.getDrawable(appContext, R.color.green_10)
            tvPartnerStatus.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.green_50
                )
            )
            // The bar shows for an unpaid transaction opened without a notification, or for any
            // notification other than an edit request. For example, status "PAID" with no
            // notification gives GONE, while a "TRX_ADD_REQUEST" notification gives VISIBLE
            // whatever the status.
            layoutBottomLabapay.layoutBottomAction.visibility =
                if ((transactionData.status != "PAID" && notification == null)
                    || (notification != null && notification?.type != "TRX_EDIT_REQUEST" && notification?.type != "PAYMENT_EDIT_REQUEST")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Everything below applies only to connected transactions. A purely local purchase
            // keeps the defaults set above.
            if (transactionData.connect != null) {
                btnActionConnect.visibility =
                    if (transactionData.connect?.isAllowSendEdit == true) View.VISIBLE
                    else View.GONE
                // This label and the listener below fit the send-edit action; the REFUSE and
                // ACCEPT branches replace both with their own text and handler.
                tvBtnActionConnect.text =
                    getString(
                        R.string.dynamic_send_edit_invoice,
                        transactionData.connect?.name
                    )

                btnActionConnect.setOnClickListener {
                    requestSendEditConnect()
                }
                // valueOf needs the status string to match a constant name exactly, including
                // case, or it throws IllegalArgumentException; a status with no branch here leaves
                // the defaults set above.
                when (TransactionConnectStatus.valueOf(transactionData.connect!!.status)) {
                    // A pending partner request locks the transaction: edit, delete, print and
                    // share are hidden, and only the connect bar is left for acting on the
                    // request.
                    TransactionConnectStatus.REQUEST -> {
                        //request
                        btnEditPayment.visibility = View.GONE
                        btnEdit.visibility = View.GONE
                        btnEditBottom.visibility = View.GONE
                        btnDelete.visibility = View.GONE
                        divider1.visibility = View.VISIBLE
                        divider2.visibility = View.GONE
                        divider3.visibility = View.GONE
                        invoiceSection.visibility = View.VISIBLE
                        layoutBtnAction.visibility = View.GONE
                        btnInvoicePrint.visibility = View.GONE
                        btnInvoiceShare.visibility = View.GONE
                        btnExpandOptionalInformation.visibility = View.VISIBLE
                        layoutBottomActionConnect.visibility = View.VISIBLE
                        layoutBottomAction.layoutBottomAction.visibility = View.GONE
                        layoutBottomLabapay.layoutBottomAction.visibility = View.GONE
                        // The message follows the notification type. Without a notification, or
                        // with any other type, it falls back to the content_description string.
                        tvActionConnectMessage.text = getText(
                            if (notification?.type == "TRX_ADD_REQUEST") {
                                R.string.message_connect_invoice_request
                            } else if (notification?.type == "TRX_EDIT_REQUEST") {
                                R.string.message_connect_invoice_edit_request
                            } else if (notification?.type == "TRX_DELETE_REQUEST") {
                                R.string.message_connect_invoice_delete_request
                            } else {
                                R.string.content_description
                            }
                        )

                        setupButtonAction()
                    }

                    // A refused transaction is styled red, and the action button becomes a resend
                    // to the same partner, replacing the send-edit listener set above.
                    TransactionConnectStatus.REFUSE -> {
                        //refuse
                        tvMessagePartner.text = getString(R.string.message_connect_invoice_refuse)
                        tvMessagePartner.visibility = View.VISIBLE
                        layoutBottomActionConnect.visibility = View.GONE
                        layoutPartner.visibility = View.VISIBLE
                        layoutPartner.background =
                            ContextCompat.getDrawable(appContext, R.color.red_10)
                        tvPartnerStatus.background =
                            ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_refuse)
                        tvPartnerStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext,
                                R.color.red_50
                            )
                        )
                        btnActionConnect.visibility = View.VISIBLE
                        btnActionConnect.setOnClickListener {
                            // Nothing is sent without a token. On success the button is hidden and
                            // the detail is reloaded, so the screen re-renders with the status
                            // returned by the server.
                            userToken?.let {
                                viewModel.requestSendToPartner(
                                    it,
                                    transactionData.id,
                                    transactionData.connect!!.mitraId
                                ) {
                                    showPopupWarning(
                                        _binding.coordinator,
                                        "Invoice Berhasil Dikirim",
                                        AppContext.PopupState.SUCCESS
                                    )
                                    btnActionConnect.visibility = View.GONE

                                    actionGetDetail()
                                }
                            }
                        }
                        tvBtnActionConnect.text =
                            getString(
                                R.string.dynamic_send_again,
                                transactionData.connect?.name
                            )
                    }

                    // Once accepted, edit and delete controls appear only when the screen was not
                    // opened from a notification. The connect bar appears only for edit requests,
                    // which still need an answer.
                    TransactionConnectStatus.ACCEPT -> {
                        tvMessagePartner.visibility = View.GONE
                        layoutPartner.visibility = if (notification == null) View.VISIBLE else View.GONE
                        btnDelete.visibility = if (notification == null) View.VISIBLE else View.GONE
                        btnEditBottom.visibility = if (notification == null) View.VISIBLE else View.GONE
                        layoutBottomActionConnect.visibility =
                            if (notification?.type == "TRX_EDIT_REQUEST" || notification?.type == "PAYMENT_EDIT_REQUEST") View.VISIBLE
                            else View.GONE
                        divider1.visibility = View.GONE
                        divider2.visibility = View.VISIBLE
                        divider3.visibility = View.GONE
                        divider4.visibility = View.GONE
                        btnInvoicePrint.visibility = View.VISIBLE
                        btnInvoiceShare.visibility = View.VISIBLE
                        btnExpandOptionalInformation.visibility = View.VISIBLE
                        btnEdit.visibility = if (notification == null) View.VISIBLE else View.GONE
                        tvPartnerStatus.background =
                            ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_accept)
                        tvPartnerStatus.setTextColor(
                            ContextCompat.getColor(
                                appContext,
                                R.color.green_50
                            )
                        )
                        layoutPartner.background =
                            ContextCompat.getDrawable(appContext, R.color.green_10)
                        btnPrintConnect.visibility = View.VISIBLE
                        tvBtnPrintConnect.text =
                            getString(
                                R.string.dynamic_cetak_invoice,
                                transactionData.connect?.name
                            )

                        // The action button now sends payment to the partner, and is shown only
                        // when the server allows it.
                        btnActionConnect.visibility =
                            if (transactionData.connect?.isAllowSendPayment == true) View.VISIBLE
                            else View.GONE
                        tvBtnActionConnect.text =
                            getString(
                                R.string.dynamic_send_payment,
                                transactionData.connect?.name
                            )
                        btnActionConnect.setOnClickListener {
                            requestSendPaymentConnect()
                        }
                        // For any other notification, the detail is reloaded by the invoice id it
                        // carries. notification is then cleared, so a later render takes the
                        // notification == null paths and does not enter this block again.
                        if (notification != null && notification?.type != "TRX_EDIT_REQUEST" && notification?.type != "PAYMENT_EDIT_REQUEST") {
                            typeTransaction = "PURCHASE"

                            val id = notification!!.data?.invoice?.id

                            actionGetDetail(id)
                            notification = null
                        }

                        setupButtonAction()
                    }
                }
            }
        }
    }

    /**
     * Sends with the transaction id, or an empty string when no transaction is loaded. The button
     * is hidden only in the success callback, so a failed request leaves it available.
     */
    override fun requestSendEditConnect() {
        super.requestSendEditConnect()

        userToken?.let {
            viewModel.requestSendEditPartner(it, transaction?.id ?: "") {
                _binding.btnActionConnect.visibility = View.GONE
            }
        }
    }

    /**
     * Works out the payment date and account, builds the body, and then either updates an existing
     * payment or submits a new one.
     */
    override fun requestSubmitPayment(
        paymentId: String?,
        paidBill: Double,
        coa: String?,
        isConnect: Boolean
    ) {
        super.requestSubmitPayment(paymentId, paidBill, coa, isConnect)
        userToken?.let { userToken ->
            val date = transaction?.date?.let {
                FormatterUtil.stringToCalendar(
                    it,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            }

            val dateOnlyStr =
                date?.let {
                    _soz?.formatFromServer(it.timeInMillis, FormatterUtil.DATE_PATTERN_TO_SERVER())
                }

            val dateOnly = dateOnlyStr?.let {
                FormatterUtil.stringToCalendar(
                    it,
                    FormatterUtil.DATE_PATTERN_TO_SERVER()
                )
            }

            // totalPaid is truncated to a whole number, so 1500.75 becomes 1500. A missing value
            // becomes 0.
            val total: Long = transaction?.totalPaid?.toLong() ?: 0

            val createdDate = dateOnly?.let {
                FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER())
            }

            // Account priority is the one chosen in the dialog, then the transaction's own, then
            // the server default.
            val cashBank = coa ?: transaction?.coaCashBank ?: serverDefaultValue?.coaCashBank

            // The last argument links the payment to a notification only when that notification
            // carries payment data; otherwise it is null, and the success handler checks this
            // later.
            val body = InvoicePaymentBody(
                createdDate,
                cashBank,
                0,
                paidBill,
                total,
                0,
                "",
                if (notification?.data?.payment != null) notification?.id else null
            )

            // isEditHistory is cleared while the call is built, so the next submission is a new
            // payment unless the flag is set again. Edit mode requires a non-null paymentId, or
            // the !! throws.
            val call =
                if (isEditHistory) {
                    isEditHistory = false
                    ApiPurchase.updatePayment(
                        userToken,
                        transaction?.id ?: return,
                        paymentId!!,
                        body
                    )
                } else {
                    // With no transaction id, the elvis return leaves requestSubmitPayment
                    // entirely, because let is inline, and no request is sent.
                    ApiPurchase.submitPayment(
                        userToken,
                        transaction?.id ?: return,
                        body
                    )
                }

            setMainLoadingVisibility(true)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The popup text tells a confirmation sent for a PAYMENT_CONFIRM_REQUEST
                    // notification apart from an ordinary save.
                    if (isResponseValid(response)) {
                        showPopupWarning(
                            _binding.coordinator,
                            getString(
                                if (notification?.type == "PAYMENT_CONFIRM_REQUEST") R.string.konfirmasi_pembayaran_dikirim else R.string.transaksi_berhasil_disimpan
                            ),
                            AppContext.PopupState.SUCCESS
                        )

                        // A zero or negative amount drops the remembered paymentId, so the next
                        // dialog does not target that payment.
                        if (paidBill <= 0) {
                            this@PurchaseDetailTransactionActivity.paymentId = null
                        }

                        // A payment sent for a notification marks that notification accepted and
                        // then detaches it from the screen.
                        if (body.notifId != null) {
                            isNotificationAction = NotificationStatus.ACCEPT

                            notification = null
                        }

                        onTransactionChanged()
                    }
                    // The loading indicator is hidden whether or not the response was valid.
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("Failure", t.message.toString())
                    setMainLoadingVisibility(false)
                    showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.error_connection_failed_and_try_again),
                        AppContext.PopupState.ERROR
                    )
                }
            })
        }
    }

    /**
     * Sets the two amounts the dialog starts with, then shows the dialog; a confirmed amount comes
     * back through requestSubmitPayment.
     */
    override fun openDialogPayment(
        isConfirmPaymentConnect: Boolean,
        isLabapay: Boolean,
        isSendPayment: Boolean,
        isEditPayment: Boolean,
        amount: Double,
        isQris: Boolean
    ) {
        super.openDialogPayment(isConfirmPaymentConnect, isLabapay, isSendPayment, isEditPayment, amount, isQris)

        // A positive amount is used as the whole bill, and 0 is then shown as already paid. For
        // example, amount 25000 gives remaining 25000 and paid 0.
        val billingRemaining =
            if (amount > 0.0) {
                amount
            } else {
                (transaction?.total ?: 0).toDouble()
            }

        val currentPaidBill =
            if (amount > 0.0) {
                0.0
            } else {
                // With no amount given, the bill is the transaction total. Already-paid comes from
                // the notification's payment if it has one, or else totalPaid plus billInQueue:
                // total 100000, totalPaid 40000 and billInQueue 10000 give 100000 and 50000.
                if (notification?.data?.payment != null) {
                    notification?.data?.payment?.totalPaid ?: 0.0
                } else {
                    (transaction?.totalPaid?.toDouble() ?: 0.0) + billInQueue
                }
            }

        EasyEditPaymentDialog(
            billingRemaining,
            currentPaidBill,
            isConfirmPaymentConnect,
            listener = object : EasyEditPaymentListener {
                override fun onSuccess(nominal: Double, coa: String?) {
                    // isConnect is not passed here, so the declared default of
                    // requestSubmitPayment applies.
                    requestSubmitPayment(paymentId, nominal, coa)
                }

                override fun onFail(message: String) {
                    showPopupWarning(_binding.coordinator, message, AppContext.PopupState.ERROR)
                }
            },
            depositList = depositList,
            currentCoa = SimpleModel(
                transaction?.coaCashBank,
                transaction?.coaCashBankDesc ?: "-"
            ),
            type = "MOBILE_CASH_OUT",
            withLabaPay = false,
            isLabapay = isLabapay,
            isSendPayment = isSendPayment,
            isEditPayment = isEditPayment
        ).show(supportFragmentManager, "dialog_edit_payment")
    }

    /**
     * isConnect is not used in this override. A valid delete returns RESULT_OK with action
     * "deleted" and the list position from the launching intent, or -1 if it has none, so the
     * caller can update that row.
     */
    override fun requestDelete(id: String, isConnect: Boolean) {
        userToken?.let { userToken ->
            setMainLoadingVisibility(true)
            ApiEasyTransaction.deletePurchase(userToken, id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (isResponseValid(response)) {
                            // Get the position from the intent
                            val position = intent.getIntExtra("position", -1)
                            //send back the position to update
                            val returnIntent = Intent().apply {
                                putExtra("action", "deleted") // Define the action for delete.
                                putExtra("position", position)
                            }
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }

                        setMainLoadingVisibility(false)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        setMainLoadingVisibility(false)
                        showPopupWarning(
                            _binding.coordinator,
                            getString(R.string.error_connection_failed_and_try_again),
                            AppContext.PopupState.ERROR
                        )
                    }
                })
        }
    }

    /**
     * The id argument takes priority over the "_id" extra. With neither, the method returns before
     * showing any loading.
     */
    override fun actionGetDetail(id: String?) {
        super.actionGetDetail(id)
        userToken?.let { userToken ->
            val headerId = id ?: intent.getStringExtra("_id") ?: return
            setMainLoadingVisibility(true)
            // The detail request and the payment request below run in parallel and share one
            // loading flag. The payment callback hides the indicator whether or not the detail has
            // arrived.
            viewModel.getTransactionById(
                userToken,
                headerId,
                "PURCHASE"
            ) // get transaction detail

            requestGetPayment(headerId)
        }
    }

    /**
     * Uses the given id or the "_id" extra, and does nothing if both are null; the type argument
     * plays no part in this override.
     */
    override fun requestGetPayment(id: String?, type: String?) {
        userToken?.let { userToken ->
            val headerId = id ?: intent.getStringExtra("_id")
            val call =
                ApiPurchase.getPaymentByInvoice(userToken, headerId ?: return)
            setMainLoadingVisibility(true)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only the HTTP success flag is checked here, so a successful response with an
                    // empty body still reaches handleResponsePayment. A network failure is only
                    // logged, with no popup.
                    if (response.isSuccessful) {
                        handleResponsePayment(response.body())
                    }

                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("Failure", t.message.toString())
                    setMainLoadingVisibility(false)
                }
            })
        }
    }

    /**
     * Stores the notification, then decides which transaction and payments to load from what the
     * notification carries.
     */
    private fun getNotificationDetail() {
        userToken?.let { token ->
            val notificationId = intent.getStringExtra("notification") ?: return
            viewModel.getNotificationDetail(
                token,
                notificationId
            ) {
                notification = it

                typeTransaction = it.data?.invoice?.type
                // An edit request that is not yet accepted shows the invoice tab, so the requested
                // version and the current one can be compared.
                val isCreatedNewTransaction =
                    (it.type == "TRX_EDIT_REQUEST" && "ACCEPT" != it.status)
                _binding.tabInvoice.visibility =
                    if (isCreatedNewTransaction) View.VISIBLE
                    else View.GONE

                if (isCreatedNewTransaction) createTabInvoice()

                // A notification without an invoice concerns a payment, so both the payments and
                // the detail load by the payment's trxId.
                if (it.data?.invoice == null) {
                    typeTransaction = it.data?.payment?.type
                    //get payment
                    requestGetPayment(
                        notification?.data?.payment?.trxId,
                        it.data?.payment?.type
                    )

                    actionGetDetail(notification?.data?.payment?.trxId)
                } else {
                    // A pending add request, or any delete request, shows the invoice from the
                    // notification itself instead of fetching it from the server.
                    if ((it.status != "ACCEPT" && it.type == "TRX_ADD_REQUEST") || it.type == "TRX_DELETE_REQUEST"
                    ) {
                        transaction = it.data!!.invoice
                    } else {
                        // type must be non-null and match a NotificationType constant, or this
                        // line throws.
                        when (NotificationType.valueOf(it.type!!)) {
                            // Accept and refuse replies load the linked transaction through
                            // connect.trxId, and ask for payments with type "SALES".
                            NotificationType.TRX_ADD_ACCEPT, NotificationType.TRX_EDIT_ACCEPT, NotificationType.TRX_ADD_REFUSE, NotificationType.TRX_EDIT_REFUSE -> {
                                actionGetDetail(notification?.data?.invoice?.connect?.trxId)
                                requestGetPayment(
                                    id = it.data!!.invoice?.connect?.trxId,
                                    type = "SALES"
                                )
                            }

                            else -> {
                                actionGetDetail(notification?.data?.invoice?.id)
                                requestGetPayment(
                                    id = it.data!!.invoice?.id,
                                    type = it.data!!.invoice?.type
                                )
                            }
                        }
                    }
                }

                // This flag is set after the loads above have been started, and only marks the
                // screen for confirming a partner's payment.
                if (it.type == "PAYMENT_CONFIRM_REQUEST") {
                    isConfirmPaymentConnect = true
                }
            }
        }
    }
}
