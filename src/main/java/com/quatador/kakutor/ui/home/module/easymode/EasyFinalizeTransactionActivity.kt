/*
 * Shows a saved transaction and offers follow-up actions on it: QRIS payment, sharing, printing,
 * saving it as a template, sending it to a partner, editing, and deleting. onCreate and onResume
 * call getDetail with the id and type from the intent or from loaded state. The transaction and
 * otherTransaction setters redraw the screen and swap the invoice fragment whenever a value is
 * assigned. getDefaultValue loads server defaults first and then the partner list, whose observer
 * picks the default partner. Child activities report back through two result launchers using an
 * "action" extra, and this screen reports its own outcome to its caller the same way.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.EasyInvoiceFragmentListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databaseV2.entities.ProductTransaction
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.ActivityEasyFinalizeTransactionBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.PrinterBluetoothErrorDialog
import com.quatador.kakutor.dialog.VerifDialog
import com.quatador.kakutor.dialog.easymode.ConnectConfirmDialog
import com.quatador.kakutor.dialog.easymode.EasySaveAsTemplateDialog
import com.quatador.kakutor.dialog.easymode.InfoSendPartnersDialog
import com.quatador.kakutor.dialog.easymode.SelectPartnerDialog
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.account.company_setting.company.CompanyViewModel
import com.quatador.kakutor.ui.home.module.easymode.context.EasyDetailTransactionContext
import com.quatador.kakutor.ui.home.module.easymode.viewModel.FinalizeTransactionViewModel
import com.quatador.kakutor.ui.home.module.easymode.viewModel.TemplateViewModel
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.ui.home.module.partners.add.PartnerAddActivity
import com.quatador.kakutor.ui.home.transaction.TransactionViewModel
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.OtherTransactionDetailActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.PrinterUtil
import com.quatador.kakutor.util.ValidationUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements EasyInvoiceFragmentListener so the invoice fragment can signal, through
 * onFragmentViewCreated, when the bottom button bar may appear.
 */
class EasyFinalizeTransactionActivity : EasyDetailTransactionContext(), EasyInvoiceFragmentListener {

    /**
     * Assigned in onCreate before initLayout or any setter touches a view. Reading binding earlier
     * throws because the lateinit is still unset.
     */
    private lateinit var _binding: ActivityEasyFinalizeTransactionBinding
    private val binding get() = _binding
    /**
     * Tracks whether the invoice section is expanded. It is flipped by both
     * btnExpandOptionalInformation and btnArrow via setShowInvoice.
     */
    private var isShowInvoice: Boolean = false
    /**
     * Read from preferences in onCreate and read again in every onResume. It gates the QRIS flow
     * and the QRIS queue request.
     */
    private var isPhoneVerification: Boolean = false

    /**
     * Filled by getDefaultValue on a successful response. It is used as the fallback cash account
     * in saveAsTemplate, for matching the default partner, and as the payload when saving a new
     * default partner.
     */
    var serverDefaultValue: DefaultValue? = null
    /**
     * Null when no partner in the drop list matches serverDefaultValue?.mitraId. In that case the
     * send button opens the partner list instead of sending directly.
     */
    private var defaultPartner: ExpandableItemModel? = null

    private val viewModel: TemplateViewModel by viewModels {
        TemplateViewModelFactory(this)
    }

    private val finalViewModel: FinalizeTransactionViewModel by viewModels {
        FinalizeTransactionViewModelFactory(this)
    }

    private val transactionViewModel: TransactionViewModel by viewModels {
        TransactionViewModelFactory(this)
    }

    internal val companyViewModel: CompanyViewModel by viewModels {
        CompanyViewModelFactory(this)
    }

    /**
     * Set to true when a child activity returns "updated". The setters then keep the type that
     * came back instead of rereading the intent's "type". The transaction setter clears the flag
     * again after a load.
     */
    private var isEditedSuccess: Boolean = false

    /**
     * Refilled in place (clear then addAll) by the dropListPartners observer. The same list object
     * is passed to SelectPartnerDialog.
     */
    private val dropListPartner = arrayListOf<ExpandableItemModel>()
    /**
     * Null until a transaction loads or an edit result arrives. While it is null, refresh, delete
     * and send-to-partner do nothing.
     */
    private var transactionId: String? = null


    /*
    * Lifecycle
    *
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Steps run in order: the binding is inflated before initLayout wires views, and the
        // observers in setupViewModel are attached only after the first requests are started.
        super.onCreate(savedInstanceState)
        _binding = ActivityEasyFinalizeTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackPresses()
        getStatusMerchant()
        getLimitLicense(listOf("TRX")) { }
        getStatusLicense { }
        initLayout()

        /*
        * Get phone verification
        * */
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status", false)

        val id = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")

        // With a missing id or type this does nothing, and the screen stays in whatever loading
        // state it starts in.
        getDetail(type, id)
        // Maps the transaction type to the default-value kind. For example, "EXPENSES_COST" maps
        // to "MOBILE_CASH_OUT", while "OTHER_INCOME" and a null type fall to the else branch and
        // request "MOBILE_CASH_IN".
        getDefaultValue(when (type) {
            "SALES", "MOBILE_CASH_IN" -> "MOBILE_CASH_IN"
            "PURCHASE", "MOBILE_CASH_OUT", "EXPENSES_COST", "OTHER_COST" -> "MOBILE_CASH_OUT"
            else -> "MOBILE_CASH_IN"
        })

        // Initial QRIS handler. The listAllQueueQris observer replaces it with a different
        // listener once an existing QRIS queue is found.
        binding.btnShowQris.setOnClickListener {
            // The amount sent to QRISActivity is the unpaid remainder. For example, total 150000
            // with totalPaid 50000 launches with "data" = 100000.0. A null transaction gives 0.0
            // for both values.
            val nominal = transaction?.total?.toDouble() ?: 0.0
            val totalPaid = transaction?.totalPaid?.toDouble() ?: 0.0

            // Checks run in a fixed order: access/licence, then freeze, then phone verification,
            // then amount validation. The first failure shows its own dialog or popup and stops.
            if (!isAccessGranted()) {
                // A suspended account gets the suspension message. Otherwise the message reports
                // the capacity of the first licence-limit entry.
                val error = if (get_isSuspend()) {
                    getString(R.string.error_account_suspended)
                } else {
                    getString(
                        R.string.dynamic_limit_error,
                        _limitLicenseModel.first().capacity.toString(),
                        getString(R.string.transaksi)
                    )
                }
                showDialogPaymentLabaSaku(error)
                return@setOnClickListener
            }
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
                return@setOnClickListener
            }

            if (!isPhoneVerification) {
                openVerifDialog()
            } else {
                when {
                    // When decimalValidation returns true for the total, the decimal-amount error
                    // is shown and QRIS is not opened.
                    ValidationUtil.decimalValidation(transaction?.total?.toDouble() ?: 0.0) -> {
                        showPopupWarning(
                            binding.coordinator,
                            getString(R.string.error_labapay_decimal_amount),
                            AppContext.PopupState.ERROR
                        )
                    }
                    // This limit is checked against the full total, not the unpaid remainder that
                    // is actually sent.
                    transaction!!.total.toDouble() > ConstantValues.MAX_QRIS_NOMINAL -> {
                        showPopupWarning(
                            binding.coordinator,
                            getString(R.string.error_max_qris),
                            AppContext.PopupState.ERROR
                        )
                    }
                    else -> {
                        // The QRIS result returns through activityLauncher, which reacts only to
                        // the "created", "updated" and "deleted" actions.
                        val intent = Intent(appContext, QRISActivity::class.java)
                            .putExtra("data", (nominal - totalPaid))
                            .putExtra("transactionId", transaction?.id)
                            .putExtra("trxNo", transaction?.trxNo)
                        activityLauncher.launch(intent)
                    }
                }
            }
        }

        // Observers are registered here. The QRIS queue data itself is requested later, from
        // onResume.
        setupViewModel()
    }

    /**
     * Passes the current verification flag and a suspend flag. The back and click callbacks are
     * empty, so closing the dialog leaves this screen unchanged.
     */
    private fun openVerifDialog() {
        VerifDialog(
            isPhoneVerified = isPhoneVerification, "",
            isSuspend = get_isSuspend(), backToMenu = {}, setOnClick = {

            }).show(supportFragmentManager.beginTransaction(), "dialog_verif")
    }

    /**
     * Requires both a user token and an id. The result arrives through the
     * transactionViewModel.listAllQueueQris observer set up in setupViewModel.
     */
    private fun getQrisQueue(id: String?) {
        val token = userToken ?: return
        if (id == null) return
        transactionViewModel.getQrisQueue(token, id)
    }

    /**
     * Routes the load by type: purchase and sales types, including the MOBILE_ variants, use
     * requestTransactionById, and cost and income types use requestDataOtherIncome. Any other
     * type, such as "PURCHASE_HYBRID", is ignored.
     */
    private fun getDetail(type: String?, id: String?) {
        if (id == null || type == null) return

        when (type) {
            "PURCHASE", "MOBILE_CASH_OUT", "SALES", "MOBILE_CASH_IN" -> {
                requestTransactionById(id)
            }

            "EXPENSES_COST", "OTHER_COST", "OTHER_INCOME" -> {
                requestDataOtherIncome(id, type)
            }

        }

    }

    private fun initLayout() {
        binding.apply {
            toolbar.pageTitle.setTextColor(resources.getColor(R.color.green_80, null))
            // Returns "created new" to the caller, whereas the close button and back press return
            // "created". This lets the caller distinguish the two exits.
            btnNewTransaction.setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("action", "created new"))
                finish()
            }

            // Reloads using the current type and id. Both are null before the first load, and then
            // getDetail returns without doing anything.
            swipeRefresh.setOnRefreshListener {
                getDetail(typeTransaction, transactionId)
                swipeRefresh.isRefreshing = false
            }

            btnClose.setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("action", "created"))
                finish()
            }

            btnExpandOptionalInformation.setOnClickListener {
                setShowInvoice(!isShowInvoice)
            }

            toolbar.pageTitle.text = getString(R.string.transaksi_tersimpan)
            toolbar.btnBack.setImageDrawable(
                ContextCompat.getDrawable(
                    appContext,
                    R.drawable.ic_cancel
                )
            )

            btnInvoiceShare.setOnClickListener {
                downloadInvoice("SHARE_FILE")
            }

            btnSaveTemplate.setOnClickListener {
                saveAsTemplate()
            }

            // Passes the loaded EasyTransaction. For other transactions the transaction field is
            // not assigned by this file, so the value may be null.
            btnInvoicePrint.setOnClickListener {
                printTransactionStruct(transaction)
            }

            btnDetail.setOnClickListener {
                toDetailTransaction()
            }

            btnDelete.setOnClickListener {
                actionDelete()
            }

            btnEditBottom.setOnClickListener {
                actionEditTransaction()
            }

            // The first taps show an info popup. After that popup is cancelled, the
            // "show_info_partner_share" flag is stored, and later taps send straight to the
            // default partner, or open the list when none is set.
            btnSendPartner.setOnClickListener {
                if (spManager.getBoolean("show_info_partner_share", false)) {
                    if (defaultPartner != null) {
                        sendToPartner(defaultPartner!!, false)
                    } else {
                        showDialogListPartner()
                    }
                } else {
                    showPopupInfoPartner()
                }
            }

            btnDpdPartner.setOnClickListener {
                showDialogListPartner()
            }

            btnArrow.setOnClickListener {
                setShowInvoice(!isShowInvoice)
            }
        }
    }

    /**
     * Printing runs only with the required permissions granted and Bluetooth enabled. If Bluetooth
     * is off, the error dialog offers the Bluetooth settings or a file download instead.
     */
    private fun printTransactionStruct(transactionData: EasyTransaction?) {
        PrinterUtil.checkPermission(this@EasyFinalizeTransactionActivity) {
            if (PrinterUtil.checkBluetoothEnable(this@EasyFinalizeTransactionActivity)) {
                // A new print coroutine starts only if no job exists or the previous one has
                // finished, so repeated taps do not start overlapping prints.
                if (printJob == null || !printJob!!.isActive) {
                    printJob = GlobalScope.launch {
                        printTransactionStructCoroutine(this@EasyFinalizeTransactionActivity, transactionData)
                    }
                }
            } else {
                /*show error*/
                showDialogErrorPrinter()
            }
        }
    }

    /**
     * Opening Bluetooth settings goes through activityLauncher, and returning from settings
     * triggers no action there. The download listener saves the invoice as a file instead of
     * printing it.
     */
    internal fun showDialogErrorPrinter() {
        val dialog = PrinterBluetoothErrorDialog().apply {
            listenerOpenSetting = {
                activityLauncher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            listenerDownload = {
                downloadInvoice("DOWNLOAD_FILE")
            }
        }
        dialog.show(supportFragmentManager, "dialog_error_printer")
    }

    /**
     * Computes the expanded height in dp from the transaction content, converts dp to pixels with
     * screen density, and rounds by adding 0.5. It then animates from the current height to either
     * the expanded or the collapsed size.
     */
    private fun setShowInvoice(show: Boolean) {
        isShowInvoice = show

        val defaultHeight = 16
        val invoiceItemHeight = 58
        val constantHeight = 370
        val scale = resources.displayMetrics.density

        // Each item adds 58 dp plus one 16 dp padding. For example, 3 items give 3*58+16 = 190 dp.
        // Null items give 0.
        val invoiceItemContent: Int = transaction?.items?.let { (it.size * invoiceItemHeight) + defaultHeight } ?: 0
        val labelTotal: Int = if (transaction?.status == "PAID") 0 else 18
        // The note is estimated at 48 characters per 12 dp line using integer division. A
        // 100-character note gives 100/48 = 2 lines, or 24 dp. A note under 48 characters adds
        // nothing.
        val note: Int = (transaction?.note?.length?.div(48))?.times(12) ?: 0
        // Example: 3 items, unpaid, 100-character note: 190+370+24+18 = 602 dp. At density 2.0
        // this gives 602*2+0.5 = 1204.5, which truncates to 1204 px.
        val invoiceHeightPixel = ((invoiceItemContent + constantHeight + note + labelTotal) * scale + 0.5f).toInt()

        // Collapsed height is 140 dp when paid and 148 dp otherwise. At density 2.0 an unpaid
        // transaction collapses to 296 px.
        val invoiceMinHeightPixel = ((if (transaction?.status == "PAID") 140 else 148) * scale + 0.5f).toInt() //pixel

        // Starting from the measured height lets a toggle mid-animation continue from the current
        // size instead of jumping.
        val start: Int = binding.invoiceSection.measuredHeight
        val end = if (isShowInvoice) invoiceHeightPixel else invoiceMinHeightPixel

        // Each frame writes the animated value into the section's layout params. Reassigning
        // layoutParams is what triggers the relayout.
        val valueAnimator = ValueAnimator.ofInt(start, end).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                val layoutParams = binding.invoiceSection.layoutParams
                layoutParams.height = value
                binding.invoiceSection.layoutParams = layoutParams
            }
            duration = 300L
        }
        valueAnimator.start()

        //set elevation transparent
        binding.invisibleView.visibility = if (show) View.VISIBLE else View.GONE
        binding.dividerElevation.visibility = if (show) View.GONE else View.VISIBLE
        binding.layoutElevation.background = ContextCompat.getDrawable(
            appContext,
            if (show) R.color.transparent else R.drawable.bg_toolbar_gradient_2
        )

        //text information optional
        binding.tvInformationOptional.text = if (show) getString(R.string.sembunyikan_detail_struk)
        else getString(R.string.lihat_detail_struk)

        //arrow button
        binding.btnArrow.setImageDrawable(
            ContextCompat.getDrawable(
                appContext,
                if (show) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100
            )
        )
    }

    /**
     * Every exit path, whether close, back, new transaction or delete, goes through here and gets
     * the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The button bar is revealed only after the invoice fragment reports that its view exists.
     */
    override fun onFragmentViewCreated() {
        binding.layoutButton.visibility = View.VISIBLE
    }


    /**
     * Each assignment of a non-null value hides the loading indicator, sets type, id and nominal,
     * updates the partner and payment sections, and replaces the invoice fragment. Assigning null
     * only stores it.
     */
    override var transaction: EasyTransaction? = null
    set(value) {
        field = value
        if (value != null) {
            setMainLoadingVisibility(false)

            // The intent type is used only when no type is set yet and the load did not follow an
            // edit. An edited type returned by a child activity therefore survives the reload.
            if (!isEditedSuccess && typeTransaction == null) {
                typeTransaction = intent.getStringExtra("type")
            }

            transactionId = value.id
            // Assigning nominal runs its setter, which formats the total into tvNominal.
            nominal = value.total.toDouble()

            binding.layoutPartner.visibility = if (value.connect != null) View.VISIBLE else View.GONE

            // The payment section shows only for unpaid sales-type transactions. A PAID
            // transaction or a purchase hides both the section and its divider.
            binding.layoutLabapay.visibility =
                if (value.status != "PAID" && (typeTransaction == "SALES" || typeTransaction == "MOBILE_CASH_IN")) View.VISIBLE else View.GONE
            binding.dividerLabapay.visibility =
                if (value.status != "PAID" && (typeTransaction == "SALES" || typeTransaction == "MOBILE_CASH_IN")) View.VISIBLE else View.GONE

            // For a transaction already linked to a partner, the send button shows that partner
            // and the dropdown is hidden. This replaces whatever setDefaultPartner displayed.
            if (value.connect != null) {
                binding.tvPartnerName.text = value.connect?.name
                binding.tvBtnSend.text = getString(R.string.dynamic_send, "")
                binding.tvPartnerName.visibility = View.VISIBLE

                binding.tvPartnerNameConnect.text = value.connect?.name
                binding.tvPartnerCode.text = value.connect?.trxNo
                binding.tvPartnerStatus.text = value.connect?.statusDesc

                Glide.with(appContext)
                    .load(value.connect?.imageThumbnailUrl)
                    .placeholder(R.drawable.ic_partner)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16))
                    )
                    .into(binding.imgPartner)

                Glide.with(appContext)
                    .load(value.connect?.imageThumbnailUrl)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16))
                    )
                    .placeholder(R.drawable.ic_send)
                    .into(binding.imgSend)
                binding.btnDpdPartner.visibility = View.GONE
            }

            // A fresh fragment instance is created on every load, so each reload rebuilds the
            // invoice view with the current type and data.
            supportFragmentManager.beginTransaction().replace(R.id.invoice_section, EasySectionInvoice.newInstance(typeTransaction).apply {
                transaction = value
            }).commit()

            // Cleared after a load; the intent type is read only while no type is set yet.
            isEditedSuccess = false

            binding.layoutBtnAction.visibility = View.VISIBLE
            binding.invoiceSection.visibility = View.VISIBLE
            binding.layoutElevation.visibility = View.VISIBLE
            binding.btnSaveTemplate.visibility = View.VISIBLE
        }
    }

    /**
     * Re-renders the formatted currency text on every assignment, including assignments of 0.0.
     */
    override var nominal: Double = 0.0
    set(value) {
        field = value
        binding.tvNominal.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(nominal)
        )
    }

    /**
     * Null leaves all views as they were. A non-null type toggles the send, share and print labels
     * and sets the summary label.
     */
    override var typeTransaction: String? = null
    set(value) {
        field = value

        if (value != null) {
            // Sales types (SALES, MOBILE_CASH_IN) show the send button and hide the share and
            // print labels. All other types do the reverse.
            binding.btnSend.visibility =
                if (typeTransaction == "SALES" || typeTransaction == "MOBILE_CASH_IN") View.VISIBLE else View.GONE

            binding.tvBtnShare.visibility =
                if (typeTransaction == "SALES" || typeTransaction == "MOBILE_CASH_IN") View.GONE else View.VISIBLE

            binding.tvBtnPrint.visibility =
                if (typeTransaction == "SALES" || typeTransaction == "MOBILE_CASH_IN") View.GONE else View.VISIBLE

            // Types not listed here, such as "PURCHASE_HYBRID", keep whatever summary text was set
            // before.
            when (typeTransaction) {
                "PURCHASE", "MOBILE_CASH_OUT" -> {
                    binding.tvLabelSummary.text = getString(R.string.pembelian)
                }

                "OTHER_COST", "EXPENSES_COST" -> {
                    binding.tvLabelSummary.text = getString(R.string.beban_lainnya)
                }

                "SALES", "MOBILE_CASH_IN" -> {
                    binding.tvLabelSummary.text = getString(R.string.penjualan)
                }

                "OTHER_INCOME" -> {
                    binding.tvLabelSummary.text = getString(R.string.pendapatan_lain_lain)
                }
            }
        }

    }

    /**
     * Expects a JSON object containing a "data" object. If "data" is missing, the error is logged
     * and the setter returns with the field already stored but the UI unchanged. A null value
     * shows the loading indicator.
     */
    override var otherTransaction: JSONObject? = null
    set(value) {
        field = value

        if (value != null) {
            setMainLoadingVisibility(false)

            // Unlike the transaction setter, this rereads the intent type whenever the load did
            // not follow an edit, even if a type is already set.
            if (!isEditedSuccess) {
                typeTransaction = intent.getStringExtra("type")
            }

            val data = try {
                value.getJSONObject("data")
            } catch (e: JSONException) {
                Log.e(TAG, "getting data from json", e)
                return
            }

            if (data == null) return

            // The nominal comes from getTotalFromOtherTransaction applied to the inner "data"
            // object, and the id comes from its "id" field.
            nominal = getTotalFromOtherTransaction(data)
            transactionId = getStringFromJson(data, "id")

            // Other-income and cost transactions cannot be saved as templates, and the expandable
            // invoice area, its arrow and the elevation views are hidden.
            binding.btnSaveTemplate.visibility = View.GONE
            binding.divider.visibility = View.GONE

            // This fragment receives the whole response object, not just the inner "data" object.
            supportFragmentManager.beginTransaction().replace(R.id.invoice_section, EasySectionInvoiceOther(value, typeTransaction)).commit()

            binding.layoutBtnAction.visibility = View.GONE
            binding.invoiceSection.visibility = View.GONE
            binding.layoutElevation.visibility = View.GONE
            binding.btnArrow.visibility = View.GONE
            binding.dividerElevation.visibility = View.GONE
            binding.invisibleView.visibility = View.GONE
        } else {
            setMainLoadingVisibility(true)
        }
    }

    /**
     * Registered with this activity as lifecycle owner. Back returns "created", the same result as
     * the close button.
     */
    fun setupBackPresses() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK, Intent().putExtra("action", "created"))
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Defaults to a success-style popup anchored on the coordinator layout.
     */
    fun showPopupMessage(message: String, state: AppContext.PopupState = AppContext.PopupState.SUCCESS) {
        showPopupWarning(binding.coordinator, message, state)
    }

    /**
     * Requires a stored company id. The template type is taken from the intent's original "type",
     * not from typeTransaction, so it is unaffected by later edits.
     */
    private fun saveAsTemplate() {
        val companyId = spManager.getString("user_company_id") ?: return
        val dataType = intent.getStringExtra("type")

        hideSoftInputKeyboard()

        EasySaveAsTemplateDialog {
            // The template id combines type and transaction id. For example, type "SALES" with id
            // "abc" gives "SALES-abc", and a null transaction gives "SALES-".
            val templateTransaction = TemplateTransaction(
                id = "$dataType-${transaction?.id ?: ""}",
                name = it,
                companyId = companyId,
                contactId = transaction?.contactId,
                contactName = transaction?.contactName,
                contactEmail = transaction?.contactEmail,
                contactPhone = transaction?.contactPhone,
                coaCashBank = transaction?.coaCashBank ?: serverDefaultValue?.coaCashBank,
                coaCashBankDesc = transaction?.coaCashBankDesc ?: "Kas",
                coaOtherIncomeDesc = transaction?.coaOtherIncomeDesc,
                downPayment = transaction?.downPayment?.toDouble(),
                total = transaction?.total?.toDouble() ?: 0.0,
                totalModal = transaction?.totalModal?.toDouble(),
                modeSales = transaction?.modeSales,
                mode = transaction?.mode,
                note = transaction?.note,
                type = dataType,
                trxType = dataType
            )

            // The map edits the transaction's own item objects in place, so the purchasePrice and
            // thumbnail changes remain on transaction after saving.
            val transactionItem = transaction?.items?.map { easyProduct ->

                if (dataType == "MOBILE_CASH_OUT") {
                    // For cash-out templates, the unit price is copied into purchasePrice.
                    easyProduct.purchasePrice = easyProduct.unitPrice
                }

                // A thumbnail that FileUtil does not accept as a URL is stored as an empty string.
                if (!FileUtil.isValidURL(easyProduct.imageThumbnailUrl)) {
                    easyProduct.imageThumbnailUrl = ""
                }
                ProductTransaction(idTransaction = templateTransaction.id, productLocal = easyProduct)
            }

            // The template row is inserted even when the items are null. The products, the success
            // popup and the hiding of the button happen only when an item list exists.
            viewModel.insertTemplate(templateTransaction)
            if (transactionItem != null) {
                viewModel.insertProductToTemplate(transactionItem)
                showPopupMessage(getString(R.string.success_save_template))
                binding.btnSaveTemplate.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
        }
            .show(supportFragmentManager, "dialog_save_template")
    }

    /**
     * Chooses the detail screen by type: MOBILE_CASH_OUT opens the purchase detail and
     * MOBILE_CASH_IN opens the sales detail. Unlisted types open the generic
     * DetailTransactionActivity.
     */
    private fun toDetailTransaction() {
        val classDestination = when (typeTransaction) {
            "PURCHASE", "PURCHASE_HYBRID" -> {
                PurchaseDetailTransactionActivity::class.java
            }

            "EXPENSES_COST", "OTHER_COST", "OTHER_INCOME" -> {
                OtherTransactionDetailActivity::class.java
            }

            "SALES", "SALES_HYBRID" -> {
                SalesDetailTransactionActivity::class.java
            }

            "MOBILE_CASH_OUT" -> {
                PurchaseDetailTransactionActivity::class.java
            }

            "MOBILE_CASH_IN" -> {
                SalesDetailTransactionActivity::class.java
            }

            else -> {
                DetailTransactionActivity::class.java
            }
        }

        val intent = Intent(appContext, classDestination).apply {
            putExtra("_id", transactionId)
            // Detail screens receive the base type. For example, "MOBILE_CASH_IN" is sent as
            // "SALES", and every other type is passed unchanged.
            putExtra(
                "type", when (typeTransaction) {
                    "MOBILE_CASH_OUT" -> {
                        "PURCHASE"
                    }

                    "MOBILE_CASH_IN" -> {
                        "SALES"
                    }

                    else -> typeTransaction
                }
            )
        }
        // Results return through detailActivityLauncher, which handles "send", "updated" and
        // "deleted".
        detailActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Does nothing without a loaded id. A partner-linked MOBILE_CASH_IN transaction with connect
     * status "ACCEPT" gets the connect dialog, where the share option deletes with isConnect =
     * true. All other cases fall through to the generic confirmation.
     */
    private fun actionDelete() {
        transactionId?.let { id ->
            hideSoftInputKeyboard()
            if (transaction?.connect != null && typeTransaction == "MOBILE_CASH_IN") {
                when (transaction?.connect?.status) {
                    "ACCEPT" -> {
                        ConnectConfirmDialog(ActionConnect.DELETE, object : ConfirmConnectDialogListener {
                            override fun onAction() {
                                requestDelete(transactionId!!, typeTransaction)
                            }

                            override fun onActionAndShare() {
                                requestDelete(transactionId!!, typeTransaction, true)
                            }

                            override fun onCancel() {
                            }

                        }).show(supportFragmentManager, "dialog_confirm_delete")
                        // Returning here prevents the generic delete dialog from also appearing.
                        return

                    }
                }
            }

            // The message differs for transactions linked to a partner whose status is not
            // "ACCEPT".
            DecisionDialogV2(title = "Hapus Transaksi?",
                positiveText = "Hapus",
                messageText = if (transaction?.connect != null) getText(R.string.message_confirm_connect_delete_open) else "Transaksi akan terhapus permanen dan tidak tercatat dalam daftar",
                listener = object : DecisionDialogListener {
                    override fun onAction() {
                        requestDelete(transactionId!!, typeTransaction)
                    }

                    override fun onCancel() {
                    }

                },
                type = DecisionDialogV2.Companion.DecisionType.ERROR).show(supportFragmentManager, "dialog_confirm_delete")
        }
    }

    /**
     * Selects the delete endpoint by type. Cost types send the type and a one-id list, and other
     * income sends an IdsBody. Unknown types return before the loading indicator is shown.
     */
    private fun requestDelete(id: String, type: String?, isConnect: Boolean = false) {
        val token = userToken ?: return
        if (type == null) return

        val call: Call<ResponseBody> = when (type) {
            "PURCHASE", "MOBILE_CASH_OUT" -> {
                ApiEasyTransaction.deletePurchase(token, id)
            }

            "SALES", "MOBILE_CASH_IN" -> {
                ApiEasyTransaction.deleteSales(token, id, isConnect)
            }

            "EXPENSES_COST", "OTHER_COST" -> {
                ApiCashOut.deleteDataWithIds(token, type, listOf(id))
            }

            "OTHER_INCOME" -> {
                ApiCashIn.deleteOtherIncomes(token, IdsBody(listOf(id)))
            }

            else -> return
        }

        setMainLoadingVisibility(true)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // On success the caller receives "deleted" with the list "position" from the
                // intent, -1 if absent. A non-successful response only hides the loading
                // indicator, with no message.
                if (response.isSuccessful) {
                    val position = intent.getIntExtra("position", -1)
                    val result = Intent()
                    result.putExtra("action", "deleted").putExtra("position", position)
                    setResult(RESULT_OK, result)
                    finish()
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                showPopupWarning(
                    binding.coordinator,
                    getString(R.string.error_connection_failed_and_try_again),
                    AppContext.PopupState.ERROR
                )
            }

        })
    }

    /**
     * MOBILE_CASH_IN and MOBILE_CASH_OUT are rewritten to SALES and PURCHASE. Only those two base
     * types carry the "mode" extra.
     */
    private fun actionEditTransaction() {
        var transactionType = typeTransaction
        if (transactionType == "MOBILE_CASH_IN") transactionType = "SALES"
        if (transactionType == "MOBILE_CASH_OUT") transactionType = "PURCHASE"

        val intent = Intent(appContext, EasyAddTransactionActivity::class.java)
        intent.putExtra("_id", transactionId)
        intent.putExtra("type", transactionType)

        if (transactionType == "SALES" || transactionType == "PURCHASE") {
            intent.putExtra("mode", transaction?.mode)
        }

        // The edit screen's "updated" result arrives in activityLauncher, which reloads using the
        // returned id and type.
        activityLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun setupViewModel() {
        // Runs after each partner list load, including the reload triggered when a partner is
        // created. The default partner is looked up again each time.
        finalViewModel.dropListPartners.observe(this) {
            if (it != null) {
                dropListPartner.clear()
                dropListPartner.addAll(it)

                // If no partner's id equals the server's mitraId, find returns null and
                // setDefaultPartner resets the partner views.
                val find = dropListPartner.find { s -> s.id == serverDefaultValue?.mitraId }
                setDefaultPartner(find)

            }
        }

        // An empty or null queue leaves the original handler in place. A non-empty queue relabels
        // the button and swaps in a listener that opens the first queued payment by its id.
        transactionViewModel.listAllQueueQris.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                binding.tvBtnShowQris.text = getString(R.string.tampilkan_qris)

                // This replacement listener checks only the freeze state before reopening the
                // existing payment.
                binding.btnShowQris.setOnClickListener {
                    if (isFreeze()) {
                        showDialogErrorFreezeLabaPay()
                    } else {
                        val intent = Intent(appContext, QRISActivity::class.java)
                            .putExtra("paymentId", list.first().id)
                            .putExtra("trxNo", transaction!!.trxNo)

                        activityLauncher.launch(intent)
                    }
                }
            }
        }

        // Requested here, but no observer for the company profile is registered in this file.
        getProfileCompany()
    }

    private fun getListPartner() {
        val token = userToken ?: return
        finalViewModel.getDropListPartners(token)
    }

    private fun getProfileCompany() {
        val token = userToken ?: return
        companyViewModel.getCompanyProfile(token)
    }

    /**
     * The first callback opens PartnerAddActivity, whose "created" result reloads the partner
     * list. The second callback sends the invoice, with setActive deciding whether the chosen
     * partner becomes the default.
     */
    private fun showDialogListPartner() {
        val dialog = SelectPartnerDialog(dropListPartner, true, {
            activityLauncher.launch(Intent(appContext, PartnerAddActivity::class.java))
        }) { mitra, setActive ->
            sendToPartner(mitra, setActive)
        }
        dialog.show(supportFragmentManager, "dialog_partner_select")
    }

    /**
     * Requires a token and a loaded id. On success the detail is reloaded, which shows the linked
     * partner, and the send button's listener is removed, so further taps do nothing while this
     * activity lives.
     */
    private fun sendToPartner(mitra: ExpandableItemModel, setActive: Boolean) {
        val token = userToken ?: return

        if (transactionId == null) return

        finalViewModel.requestSendToPartner(token, transactionId!!, mitra.id) {
            getDetail(typeTransaction, transactionId)

            showPopupWarning(binding.root, "Invoice Berhasil Dikirim", AppContext.PopupState.SUCCESS)

            binding.btnSendPartner.setOnClickListener(null)
            binding.tvBtnSend.text = getString(R.string.dynamic_send, "")
            binding.tvPartnerName.text = mitra.value

            Glide.with(appContext)
                .load(mitra.icon)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(CenterCrop(), RoundedCorners(16))
                )
                .placeholder(R.drawable.ic_send)
                .into(binding.imgSend)

            if (setActive) {
                // The stored default is changed locally before being sent. When serverDefaultValue
                // is null, nothing is saved.
                serverDefaultValue?.mitraId = mitra.id
                serverDefaultValue?.let { finalViewModel.setDefaultPartner(token, it) }
            }
        }
    }

    /**
     * The action sends straight away or opens the list. Cancelling stores the flag that makes
     * later taps skip this popup.
     */
    private fun showPopupInfoPartner() {
        val infoDialog = InfoSendPartnersDialog(object : DecisionDialogListener {
            override fun onAction() {
                if (defaultPartner != null) {
                    sendToPartner(defaultPartner ?: return, false)
                } else {
                    showDialogListPartner()
                }
            }

            override fun onCancel() {
                spManager.putBoolean("show_info_partner_share", true)
            }
        })

        infoDialog.show(supportFragmentManager, "dialog_info")
    }

    /**
     * With a partner, the name, the "send to" label and the dropdown for picking another partner
     * are shown. Without one, only the generic send label remains.
     */
    private fun setDefaultPartner(partner: ExpandableItemModel?) {
        defaultPartner = partner
        if (defaultPartner != null) {
            binding.tvPartnerName.text = defaultPartner?.value
            binding.tvPartnerName.visibility = View.VISIBLE
            binding.tvBtnSend.text = getString(R.string.kirim_ke)
            binding.btnDpdPartner.visibility = View.VISIBLE
        } else {
            binding.tvPartnerName.visibility = View.GONE
            binding.btnDpdPartner.visibility = View.GONE
            binding.tvBtnSend.text = getString(R.string.kirim_ke_mitra)
        }
    }

    /**
     * The partner list is requested only after this response, whether or not it succeeded, so that
     * mitraId is known when the partner observer matches. On failure, only a log entry is written
     * and the partner list is not loaded.
     */
    fun getDefaultValue(type: String) {
        val token = userToken ?: return
        ApiEasyTransaction.getDefaultValue(token, type).enqueue(object : Callback<GeneralResponse<DefaultValue>> {
            override fun onResponse(
                call: Call<GeneralResponse<DefaultValue>>, response: Response<GeneralResponse<DefaultValue>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.data?.let {
                        serverDefaultValue = it
                    }
                }
                getListPartner()
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())

            }
        })
    }

    /**
     * Reloads on every resume, including the first one right after onCreate, preferring loaded
     * state over intent extras. The QRIS queue is requested only for verified users.
     */
    override fun onResume() {
        super.onResume()
        var id: String? = transactionId
        if (id == null) {
            id = intent.getStringExtra("_id")
        }

        val type = typeTransaction ?: intent.getStringExtra("type")

        isPhoneVerification = spManager.getBoolean("user_phone_verified_status", false)

        getDetail(type, id)

        if (isPhoneVerification) {
            getQrisQueue(id)
        }
    }

    /**
     * The empty body makes this callback have no effect on this screen.
     */
    override fun onTransactionChanged() {
    }

    /*
    * Listener
    * */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction {
                when (it) {
                    "created" -> {
                        getListPartner()
                    }

                    "updated" -> {

                        val id = result.data?.getStringExtra("_id")
                        val type = result.data?.getStringExtra("type")
                        transactionId = id
                        // The flag must be set before typeTransaction and getDetail so the setters
                        // keep the returned type instead of the intent's type.
                        isEditedSuccess = true

                        typeTransaction = type
                        getDetail(type, id)

                        showPopupWarning(
                            binding.coordinator,
                            getString(R.string.dynamic_warning_item_berhasil_diubah, getString(R.string.transaksi))
                        )
                    }

                    "deleted" -> {
                        setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                        finish()
                    }
                }
            }
        }

    /**
     * "send" reloads using the intent's original id and type, not the current transactionId.
     * "updated" mirrors the handling in activityLauncher but shows no popup.
     */
    private val detailActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction {
            when (it) {
                "send" -> {
                    val id = intent.getStringExtra("_id")
                    getDetail(intent.getStringExtra("type"), id)
                }

                "updated" -> {
                    val id = result.data?.getStringExtra("_id")
                    val type = result.data?.getStringExtra("type")
                    transactionId = id
                    isEditedSuccess = true

                    typeTransaction = type
                    getDetail(type, id)
                }

                "deleted" -> {
                    setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                    finish()
                }

            }
        }

    }

}
