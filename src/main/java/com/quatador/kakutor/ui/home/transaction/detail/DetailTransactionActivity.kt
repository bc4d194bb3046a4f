/*
 * Shows the detail of one transaction: it loads the transaction, its payment history and its queue
 * of QRIS payments through TransactionViewModel LiveData, then renders totals, the remaining bill,
 * the receipt fragment, partner data and any pending partner notification. Data flows from the
 * viewModel observers into the transaction setter, which calls setViewTransaction, and from the
 * queue observer into billInQueue and restBillWithQueue, whose setters write straight into the
 * bound views. Payment buttons go to openDialogPayment and deletion to requestDelete. Both are
 * open hooks that do nothing here and can be overridden by subclasses. Edits made on other screens
 * come back through activityLauncher, and the back-press callback reports "updated", "send" or a
 * notification action to the caller. _binding must be inflated in onCreate before any setter or
 * observer runs.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceDetailAttachmentAdapter
import com.quatador.kakutor.adapter.labapay.LabaPayQrisQueueAdapter
import com.quatador.kakutor.adapter.transaction.TransactionHistoryAdapter
import com.quatador.kakutor.app.ActionQrisQueueListener
import com.quatador.kakutor.app.ActionTransactionHistoryListener
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.EasyInvoiceFragmentListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.constants.NotificationType
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityTransactionDetailBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DialogPopupOption
import com.quatador.kakutor.dialog.PopupOption
import com.quatador.kakutor.dialog.PrinterBluetoothErrorDialog
import com.quatador.kakutor.dialog.easymode.ConfirmPaymentConnectDialog
import com.quatador.kakutor.dialog.easymode.ConnectConfirmDialog
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.LabaPayQrisQueue
import com.quatador.kakutor.model.LabaPayTransactionDetail
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.model.response.PaymentResponse
import com.quatador.kakutor.model.response.TransactionHistoryResponse
import com.quatador.kakutor.ui.home.account.company_setting.company.CompanyViewModel
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.module.easymode.EasySectionInvoice
import com.quatador.kakutor.ui.home.module.easymode.context.EasyDetailTransactionContext
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.ui.home.module.partners.PartnersViewModel
import com.quatador.kakutor.ui.home.transaction.TransactionViewModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.FormatterUtil.dateToShortString
import com.quatador.kakutor.util.FormatterUtil.doubleToSeparateNumber
import com.quatador.kakutor.util.FormatterUtil.stringToCalendar
import com.quatador.kakutor.util.FormatterUtil.toSeparateDecimalNumber
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.PrinterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class DetailTransactionActivity : EasyDetailTransactionContext(),
    EasyInvoiceFragmentListener, ActionQrisQueueListener,
    ActionTransactionHistoryListener {
    /**
     * Inflated in onCreate. The setters of transaction, nominal and restBillWithQueue write into
     * it, so assigning any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: ActivityTransactionDetailBinding
    private var structHight: Int? = null
    /**
     * When true, a back press finishes with action "send". Nothing in this class sets it to true.
     */
    internal var isSendInvoiceConnect = false
    /**
     * Holds total minus amount paid. setRestBill sets it from setViewTransaction, and the queue
     * observer assigns it into restBillWithQueue so the queue can be subtracted.
     */
    private var restBill = 0.0
    private var partnerDetail: Partner? = null
    private var isShowInvoice: Boolean = false
    /**
     * Chooses whether setShowMore binds the three-entry preview list or the full queue list.
     */
    private var isShowMore: Boolean = false
    /**
     * Set when the Edit option of a history entry opens the payment dialog, so the dialog can tell
     * a history edit from a normal payment edit.
     */
    var isEditHistory: Boolean = false
    private lateinit var invoiceFragment: EasySectionInvoice
    /**
     * The payment being edited. The Edit popup option sets it to the history entry's id, and
     * handleResponsePayment sets it to the first payment of the invoice, or to null when there is
     * none.
     */
    internal var paymentId: String? = null
    protected var activeBalance: Double = 0.0
    protected var pendingBalance: Double = 0.0
    /**
     * One-shot flag. When a PAYMENT_CONFIRM_REQUEST notification is pending and not confirmed,
     * setViewTransaction opens the payment dialog once and clears this flag, so a later reload
     * does not open it again.
     */
    protected var isConfirmPaymentConnect = false
    /**
     * TYPE_BEFORE and ID_BEFORE are intent extra keys. When present, the "updated" result carries
     * them in place of the current type and id.
     */
    protected val TYPE_BEFORE = "type_before"
    protected val ID_BEFORE = "id_before"
    /**
     * Marks that the transaction was changed while this screen was open. A back press then returns
     * action "updated".
     */
    internal var isEditedState = false
    /**
     * Set after an edit result. The transaction setter keeps typeTransaction instead of re-reading
     * the intent, and setViewTransaction offers the connect payment confirmation. The setter then
     * resets it, so the dialog appears for one load only.
     */
    protected var isEditedSuccess = false
    /**
     * Set after a partner notification is accepted or refused. Its name becomes the "action" extra
     * of the back-press result.
     */
    protected var isNotificationAction: NotificationStatus? = null
    private var isPhoneVerification: Boolean = false
    /**
     * Filled by the transactionLabaPayDetail observer. Because it is lateinit, reading it before
     * the first non-null delivery throws.
     */
    internal lateinit var labapayPaymentDetail: LabaPayTransactionDetail
    private lateinit var adapterHistory: TransactionHistoryAdapter

    /**
     * Sum of the amounts of queue entries that have not expired. It must be updated before
     * restBillWithQueue is assigned, because that setter subtracts it.
     */
    protected var billInQueue: Double = 0.0

    /**
     * The same list instance is given to adapterHistory, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val listTransactionHistory: MutableList<TransactionHistoryResponse> = mutableListOf()
    var transactionId: String? = null
    private lateinit var adapterTransaction: LabaPayQrisQueueAdapter
    /**
     * Holds the first three entries of listAllQrisQueue as the collapsed preview. listAllQrisQueue
     * below holds every entry and drives the counts and the bill sum.
     */
    private val listQrisQueue: MutableList<LabaPayQrisQueue> = mutableListOf()
    val listAllQrisQueue: MutableList<LabaPayQrisQueue> = mutableListOf()

    /**
     * Built in onCreate from the server time-zone offset stored in spManager. It is used to
     * convert the due date for display.
     */
    var _soz: ServerOffsetZone? = null
    /**
     * Observed in setupViewModel. Transaction, history, queue, payment and notification actions
     * all go through this model.
     */
    val viewModel: TransactionViewModel by viewModelsFactory { TransactionViewModel(appContext) }
    private val companyViewModel: CompanyViewModel by viewModelsFactory { CompanyViewModel(appContext) }
    private val partnerViewModel: PartnersViewModel by viewModelsFactory { PartnersViewModel(appContext) }
    /**
     * Refreshed from the coaList observer. The list is cleared and refilled in place, so anything
     * holding this reference sees the new entries.
     */
    protected val depositList = mutableListOf<CashBankResponse>()
    /**
     * Filled asynchronously by getDefaultValue. It stays null until a successful response with
     * data arrives.
     */
    var serverDefaultValue: DefaultValue? = null
    open var payment: PaymentResponse? = null

    var notification: Notification? = null

    /**
     * Registered while the activity is constructed, as the Activity Result API requires
     * registration before the activity starts. Edits, QRIS and Bluetooth-settings screens launched
     * through it all return to this callback. Only "updated" does work here, and "qris_deleted" is
     * matched and ignored.
     */
    internal val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction { action ->
                when (action) {
                    "updated" -> {
                        // Both flags are set so that a back press reports "updated", and so the
                        // next transaction setter run keeps typeTransaction instead of reading the
                        // intent.
                        isEditedState = true
                        isEditedSuccess = true
                        val type = result.data?.getStringExtra("type")
                        val id = result.data?.getStringExtra("_id")
                        // The caller's list position goes along to the replacement screen.
                        val position = intent.getIntExtra("position", 0)
                        // A changed transaction type needs a different detail screen, picked from
                        // the returned type. This screen closes with "updated" for its caller, as
                        // a back press after an edit does, and does not reload.
                        if (type != typeTransaction) {
                            // Another transaction type is shown by its own detail screen
                            val target = when (type) {
                                "PURCHASE", "MOBILE_CASH_OUT" -> PurchaseDetailTransactionActivity::class.java
                                "EXPENSES_COST", "OTHER_COST", "OTHER_INCOME" -> OtherTransactionDetailActivity::class.java
                                "SALES", "MOBILE_CASH_IN" -> SalesDetailTransactionActivity::class.java
                                "BALANCE_TRANSFER", "RECEIVE_BALANCE" -> TransferDetailActivity::class.java
                                else -> DetailTransactionActivity::class.java
                            }
                            // The new screen gets the same extras this one was opened with, under
                            // the keys that actionGetDetail reads.
                            val detailIntent = Intent(appContext, target)
                            detailIntent.putExtra("_id", id)
                            detailIntent.putExtra("type", type)
                            detailIntent.putExtra("position", position)
                            changeActivity(detailIntent)
                            // The caller gets the id and type it originally opened (the ID_BEFORE
                            // and TYPE_BEFORE extras when set), not the ones produced by the edit.
                            setResult(RESULT_OK, Intent().putExtra("action", "updated")
                                .putExtra("_id", intent.getStringExtra(ID_BEFORE) ?: id)
                                .putExtra("type", intent.getStringExtra(TYPE_BEFORE) ?: type))
                            finish()
                            return@onResultWithAction
                        }
                        // Same type: this screen stays. The type is stored so that actionGetDetail
                        // uses it, and the reload is done by the id the edit returned.
                        typeTransaction = type
                        actionGetDetail(id)
                        showPopupWarning(
                            _binding.coordinator,
                            getString(
                                R.string.dynamic_warning_item_berhasil_diubah,
                                getString(R.string.transaksi)
                            )
                        )
                    }

                    "qris_deleted" -> {}
                }
            }
        }

    /**
     * Called from getPartnerDetail's callback. Once partnerDetail is non-null, btnPrintConnect in
     * the connect section is allowed to print.
     */
    private fun setPartnerDetail(value: Partner?) {
        partnerDetail = value
        _binding.tvPartnerNameBottom.text = partnerDetail?.name
        // A null URL shows the ic_partner placeholder. CenterCrop runs before RoundedCorners,
        // whose 16 is a corner radius in pixels.
        Glide.with(appContext)
            .load(partnerDetail?.imageThumbnailUrl)
            .placeholder(R.drawable.ic_partner)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            )
            .into(_binding.imgPartnerBottom)
    }

    /**
     * Assigning a non-null transaction renders the whole screen. Assigning null only resets
     * isEditedSuccess.
     */
    override var transaction: EasyTransaction? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.layoutInvoice.visibility = View.VISIBLE
                _binding.divider1.visibility = View.VISIBLE
                transactionId = this.transaction?.id
                // value is non-null in this branch. Assigning nominal also writes the formatted
                // amount into tvNominal.
                nominal = this.transaction!!.total.toDouble()

                // After an edit result, typeTransaction already holds the returned type, so the
                // intent's original "type" must not overwrite it.
                if (!isEditedSuccess) typeTransaction = intent.getStringExtra("type")

                // A pending TRX_EDIT_REQUEST that is not yet ACCEPT selects the second tabInvoice
                // tab, the new invoice added by createTabInvoice. setViewTransaction is skipped in
                // that case.
                if (notification != null && notification?.type == "TRX_EDIT_REQUEST" && notification?.status != "ACCEPT") {
                    _binding.tabInvoice.selectTab(_binding.tabInvoice.getTabAt(1))
                } else setViewTransaction(this.transaction!!)
                // Fetches partner info only when the transaction has connect.mitraId. The result
                // arrives later through setPartnerDetail.
                getPartnerDetail()
            }

            // Runs on every assignment, null included, and after setViewTransaction has read the
            // flag. The connect confirm dialog can therefore appear only on the first load after
            // an edit.
            isEditedSuccess = false
        }

    /**
     * Each assignment immediately reformats tvNominal with doubleToSeparateNumber, so the stored
     * value and the label always match.
     */
    override var nominal: Double = 0.0
        set(value) {
            field = value
            _binding.ezSummaryTransaction.tvNominal.text = getString(
                R.string.dynamic_currency,
                field.doubleToSeparateNumber(),
            )
        }

    /**
     * Stores the assigned amount minus billInQueue and shows it on both bottom bars. For example,
     * restBill 100000 with billInQueue 30000 stores and shows 70000. Reading the property returns
     * the reduced value.
     */
    protected var restBillWithQueue: Double = 0.0
        set(value) {
            field = value.minus(billInQueue)
            _binding.layoutBottomAction.tvTotal.text = getString(
                R.string.dynamic_currency,
                field.toSeparateDecimalNumber(),
            )
            _binding.layoutBottomLabapay.tvTotal.text = getString(
                R.string.dynamic_currency,
                field.toSeparateDecimalNumber(),
            )
        }

    /**
     * Updates the field and tvRestBill together. The queue-adjusted figure is set separately
     * through restBillWithQueue.
     */
    private fun setRestBill(value: Double) {
        restBill = value
        _binding.ezSummaryTransaction.tvRestBill.text =
            getString(R.string.dynamic_currency, restBill.toSeparateDecimalNumber())
    }

    override var typeTransaction: String? = null

    override var otherTransaction: JSONObject? = null

    /**
     * Expands or collapses the receipt section. It swaps the toolbar background, the divider, the
     * label and the arrow icon to match the new state.
     */
    private fun setShowInvoice(value: Boolean) {
        isShowInvoice = value
        // Animates over 300 ms from the current measured height to a computed target height.
        animationDropdownStruct(value, 300)
        _binding.invisibleView.visibility = if (isShowInvoice) View.VISIBLE else View.GONE
        _binding.dividerElevation.visibility = if (isShowInvoice) View.GONE else View.VISIBLE
        _binding.layoutElevation.background = ContextCompat.getDrawable(
            appContext,
            if (isShowInvoice) R.color.transparent else R.drawable.bg_toolbar_gradient_2
        )
        _binding.tvInformationOptional.text = if (isShowInvoice) {
            getString(R.string.sembunyikan_detail_struk)
        } else {
            getString(R.string.lihat_detail_struk)
        }
        val img = ContextCompat.getDrawable(
            appContext,
            if (isShowInvoice) R.drawable.ic_arrow_up_blue_100
            else R.drawable.ic_arrow_down_blue_100
        )
        _binding.btnArrow.setImageDrawable(img)
    }

    /**
     * Builds a new LabaPayQrisQueueAdapter each time, bound to listAllQrisQueue when expanded or
     * to listQrisQueue when collapsed. Toggling therefore swaps lists rather than filtering one.
     */
    private fun setShowMore(value: Boolean) {
        isShowMore = value
        val img = ContextCompat.getDrawable(
            appContext,
            if (isShowMore) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        )
        val str = ContextCompat.getString(
            appContext,
            if (isShowMore) R.string.tampilkan_sedikit else R.string.lihat_semua
        )
        _binding.tvInformation.text = str
        _binding.btnArrowQueue.setImageDrawable(img)
        adapterTransaction = LabaPayQrisQueueAdapter(
            this,
            if (isShowMore) listAllQrisQueue else listQrisQueue,
            this
        )
        _binding.rcTransaction.adapter = adapterTransaction
        adapterTransaction.notifyDataSetChanged()
    }

    /**
     * Heights are estimated in dp and converted to pixels with density plus 0.5 for rounding. The
     * collapsed height is 140 dp for PAID and 148 dp otherwise. At density 2.0, an unpaid
     * collapsed receipt is 148 * 2 + 0.5 = 296.5, which becomes 296 px.
     */
    private fun animationDropdownStruct(isShow: Boolean, duration: Long) {
        val scale = resources.displayMetrics.density
        val financialStatusHeight =
            (((if (transaction?.status == "PAID") 140 else 148) * scale) + 0.5f).toInt()
        // Expanded height is 370 dp, plus 58 dp per item and 16, plus 12 dp per 48 note
        // characters, plus 18 when not PAID. Example: two items, a 100-character note, unpaid: 370
        // + 132 + 24 + 18 = 544 dp, which is 1088 px at density 2.0.
        val structHeight = ((370 + (transaction?.items?.let { it.size * 58 + 16 } ?: 0) + (transaction?.note?.let {
            (it.length / 48) * 12
        }
            ?: 0) + (if (transaction?.status != "PAID") 18 else 0)) * scale + 0.5f).toInt()
        val view = _binding.invoiceSection
        // Starts from measuredHeight, so a toggle made during a running animation continues from
        // the current size.
        val animator = ValueAnimator.ofInt(
            view.measuredHeight,
            if (isShow) structHeight else financialStatusHeight
        )
        // layoutParams is reassigned on each frame because setting it requests a new layout.
        // Changing the height field alone would not redraw the view.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = value
            view.layoutParams = layoutParams
        }
        animator.duration = duration
        animator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and before any setter or observer, since
        // all of them write to _binding.
        _binding = ActivityTransactionDetailBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _soz = ServerOffsetZone(spManager.getServerOffsetTimeZone())
        // The adapters are attached to the empty backing lists now, and the observers refill those
        // lists in place later.
        adapterHistory = TransactionHistoryAdapter(this, listTransactionHistory, this)
        adapterTransaction = LabaPayQrisQueueAdapter(this, listQrisQueue, this)
        _binding.rcTransaction.adapter = adapterTransaction
        _binding.rcHistoryTransaction.adapter = adapterHistory
        // Read here and again in onResume. It decides whether payment dialogs are opened with
        // isQris.
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        _binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary_blue)
            // Hides the spinner at once and reloads through actionGetDetail with no id, which
            // reuses the id stored in the intent.
            setOnRefreshListener {
                isRefreshing = false
                actionGetDetail()
            }
        }
        // The callback is registered with this activity as lifecycle owner, so it replaces the
        // default back handling while the screen is shown.
        setupBackPresses()
        intent.getStringExtra("type")
        with(_binding) {
            btnDelete.setOnClickListener { actionDelete() }
            btnExpandOptionalInformation.setOnClickListener { setShowInvoice(!isShowInvoice) }
            btnExpandQueue.setOnClickListener { setShowMore(!isShowMore) }
            btnArrowQueue.setOnClickListener { setShowMore(!isShowMore) }
            btnArrow.setOnClickListener { setShowInvoice(!isShowInvoice) }
            layoutBottomAction.btnSave.setOnClickListener {
                // Every payment action checks suspension first and shows the suspended-account
                // dialog instead of opening a payment.
                if (get_isSuspend()) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // Sends a payment using the current isConfirmPaymentConnect. What happens next
                // depends on the openDialogPayment override.
                openDialogPayment(isConfirmPaymentConnect, isLabapay = false, isSendPayment = true)
            }
            layoutBottomLabapay.btnPayment.setOnClickListener {
                if (get_isSuspend()) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // Exact zero means the unexpired queue entries already cover the remaining bill.
                // For example, restBill 50000 with 50000 queued gives 0.0, and only the info
                // dialog is shown.
                if (restBillWithQueue == 0.0) {
                    val type = DecisionDialogV2.Companion.DecisionType.INFO_LABAPAY
                    val decisionDialog = DecisionDialogV2(
                        "Ada antrian",
                        positiveText = "Mengerti",
                        messageText = "Silakan tunggu pembayaran QRIS atau batalkan antrian pembayaran LabaPay",
                        type = type,
                        listener = object : DecisionDialogListener {
                            override fun onAction() {
                            }

                            override fun onCancel() {
                            }
                        }
                    )
                    // Informational only. Both listener methods are empty, so closing the dialog
                    // changes nothing.
                    decisionDialog.show(supportFragmentManager, "decition_dialog")
                } else {
                    // isQris follows the phone verification flag read from spManager.
                    openDialogPayment(
                        isConfirmPaymentConnect,
                        isLabapay = false,
                        isSendPayment = false,
                        isQris = isPhoneVerification
                    )
                }
            }
            btnEditPayment.setOnClickListener {
                if (get_isSuspend()) {
                    showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // Same dialog as a new payment but with isEditPayment set. paymentId at that point
                // decides which payment is edited.
                openDialogPayment(
                    isConfirmPaymentConnect,
                    isLabapay = false,
                    isSendPayment = false,
                    isEditPayment = true
                )
            }
            btnInvoiceShare.setOnClickListener {
                // The share action goes through downloadInvoice with "SHARE_FILE". The printer
                // error sheet uses "DOWNLOAD_FILE".
                downloadInvoice("SHARE_FILE")
            }
            btnInvoicePrint.setOnClickListener {
                printTransactionStruct(transaction)
            }
        }
        // Runs last, because the observers write to the adapters and the binding created above.
        setupViewModel()
    }

    /**
     * Fire-and-forget request. serverDefaultValue is updated only on a successful response with
     * non-null data. A failure is only logged, so callers cannot rely on the value right after
     * this call.
     */
    protected fun getDefaultValue(type: String) {
        val token = userToken ?: return
        ApiEasyTransaction.getDefaultValue(token, type)
            .enqueue(object : Callback<GeneralResponse<DefaultValue>> {
                override fun onResponse(
                    call: Call<GeneralResponse<DefaultValue>>,
                    response: Response<GeneralResponse<DefaultValue>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.data?.let { serverDefaultValue = it }
                    }
                }

                override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                    Log.e("Connection Error", t.message.toString())
                }
            })
    }

    /**
     * Dispatches on the intent's "type" extra, not on typeTransaction. Types other than the six
     * listed do nothing. A missing transaction sends an empty id.
     */
    protected fun requestSendPaymentConnect() {
        val token = userToken ?: return
        when (intent.getStringExtra("type")) {
            "SALES", "SALES_HYBRID", "PAYMENT_UPDATE" -> {
                viewModel.sendPaymentSalesConnect(token, transaction?.id ?: "") {
                    // On success for sales, only the connect action button is hidden. No reload is
                    // done.
                    _binding.btnActionConnect.visibility = View.GONE
                }
            }

            "PURCHASE", "PURCHASE_HYBRID", "REPAYMENT_UPDATE" -> {
                viewModel.sendPaymentPurchaseConnect(token, transaction?.id ?: "") {
                    // On success for purchases, the screen reloads and a success popup is shown.
                    actionGetDetail()
                    showPopupWarning(
                        _binding.coordinator,
                        "Konfirmasi Pembayaran dikirim",
                        AppContext.PopupState.SUCCESS
                    )
                }
            }
        }
    }

    /**
     * All observers ignore null values. Several of them clear the loading overlay, so a successful
     * transaction, payment or error all end the main loading state.
     */
    private fun setupViewModel() {
        viewModel.transaction.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                // Keeps the notification's invoice trxNo in step with the loaded transaction. This
                // happens before transaction is assigned, because its setter renders the
                // notification section.
                notification?.data?.invoice?.trxNo = it.trxNo
                transaction = it
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                // The error is reset to null right after it is shown, because LiveData replays its
                // last value to new observers and would show the same error again.
                showPopupWarning(it.message)
                viewModel.liveError.value = null
                // An error message containing this phrase switches to the empty state and hides
                // the bottom bar, so no payment can start on a missing invoice.
                if (it.message.lowercase().contains("tidak ditemukan")) {
                    setEmptyStateVisibility(
                        visibility = true,
                        desc = getString(R.string.dynamic_empty, getString(R.string.invoice))
                    )
                    _binding.layoutBottomLabapay.layoutBottomAction.visibility = View.GONE
                }
                setMainLoadingVisibility(false)
            }
        }
        viewModel.payment.observe(this) {
            if (it != null) {
                payment = it
                setMainLoadingVisibility(false)
            }
        }

        viewModel.coaList.observe(this) {
            if (it != null) {
                // The list is replaced in place, so depositList keeps the same instance.
                depositList.clear()
                depositList.addAll(it)
            }
        }

        viewModel.listHistoryTransaction.observe(this) {
            if (it != null) {
                listTransactionHistory.clear()
                listTransactionHistory.addAll(it)
                adapterHistory.notifyDataSetChanged()
            }
        }

        // On each queue update this observer rebuilds the list, shows or hides the queue views,
        // recomputes the bill held in the queue and refreshes the remaining amount.
        viewModel.listAllQueueQris.observe(this) {
            if (it != null) {
                listAllQrisQueue.clear()
                listAllQrisQueue.addAll(it)
                // The five queue views all follow whether the full list has any entry.
                _binding.textQueue.visibility = if (listAllQrisQueue.size > 0) View.VISIBLE else View.GONE
                _binding.rcTransaction.visibility = if (listAllQrisQueue.size > 0) View.VISIBLE else View.GONE
                _binding.divider3.visibility = if (listAllQrisQueue.size > 0) View.VISIBLE else View.GONE
                _binding.divider4.visibility = if (listAllQrisQueue.size > 0) View.VISIBLE else View.GONE
                _binding.dividerQris.visibility = if (listAllQrisQueue.size > 0) View.VISIBLE else View.GONE
                _binding.tvQueueLength.text = getString(
                    R.string.antrian_pembayaran_labapay, listAllQrisQueue.size.toString()
                )

                // Only queue entries that have not expired still hold part of the bill
                var bill = 0.0
                listAllQrisQueue.forEach {
                    if (!it.expired) {
                        bill += it.amount.toDouble()
                    }
                }

                // Example: entries of 20000 (active), 10000 (expired) and 15000 (active) give bill
                // 35000.
                if (bill != billInQueue) {
                    billInQueue = bill
                }
                // Re-assigning restBill runs the setter again, so the new billInQueue is
                // subtracted from the unadjusted amount, not from an already reduced one.
                restBillWithQueue = restBill
                // The expand toggle is shown only when the preview of three hides some entries.
                _binding.btnExpandQueue.visibility =
                    if (listAllQrisQueue.size <= 3) View.GONE else View.VISIBLE
                listQrisQueue.clear()
                // Takes the first three entries of the observed list, not the first three
                // unexpired ones.
                listQrisQueue.addAll(it.take(3))
                if (listQrisQueue.isEmpty()) {
                    _binding.rcTransaction.visibility = View.GONE
                    _binding.divider3.visibility = View.GONE
                }
                adapterTransaction.notifyDataSetChanged()
                // Rebinds the adapter to the list that matches the current expand state, since
                // setShowMore builds a fresh adapter.
                setShowMore(isShowMore)
            }
        }
        viewModel.activeBalance.observe(this) {
            if (it != null) {
                activeBalance = it
            }
        }
        viewModel.pendingBalance.observe(this) {
            if (it != null) {
                pendingBalance = it
            }
        }

        viewModel.transactionLabaPayDetail.observe(this) { transactionLabaPayDetail ->
            if (transactionLabaPayDetail != null) {
                labapayPaymentDetail = transactionLabaPayDetail
            }
        }

        // Get Profile Company
        getProfileCompany()
    }

    /**
     * Renders a loaded transaction: receipt fragment, summary amounts, bill figures, attachments,
     * due date, partner connection and notification state. It is open, so subclasses can extend or
     * replace the rendering.
     */
    open fun setViewTransaction(transactionData: EasyTransaction) {
        // The fragment is built with the current typeTransaction, so the type must be settled
        // before this call. The transaction setter sets it first.
        invoiceFragment = EasySectionInvoice.newInstance(typeTransaction).apply {
            transaction = transactionData
        }
        // Parsed with the date-only pattern. A null dueDate leaves this null, and the due-date
        // label then receives null.
        val dueDate = transactionData.dueDate?.run { stringToCalendar(this, "yyyy-MM-dd") }
        with(_binding) {
            // The summary block and several other-information labels are hidden here, whatever the
            // transaction holds.
            ezSummaryTransaction.layoutSummary.visibility = View.GONE
            with(ezSummaryTransaction) {
                tvTotalBill.text = getString(
                    R.string.dynamic_currency, transactionData.total.toDouble()
                        .toSeparateDecimalNumber()
                )
                tvPaidBill.text = getString(
                    R.string.dynamic_currency, (transactionData.totalPaid?.toDouble() ?: 0.0)
                        .toSeparateDecimalNumber()
                )
                tvNominal.text = getString(
                    R.string.dynamic_currency, transactionData.total.toDouble()
                        .toSeparateDecimalNumber()
                )
            }
            with(ezOtherInformationTransaction) {
                this.tvLabel.visibility = View.GONE
                this.tvNote.visibility = View.GONE
                this.tvDateTransaction.visibility = View.GONE
                this.tvContact.visibility = View.GONE
            }
            tabDetailHistory.visibility = View.VISIBLE
            dividerTab.visibility = View.VISIBLE
            // Tab 0 shows the detail scroll view and tab 1 shows the payment history list.
            // requestDeletePayment selects tab 0 after a deletion.
            tabDetailHistory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            scrollView.visibility = View.VISIBLE
                            rcHistoryTransaction.visibility = View.GONE
                        }

                        1 -> {
                            scrollView.visibility = View.GONE
                            rcHistoryTransaction.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })

            // Fragment Struk
            supportFragmentManager.beginTransaction().apply {
                // The receipt fragment replaces whatever is in invoice_section, so a reload swaps
                // in a fresh fragment.
                replace(R.id.invoice_section, invoiceFragment)
                commit()
            }
            structHight = _binding.invoiceSection.measuredHeight

            // The remaining bill is total minus totalPaid, with a null totalPaid counted as 0. For
            // example, 150000 - 100000 = 50000.
            setRestBill(
                transactionData.total.toDouble()
                    .minus((transactionData.totalPaid?.toDouble() ?: 0.0))
            )
            // Assigned after setRestBill, so the setter subtracts the current billInQueue from the
            // new remaining bill.
            restBillWithQueue = restBill

            layoutBottomAction.btnCancel.visibility = View.GONE
            layoutBottomAction.btnSave.text = getString(R.string.perbarui_pembayaran)
            ezSummaryTransaction.tvModal.text = getString(
                R.string.dynamic_currency,
                transactionData.totalModal?.toDouble().toSeparateDecimalNumber()
            )

            // Unpaid transactions show the bill summary and divider1. PAID shows divider2 instead.
            ezSummaryTransaction.billSummaryLayout.visibility =
                if (transactionData.status != "PAID") View.VISIBLE else View.GONE
            divider1.visibility = if (transactionData.status != "PAID") View.VISIBLE else View.GONE
            layoutBottomAction.layoutBottomAction.visibility = View.GONE
            btnEditPayment.visibility = View.GONE
            divider2.visibility = if (transactionData.status == "PAID") View.VISIBLE else View.GONE
            // A null or empty note is shown as "-".
            ezOtherInformationTransaction.tvNote.setTextValue(
                if (transactionData.note.isNullOrEmpty()) "-" else transactionData.note
            )
            ezOtherInformationTransaction.tvContact.setTextValue(transactionData.contactName)
            ezOtherInformationTransaction.tvPaymentMethod.setTextValue(
                transaction?.coaCashBankDesc ?: "-"
            )
            ezSummaryTransaction.tvContact.setTextValue(transactionData.contactName)
            layoutBottomAction.tvLabel.text = getString(R.string.sisa_tagihan)
            layoutBottomLabapay.tvLabel.text = getString(R.string.sisa_tagihan)

            if (transaction?.attachments != null && transaction?.attachments?.isEmpty() == true) {
                ezOtherInformationTransaction.tvTotalAttachment.text =
                    getString(R.string.dynamic_total_berkas, 0)
            } else ezOtherInformationTransaction.tvTotalAttachment.visibility = View.GONE

            // With null attachments, everything below is skipped: attachment list, due date,
            // attachment layout, partner connection and notification handling.
            val attachments = transactionData.attachments ?: return
            with(ezOtherInformationTransaction.rcAttachment) {
                // Tapping an attachment downloads it through downloadAttachment, which may first
                // request storage permission.
                adapter = RecyclerInvoiceDetailAttachmentAdapter(
                    appContext, attachments, R.layout.item_recycler_invoice_attachment
                ) { attachment -> downloadAttachment(attachment) }
            }

            with(ezSummaryTransaction) {

                // The parsed due date is formatted with _soz.formatFromServer into the ISO pattern
                // and parsed back, then shortened. Any null step leaves the label null.
                tvDueDate.setTextValue(
                    dueDate?.run {
                        _soz?.formatFromServer(
                            this.timeInMillis,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )?.let {
                            stringToCalendar(
                                it,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            )
                        }?.dateToShortString()
                    }
                )
                // The due date, contact and status labels are filled and then hidden.
                tvDueDate.visibility = View.GONE
                tvContact.visibility = View.GONE
                tvStatus.visibility = View.GONE
            }
            ezOtherInformationTransaction.layoutAttachment.visibility =
                if (!transactionData.attachments.isNullOrEmpty()) View.VISIBLE else View.GONE

            transactionData.connect?.let { connect ->
                if (connect.isAllowSendPayment == true && isEditedSuccess) {
                    // The confirmation is offered only when the partner allows sending payment and
                    // the transaction was just edited. Accepting sends the payment and clears the
                    // flag.
                    val confirmDialog = ConfirmPaymentConnectDialog(connect,
                        object : DecisionDialogListener {
                            override fun onAction() {
                                requestSendPaymentConnect()
                                isEditedSuccess = false
                            }

                            override fun onCancel() {

                            }

                        })
                    confirmDialog.show(supportFragmentManager, "dialog_confirm")
                }
                // The same connection name and transaction number fill both the top partner block
                // and the bottom one.
                tvPartnerName.text = connect.name
                tvPartnerCode.text = connect.trxNo
                tvPartnerNameBottom.text = connect.name
                tvPartnerCodeBottom.text = connect.trxNo
                tvPartnerStatus.text = connect.statusDesc
                Glide.with(appContext).load(connect.imageThumbnailUrl)
                    .placeholder(R.drawable.ic_partner).apply(
                        RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).transform(CenterCrop(), RoundedCorners(16))
                    ).into(imgPartner)
                Glide.with(appContext).load(connect.imageThumbnailUrl)
                    .placeholder(R.drawable.ic_partner).apply(
                        RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).transform(CenterCrop(), RoundedCorners(16))
                    ).into(imgPartnerBottom)
                // Printing waits until getPartnerDetail has stored partner data. Until then the
                // tap does nothing.
                btnPrintConnect.setOnClickListener {
                    if (partnerDetail == null) return@setOnClickListener
                    printTransactionStruct(transaction)
                }
                // Notification Section
                if (notification != null) {
                    // A pending edit request turns the screen into a comparison. All edit, delete,
                    // print and share controls are hidden, and the accept/refuse bar is shown.
                    if (notification?.type == "TRX_EDIT_REQUEST" && "ACCEPT" != notification?.status) {
                        btnEditPayment.visibility = View.GONE
                        btnEdit.visibility = View.GONE
                        btnEditBottom.visibility = View.GONE
                        btnDelete.visibility = View.GONE
                        divider1.visibility = View.GONE
                        divider2.visibility = View.GONE
                        invoiceSection.visibility = View.VISIBLE
                        layoutBtnAction.visibility = View.GONE
                        btnInvoicePrint.visibility = View.GONE
                        btnInvoiceShare.visibility = View.GONE
                        btnExpandOptionalInformation.visibility = View.VISIBLE
                        layoutBottomAction.layoutBottomAction.visibility = View.GONE
                        layoutBottomActionConnect.visibility = View.VISIBLE
                        layoutPartner.visibility = View.GONE
                        btnAccept.text = getString(R.string.terima_perubahan)
                        // "Before" values come from the loaded transaction and "after" values from
                        // the notification's invoice. Null totals are passed through to
                        // longToSeparateNumber as null.
                        tvTrxValueBefore.text = getString(
                            R.string.dynamic_currency,
                            FormatterUtil.longToSeparateNumber(transaction?.total?.toLong())
                        )
                        tvTrxValueAfter.text = getString(
                            R.string.dynamic_currency,
                            FormatterUtil.longToSeparateNumber(notification?.data?.invoice?.total?.toLong())
                        )
                        tvPaymentValueBefore.text = getString(
                            R.string.dynamic_currency,
                            FormatterUtil.longToSeparateNumber(transaction?.totalPaid?.toLong())
                        )
                        tvPaymentValueAfter.text = getString(
                            R.string.dynamic_currency,
                            FormatterUtil.longToSeparateNumber(notification?.data?.invoice?.totalPaid?.toLong())
                        )
                        layoutVersionEdit.visibility = View.VISIBLE
                    } else layoutVersionEdit.visibility = View.GONE
                }
                if (notification != null) {
                    // A pending payment confirmation opens the payment dialog once, with isLabapay
                    // and isSendPayment set. The flag is then cleared.
                    if (notification?.type == "PAYMENT_CONFIRM_REQUEST" && notification?.status != "CONFIRM") {
                        if (isConfirmPaymentConnect) {
                            openDialogPayment(
                                isConfirmPaymentConnect,
                                isLabapay = true,
                                isSendPayment = true
                            )
                            isConfirmPaymentConnect = false
                        }
                    }
                }
                // A pending payment edit replaces both bottom payment bars with the accept/ignore
                // bar, and the refuse button reads as ignore.
                if (notification?.type == "PAYMENT_EDIT_REQUEST" && notification?.status != "ACCEPT") {
                    btnRefuse.text = getString(R.string.abaikan)
                    layoutBottomActionConnect.visibility = View.VISIBLE
                    layoutBottomAction.layoutBottomAction.visibility = View.GONE
                    layoutBottomLabapay.layoutBottomAction.visibility = View.GONE
                    tvActionConnectMessage.text =
                        getText(R.string.message_connect_payment_request_waiting)
                }
                // For a delete request only the button labels change. Their actions are set in
                // setupButtonAction.
                if (notification?.type == "TRX_DELETE_REQUEST") {
                    btnRefuse.text = getString(R.string.tolak)
                    btnAccept.text = getString(R.string.terima_hapus)
                }
            }
        }
    }

    /**
     * Below Android 11 (API 30) the download needs WRITE_EXTERNAL_STORAGE. Without it, permission
     * is requested and nothing is downloaded, so the user must tap again after granting. A null
     * link is ignored on every version.
     */
    protected fun downloadAttachment(
        attachment: InvoiceAttachmentResponse
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            } else {
                attachment.link?.run {
                    ApiFile.downloadFile(
                        appContext,
                        this,
                        outputFileName = attachment.originalName
                    )
                }
            }
        } else {
            attachment.link?.run {
                ApiFile.downloadFile(
                    appContext,
                    this,
                    outputFileName = attachment.originalName
                )
            }
        }
    }

    /**
     * Wires the accept and refuse buttons for partner notifications. onCreate does not call it, so
     * the buttons respond only after it has been called. Both handlers do nothing while
     * notification is null.
     */
    protected fun setupButtonAction() {

        _binding.btnAccept.setOnClickListener {
            if (notification == null) return@setOnClickListener
            if (get_isSuspend()) {
                val message = getString(R.string.error_account_suspended)
                showDialogPaymentLabaSaku(message)
                return@setOnClickListener
            }
            // PAYMENT_EDIT_REQUEST is handled through the payment dialog. The other types are
            // answered with ACCEPT through actionConnectTransaction.
            when (notification!!.type) {
                "PAYMENT_EDIT_REQUEST" -> {
                    openDialogPayment(
                        isConfirmPaymentConnect,
                        isLabapay = true,
                        isSendPayment = true,
                        isEditPayment = true
                    )
                }

                "TRX_DELETE_REQUEST" -> {
                    val token = userToken ?: return@setOnClickListener
                    viewModel.actionConnectTransaction(
                        token,
                        notification!!.type,
                        NotificationStatus.ACCEPT,
                        notification!!.id
                    ) {
                        isNotificationAction = NotificationStatus.ACCEPT
                        // After accepting a delete, the screen leaves through the back-press
                        // callback, which returns ACCEPT and the list position.
                        onBackPressedDispatcher.onBackPressed()
                    }
                }

                else -> {
                    val token = userToken ?: return@setOnClickListener
                    viewModel.actionConnectTransaction(
                        token,
                        notification!!.type,
                        NotificationStatus.ACCEPT,
                        notification!!.id
                    ) {
                        showPopupWarning(
                            _binding.coordinator,
                            getString(R.string.dynamic_success_saved, getString(R.string.data)),
                            AppContext.PopupState.SUCCESS
                        )
                        // An accepted edit request hides the accept bar and the version tabs and
                        // drops the notification, so the next render shows a normal transaction.
                        if (notification?.type == "TRX_EDIT_REQUEST") {
                            _binding.layoutBottomActionConnect.visibility = View.GONE
                            _binding.tabInvoice.visibility = View.GONE
                            isNotificationAction = NotificationStatus.ACCEPT
                            notification = null
                        }
                        // Set for every accepted type, so the eventual back press reports ACCEPT.
                        isNotificationAction = NotificationStatus.ACCEPT
                        actionGetDetail()
                    }
                }
            }
        }

        _binding.btnRefuse.setOnClickListener {
            if (notification == null) return@setOnClickListener
            if (get_isSuspend()) {
                val message = getString(R.string.error_account_suspended)
                showDialogPaymentLabaSaku(message)
                return@setOnClickListener
            }
            // notification.type must be the name of a NotificationType constant, because valueOf
            // throws IllegalArgumentException otherwise. Only PAYMENT_EDIT_REQUEST is ignored.
            // Every other type is refused.
            val notificationStatus: NotificationStatus =
                when (NotificationType.valueOf(notification!!.type)) {
                    NotificationType.PAYMENT_EDIT_REQUEST -> NotificationStatus.AVOID
                    else -> NotificationStatus.REFUSE
                }
            // Unknown types get an empty title and message, but the dialog is still shown.
            val title: String = when (notification!!.type) {
                "TRX_ADD_REQUEST" -> {
                    "Tolak Transaksi?"
                }

                "TRX_EDIT_REQUEST" -> {
                    "Tolak Perubahan?"
                }

                "PAYMENT_EDIT_REQUEST" -> {
                    "Abaikan Perubahan?"
                }

                "TRX_DELETE_REQUEST" -> {
                    "Tolak Hapus?"
                }

                else -> ""
            }
            val message: CharSequence = when (notification!!.type) {
                "TRX_ADD_REQUEST" -> {
                    getText(R.string.message_confirm_refuse_trx_request)
                }

                "TRX_EDIT_REQUEST" -> {
                    getText(R.string.message_confirm_refuse_edit_trx)
                }

                "PAYMENT_EDIT_REQUEST" -> {
                    getText(R.string.message_confirm_refuse_edit_payment)
                }

                "TRX_DELETE_REQUEST" -> {
                    getText(R.string.message_confirm_refuse_delete_request)
                }

                else -> ""
            }

            val decisionDialog = DecisionDialogV2(
                title = title,
                positiveText = if (notificationStatus == NotificationStatus.REFUSE) "Tolak" else "Abaikan",
                messageText = message,
                type = DecisionDialogV2.Companion.DecisionType.ERROR,
                listener = object : DecisionDialogListener {
                    override fun onAction() {
                        // This return leaves onAction, so without a token the dialog closes and
                        // nothing is sent.
                        val token = userToken ?: return
                        val notificationType =
                            NotificationType.valueOf(notification!!.type)

                        viewModel.actionConnectTransaction(
                            token, notification!!.type, notificationStatus, notification!!.id
                        ) {
                            when (notificationStatus) {
                                NotificationStatus.REFUSE -> {
                                    when (notificationType) {
                                        // A refused add request has nothing left to show, so the
                                        // screen backs out and reports REFUSE.
                                        NotificationType.TRX_ADD_REQUEST -> {
                                            isNotificationAction = NotificationStatus.REFUSE
                                            onBackPressedDispatcher.onBackPressed()
                                        }

                                        else -> {
                                            showPopupWarning(
                                                _binding.coordinator,
                                                getString(
                                                    R.string.dynamic_warning_item_berhasil_ditolak,
                                                    getString(R.string.konfirmasi)
                                                ),
                                                AppContext.PopupState.SUCCESS
                                            )
                                            _binding.layoutBottomActionConnect.visibility =
                                                View.GONE
                                            // Other refusals keep the screen open. The
                                            // notification is dropped and the transaction
                                            // reloaded.
                                            isNotificationAction = NotificationStatus.REFUSE
                                            notification = null
                                            actionGetDetail()
                                        }
                                    }
                                }

                                NotificationStatus.AVOID -> {
                                    showPopupWarning(
                                        _binding.coordinator,
                                        getString(
                                            R.string.dynamic_warning_request_item_berhasil_diabaikan,
                                            getString(R.string.konfirmasi)
                                        ),
                                        AppContext.PopupState.SUCCESS
                                    )
                                    actionGetDetail()
                                    _binding.layoutBottomActionConnect.visibility = View.GONE
                                    // The local copy is marked "AVOID" so later checks for a
                                    // pending payment edit fail. The notification itself is kept.
                                    notification!!.status = "AVOID"
                                }

                                else -> {}
                            }
                        }
                    }

                    override fun onCancel() {

                    }

                },
            )
            decisionDialog.show(supportFragmentManager, "dialog_confirm_action_refuse")
        }

    }

    /**
     * Prints the receipt over Bluetooth once permission is granted. Without Bluetooth enabled, or
     * without a stored printer, the printer error sheet is shown instead.
     */
    private fun printTransactionStruct(
        transactionData: EasyTransaction?,
    ) {
        PrinterUtil.checkPermission(this) {
            if (!PrinterUtil.checkBluetoothEnable(this)) {
                showDialogErrorPrinter()
                return@checkPermission
            }
            // A print that is still running is not started twice
            if (printJob?.isActive == true) return@checkPermission

            // Runs on the coroutine launched below, off the main thread, which is why dialogs are
            // posted with runOnUiThread.
            fun printTransaction(printerAddress: String?) {
                if (transactionData == null) return
                // Without a stored printer the error sheet is shown instead.
                if (printerAddress == null) return runOnUiThread { showDialogErrorPrinter() }
                // Needs the company profile loaded by getProfileCompany. Until it arrives, the
                // print does nothing and no message is shown.
                val partnerResponse = companyViewModel.profileCompany.value ?: return
                PrinterUtil.printTransaction(
                    this,
                    transactionData,
                    partnerResponse,
                    printerAddress,
                    object : PrinterUtil.PrinterListener {
                        override fun onError(message: String, code: Int) {
                            runOnUiThread { showDialogErrorPrinter() }
                        }
                    }
                )
            }

            // GlobalScope runs on the default dispatcher, so the printer lookup in the database
            // stays off the main thread. Only the first stored printer is used.
            printJob = GlobalScope.launch {
                printTransaction(db.printerDao().getPrinter().firstOrNull()?.address)
            }
        }
    }

    /**
     * Offers two ways out of a print failure: opening the system Bluetooth settings through
     * activityLauncher, or downloading the invoice.
     */
    private fun showDialogErrorPrinter() {
        val bottomSheetDialog = PrinterBluetoothErrorDialog()
        bottomSheetDialog.listenerOpenSetting = {
            activityLauncher.launch(
                Intent("android.settings.BLUETOOTH_SETTINGS")
            )
        }
        bottomSheetDialog.listenerDownload = {
            downloadInvoice("DOWNLOAD_FILE")
        }
        bottomSheetDialog.show(
            supportFragmentManager,
            "dialog_error_printer"
        )
    }

    /**
     * Reloads using the given id, else the intent's "_id". The type comes from typeTransaction,
     * else the intent. The base version only requests history. Both values are written back into
     * the intent so later calls without arguments reuse them. Without an id nothing happens.
     */
    open fun actionGetDetail(id: String? = null) {
        val trxId: String? = id ?: intent.getStringExtra("_id")
        val trxType: String? = typeTransaction ?: intent.getStringExtra("type")
        if (trxId != null) {
            requestTransactionHistory(trxId, trxType)
            // Storing the id here is what lets swipe-to-refresh and other argument-free reloads
            // find the transaction after an edit changed it.
            intent.putExtra("_id", trxId)
            intent.putExtra("type", trxType)
        }
    }

    /**
     * Adds the old-invoice tab at position 0 and the new-invoice tab at position 1. The
     * transaction setter selects position 1 for a pending edit request, which shows
     * layoutInvoiceUpdated.
     */
    protected fun createTabInvoice() {
        val invoiceLama = _binding.tabInvoice.newTab()
        invoiceLama.text = getString(R.string.invoice_lama)
        val invoiceBaru = _binding.tabInvoice.newTab()
        invoiceBaru.text = getString(R.string.invoice_baru)
        _binding.tabInvoice.addTab(invoiceLama)
        _binding.tabInvoice.addTab(invoiceBaru)

        _binding.tvActionConnectMessage.text =
            getString(R.string.message_connect_invoice_edit_request)
        _binding.tabInvoice.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        _binding.layoutInvoiceUpdated.visibility = View.GONE
                        _binding.layoutInvoiceOld.visibility = View.VISIBLE
                    }

                    1 -> {
                        _binding.layoutInvoiceOld.visibility = View.GONE
                        _binding.layoutInvoiceUpdated.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Opens the edit screen through activityLauncher, so the "updated" result is handled by the
     * launcher callback. A null type or a suspended account stops here.
     */
    protected fun actionEditTransaction(type: String?) {
        if (type == null) return
        if (get_isSuspend()) {
            val message = getString(R.string.error_account_suspended)
            showDialogPaymentLabaSaku(message)
            return
        }
        // SALES_HYBRID is stored as SALES from here on. The mode extra is therefore also sent for
        // hybrid sales.
        if (typeTransaction == "SALES_HYBRID") typeTransaction = "SALES"
        val intent: Intent = Intent(appContext, EasyAddTransactionActivity::class.java)
            .putExtra("_id", transactionId)
            .putExtra("type", type)
            .apply {
                if (typeTransaction == "SALES" || typeTransaction == "PURCHASE")
                    putExtra("mode", transaction?.mode)
            }
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The id comes from the loaded transaction, or else from the intent, so deletion also works
     * before the detail has loaded.
     */
    private fun actionDelete() {
        val id = transaction?.id ?: intent.getStringExtra("_id")
        if (get_isSuspend()) {
            val message = getString(R.string.error_account_suspended)
            showDialogPaymentLabaSaku(message)
            return
        }
        if (id != null) {
            hideSoftInputKeyboard()
            // Only an accepted connection on a SALES transaction offers delete-and-share, which
            // calls requestDelete with isConnect set.
            if (transaction?.connect != null && typeTransaction == "SALES" && transaction?.connect?.status == "ACCEPT") {
                ConnectConfirmDialog(
                    ActionConnect.DELETE, object : ConfirmConnectDialogListener {
                        override fun onActionAndShare() {
                            requestDelete(id, isConnect = true)
                        }

                        override fun onAction() {
                            requestDelete(id)
                        }

                        override fun onCancel() {

                        }
                    }
                ).show(supportFragmentManager, "dialog_confirm_delete")
            } else {
                // The warning text differs when the transaction has any connection, accepted or
                // not.
                val decisionDialog = DecisionDialogV2(
                    title = "Hapus Transaksi?",
                    positiveText = "Hapus",
                    messageText = if (transaction?.connect != null) getText(R.string.message_confirm_connect_delete_open) else "Transaksi akan terhapus permanen dan tidak tercatat dalam daftar",
                    type = DecisionDialogV2.Companion.DecisionType.ERROR, listener = object :
                        DecisionDialogListener {
                        override fun onAction() {
                            requestDelete(id)
                        }

                        override fun onCancel() {

                        }

                    },
                )
                decisionDialog.show(supportFragmentManager, "dialog_confirm_delete")
            }
        }
    }

    /**
     * No-op here. Every delete confirmation ends in this call, so nothing is deleted unless a
     * subclass overrides it.
     */
    open fun requestDelete(id: String, isConnect: Boolean = false) {

    }

    /**
     * Starts the screen without a transition animation, so swapping detail screens looks like a
     * single change.
     */
    private fun changeActivity(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.nothing, R.anim.nothing)
    }

    /**
     * History arrives later through the listHistoryTransaction observer. typeTransaction must not
     * be null, since the !! throws a NullPointerException otherwise.
     */
    protected fun requestTransactionHistory(id: String, typeTransaction: String?) {
        val token = userToken ?: return
        viewModel.requestHistoryTransaction(token, id, typeTransaction!!)
    }

    /**
     * Returns the launched Job. It waits on the model's job inside the lifecycle scope, and the
     * result reaches payment through the viewModel.payment observer.
     */
    protected fun requestDetailPaymentById(id: String, type: String) = lifecycleScope.launch {
        val token = userToken ?: return@launch
        val job = viewModel.getPaymentById(token, id, type)
        job.join()
    }

    /**
     * No-op in this class. Every payment, edit and confirm button routes here, so those buttons do
     * nothing unless a subclass overrides it.
     */
    open fun openDialogPayment(
        isConfirmPaymentConnect: Boolean,
        isLabapay: Boolean,
        isSendPayment: Boolean,
        isEditPayment: Boolean = false,
        amount: Double = 0.0,
        isQris: Boolean = false
    ) {

    }

    /**
     * Fills labapayPaymentDetail through the transactionLabaPayDetail observer. Callers can join
     * the returned Job to wait for the request.
     */
    internal fun requestDetailPaymentLabapay(id: String) = lifecycleScope.launch {
        val token = userToken ?: return@launch
        val job = viewModel.getDetailPaymentLabaPay(token, id)
        job.join()

    }

    /**
     * These hooks are empty in this class: requestSendEditConnect, requestSubmitPayment and
     * requestRefund do nothing unless overridden.
     */
    open fun requestSendEditConnect() {

    }

    open fun requestSubmitPayment(
        paymentId: String?,
        paidBill: Double,
        coa: String?,
        isConnect: Boolean = false
    ) {
    }

    open fun requestRefund(id: String, amount: Double) {
    }

    /**
     * Looks up the invoice's payment ids for sales or purchase types. Any other type, or a missing
     * id, returns before the loading overlay is shown.
     */
    open fun requestGetPayment(id: String? = null, type: String? = null) {
        val token = userToken ?: return
        val trxId: String? = id ?: intent.getStringExtra("_id")
        val trxType: String? = type ?: typeTransaction ?: intent.getStringExtra("type")

        if (trxType != null) {
            val request = when (trxType) {
                "SALES", "SALES_HYBRID" -> {
                    ApiSales.getPaymentByInvoice(token, trxId ?: return)
                }

                "PURCHASE", "PURCHASE_HYBRID" -> {
                    ApiPurchase.getPaymentByInvoice(token, trxId ?: return)
                }

                else -> return
            }
            // Shown only after a request exists. Both callbacks hide it again, whether the call
            // succeeds, fails or returns an error status.
            setMainLoadingVisibility(true)
            request.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>, response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) handleResponsePayment(response.body())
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
     * Reads the body once into a JSON object and takes the first element of its "data" array as
     * paymentId. An empty array sets null. A read IOException is logged and leaves paymentId
     * unchanged.
     */
    protected fun handleResponsePayment(responseBody: ResponseBody?) {
        responseBody ?: return
        val jsonObject = try {
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Response to json", e)
            null
        }
        jsonObject ?: return
        JsonUtil.getJsonArray(jsonObject, "data") { data ->
            paymentId = if (data.length() > 0) data.getString(0) else null
        }
    }

    /**
     * Called when the receipt fragment reports a change. It marks the screen as edited, reloads
     * and refreshes paymentId.
     */
    override fun onTransactionChanged() {
        isEditedSuccess = true
        isEditedState = true
        actionGetDetail()
        requestGetPayment()
    }

    /**
     * The delete and bottom edit buttons appear only once the receipt fragment's view exists.
     */
    override fun onFragmentViewCreated() {
        _binding.btnDelete.visibility = View.VISIBLE
        _binding.btnEditBottom.visibility = View.VISIBLE
    }

    /**
     * Decides what the caller receives on back. A notification action returns its name and list
     * position (-1 if none), a sent invoice returns "send", and an edit returns "updated" with the
     * original id and type when known.
     */
    private fun setupBackPresses() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The checks are not exclusive. More than one branch can call setResult and
                    // finish on the same back press.
                    if (isNotificationAction != null) {
                        setResult(
                            RESULT_OK,
                            Intent().putExtra("action", isNotificationAction?.name)
                                .putExtra("position", intent.getIntExtra("position", -1))
                        )
                        finish()
                    }
                    if (isSendInvoiceConnect) {
                        setResult(RESULT_OK, Intent().putExtra("action", "send"))
                        finish()
                    }

                    if (isEditedState || isEditedSuccess) {
                        val typeBefore = intent.getStringExtra(TYPE_BEFORE)
                        val idBefore = intent.getStringExtra(ID_BEFORE)
                        val id = intent.getStringExtra("_id")
                        val action = "updated"
                        // Prefers the type and id the caller first opened, so the caller can match
                        // its own entry even after the type changed.
                        val type = typeBefore ?: typeTransaction
                        val trxId = idBefore ?: id
                        val intent = Intent()
                            .putExtra("action", action)
                            .putExtra("_id", trxId)
                            .putExtra("type", type)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else finish()
                    // Applies the back slide animation after every finish path.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
        )
    }

    /**
     * The result fills depositList through the coaList observer.
     */
    protected fun getListCoa(type: String) {
        val token = userToken ?: return
        viewModel.requestListCoa(token, type)
    }

    /**
     * Loads the company profile into companyViewModel. Printing reads it from there.
     */
    private fun getProfileCompany() {
        val token = userToken ?: return
        companyViewModel.getCompanyProfile(token)
    }

    /**
     * Only connected transactions with a mitraId fetch partner info. Otherwise partnerDetail stays
     * as it was.
     */
    private fun getPartnerDetail() {
        val token = userToken ?: return
        partnerViewModel.getInfoPartner(
            token,
            transaction?.connect?.mitraId ?: return
        ) {
            setPartnerDetail(it)
        }
    }

    /**
     * A frozen account shows the freeze dialog instead. Otherwise QRISActivity gets the payment
     * id, the transaction number and the queue-adjusted remaining bill. transaction must already
     * be loaded, because of the !!.
     */
    override fun onShow(id: String) {
        if (isFreeze()) showDialogErrorFreezeLabaPay()
        else activityLauncher.launch(
            Intent(appContext, QRISActivity::class.java)
                .putExtra("paymentId", id)
                .putExtra("trxNo", transaction!!.trxNo)
                .putExtra("rest", restBillWithQueue)
        )
    }

    override fun onRefresh(id: String) {

    }

    /**
     * The license, merchant and phone verification checks are refreshed on every return to the
     * screen. History is refreshed only once the transaction setter has stored transactionId.
     */
    override fun onResume() {
        super.onResume()
        getStatusLicense {}
        getLimitLicense(listOf("TRX")) {}
        getStatusMerchant()
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        if (!transactionId.isNullOrEmpty()) requestTransactionHistory(
            transactionId!!,
            typeTransaction
        )
    }

    /**
     * A history row's type of "labapay" adds the cancel option in the popup.
     */
    override fun onClick(id: String, type: String) {
        showPopupOption(id, type == "labapay")
    }

    override fun onReload(id: String, amount: Double) {

    }

    override fun onCancel(id: String) {

    }

    /**
     * A PAID transaction offers only payment deletion. Otherwise the popup offers edit, cancel
     * (for QRIS rows only) and delete.
     */
    private fun showPopupOption(id: String, labapay: Boolean) = lifecycleScope.launch {
        if (transaction?.status == "PAID") {
            DialogPopupOption()
                .apply {
                    addItem(PopupOption("Hapus", R.drawable.ic_delete_red_100, R.color.red) {
                        lifecycleScope.launch {
                            val decisionDialog = DecisionDialogV2(
                                title = "",
                                positiveText = "Hapus",
                                messageText = "Data pembayaran yang sudah dihapus tidak bisa dikembalikan lagi, apakah anda yakin?",
                                type = DecisionDialogV2.Companion.DecisionType.ERROR, listener = object :
                                    DecisionDialogListener {
                                    override fun onAction() {
                                        requestDeletePayment(id)
                                    }

                                    override fun onCancel() {

                                    }
                                },
                            )
                            decisionDialog.show(
                                supportFragmentManager,
                                "decition_dialog"
                            )
                        }
                    })
                }
                .show(supportFragmentManager, "popup_option")
        } else {
            DialogPopupOption()
                .apply {
                    addItem(
                        PopupOption(
                            "Edit",
                            R.drawable.ic_edit_primary_blue_100,
                            R.color.primary_blue
                        ) {
                            // The payment of this history entry is the one the submit updates.
                            paymentId = id
                            // Tells the payment dialog that this edit comes from a history row.
                            // paymentId was set just above.
                            isEditHistory = true
                            openDialogPayment(
                                isConfirmPaymentConnect,
                                isLabapay = false,
                                isSendPayment = false,
                                isEditPayment = true
                            )
                        }
                    )
                    if (labapay) addItem(
                        PopupOption(
                            "Batalkan", R.drawable.ic_refuse_red_100, R.color.red
                        ) {
                            lifecycleScope.launch {
                                // Waits for the queue fetch of this payment, then decides from
                                // listAllQrisQueue as it stands. A non-empty queue offers
                                // cancellation, and an empty one opens the payment edit with QRIS.
                                val job = viewModel.getQrisQueue(
                                    token = userToken ?: return@launch, id
                                )
                                job.join()
                                if (listAllQrisQueue.size > 0) {
                                    DialogPopupOption().apply {
                                        addItem(
                                            PopupOption(
                                                "Batal",
                                                R.drawable.ic_delete_white_100,
                                                R.color.red
                                            ) {
                                                val decisionDialog = DecisionDialogV2(
                                                    title = "Apakah yakin mau membatalkan transaksi ini?",
                                                    positiveText = "Batalkan",
                                                    messageText = "Pastikan mitra tidak sedang melakukan pembayaran pada transaksi ini",
                                                    type = DecisionDialogV2.Companion.DecisionType.ERROR, listener = object :
                                                        DecisionDialogListener {
                                                        override fun onAction() {
                                                            viewModel.cancelQrisPayment(
                                                                token = userToken ?: return,
                                                                id
                                                            ) {
                                                                showPopupWarning(
                                                                    _binding.coordinator,
                                                                    "Transaksi berhasil dibatalkan"
                                                                )
                                                                // Shows loading and reloads by the transaction's id.
                                                                // transaction and its id must be non-null here.
                                                                setMainLoadingVisibility(true)
                                                                actionGetDetail(transaction!!.id!!)
                                                            }
                                                        }

                                                        override fun onCancel() {

                                                        }

                                                    })
                                                decisionDialog.show(
                                                    supportFragmentManager, "decition_dialog"
                                                )
                                            })
                                    }.show(supportFragmentManager, "popup_option")
                                } else {
                                    openDialogPayment(
                                        isConfirmPaymentConnect,
                                        isLabapay = false,
                                        isSendPayment = false,
                                        isEditPayment = true,
                                        isQris = isPhoneVerification
                                    )
                                }
                            }
                        }
                    )
                    addItem(
                        PopupOption(
                            "Hapus", R.drawable.ic_delete_red_100, R.color.red
                        ) {
                            lifecycleScope.launch {
                                val decisionDialog = DecisionDialogV2(
                                    title = "",
                                    positiveText = "Hapus",
                                    messageText = "Data pembayaran yang sudah dihapus tidak bisa dikembalikan lagi, apakah anda yakin?",
                                    type = DecisionDialogV2.Companion.DecisionType.ERROR, listener = object :
                                        DecisionDialogListener {
                                        override fun onAction() {
                                            requestDeletePayment(id)
                                        }

                                        override fun onCancel() {

                                        }
                                    },
                                )
                                decisionDialog.show(
                                    supportFragmentManager,
                                    "decition_dialog"
                                )
                            }
                        }
                    )
                }
                .show(supportFragmentManager, "popup_option")
        }
    }

    /**
     * Deletes one payment of the current invoice. The API is chosen by transaction.type, or by
     * typeTransaction when no transaction is loaded. Types outside the six listed make no request.
     */
    private fun requestDeletePayment(id: String) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        val request = when (transaction?.type ?: typeTransaction) {
            "SALES", "SALES_HYBRID", "PAYMENT_UPDATE" -> {
                // Falls back to transactionId when no transaction is loaded. transactionId must
                // then be non-null.
                ApiSales.deletePayment(token, transaction?.id ?: transactionId!!, id)
            }

            "PURCHASE", "PURCHASE_HYBRID", "REPAYMENT_UPDATE" -> {
                ApiPurchase.deletePayment(
                    token, transaction?.id ?: transactionId!!, id
                )
            }

            else -> {
                null
            }
        }
        request?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                // On success the screen reloads and switches back to the detail tab before
                // confirming. Loading is hidden whatever the response.
                if (isResponseValid(response)) {
                    actionGetDetail()
                    _binding.tabDetailHistory.getTabAt(0)!!.select()
                    showPopupWarning(
                        _binding.coordinator,
                        getString(R.string.dynamic_warning_item_berhasil_dihapus, getString(R.string.transaksi))
                    )
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure hides loading and shows a retry message. No reload happens.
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
