/*
 * Drives a cashier payment screen: it reads the selected products from the launching intent, sums
 * them into a total, and lets the user enter the received amount on a calculator keyboard, pick a
 * cash/bank account, contact, dates, a note and up to three image attachments. The "type" and
 * "_id" intent extras decide everything downstream: which labels and sections show, whether an
 * existing record is loaded through requestDetailTransaction and setTransaction, and which create,
 * edit or delete endpoint actionSubmit and submitTransaction call. The typed nominal is compared
 * with totalTransaction through setNominal to keep isUnpaid, the paid status and the down payment
 * in step. Server default values fill the contact and cash/bank account when the user picks none.
 * After a successful submit the flow opens the finalize or QRIS screen through
 * activityFinishLauncher, whose result is passed back to this activity's caller.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceAttachmentAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityEasyCashierPaymentBinding
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.dialog.VerifDialog
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.dialog.easymode.ConnectConfirmDialog
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.ui.home.module.easymode.context.EasyCashActivityContext
import com.quatador.kakutor.ui.home.module.global.ContactSelectionActivity
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import com.quatador.kakutor.util.ServerOffsetZone
import com.quatador.kakutor.util.ValidationUtil
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * Builds on EasyCashActivityContext, which supplies userToken, spManager, the view models,
 * calculatorKeyboardManager and the popup, loading and permission helpers used throughout.
 */
class EasyCashierPaymentActivity : EasyCashActivityContext() {
    private lateinit var binding: ActivityEasyCashierPaymentBinding

    /**
     * Holds the record loaded by requestDetailTransaction and stays null for a new sale or
     * purchase. Its connect field decides whether an edit asks for confirmation first, and its
     * trxNo is forwarded to the QRIS screen.
     */
    private var transaction: EasyTransaction? = null
    private var _pickedContact: ContactItemModel? = null
    private var _selectedInvoiceDate: Calendar? = null
    private var _selectedDueDate: Calendar? = null
    /**
     * Holds the amount received as set through setNominal. A value of 0.0 means nothing was
     * entered, so QRIS checks fall back to totalTransaction in that case.
     */
    private var nominal = 0.0
    private var totalTransaction = 0.0
    /**
     * Set by setNominal to nominal < totalTransaction. It chooses the UNPAID or PAID status and
     * decides whether actionSubmit reads the typed amount or the formatted total.
     */
    private var isUnpaid = true
    private var isShowOptionalInformation = true
    /**
     * Set only after requestDeleteTransaction succeeds. It lets the second actionSubmit call skip
     * the delete branch, so the old record is not deleted again in a loop.
     */
    private var isTransactionDeleted = false
    private lateinit var attachFileAdapter: RecyclerInvoiceAttachmentAdapter
    /**
     * Absolute path of the temporary file created in launchTakePictureAction; takePictureLauncher
     * reads it back once the camera returns.
     */
    private var _takePicturePathTemp: String? = null
    private var selectedPaymentMethod: ExpandableItemModel? = null

    /**
     * Filled by the ezViewModel.coaList observer and handed to CashBankDropListDialog. It stays
     * empty until requestListCoa answers.
     */
    private val coaList: MutableList<CashBankResponse> = mutableListOf()

    /**
     * Created in onCreate from the stored server time offset; setTransaction uses it to shift
     * server dates before showing them.
     */
    private var _soz: ServerOffsetZone? = null
    /**
     * Stored by pickCustomer and invoked once when registerContactLauncher returns a contact. It
     * is cleared on every result, including a cancel.
     */
    private var pickContactCallback: ((ContactItemModel) -> Unit)? = null
    private var isPhoneVerification = false
    /**
     * Filled asynchronously by getDefaultValue. Its contact and coaCashBank are the fallbacks in
     * actionSubmit, and its contact also decides whether setTransaction shows the contact name.
     */
    private var serverDefaultValue: DefaultValue? = null

    /**
     * Products received through the "parcelize_data" extra. They are sent unchanged as the body's
     * items and used for the total.
     */
    private val _listOfSelectedProducts: ArrayList<EasyProduct> = arrayListOf()

    /**
     * Connects the calculator keyboard to the main nominal field for as long as that field holds
     * focus.
     */
    private val mainValueCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onReady() {
            scrollToView(binding.scrollView, binding.layoutInputPayment, binding.etMainNominal)
        }

        override fun onResultChange(totalValue: Double) {
            // Each intermediate result goes through setNominal, so the paid, unpaid and change
            // indicators update while the user types.
            setNominal(totalValue)
        }

        override fun onInputChange(inputs: String) {
            // Shows the raw expression being typed as helper text; onSubmit clears it again.
            binding.etMainNominal.helperText = inputs
        }

        override fun onSubmit() {
            binding.etMainNominal.helperText = null
            binding.etMainNominal.clearFocus()
        }
    }

    /**
     * The camera writes straight into the file at _takePicturePathTemp. On RESULT_OK the file is
     * compressed, and the bytes are added under the name the file provider reports; a cancelled
     * capture adds nothing.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                _takePicturePathTemp?.let { filePath ->
                    ImageCompressor(filePath = filePath, context = appContext) { compressedBytes ->
                        val contentUri = FileUtil.getUriFromFile(appContext, File(filePath))
                        onFileAttachmentRetrieved(getNameFromFileProvider(contentUri, appContext.contentResolver), compressedBytes)
                    }
                }
            }
        }

    /**
     * Gallery picks are accepted only when the MIME type, worked out from the resolved file path,
     * is in EXTRA_MIME_TYPE_IMAGE. When the path cannot be resolved an empty string is passed to
     * getMimeType instead.
     */
    private val getPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                val filename: String? = getNameFromFileProvider(uri, appContext.contentResolver)
                val filebyte = FileUtil.uriToByteArray(appContext, uri)
                val mimeType = FileUtil.getMimeType(FileUtil.getFilePath(appContext, uri) ?: "")
                if (ConstantValues.EXTRA_MIME_TYPE_IMAGE.contains(mimeType?.lowercase())) {
                    if (filename != null && filebyte != null) {
                        // The limit is 5 * 1000 * 1000 = 5,000,000 bytes, so a 5,200,000-byte
                        // photo is rejected with a toast, while a 4,900,000-byte one is added.
                        if (filebyte.size > 5 * 1000 * 1000) showToast("File gambar lebih besar dari 5mb")
                        else {
                            onFileAttachmentRetrieved(filename, filebyte)
                        }
                    }
                } else {
                    Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Receives results from the QRIS and finalize screens. Most actions are forwarded unchanged to
     * this activity's caller and close it, "submit" moves on to the finalize screen, and
     * "qris_deleted" deletes the record while staying open.
     */
    private val activityFinishLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultWithAction(result) {
                when (it) {
                    "updated" -> {
                        setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                        finish()
                    }
                    "created" -> {
                        setResult(Activity.RESULT_OK, Intent().putExtra("action", "created"))
                        finish()
                    }
                    "deleted" -> {
                        setResult(Activity.RESULT_OK, Intent().putExtra("action", "deleted"))
                        finish()
                    }
                    "submit" -> {
                        val transactionId = result.data?.getStringExtra("_id")
                        // The type comes from this activity's own launching intent, while the id
                        // comes from the returned result.
                        val type = intent?.getStringExtra("type")
                        lifecycleScope.launch { toFinishTransaction(transactionId, type) }
                    }
                    "created new" -> {
                        setResult(Activity.RESULT_OK, Intent().putExtra("action", "created new"))
                        finish()
                    }
                    "qris_deleted" -> {
                        val transactionId = result.data?.getStringExtra("_id")
                        if (!transactionId.isNullOrBlank()) {
                            // The delete is requested with an empty callback, so the screen stays
                            // as it is whatever the outcome.
                            userToken?.let { token -> ezViewModel.requestDelete(token, transactionId) {} }
                        }
                    }
                    else -> {}
                }
            }
        }

    private val registerContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // From API 33 (TIRAMISU) the class-typed getParcelableExtra overload is used;
                // older versions fall back to the reified generic form.
                val itemSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getParcelableExtra("parcelize_data", ContactItemModel::class.java)
                } else {
                    result.data?.getParcelableExtra<ContactItemModel>("parcelize_data")
                }
                itemSelected?.let { pickContactCallback?.invoke(it) }
            }
            // Cleared after every result so that a later pick cannot invoke the callback of an
            // earlier request.
            pickContactCallback = null
        }

    /**
     * Keeps the callback in a field instead of passing it through the intent, because the result
     * arrives later through registerContactLauncher.
     */
    private fun pickCustomer(type: ContactType, pickContactCallback: (ContactItemModel) -> Unit) {
        this.pickContactCallback = pickContactCallback
        val intent = Intent(appContext, ContactSelectionActivity::class.java)
            .putExtra("type", type)
        registerContactLauncher.launch(intent)
        overridePendingTransition(R.anim.open_activity_to_top, R.anim.close_parent_activity_with_fade)
    }

    /**
     * Shared by the adapter, by attachments loaded from the server (id and link, no bytes) and by
     * new picks (bytes, no id). uploadAttachment sends the bytes as files and the ids as the
     * attachments to keep.
     */
    internal val listOfAttachmentFile: MutableList<AttachmentModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback is registered before anything else, so back presses are handled by
        // setupBackPress from the start.
        setupBackPress()
        getStatusMerchant()
        getLimitLicense {}
        binding = ActivityEasyCashierPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must exist before setTransaction runs. requestDetailTransaction is only fired later in
        // onCreate, and its response arrives asynchronously.
        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)

        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        val intentTransactionId = intent.getStringExtra("_id")
        val intentTransactionType = intent.getStringExtra("type")

        // New entries start unpaid, with today as both the invoice and due date, until setNominal
        // or setTransaction changes this.
        setUnpaid(true)
        set_selectedInvoiceDate(Calendar.getInstance())
        set_selectedDueDate(Calendar.getInstance())

        // Created before initCalculatorLifeCycle and the back handler use it, since both read
        // calculatorKeyboardManager.
        calculatorKeyboardManager = CalculatorKeyboardManager(appContext, keyboardView = binding.keyboardView)
        binding.etMainNominal.editText?.showSoftInputOnFocus = false

        binding.toolbar.pageTitle.text = getString(R.string.terima_pembayaran)

        setShowOptionalInformation(false)
        binding.btnExpandOptionalInformation.setOnClickListener { setShowOptionalInformation(!isShowOptionalInformation) }

        binding.btnUangPas.setOnClickListener {
            // Setting nominal equal to totalTransaction makes setNominal mark the payment as
            // settled, for example 75,000 against a 75,000 total.
            setNominal(totalTransaction)
            binding.etMainNominal.helperText = null
            binding.etMainNominal.clearFocus()
        }
        binding.dpdPaymentMethod.setOnClickListener {
            showDialogPaymentMethod()
        }
        binding.tvInvoiceDate.setOnClickListener {
            showDatePickerDialog(calendar = _selectedInvoiceDate) { selectedDate ->
                set_selectedInvoiceDate(selectedDate)
            }
        }
        binding.btnAddAttachment.setOnClickListener {
            // The same three-entry cap is applied to both add buttons.
            if (listOfAttachmentFile.size < 3) pickFileAttachment()
        }
        binding.btnAddAttachment2.setOnClickListener {
            if (listOfAttachmentFile.size < 3) pickFileAttachment()
        }

        // Only loads data for SALES, MOBILE_CASH_IN, PURCHASE and MOBILE_CASH_OUT;
        // requestDetailTransaction returns early for any other type.
        if (!intentTransactionId.isNullOrEmpty()) requestDetailTransaction()
        when (intentTransactionType) {
            "MOBILE_CASH_IN", "SALES" -> binding.btnUangPas.text = getString(R.string.terima_uang_pas)
            else -> binding.btnUangPas.text = getString(R.string.pembayaran_uang_pas)
        }
        binding.tvDueDate.setOnClickListener {
            // The picker starts from the current due date, else from a copy of the invoice date,
            // else from today. The invoice date is passed as minDate, so an earlier due date
            // cannot be chosen.
            val calendar = _selectedDueDate ?: if (_selectedInvoiceDate != null) {
                Calendar.getInstance().apply { time = _selectedInvoiceDate!!.time }
            } else {
                Calendar.getInstance()
            }
            showDatePickerDialog(calendar, _selectedInvoiceDate) { date -> set_selectedDueDate(date) }
        }
        binding.dpdCustomerName.setOnClickListener {
            // Income-side types pick from customers; every other type, including null, picks from
            // suppliers.
            val type: ContactType = when (intentTransactionType) {
                "SALES", "OTHER_INCOME" -> ContactType.CUSTOMER
                "MOBILE_CASH_IN" -> ContactType.CUSTOMER
                else -> ContactType.SUPPLIER
            }
            pickCustomer(type = type) { selected -> set_pickedContact(selected) }
        }
        binding.dpdCustomerNameMandatory.setOnClickListener {
            val type: ContactType = when (intentTransactionType) {
                "SALES", "OTHER_INCOME" -> ContactType.CUSTOMER
                "MOBILE_CASH_IN" -> ContactType.CUSTOMER
                else -> ContactType.SUPPLIER
            }
            pickCustomer(type = type) { selected -> set_pickedContact(selected) }
        }
        // Goes through the back dispatcher, so the first press only closes an open calculator and
        // a later press finishes the screen.
        binding.btnSelectProduct.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnSave.setOnClickListener { actionSubmit() }
        binding.etNote.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scrollToView(binding.scrollView, binding.expandOptionalInformation, binding.etNote)
        }
        binding.btnShowQris.setOnClickListener {
            // The checks run in order: freeze status, then phone verification, then the maximum
            // amount. Only when all pass is the transaction submitted for QRIS.
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
                return@setOnClickListener
            }
            if (!isPhoneVerification) openVerifDialog()
            else {
                // With nominal 0.0 and a 150,000 total, 150,000 is compared against
                // MAX_QRIS_NOMINAL; with nominal 90,000 the typed 90,000 is compared instead.
                if ((if (nominal == 0.0) totalTransaction else nominal) > ConstantValues.MAX_QRIS_NOMINAL) {
                    showPopupWarning(binding.root, getString(R.string.error_max_qris), AppContext.PopupState.ERROR)
                    return@setOnClickListener
                }
                actionSubmit(isPaymentQris = true)
            }
        }

        // Outgoing types relabel the account field as the paying account and hide the QRIS
        // section, which exists only for incoming payments.
        when (intentTransactionType) {
            "PURCHASE", "MOBILE_CASH_OUT" -> {
                binding.dpdPaymentMethod.setLabel(getString(R.string.kantong_pengeluaran_dana))
                binding.dpdPaymentMethod.setHint(getString(R.string.hint_pilih_kantong_pengeluaran_dana))
                binding.dividerQris.visibility = View.GONE
                binding.layoutLabapay.visibility = View.GONE
            }
            else -> {
                binding.dpdPaymentMethod.setLabel(getString(R.string.kantong_penerima_dana))
                binding.dpdPaymentMethod.setHint(getString(R.string.hint_pilih_kantong_penerima_dana))
                binding.dividerQris.visibility = View.VISIBLE
                binding.layoutLabapay.visibility = View.VISIBLE
            }
        }

        if (!intentTransactionId.isNullOrEmpty()) {
            // When editing one of these four types the payment input and QRIS section are hidden
            // and the optional information is expanded. Other edited types keep the payment input.
            if (intentTransactionType in listOf("PURCHASE", "MOBILE_CASH_OUT", "SALES", "MOBILE_CASH_IN")) {
                binding.layoutInputPayment.visibility = View.GONE
                binding.dividerQris.visibility = View.GONE
                binding.divider1.visibility = View.GONE
                binding.layoutLabapay.visibility = View.GONE
                setShowOptionalInformation(true)
            } else {
                binding.layoutInputPayment.visibility = View.VISIBLE
                setShowOptionalInformation(false)
            }
        }

        // Map the transaction type to the cash flow direction used for default values
        val defaultValueType = when (intentTransactionType) {
            // Any type not listed, such as MOBILE_CASH_OUT, is passed through unchanged.
            null -> "MOBILE_CASH_IN"
            "OTHER_INCOME", "SALES" -> "MOBILE_CASH_IN"
            "PURCHASE", "EXPENSES_COST", "OTHER_COST" -> "MOBILE_CASH_OUT"
            else -> intentTransactionType
        }
        getDefaultValue(defaultValueType)
        initCalculatorLifeCycle()
        setupAttachmentFileAdapter(binding.recyclerAttachment, null)
        // Runs after the binding exists because setTotalTransaction writes to tvNominal.
        getSelectedProduct()
        setupViewModel()
    }

    private fun openVerifDialog() {
        // Opened with an empty phone number and no-op callbacks; the flag is refreshed in onResume
        // when the user returns.
        VerifDialog(
            isPhoneVerified = isPhoneVerification,
            phoneNumber = "",
            isSuspend = get_isSuspend(),
            setOnClick = {},
            backToMenu = {}
        ).show(supportFragmentManager.beginTransaction(), "dialog_verif")
    }

    private fun pickFileAttachment() {
        hideSoftInputKeyboard()
        PhotoPickDialog(withDeleteOption = false) { actionType ->
            when (actionType) {
                PhotoPickDialog.TAKE_PICTURE -> {
                    // A missing permission only triggers the request in this branch; the camera is
                    // not launched until the user chooses the option again.
                    if (!checkAppPermission(Manifest.permission.CAMERA)) requestAppPermissions(arrayOf(Manifest.permission.CAMERA))
                    else launchTakePictureAction()
                }
                PhotoPickDialog.CHOOSE_FROM_GALLERY -> {
                    // The picker opens when either storage permission is granted. Otherwise only
                    // the permission suited to the API level is requested: READ_MEDIA_IMAGES from
                    // API 33, WRITE_EXTERNAL_STORAGE before that.
                    if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestAppPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
                        else requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    } else {
                        val intentChoose = Intent(Intent.ACTION_PICK)
                        intentChoose.type = "image/jpeg"
                        intentChoose.putExtra(Intent.EXTRA_MIME_TYPES, ConstantValues.EXTRA_MIME_TYPE_IMAGE)
                        intentChoose.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        getPhotoLauncher.launch(Intent.createChooser(intentChoose, "Pilih Lampiran"))
                    }
                }
            }
        }.show(supportFragmentManager, "pick_image_dialog")
    }

    /**
     * The adapter holds the same list instance, so adds and removes on listOfAttachmentFile show
     * up after refreshAttachmentList. The remove callback receives the item position.
     */
    private fun setupAttachmentFileAdapter(recyclerView: RecyclerView, counterView: TextView?) {
        recyclerView.adapter = RecyclerInvoiceAttachmentAdapter(appContext, listOfAttachmentFile) {
            listOfAttachmentFile.removeAt(it)
            refreshAttachmentList(counterView)
        }.also {
            attachFileAdapter = it
        }
    }

    private fun setupViewModel() {
        ezViewModel.coaList.observe(this) { response ->
            coaList.clear()
            coaList.addAll(response)
        }
        // Each error is reset to null after it is shown, so the same error is not shown again when
        // the observer fires later.
        viewModel.liveError.observe(this) { error ->
            if (error != null) {
                showPopupWarning(binding.root, error.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }
        ezViewModel.liveError.observe(this) { error ->
            if (error != null) {
                showPopupWarning(binding.root, error.message, AppContext.PopupState.ERROR)
                ezViewModel.liveError.value = null
            }
        }
        // Requests the cash/bank accounts once at setup; the result arrives through the coaList
        // observer above.
        ezViewModel.requestListCoa(userToken ?: "", "MOBILE_CASH_BANK")
    }

    private fun refreshAttachmentList(view: TextView?) {
        attachFileAdapter.notifyDataSetChanged()
        // With a null view only the adapter is refreshed, which is how every caller in this
        // activity uses it.
        view?.text = getString(R.string.dynamic_total_berkas, listOfAttachmentFile.size)
    }

    /**
     * On focus, the current text is parsed to a Double and used to seed the calculator. The call
     * is posted so it runs after the focus change completes; losing focus hides the keyboard.
     */
    private fun initCalculatorLifeCycle() {
        binding.etMainNominal.editText?.showSoftInputOnFocus = false
        binding.etMainNominal.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) view.post {
                val nominal = FormatterUtil.currencyToDouble(binding.etMainNominal.editText?.text.toString())
                calculatorKeyboardManager?.openKeyboard(nominal, mainValueCalculatorListener)
            }
            else if (isCalculatorVisible) isCalculatorVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that a verification finished on another screen unlocks QRIS
        // without reopening this one.
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
    }

    /**
     * Each product total is rounded through its string form to two places with HALF_EVEN, for
     * example 10.005 becomes 10.00 and 10.015 becomes 10.02. The transaction total is then
     * recomputed from unitPrice * qty, not from these totals.
     */
    private fun getSelectedProduct() {
        val selectedProduct =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(
                "parcelize_data",
                EasyProduct::class.java
            )
            else intent.getParcelableArrayListExtra<EasyProduct>("parcelize_data")
        selectedProduct?.let { items ->
            items.forEach { product ->
                product.total = product.total.toString().toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toDouble()
            }
            _listOfSelectedProducts.clear()
            _listOfSelectedProducts.addAll(items)
        }
        setTotalTransaction(sumOfPriceTotalProductSelected())
    }

    /**
     * The response only stores serverDefaultValue. Until it arrives, the contact and cash/bank
     * fallbacks in actionSubmit resolve to null; failures are only logged.
     */
    private fun getDefaultValue(type: String) {
        userToken?.let { token ->
            ApiEasyTransaction.getDefaultValue(
                token = token,
                param = type
            ).enqueue(object : Callback<GeneralResponse<DefaultValue>> {
                override fun onResponse(call: Call<GeneralResponse<DefaultValue>>, response: Response<GeneralResponse<DefaultValue>>) {
                    if (response.isSuccessful) {
                        response.body()?.let { values -> values.data?.let { value -> serverDefaultValue = value } }
                    }
                }

                override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                    Log.e("Connection Error", t.message.toString())
                }
            })
        }
    }

    private fun setTotalTransaction(value: Double) {
        totalTransaction = value
        binding.tvNominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(totalTransaction))
    }

    /**
     * Whatever the value, the optional contact field is shown and the mandatory one hidden; only
     * the due date field follows isUnpaid.
     */
    private fun setUnpaid(value: Boolean) {
        isUnpaid = value
        binding.dpdCustomerNameMandatory.visibility = View.GONE
        binding.dpdCustomerName.visibility = View.VISIBLE
        binding.tvDueDate.visibility = if (isUnpaid) View.VISIBLE else View.GONE
    }

    /**
     * Handles only OTHER_INCOME, EXPENSES_COST and OTHER_COST. The `?: return` inside an argument
     * leaves the whole function when the id is missing, so no call is made.
     */
    private fun requestDeleteTransaction() {
        val token = userToken ?: return
        val transactionId = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type") ?: return
        val deleteApiCall: Call<ResponseBody> = when (type) {
            "OTHER_INCOME" -> {
                ApiCashIn.deleteOtherIncomes(
                    token = token,
                    ids = IdsBody(ids = listOf(transactionId ?: return))
                )
            }
            "EXPENSES_COST" -> {
                ApiCashOut.deleteDataWithIds(
                    token = token,
                    category = type,
                    ids = listOf(transactionId ?: return)
                )
            }
            "OTHER_COST" -> {
                ApiCashOut.deleteDataWithIds(
                    token = token,
                    category = type,
                    ids = listOf(transactionId ?: return)
                )
            }
            else -> return
        }
        deleteApiCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // The flag is set before calling actionSubmit again, so the second pass goes
                    // straight to submitTransaction instead of deleting once more.
                    isTransactionDeleted = true
                    actionSubmit()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
            }
        })
    }

    /**
     * Collects the form into an EasyTransaction and routes it: delete-then-resubmit for the three
     * other-income and cost types, a confirm dialog for connected cash-in edits, and a direct
     * submit for everything else.
     */
    private fun actionSubmit(isPaymentQris: Boolean = false) {
        val transactionId = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")
        // The invoice date uses the server pattern from FormatterUtil, while the due date is sent
        // as a plain yyyy-MM-dd; a missing date becomes an empty string.
        val dateInvoice = _selectedInvoiceDate?.let { FormatterUtil.dateToString(it, FormatterUtil.DATE_PATTERN_TO_SERVER()) } ?: ""
        val paymentStatus = if (isUnpaid) "UNPAID" else "PAID"
        val dueDate = _selectedDueDate?.let { FormatterUtil.dateToString(it, "yyyy-MM-dd") } ?: ""
        // When paid, the formatted total is parsed back, so the down payment equals the total even
        // if more was typed. For example, a 120,000 entry against a 100,000 total sends 100,000.00
        // as PAID; an unpaid 40,000 entry sends 40,000.00 as UNPAID.
        val validationNominal = if (isUnpaid) binding.etMainNominal.editText?.text.toString().trim()
        else getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(totalTransaction))
        val receivedValue = FormatterUtil.currencyToDouble(validationNominal)
        // The user's pick wins; otherwise the server default is used, which stays null if
        // getDefaultValue has not answered.
        val contactId = _pickedContact?.id ?: serverDefaultValue?.contact
        val note = binding.etNote.editText?.text.toString().trim()
        val coaCashBankId = selectedPaymentMethod?.id ?: serverDefaultValue?.coaCashBank

        // id and trxNo are sent empty; edits identify the record through the id path argument in
        // submitTransaction.
        val body = EasyTransaction(
            id = "", trxNo = "", items = _listOfSelectedProducts,
            contactId = contactId,
            note = note,
            date = dateInvoice,
            dueDate = dueDate,
            coaCashBank = coaCashBankId,
            total = totalTransaction.toString().toBigDecimal().setScale(2, RoundingMode.HALF_EVEN),
            downPayment = if (isPaymentQris) BigDecimal.ZERO
            else receivedValue.toString().toBigDecimal().setScale(2, RoundingMode.HALF_EVEN),
            status = paymentStatus,
        )
        // Routing order matters: the delete branch must be checked first so the three other-income
        // and cost types are deleted before isTransactionDeleted lets them fall through to the
        // final branch.
        if (transactionId != null
            && type in listOf("OTHER_INCOME", "OTHER_COST", "EXPENSES_COST")
            && !isTransactionDeleted
        ) {
            requestDeleteTransaction()
        } else if (!transactionId.isNullOrEmpty() && transaction?.connect != null && type in listOf("MOBILE_CASH_IN", "SALES")) {
            // Shown only for existing cash-in or sales records with a connect value. Both actions
            // submit the edit, and onActionAndShare also asks submitTransaction to notify the
            // partner.
            ConnectConfirmDialog(
                type = ActionConnect.EDIT,
                object : ConfirmConnectDialogListener {
                    override fun onAction() {
                        submitTransaction(body = body, isSendConnect = false) {
                            val intent = Intent().putExtra("action", "updated").putExtra("_id", it)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }

                    override fun onActionAndShare() {
                        submitTransaction(body = body, isSendConnect = true) {
                            val intent = Intent().putExtra("action", "updated").putExtra("_id", it)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }

                    override fun onCancel() {
                        // nothing to do
                    }

                }
            ).show(supportFragmentManager, "dialog_confirm")
        } else {
            // For an existing id the result is "updated". A new QRIS submit opens the QRIS screen
            // with the raw intent type, and any other new submit opens the finalize screen.
            submitTransaction(body = body, isSendConnect = false) {
                val typeIntent = this.intent.getStringExtra("type")
                if (transactionId != null) {
                    val intent = Intent().putExtra("action", "updated").putExtra("_id", it)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (isPaymentQris) {
                    toQrisPage(transactionId = it, type = typeIntent)
                } else {
                    toFinishTransaction(transactionId = it, type = type)
                }
            }
        }
    }

    private fun toQrisPage(transactionId: String? = null, type: String? = null) {
        // Uses the typed amount, or the full total when nothing was typed. When decimalValidation
        // returns true, an error popup is shown and the QRIS screen is not opened.
        val amount = if (nominal == 0.0) totalTransaction else nominal
        val validationNominalForLabapay = ValidationUtil.decimalValidation(amount)
        if (validationNominalForLabapay) {
            showPopupWarning(binding.root, getString(R.string.error_labapay_decimal_amount), AppContext.PopupState.ERROR)
            return
        }
        val labaPayAmount = if (nominal == 0.0) totalTransaction else nominal
        val intent = Intent(appContext, QRISActivity::class.java)
            .putExtra("data", labaPayAmount)
            .putExtra("transactionId", transactionId)
            .putExtra("trxNo", transaction?.trxNo)
            .putExtra("category", "CASHIER")
        // Only the exact type "MOBILE_CASH_IN" writes the cash-in key; any other value, SALES
        // included, writes the MOBILE_CASH_OUT key.
        if (type == "MOBILE_CASH_IN") spManager.putString("MOBILE_CASH_IN", "CASHIER")
        else spManager.putString("MOBILE_CASH_OUT", "CASHIER")
        activityFinishLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Internal so it can be reached from outside the class; the activityFinishLauncher result
     * handler also calls it for the "submit" action.
     */
    internal fun toFinishTransaction(transactionId: String? = null, type: String? = null) {
        val intent = Intent(appContext, EasyFinalizeTransactionActivity::class.java)
            .putExtra("_id", transactionId)
            .putExtra("type", type)
        if (type == "MOBILE_CASH_IN") spManager.putString("MOBILE_CASH_IN", "CASHIER")
        else spManager.putString("MOBILE_CASH_OUT", "CASHIER")
        activityFinishLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Chooses the endpoint from the intent type and the presence of "_id": edit or create for
     * sales and purchase types, and always create for the other-income and cost types. Success
     * handling then depends on whether the record is new.
     */
    private fun submitTransaction(body: EasyTransaction, isSendConnect: Boolean = false, onSuccessSubmit: (String?) -> Unit) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        val intentTransactionId = intent.getStringExtra("_id")
        val intentTransactionType = intent.getStringExtra("type") ?: return
        // OTHER_INCOME and the two cost types always use the create endpoints, because an existing
        // record of these types is deleted beforehand in requestDeleteTransaction.
        val apiCall: Call<GeneralResponse<String>> = when (intentTransactionType) {
            "SALES", "MOBILE_CASH_IN" -> {
                if (!intentTransactionId.isNullOrEmpty()) {
                    ApiEasyTransaction.editSalesCashier(
                        token = token,
                        id = intentTransactionId,
                        body = body
                    )
                } else {
                    ApiEasyTransaction.submitSalesCashier(
                        token = token,
                        body = body
                    )
                }
            }
            "PURCHASE", "MOBILE_CASH_OUT" -> {
                if (!intentTransactionId.isNullOrEmpty()) {
                    ApiEasyTransaction.editPurchaseCashier(
                        token = token,
                        id = intentTransactionId,
                        body = body
                    )
                } else {
                    ApiEasyTransaction.submitPurchaseCashier(
                        token = token,
                        body = body
                    )
                }
            }
            "OTHER_INCOME" -> {
                ApiEasyTransaction.submitSalesCashier(
                    token = token,
                    body = body
                )
            }
            "EXPENSES_COST", "OTHER_COST" -> {
                ApiEasyTransaction.submitPurchaseCashier(
                    token = token,
                    body = body
                )
            }
            else -> return
        }
        apiCall.enqueue(object : Callback<GeneralResponse<String>> {
            override fun onResponse(call: Call<GeneralResponse<String>>, response: Response<GeneralResponse<String>>) {
                if (isResponseValid(response)) {
                    val responseBody = response.body()
                    val transactionId = responseBody?.data
                    if (isSendConnect) {
                        // The partner notification needs the existing id; when the id is missing
                        // the callback returns without calling the partner request.
                        viewModel.requestSendEditPartner(token, intentTransactionId ?: return) {
                            // Only SALES and PURCHASE wait for the upload before reporting success
                            // and hiding the loading state; other types upload only when the list
                            // is non-empty and the server returned an id.
                            if (intentTransactionType == "SALES" || intentTransactionType == "PURCHASE") {
                                uploadAttachment(
                                    invoiceId = intentTransactionId,
                                    type = intentTransactionType,
                                    onSuccess = {
                                        onSuccessSubmit(intentTransactionId)
                                        setMainLoadingVisibility(false)
                                    }
                                )
                            } else if (listOfAttachmentFile.size > 0 && transactionId != null) {
                                uploadAttachment(invoiceId = transactionId, type = intentTransactionType)
                            }
                        }
                    } else {
                        if (intentTransactionId != null && (intentTransactionType == "SALES" || intentTransactionType == "PURCHASE")) {
                            uploadAttachment(
                                invoiceId = intentTransactionId,
                                type = intentTransactionType,
                                onSuccess = {
                                    onSuccessSubmit(intentTransactionId)
                                    setMainLoadingVisibility(false)
                                }
                            )
                        } else if (listOfAttachmentFile.size > 0 && transactionId != null) {
                            uploadAttachment(invoiceId = transactionId, type = intentTransactionType)
                        }
                    }
                    // A new record reports success right away with the server's id, while any
                    // attachment upload started above continues on its own.
                    if (intentTransactionId == null) {
                        onSuccessSubmit(transactionId)
                        setMainLoadingVisibility(false)
                    }
                } else setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<GeneralResponse<String>>, t: Throwable) {
                setMainLoadingVisibility(false)
                // The retry snackbar is shown only while the activity is alive, and it repeats the
                // same call with the same body and callback.
                if (!this@EasyCashierPaymentActivity.isDestroyed)
                    showSnackbar(
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        submitTransaction(
                            body,
                            isSendConnect = isSendConnect,
                            onSuccessSubmit = onSuccessSubmit
                        )
                    }
            }

        })
    }

    /**
     * Sends every attachment that has bytes as a "files" part, plus the ids of loaded attachments
     * still in the list, in "hybrid" mode. SALES, MOBILE_CASH_IN and OTHER_INCOME go to the sales
     * endpoint; any other type goes to purchase.
     */
    private fun uploadAttachment(invoiceId: String, type: String, onSuccess: (() -> Unit)? = null) {
        val token = userToken ?: return
        val files = mutableListOf<MultipartBody.Part>()
        val uploadedImageIds = mutableListOf<String>()
        listOfAttachmentFile.forEach { attachment ->
            if (attachment.file != null) {
                files.add(
                    convertToMultiPartBody(
                        key = "files",
                        file = attachment.file,
                        fileName = attachment.fileName
                    )
                )
            }
            if (attachment.id != null) uploadedImageIds.add(attachment.id)
        }
        val call = when (type) {
            "SALES", "MOBILE_CASH_IN" -> ApiSales.uploadAttachment(
                token,
                "hybrid",
                invoiceId,
                uploadedImageIds,
                files.toTypedArray()
            )
            "OTHER_INCOME" -> ApiSales.uploadAttachment(
                token,
                "hybrid",
                invoiceId,
                uploadedImageIds,
                files.toTypedArray()
            )
            else -> ApiPurchase.uploadAttachment(
                token,
                "hybrid",
                invoiceId,
                uploadedImageIds,
                files.toTypedArray()
            )
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // onSuccess is optional. When it is null a successful upload leaves the loading
                // state untouched, while a failed response or a connection failure hides it.
                if (response.isSuccessful) onSuccess?.invoke()
                else setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e("Connection failure", t.message.toString())
            }
        })
    }

    /**
     * Two items at 12,500 x 2 and one at 3,000 x 1 give 25,000 + 3,000 = 28,000. An empty product
     * list yields 0.0.
     */
    private fun sumOfPriceTotalProductSelected(): Double {
        var total = 0.0
        _listOfSelectedProducts.forEach { product -> total += product.unitPrice * product.qty }
        return total
    }

    /**
     * Lists whatever coaList holds at the moment, which may still be empty before requestListCoa
     * answers.
     */
    private fun showDialogPaymentMethod(title: String = "Kantong Penerima Dana") {
        hideSoftInputKeyboard()
        CashBankDropListDialog(
            title = title,
            icon = ContextCompat.getDrawable(appContext, R.drawable.ic_vault_blue),
            items = coaList,
            disableItem = null,
            onSelectItem = {
                setSelectedPaymentMethod(it)
            }).show(
            supportFragmentManager, "dialog_payment_method"
        )
    }

    private fun showDatePickerDialog(
        calendar: Calendar? = null,
        minDate: Calendar? = null,
        function: (calendar: Calendar) -> Unit
    ) {
        val calendarDefault = calendar ?: Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            /* context = */ this,
            /* listener = */ { _, year, month, dayOfMonth ->
                val date = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                function.invoke(date)
            },
            /* year = */ calendarDefault.get(Calendar.YEAR),
            /* month = */ calendarDefault.get(Calendar.MONTH),
            /* dayOfMonth = */ calendarDefault.get(Calendar.DAY_OF_MONTH),
        )
        // When minDate is given, earlier days are disabled in the picker; invoice-date picks pass
        // none.
        minDate?.timeInMillis?.let { datePickerDialog.datePicker.minDate = it }
        datePickerDialog.show()
    }

    /**
     * Reads as false when no calculator manager exists; setting it while the manager is null does
     * nothing.
     */
    private var isCalculatorVisible
        get() = calculatorKeyboardManager?.isKeyboardVisible() ?: false
        set(value) {
            calculatorKeyboardManager?.setKeyboardVisible(value)
        }

    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first back press only closes an open calculator; the slide animation is
                // applied in both cases.
                if (isCalculatorVisible) isCalculatorVisible = false
                else finish()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })
    }

    private fun setSelectedPaymentMethod(value: ExpandableItemModel?) {
        selectedPaymentMethod = value
        binding.dpdPaymentMethod.setTextValue(selectedPaymentMethod?.value)
        // An empty value shows the add icon, and a chosen account shows the dropdown arrow.
        binding.dpdPaymentMethod.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext, if (selectedPaymentMethod?.value.isNullOrEmpty())
                    R.drawable.ic_add_blue
                else R.drawable.ic_arrow_down_blue_100
            )
        )
    }

    private fun set_selectedInvoiceDate(value: Calendar?) {
        _selectedInvoiceDate = value
        if (_selectedInvoiceDate == null) binding.tvInvoiceDate.setTextValue(null)
        else {
            binding.tvInvoiceDate.setTextValue(FormatterUtil.dateToShortString(_selectedInvoiceDate!!))
            // A due date earlier than the new invoice date is cleared. For example, a due date on
            // the 10th is dropped when the invoice date moves to the 12th, while a due date on the
            // 15th is kept.
            if (_selectedDueDate != null) {
                if (_selectedDueDate!! < _selectedInvoiceDate!!)
                    set_selectedDueDate(null)
            }
        }
    }

    private fun set_selectedDueDate(value: Calendar?) {
        _selectedDueDate = value
        if (_selectedDueDate == null) binding.tvDueDate.setTextValue(null)
        else binding.tvDueDate.setTextValue(FormatterUtil.dateToShortString(_selectedDueDate!!))
    }

    /**
     * Both contact fields are updated together, because setUnpaid controls which of the two is
     * visible.
     */
    private fun set_pickedContact(value: ContactItemModel?) {
        _pickedContact = value
        binding.dpdCustomerName.setTextValue(_pickedContact?.name)
        binding.dpdCustomerNameMandatory.setTextValue(_pickedContact?.name)
        binding.dpdCustomerName.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext, if (_pickedContact?.name.isNullOrEmpty())
                R.drawable.ic_add_blue
                else R.drawable.ic_arrow_down_blue_100)
        )
        binding.dpdCustomerNameMandatory.setDrawableEnd(
            ContextCompat.getDrawable(
                appContext, if (_pickedContact?.name.isNullOrEmpty())
                R.drawable.ic_add_blue
                else R.drawable.ic_arrow_down_blue_100)
        )
    }

    /**
     * With a 100,000 total: 80,000 marks the payment unpaid and shows the outstanding label;
     * exactly 100,000 shows the settled label; 120,000 shows change of 20,000. The equality check
     * is an exact Double comparison.
     */
    private fun setNominal(value: Double) {
        nominal = value
        val calculatedValue = FormatterUtil.toSeparateDecimalNumber(nominal)
        binding.etMainNominal.editText?.setText(calculatedValue)
        binding.etMainNominal.editText?.setSelection(calculatedValue.length)
        setUnpaid(nominal < totalTransaction)
        binding.tvBelumLunas.visibility = if (nominal < totalTransaction) View.VISIBLE else View.GONE
        binding.tvLunas.visibility = if (nominal == totalTransaction) View.VISIBLE else View.GONE
        binding.layoutKembalian.visibility = if (nominal > totalTransaction) View.VISIBLE else View.GONE
        binding.tvKembalian.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(nominal - totalTransaction))
    }

    private fun setShowOptionalInformation(value: Boolean) {
        isShowOptionalInformation = value
        binding.expandOptionalInformation.visibility = if (isShowOptionalInformation) View.VISIBLE else View.GONE
        val arrowIcon: Drawable? = ContextCompat.getDrawable(
            appContext,
            if (isShowOptionalInformation) {
                R.drawable.ic_arrow_up_blue_100
            } else {
                R.drawable.ic_arrow_down_blue_100
            }
        )
        binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null)
        binding.tvInformationOptional.text =
            if (isShowOptionalInformation) getString(R.string.sembunyikan_informasi_optional)
            else getString(R.string.tampilkan_informasi_optional)
    }

    /**
     * Supports only SALES, MOBILE_CASH_IN, PURCHASE and MOBILE_CASH_OUT, and returns without a
     * call when the id is missing. Failures are only logged.
     */
    private fun requestDetailTransaction() {
        val token = userToken ?: return
        val transactionId = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")
        val apiCall = when (type) {
            "SALES", "MOBILE_CASH_IN" -> ApiEasyTransaction.getSalesById(token, transactionId ?: return)
            "PURCHASE", "MOBILE_CASH_OUT" -> ApiEasyTransaction.getPurchaseById(token, transactionId ?: return)
            else -> return
        }
        apiCall.enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(call: Call<GeneralResponse<EasyTransaction>>, response: Response<GeneralResponse<EasyTransaction>>) {
                if (response.isSuccessful) setTransaction(response.body()?.data)
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }

        })
    }

    /**
     * A null body stores null and leaves the form unchanged.
     */
    private fun setTransaction(value: EasyTransaction?) {
        transaction = value
        if (value == null) return
        // The server date is parsed, reformatted through the offset zone and parsed again into a
        // Calendar. A date that cannot be parsed leaves invoiceDate null, which clears the invoice
        // field.
        val selectedDate = FormatterUtil.stringToCalendar(
            transaction?.date ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        )?.let { date -> _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
        val invoiceDate = selectedDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }

        val selectedDueDate = FormatterUtil.stringToCalendar(transaction?.dueDate ?: "", "yyyy-MM-dd")
            ?.let { date -> _soz?.formatFromServer(date.timeInMillis, "yyyy-MM-dd") }
        val dueDate = selectedDueDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd") }

        setSelectedPaymentMethod(
            ExpandableItemModel(
                id = transaction?.coaCashBank ?: "",
                value = transaction?.coaCashBankDesc ?: ""
            )
        )
        set_selectedInvoiceDate(invoiceDate)
        // Compares against totalTransaction from the intent products. With a 100,000 total and a
        // 40,000 down payment the form becomes unpaid; a missing down payment counts as 0.0.
        setUnpaid(totalTransaction > (transaction?.downPayment?.toDouble() ?: 0.0))
        set_selectedDueDate(dueDate)
        set_pickedContact(
            value = ContactItemModel(
                id = transaction?.contactId ?: "",
                name = if (transaction?.contactId != serverDefaultValue?.contact) transaction?.contactName else ""
            )
        )
        // Loaded attachments carry only id, name and link. uploadAttachment therefore sends their
        // ids to keep them but uploads no bytes for them.
        transaction?.attachments?.forEach { attachment ->
            listOfAttachmentFile.add(
                AttachmentModel(
                    id = attachment.id,
                    fileName = attachment.originalName,
                    link = attachment.link
                )
            )
        }
        binding.etNote.editText?.setText(transaction?.note)
        attachFileAdapter.notifyDataSetChanged()

        binding.layoutInputPayment.visibility = View.GONE
        // An unpaid record hides the amount input and the exact-amount button, while the outer
        // payment layout is hidden either way.
        binding.etMainNominal.visibility = if (isUnpaid) View.GONE else View.VISIBLE
        binding.labelInput1.visibility = if (isUnpaid) View.GONE else View.VISIBLE
        binding.labelInput2.visibility = if (isUnpaid) View.GONE else View.VISIBLE
        binding.btnUangPas.visibility = if (isUnpaid) View.GONE else View.VISIBLE

        val type = intent.getStringExtra("type")
        // SALES and PURCHASE edits also hide the account picker; the stored account is still sent
        // through selectedPaymentMethod.
        if (type == "SALES" || type == "PURCHASE") binding.dpdPaymentMethod.visibility = View.GONE
    }

    private fun launchTakePictureAction() {
        val photoFile = try {
            // Falls back to a pictures folder under cacheDir when external storage is not
            // available; mkdirs is harmless if the folder already exists.
            val photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(cacheDir, Environment.DIRECTORY_PICTURES)
            photoPath.mkdirs()
            FileUtil.createTemporaryFile(photoPath, ".jpg").apply {
                _takePicturePathTemp = absolutePath
            }
        } catch (ex: IOException) {
            Log.e(TAG, "failed to create temporary file", ex)
            return
        }
        // The camera receives a content URI for the file and writes the photo into it, which is
        // why takePictureLauncher reads the path rather than the result intent.
        val photoUri: Uri = FileUtil.getUriFromFile(appContext, photoFile) ?: return
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { captureIntent ->
            if (captureIntent.resolveActivity(packageManager) != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureLauncher.launch(captureIntent)
            }
        }
    }

    /**
     * Null bytes are ignored, and a missing name becomes "unnamed_file".
     */
    private fun onFileAttachmentRetrieved(filename: String?, file: ByteArray?) {
        if (file != null) {
            listOfAttachmentFile.add(
                AttachmentModel(
                    fileName = filename ?: "unnamed_file",
                    file = file
                )
            )
            refreshAttachmentList(null)
        }
    }
}
