/*
 * Shows one sales transaction and drives its payment, partner-connect, QRIS-queue and chargeback
 * actions. onCreate sets the sales labels and wires the buttons, then starts the loads:
 * notification detail (only when opened from a notification), partner list, coa list, transaction
 * detail and QRIS queue. setViewTransaction redraws the profit/loss block and the connect-status
 * views whenever detail data arrives. A payment starts in openDialogPayment, whose dialog result
 * goes to a connect confirmation, to openQris or VerifDialog for the "LABAPAY" coa, or to
 * requestSubmitPayment, which posts to ApiSales and then calls onTransactionChanged. State
 * inherited from DetailTransactionActivity, such as transaction, notification, isEditHistory,
 * paymentId, restBillWithQueue and listAllQrisQueue, is read and written across these paths.
 * onResume rereads the phone-verification flag and reloads the detail each time the screen
 * returns.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.EasyEditPaymentListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.constants.NotificationType
import com.quatador.kakutor.constants.TransactionConnectStatus
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.VerifDialog
import com.quatador.kakutor.dialog.easymode.ConnectConfirmDialog
import com.quatador.kakutor.dialog.easymode.EasyEditPaymentDialog
import com.quatador.kakutor.dialog.easymode.SelectPartnerDialog
import com.quatador.kakutor.dialog.laba_pay.RefundDialog
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.ui.home.account.WebViewActivity
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ValidationUtil
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sales variant of DetailTransactionActivity: the calls made here pass "SALES" as the transaction
 * type and "MOBILE_CASH_IN" as the coa list type.
 */
class SalesDetailTransactionActivity : DetailTransactionActivity() {

    /**
     * Local copy of viewModel.dropListPartners. It is a val that is cleared and refilled in place,
     * and this same instance is passed to SelectPartnerDialog. A null emission leaves the previous
     * contents unchanged.
     */
    private val dropListPartner = mutableListOf<ExpandableItemModel>()
    /**
     * Set from the "isLabapay" extra in onCreate. When true, the QRIS button is restyled as the
     * main payment button, the separate payment button is hidden, and the payment dialog opens by
     * itself after one second.
     */
    private var isFromLabapay = false
    /**
     * Starts as false and is reread from the "user_phone_verified_status" preference on every
     * onResume. Click handlers and the delayed coroutine read it when they run, not when they are
     * set up.
     */
    private var isPhoneVerification = false

    /**
     * Applies the sales labels and hides both bottom action bars until setViewTransaction picks
     * the right one. The loads at the end are asynchronous, so their results can arrive in any
     * order.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding.ezSummaryTransaction.tvLabelSummary.text = getString(R.string.nominal_penjualan)
        _binding.ezSummaryTransaction.imgIcon.setColorFilter(resources.getColor(R.color.green_80, null))
        _binding.ezOtherInformationTransaction.tvTypeTransaction.isVisible = false
        _binding.ezOtherInformationTransaction.tvContact.isVisible = false
        _binding.ezOtherInformationTransaction.tvPaymentMethod.setLabel(getString(R.string.kantong_penerimaan))
        // Both bottom bars stay hidden here. setViewTransaction shows the payment bar only for a
        // transaction whose status is not "PAID".
        _binding.layoutBottomAction.layoutBottomAction.isVisible = false
        _binding.layoutBottomLabapay.layoutBottomAction.isVisible = false

        // Uses the same "MOBILE_CASH_IN" type as getListCoa and the payment dialog.
        // requestSubmitPayment falls back to serverDefaultValue's coaCashBank when no other coa is
        // available.
        getDefaultValue("MOBILE_CASH_IN")

        // The top and bottom edit buttons do the same thing: both edit with the "SALES" type.
        _binding.btnEdit.setOnClickListener {
            actionEditTransaction("SALES")
        }
        _binding.btnEditBottom.setOnClickListener {
            actionEditTransaction("SALES")
        }
        _binding.btnMinimizeChargeback.setOnClickListener {
            // The arrow is chosen after the toggle. An expanded description shows ic_arrow_down
            // and a collapsed one shows ic_arrow_up.
            _binding.layoutDescChargeback.visibility = if (_binding.layoutDescChargeback.isVisible) View.GONE else View.VISIBLE
            _binding.btnMinimizeChargeback.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    if (_binding.layoutDescChargeback.isVisible) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
                )
            )
        }
        _binding.btnAcceptChargeback.setOnClickListener {
            // Asks for confirmation with an ERROR-styled dialog. requestDeleteChargeBack runs only
            // on the positive action, and it hides the chargeback sheet when it succeeds.
            DecisionDialogV2(
                title = "Tolak Kembalikan Dana?",
                positiveText = "Yakin Tolak",
                messageText = getText(R.string.message_confirm_refuse_refund),
                type = DecisionDialogV2.Companion.DecisionType.ERROR,
                listener = object : DecisionDialogListener {
                    override fun onAction() {
                        requestDeleteChargeBack()
                    }
                    override fun onCancel() {}
                }
            ).show(supportFragmentManager, "decition_dialog")
        }
        _binding.btnRefuseChargeback.setOnClickListener {
            // Uses labapayPaymentDetail. The chargeback sheet holding this button becomes visible
            // only in getNotificationDetail, one second after the coroutine that loads that
            // payment is launched.
            requestRefund(labapayPaymentDetail.id, labapayPaymentDetail.amount)
        }
        _binding.btnHelpChargeback.setOnClickListener {
            // Opens WebViewActivity with a fixed chat address passed as the "data" extra.
            activityLauncher.launch(
                Intent(appContext, WebViewActivity::class.java)
                    .putExtra(
                        "data",
                        "https://api.whatsapp.com/send/?phone=6280000000000&app_absent=0"
                    )
            )
        }
        _binding.btnSend.setOnClickListener {
            // The dialog gets the current contents of dropListPartner. Adding a partner and
            // sending to one are handled by the action objects, each given this activity.
            SelectPartnerDialog(
                listPartner = dropListPartner,
                onAdd = LaunchPartnerAddAction(this),
                onSend = SendToPartnerAction(this)
            ).show(supportFragmentManager, "dialog_partner_select")
        }

        // The list is filled by the getListPartner call at the end of onCreate.
        viewModel.dropListPartners.observe(this) { list ->
            if (list != null) {
                dropListPartner.clear()
                dropListPartner.addAll(list)
            }
        }

        isFromLabapay = intent.getBooleanExtra("isLabapay", false)
        // In the isFromLabapay mode only the restyled QRIS button remains, and it acts as the
        // payment entry point.
        _binding.layoutBottomLabapay.btnPayment.isVisible = isFromLabapay.not()
        if (isFromLabapay) {
            _binding.layoutBottomLabapay.btnQris.background = ContextCompat.getDrawable(appContext, R.drawable.bg_button_green_80)
            _binding.layoutBottomLabapay.tvBtnQris.setTextColor(ResourceUtil.getColor(appContext, R.color.white))
            _binding.layoutBottomLabapay.tvBtnQris.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.ic_laba_pay_gradient), null, null, null)
            _binding.layoutBottomLabapay.tvBtnQris.text = getString(R.string.pembayaran)
        }

        _binding.layoutBottomLabapay.btnQris.setOnClickListener {
            // The checks run in a fixed order: freeze, then suspension, then the queue. The
            // payment dialog opens only when all three pass.
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
            } else {
                if (_isSuspend) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                } else if (restBillWithQueue == 0.0) {
                    DecisionDialogV2(
                        title = "Ada antrian",
                        messageText = "Silakan tunggu pembayaran QRIS atau batalkan antrian pembayaran LabaPay",
                        type = DecisionDialogV2.Companion.DecisionType.INFO_LABAPAY,
                        listener = object : DecisionDialogListener {
                            override fun onAction() {}
                            override fun onCancel() {}
                        },
                        negativeText = "Mengerti"
                    ).show(supportFragmentManager, "decition_dialog")
                } else {
                    // A verified phone goes straight to QRIS, otherwise the verification dialog opens
                    openDialogPayment(isConfirmPaymentConnect, true, isFromLabapay, isQris = isPhoneVerification)
                }
            }
        }

        // Runs once, one second after creation and only in isFromLabapay mode. By then onResume
        // has normally run, so isPhoneVerification holds the stored value. lifecycleScope cancels
        // the job if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            if (isFromLabapay) {
                openDialogPayment(isConfirmPaymentConnect, true, isFromLabapay, isQris = isPhoneVerification)
            }
        }

        // This id is used only for the first getQrisQueue call. actionGetDetail falls back to the
        // same "_id" extra when it is given no id.
        val id = intent.getStringExtra("_id")
        // Notification handling runs only when the "notification" extra is non-empty. It may load
        // the detail again for a different transaction id.
        if (intent.getStringExtra("notification").isNullOrEmpty().not()) {
            getNotificationDetail()
        }
        getListPartner()
        getListCoa("MOBILE_CASH_IN")
        actionGetDetail()
        getQrisQueue(id)
    }

    /**
     * Resets the connect views to defaults (partner layout hidden, green "accept" styling, message
     * and connect bar hidden) before the status branch runs. Without this reset, a reload after a
     * status change would keep the old colours or messages.
     */
    @SuppressLint("SetTextI18n")
    override fun setViewTransaction(transactionData: EasyTransaction) {
        super.setViewTransaction(transactionData)
        val isPaid = transactionData.status == "PAID"
        _binding.layoutDiff.isVisible = true
        _binding.dividerDiff.isVisible = true
        _binding.ezSummaryTransaction.layoutSummary.isVisible = false
        _binding.tvMessagePartner.isVisible = false
        _binding.layoutBottomActionConnect.isVisible = false
        // This hides the QRIS button for paid transactions. The line further down hides the whole
        // bottom payment bar with the same "PAID" test.
        _binding.layoutBottomLabapay.btnQris.isVisible = isPaid.not()
        _binding.layoutPartner.isVisible = false
        _binding.tvPartnerStatus.background = ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_accept)
        _binding.layoutPartner.background = ContextCompat.getDrawable(appContext, R.color.green_10)
        _binding.tvPartnerStatus.setTextColor(ContextCompat.getColor(appContext, R.color.green_50))

        // With no connect, only the send-to-partner button shows. Once a connect exists, print and
        // share replace it.
        _binding.btnSend.isVisible = transaction?.connect == null
        _binding.tvBtnPrint.isVisible = transaction?.connect != null
        _binding.tvBtnShare.isVisible = transaction?.connect != null
        _binding.layoutBottomLabapay.layoutBottomAction.isVisible = transactionData.status != "PAID"

        // A null totalModal is passed to the formatter as null. The profit calculation below
        // treats it as zero instead.
        _binding.tvDiffModal.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(transactionData.totalModal?.toDouble())
        )
        _binding.tvDiffNominal.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(transactionData.total.toDouble())
        )
        _binding.tvLabelDiffNominal.text = getString(R.string.nominal_penjualan)
        // Sales at or above modal count as profit. For example, total 150,000 and totalModal
        // 120,000 gives the keuntungan label in green. Total 100,000 against 120,000 gives
        // kerugian in red. Equal values count as profit.
        _binding.tvProfitLabel.text = if (transactionData.total >= (transactionData.totalModal ?: BigDecimal.ZERO)) getString(R.string.keuntungan) else getString(R.string.kerugian)

        _binding.layoutDiffProfit.background = if (transactionData.total >= (transactionData.totalModal ?: BigDecimal.ZERO)) ContextCompat.getDrawable(appContext, R.drawable.bg_invoice_status_paid) else ContextCompat.getDrawable(appContext, R.drawable.bg_invoice_status_overdue)

        _binding.tvProfitLabel.setTextColor(resources.getColor(if (transactionData.total >= (transactionData.totalModal ?: BigDecimal.ZERO)) R.color.green_80 else R.color.red_80, null))
        _binding.tvProfit.setTextColor(resources.getColor(if (transactionData.total >= (transactionData.totalModal ?: BigDecimal.ZERO)) R.color.green_80 else R.color.red_80, null))
        // Shown without a sign because of abs. In the loss example, total 100,000 against modal
        // 120,000 displays 20,000, and only the label and red colour mark it as a loss.
        _binding.tvProfit.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.doubleToSeparateNumber(abs(transactionData.total.toDouble() - (transactionData.totalModal?.toDouble() ?: 0.0)))
        )

        // The send-edit button is set up before the status branch. The REQUEST branch keeps this
        // setting, while REFUSE replaces the listener and text.
        if(transactionData.connect != null) {
            _binding.btnActionConnect.isVisible = transactionData.connect?.isAllowSendEdit == true
            _binding.tvBtnActionConnect.text = getString(R.string.dynamic_send_edit_invoice, transactionData.connect?.name)
            _binding.btnActionConnect.setOnClickListener {
                requestSendEditConnect()
            }
            // The connect status string is converted to TransactionConnectStatus by name, and each
            // branch sets the message, the colours and the action button for that state.
            when (TransactionConnectStatus.valueOf(transactionData.connect?.status ?: "")) {
                TransactionConnectStatus.ACCEPT -> {
                    _binding.tvMessagePartner.isVisible = false
                    _binding.layoutBottomActionConnect.isVisible = false
                    _binding.layoutPartner.isVisible = true
                    _binding.tvPartnerStatus.background = ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_accept)
                    _binding.layoutPartner.background = ContextCompat.getDrawable(appContext, R.color.green_10)
                    _binding.tvPartnerStatus.setTextColor(ContextCompat.getColor(appContext, R.color.green_50))
                    _binding.btnActionConnect.isVisible = transactionData.connect?.isAllowSendEdit == true
                    _binding.tvBtnActionConnect.text = getString(R.string.dynamic_send_edit_invoice, transactionData.connect?.name)
                    _binding.btnActionConnect.setOnClickListener {
                        requestSendEditConnect()
                    }
                }
                TransactionConnectStatus.REFUSE -> {
                    _binding.tvMessagePartner.text = getString(R.string.message_connect_invoice_refuse)
                    _binding.tvMessagePartner.isVisible = true
                    _binding.layoutBottomActionConnect.isVisible = false
                    _binding.layoutPartner.isVisible = true
                    _binding.layoutPartner.background = ContextCompat.getDrawable(appContext, R.color.red_10)
                    _binding.tvPartnerStatus.background = ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_refuse)
                    _binding.tvPartnerStatus.setTextColor(ContextCompat.getColor(appContext, R.color.red_50))
                    _binding.btnActionConnect.isVisible = true
                    _binding.btnActionConnect.setOnClickListener {
                        // Resends the invoice to the same partner via connect.mitraId. The tap
                        // does nothing when there is no user token. On success it hides the button
                        // and reloads the detail, which redraws this view.
                        viewModel.requestSendToPartner(userToken ?: return@setOnClickListener, transactionData.id, transactionData.connect!!.mitraId) {
                            _binding.coordinator.showPopupWarning("Invoice Berhasil Dikirim", AppContext.PopupState.SUCCESS)
                            _binding.btnActionConnect.isVisible = false
                            actionGetDetail()
                        }
                    }
                    _binding.tvBtnActionConnect.text = getString(R.string.dynamic_send_again, transactionData.connect?.name)
                }
                // Shows the waiting message in blue. btnActionConnect keeps the visibility and
                // listener set before the when, so send-edit stays available if isAllowSendEdit is
                // true.
                TransactionConnectStatus.REQUEST -> {
                    _binding.tvMessagePartner.text = getString(R.string.message_connect_invoice_request_waiting)
                    _binding.tvMessagePartner.isVisible = true
                    _binding.layoutBottomActionConnect.isVisible = false
                    _binding.layoutPartner.isVisible = true
                    _binding.layoutPartner.background = ContextCompat.getDrawable(appContext, R.color.blue_20)
                    _binding.tvPartnerStatus.background = ContextCompat.getDrawable(appContext, R.drawable.bg_connect_status_open)
                    _binding.tvPartnerStatus.setTextColor(ContextCompat.getColor(appContext, R.color.blue_50))
                }
            }
        }
    }

    /**
     * The base implementation runs first, then the edit is sent for the current transaction id. An
     * empty string is sent when the transaction is absent. The button is hidden only after the
     * request succeeds.
     */
    override fun requestSendEditConnect() {
        super.requestSendEditConnect()
        val userToken = userToken ?: return
        viewModel.requestSendEditPartner(
            userToken, transaction?.id.orEmpty()
        ) {
            _binding.btnActionConnect.isVisible = false
        }
    }

    override fun requestSubmitPayment(paymentId: String?, paidBill: Double, coa: String?, isConnect: Boolean) {
        super.requestSubmitPayment(paymentId, paidBill, coa, isConnect)
        val userToken = userToken ?: return

        // Normalises the date in three steps. It parses the server timestamp (with a literal 'Z'),
        // reformats it with _soz into DATE_PATTERN_TO_SERVER, then parses and formats it again. If
        // any step gives null, the body's date is null.
        val date = transaction?.date?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
        val formattedDate = if (date != null) _soz?.formatFromServer(
            date.timeInMillis,
            FormatterUtil.DATE_PATTERN_TO_SERVER()
        ) else null
        val datePattern = if (formattedDate != null) FormatterUtil.stringToCalendar(formattedDate, FormatterUtil.DATE_PATTERN_TO_SERVER()) else null
        // The coa comes from the first non-null of: the argument, the transaction's coaCashBank,
        // or serverDefaultValue's coaCashBank. totalPaid is sent as a Long, and the notification
        // id is attached only when the notification carries a payment.
        val body = InvoicePaymentBody(
            datePattern?.let { FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) },
            coa ?: transaction?.coaCashBank ?: serverDefaultValue?.coaCashBank,
            0L,
            paidBill,
            transaction?.totalPaid?.toLong() ?: 0L,
            0L,
            "",
            if (notification?.data?.payment != null) notification?.id else null
        )
        // isEditHistory selects update over submit and is cleared so the next payment is new
        // again. In edit mode paymentId is force-unwrapped, so it must be set. A missing
        // transaction id returns with no request and no loading indicator.
        val request = if (isEditHistory.not()) {
            ApiSales.submitPayment(
                userToken, transaction?.id ?: return, body
            )
        } else {
            isEditHistory = false
            ApiSales.updatePayment(
                userToken, transaction?.id ?: return, paymentId!!, body
            )
        }
        // Loading is shown only once the request exists, so the early returns above never leave a
        // spinner showing.
        setMainLoadingVisibility(true)
        request.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    _binding.coordinator.showPopupWarning(
                        getString(
                            if (notification?.type == "PAYMENT_CONFIRM_REQUEST") R.string.konfirmasi_pembayaran_dikirim
                            else R.string.transaksi_berhasil_disimpan
                        ),
                        AppContext.PopupState.SUCCESS
                    )
                    // A zero or negative paidBill clears the paymentId on the activity, not the
                    // local parameter, so later edits do not target an old payment.
                    if (paidBill <= 0) {
                        this@SalesDetailTransactionActivity.paymentId = null
                    }
                    // For connected payments, a connect still in "REQUEST" gets the send-edit
                    // call. Any other status gets requestSendPaymentConnect.
                    if (isConnect) {
                        if (transaction?.connect?.status == "REQUEST") {
                            requestSendEditConnect()
                        } else {
                            requestSendPaymentConnect()
                        }
                    }
                    // A non-null notifId means this payment answered a notification. The
                    // notification is marked ACCEPT and dropped, so later dialogs no longer treat
                    // the screen as a confirm request.
                    if (body.notifId != null) {
                        isNotificationAction = NotificationStatus.ACCEPT
                        notification = null
                    }
                    onTransactionChanged()
                }
                // Runs for invalid responses too. Only valid ones show the success popup and
                // trigger onTransactionChanged.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Failure", t.message.toString())
                setMainLoadingVisibility(false)
                _binding.coordinator.showPopupWarning(getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
            }
        })
    }

    /**
     * Two modes. With a positive amount, the dialog's totalPaid argument gets that amount and its
     * paidBill gets 0. Otherwise totalPaid gets the transaction total. paidBill gets the
     * notification payment's totalPaid if there is one, else transaction.totalPaid plus
     * billInQueue. Example: total 500,000, totalPaid 200,000 and billInQueue 100,000 give 500,000
     * and 300,000.
     */
    override fun openDialogPayment(isConfirmPaymentConnect: Boolean, isLabapay: Boolean, isSendPayment: Boolean, isEditPayment: Boolean, amount: Double, isQris: Boolean) {
        super.openDialogPayment(isConfirmPaymentConnect, isLabapay, isSendPayment, isEditPayment, amount, isQris)
        val total = if(amount > 0.0) amount else transaction?.total?.toDouble() ?: 0.0
        val totalPayment = if (amount > 0.0) 0.0 else {
            if (notification?.data?.payment != null) notification?.data?.payment?.totalPaid ?: 0.0 else (transaction?.totalPaid ?: 0).toDouble() + billInQueue
        }

        EasyEditPaymentDialog(
            totalPaid = total,
            paidBill = totalPayment,
            isConfirmPaymentConnect,
            listener = object : EasyEditPaymentListener {
                // Chooses the route. A connected transaction paid with a coa other than "LABAPAY"
                // goes through ConnectConfirmDialog, unless this is an unconfirmed
                // PAYMENT_CONFIRM_REQUEST. With no notification, isPaymentConfirmRequest is false,
                // so only the connect and coa tests decide.
                override fun onSuccess(nominal: Double, coa: String?) {
                    val isPaymentConfirmRequest = notification?.type == "PAYMENT_CONFIRM_REQUEST"
                    if ((isPaymentConfirmRequest.not() || notification?.status == "CONFIRM") && transaction?.connect !== null && coa != "LABAPAY") {
                        ConnectConfirmDialog(
                            type = ActionConnect.PAYMENT,
                            listener = PaymentConfirmListener(this@SalesDetailTransactionActivity, nominal, coa)
                        ).show(supportFragmentManager, "dialog_confirm")
                    } else {
                        // The "LABAPAY" coa never reaches requestSubmitPayment from here. That
                        // payment is made through QRISActivity or, when isQris is false, stops at
                        // VerifDialog.
                        if (coa == "LABAPAY") {
                            if (isQris) {
                                openQris(nominal)
                            } else {
                                openVerifDialog()
                            }
                        } else {
                            // Called without isConnect, so the parameter's default from the base
                            // class applies.
                            requestSubmitPayment(paymentId, nominal, coa)
                        }
                    }
                }

                override fun onFail(message : String) {
                    _binding.coordinator.showPopupWarning(message, AppContext.PopupState.ERROR)
                }
            },
            depositList = depositList,
            currentCoa = SimpleModel(id = transaction?.coaCashBank, value = transaction?.coaCashBankDesc ?: "-"),
            type = "MOBILE_CASH_IN",
            withLabaPay = true,
            isLabapay = isLabapay,
            isSendPayment = isSendPayment,
            isEditPayment = isEditPayment
        ).show(supportFragmentManager, "dialog_edit_payment")
    }

    /**
     * Shown with an empty phone number and no-op callbacks. The dialog is committed through a new
     * fragment transaction.
     */
    private fun openVerifDialog() {
        VerifDialog(
            isPhoneVerified = isPhoneVerification,
            phoneNumber = "",
            isSuspend = _isSuspend,
            true,
            backToMenu = {},
            setOnClick = {}
        ).show(supportFragmentManager.beginTransaction(), "dialog_verif")
    }

    /**
     * On a valid response, returns RESULT_OK with action "deleted" and the caller's "position"
     * extra (-1 when absent), then finishes. Failures show a connection popup and keep the screen
     * open.
     */
    override fun requestDelete(id: String, isConnect: Boolean) {
        val userToken = userToken ?: return
        setMainLoadingVisibility(true)
        ApiEasyTransaction.deleteSales(
            userToken, id, isConnect
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()) {
                    val position = intent.getIntExtra("position", -1)
                    val intent = Intent().apply {
                        putExtra("action", "deleted")
                        putExtra("position", position)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                _binding.coordinator.showPopupWarning(getString(R.string.error_connection_failed_and_try_again), AppContext.PopupState.ERROR)
            }

        })
    }

    /**
     * Does nothing without a token. On success it hides both the chargeback sheet and its shadow,
     * which getNotificationDetail made visible.
     */
    internal fun requestDeleteChargeBack() {
        viewModel.requestDeleteChargeback(
            token = userToken ?: return,
            id = labapayPaymentDetail.id,
            onSuccess = {
                _binding.layoutBottomChargeback.isVisible = false
                _binding.shadowChargeback.isVisible = false
            }
        )
    }

    /**
     * The id is resolved before super runs: the argument first, then the "_id" extra. If neither
     * exists, nothing loads. Each call refetches the transaction, its payments and the QRIS queue.
     * onCreate, onResume, notification handling and QRIS refreshes all call it.
     */
    override fun actionGetDetail(id: String?) {
        val userToken = userToken ?: return
        val invoiceId = id ?: intent.getStringExtra("_id") ?: return
        super.actionGetDetail(id)
        setMainLoadingVisibility(true)
        viewModel.getTransactionById(userToken, invoiceId, "SALES")

        requestGetPayment(invoiceId)

        getQrisQueue(invoiceId)
    }

    /**
     * Uses the same id resolution as actionGetDetail. Only a successful HTTP response is passed to
     * handleResponsePayment. A failure is only logged, and the loading indicator is cleared either
     * way.
     */
    override fun requestGetPayment(id: String?, type: String?) {
        val userToken = userToken ?: return
        val invoiceId = id ?: intent.getStringExtra("_id") ?: return
        setMainLoadingVisibility(true)
        ApiSales.getPaymentByInvoice(
            userToken, invoiceId
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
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

    /**
     * Guards run in order: freeze, access (the suspension message or the license limit of the
     * first license model), decimalValidation, the MAX_QRIS_NOMINAL cap, then the queue. Only an
     * amount that passes all of them reaches QRISActivity.
     */
    private fun openQris(amount: Double) {
        if (isFreeze()) {
            showDialogErrorFreezeLabaPay()
        } else {
            if (!isAccessGranted()) {
                showDialogPaymentLabaSaku(
                    if (_isSuspend) getString(R.string.error_account_suspended) else getString(R.string.dynamic_limit_error, _limitLicenseModel.first().capacity.toString(), getString(R.string.transaksi))
                )
            } else {
                if (ValidationUtil.decimalValidation(amount)) {
                    _binding.coordinator.showPopupWarning(getString(R.string.error_labapay_decimal_amount), AppContext.PopupState.ERROR)
                } else {
                    if (amount > ConstantValues.MAX_QRIS_NOMINAL) {
                        _binding.coordinator.showPopupWarning(getString(R.string.error_max_qris), AppContext.PopupState.ERROR)
                    } else {
                        // If any queued QRIS entry is expired, a notice is shown first. Its only
                        // button, the negative one, cancels every expired entry and then starts
                        // QRISActivity. Those cancellations pass a null transactionId, so they do
                        // not reload the queue.
                        if (listAllQrisQueue.isNotEmpty()) {
                            val expiredQueue = listAllQrisQueue.firstOrNull { it.expired }
                            if (expiredQueue != null) {
                                DecisionDialogV2(
                                    title = "Ada antrian",
                                    messageText = "Antrian berstatus expired anda akan otomatis terhapus, dan membuat QRIS baru",
                                    type = DecisionDialogV2.Companion.DecisionType.INFO_LABAPAY,
                                    listener = object : DecisionDialogListener {
                                        override fun onAction() {}
                                        override fun onCancel() {
                                            for (queue in listAllQrisQueue) {
                                                if (queue.expired) {
                                                    cancelQris(queue.id, null)
                                                }
                                            }
                                            activityLauncher.launch(
                                                Intent(appContext, QRISActivity::class.java)
                                                    .putExtra("transactionId", transactionId)
                                                    .putExtra("data", amount)
                                                    .putExtra("rest", restBillWithQueue)
                                            )
                                        }
                                    },
                                    negativeText = "Mengerti"
                                ).show(supportFragmentManager, "decition_dialog")
                            } else {
                                // No expired entry: opens QRISActivity directly with the
                                // transaction id, the amount as "data" and restBillWithQueue as
                                // "rest".
                                activityLauncher.launch(
                                    Intent(appContext, QRISActivity::class.java)
                                        .putExtra("transactionId", transactionId)
                                        .putExtra("data", amount)
                                        .putExtra("rest", restBillWithQueue)
                                )
                            }
                        } else {
                            // An empty queue takes the same launch as the no-expired case.
                            activityLauncher.launch(
                                Intent(appContext, QRISActivity::class.java)
                                    .putExtra("transactionId", transactionId)
                                    .putExtra("data", amount)
                                    .putExtra("rest", restBillWithQueue)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the notification, then picks which transaction to show from its type and status. It
     * may fetch a different id from the one in the intent, or use the notification's own invoice
     * without fetching it.
     */
    private fun getNotificationDetail() {
        val userToken = userToken ?: return
        val notificationId = intent.getStringExtra("notification") ?: return
        viewModel.getNotificationDetail(userToken, notificationId, onSuccess = {
            notification = it
            typeTransaction = it.data?.invoice?.type
            if (it.data?.labaPay != null) {
                // Loads the LabaPay payment the chargeback sheet's refund and refusal act on.
                lifecycleScope.launch(block = GetNotificationDetailLambda(it, this@SalesDetailTransactionActivity))
                // Delays showing the chargeback sheet by one second after the payment load is
                // launched.
                lifecycleScope.launch {
                    delay(1000)
                    _binding.layoutBottomChargeback.isVisible = true
                    _binding.shadowChargeback.isVisible = true
                }
            }

            _binding.tabInvoice.isVisible = it.type == "TRX_EDIT_REQUEST" && it.status != "ACCEPT"
            if (_binding.tabInvoice.isVisible) {
                // The tab is built only for a TRX_EDIT_REQUEST that is not yet ACCEPT.
                createTabInvoice()
            }

            if (it.data?.invoice == null) {
                // A payment-only notification loads the payment's trxId and uses the payment's
                // type as typeTransaction.
                typeTransaction = it.data?.payment?.type
                val trxId = notification?.data?.payment?.trxId
                requestGetPayment(id =  trxId, type = it.data?.payment?.type)
                actionGetDetail(notification?.data?.payment?.trxId)
            } else {
                // A pending add request, or any delete request, displays the invoice carried by
                // the notification, since no fetch is made in that case.
                if ((it.status != "ACCEPT" && (it.type == "TRX_ADD_REQUEST")) || (it.type == "TRX_DELETE_REQUEST")) {
                    transaction = it.data?.invoice
                } else {
                    // Accept and refuse notifications about adds or edits load the partner's
                    // connected trxId. Every other type loads the invoice's own id.
                    when (NotificationType.valueOf(it.type)) {
                        NotificationType.TRX_ADD_ACCEPT, NotificationType.TRX_EDIT_ACCEPT, NotificationType.TRX_ADD_REFUSE, NotificationType.TRX_EDIT_REFUSE -> {
                            actionGetDetail(it.data?.invoice?.connect?.trxId)
                            requestGetPayment(id =  it.data?.invoice?.connect?.trxId, type = "SALES")
                        }
                        else -> {
                            actionGetDetail(it.data?.invoice?.id)
                            requestGetPayment(id =  it.data?.invoice?.id, type = it.data?.invoice?.type)
                        }
                    }
                }
            }

            if (it.type == "PAYMENT_CONFIRM_REQUEST") {
                // Makes later openDialogPayment calls pass isConfirmPaymentConnect as true.
                isConfirmPaymentConnect = true
            }
        })
    }

    private fun getListPartner() {
        viewModel.getDropListPartners(userToken ?: return)
    }

    /**
     * Does nothing without a token or id. Each call also refreshes the balance, so queue and
     * balance are reloaded together.
     */
    internal fun getQrisQueue(id: String?) {
        val userToken = userToken ?: return
        if (id == null) return
        viewModel.getQrisQueue(userToken, id)
        viewModel.getBalance(userToken)
    }

    /**
     * Checks the QRIS payment status for the given id, then reloads the detail for transactionId,
     * which also refreshes payments and the queue.
     */
    override fun onRefresh(id: String) {
        if (isFreeze()) {
            showDialogErrorFreezeLabaPay()
        } else {
            val userToken = userToken ?: return
            viewModel.getPaymentQrisStatus(userToken, id) {
                lifecycleScope.launch {
                    actionGetDetail(transactionId)
                }
            }
        }
    }

    /**
     * Applies the same restBillWithQueue check as the QRIS button. After the QRIS payment is
     * reloaded, it refreshes the queue and opens QRISActivity for that payment. transactionId and
     * transaction are force-unwrapped here, so both must be set.
     */
    override fun onReload(id: String, amount: Double) {
        if (isFreeze()) {
            showDialogErrorFreezeLabaPay()
        } else {
            if (restBillWithQueue == 0.0) {
                DecisionDialogV2(
                    title = "Ada antrian",
                    messageText = "Silakan tunggu pembayaran QRIS atau batalkan antrian pembayaran LabaPay",
                    type = DecisionDialogV2.Companion.DecisionType.INFO_LABAPAY,
                    listener = object : DecisionDialogListener {
                        override fun onAction() {}
                        override fun onCancel() {}
                    },
                    negativeText = "Mengerti"
                ).show(supportFragmentManager, "decition_dialog")
            } else {
                val userToken = userToken ?: return
                viewModel.reloadPaymentQris(userToken, id) {
                    getQrisQueue(transactionId!!)
                    activityLauncher.launch(
                        Intent(appContext, QRISActivity::class.java)
                            .putExtra("paymentId", id)
                            .putExtra("data", amount)
                            .putExtra("trxNo", transaction!!.trxNo)
                            .putExtra("rest", restBillWithQueue)
                    )
                }
            }

        }
    }

    /**
     * Asks first, then cancels with transactionId so the queue reloads after the deletion.
     */
    override fun onCancel(id: String) {
        if (isFreeze()) {
            showDialogErrorFreezeLabaPay()
        } else {
            DecisionDialogV2(
                title = "Yakin Batalkan QRIS?",
                messageText = "Anda akan membatalkan pembayaran QRIS ini?",
                type = DecisionDialogV2.Companion.DecisionType.ERROR,
                listener = object : DecisionDialogListener {
                    override fun onAction() {
                        cancelQris(id, transactionId)
                    }
                    override fun onCancel() {}
                },
                positiveText = "Yakin",
                negativeText = "Batal"
            ).show(supportFragmentManager, "decition_dialog")
        }
    }

    /**
     * A null id ends the coroutine without a request. The queue is refreshed only for a non-empty
     * transactionId, and the coroutine joins the job that deleteQrisPayment returns.
     */
    private fun cancelQris(id: String?,transactionId: String?) {
        val userToken = userToken ?: return
        lifecycleScope.launch {
            viewModel.deleteQrisPayment(userToken, id ?: return@launch) {
                if (transactionId.isNullOrEmpty().not()) {
                    getQrisQueue(transactionId)
                }
            }.join()
        }
    }

    /**
     * Checks suspension, then access, then opens RefundDialog with the amount and both balances.
     * If there is no token at submit, the submit does nothing.
     */
    override fun requestRefund(id: String, amount: Double) {
        if (_isSuspend) {
            showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
        } else {
            if (!isAccessGranted()) {
                showDialogPaymentLabaSaku(getString(R.string.dynamic_limit_error, _limitLicenseModel.first().capacity.toString(), getString(R.string.transaksi)))
            } else {
                RefundDialog(amount, pendingBalance, activeBalance, onSubmit = {
                    viewModel.requestRefund(userToken ?: return@RefundDialog, id) {
                        // After a refund the queue and history are reloaded. A chargeback opened
                        // from a notification is also deleted, so its sheet closes.
                        _binding.root.showPopupWarning("Pengembalian dana telah diproses", AppContext.PopupState.SUCCESS)
                        getQrisQueue(transactionId!!)
                        if (notification != null) {
                            requestDeleteChargeBack()
                        }
                        requestTransactionHistory(transactionId!!, typeTransaction)
                    }
                }).show(supportFragmentManager, "dialog_refund")
            }
        }
    }

    /**
     * The verification flag is reread on every return. The queue is refreshed only for a verified
     * user, while the detail reloads every time.
     */
    override fun onResume() {
        super.onResume()
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        if (isPhoneVerification) getQrisQueue(transactionId)
        actionGetDetail(transactionId)
    }
}
