/*
 * Lets the user record an asset as sold or released, either creating a new record for the asset
 * passed in the intent or editing an existing record whose id arrives as "key". onCreate reads the
 * extras and wires the views and tabs. setupViewModel then observes the form state held by
 * AssetSellViewModel and the loaded record from InfoAssetViewModel, and finally requests default
 * data. The sell/release flag, set by the tabs or by the loaded record, decides which inputs show
 * and which type string is sent on save. Attachments go from the picker callbacks into the view
 * model, and its list is mirrored into the adapter's list. A save rejected for its evidence number
 * opens a dialog that either retries with an automatic number or leads the user to the field.
 */
package com.quatador.kakutor.ui.home.module.asset.sell

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceAttachmentAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppPickImageFileActivity
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.ActivityAssetSellBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetViewModel
import com.quatador.kakutor.ui.home.module.global.ContactSelectionActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * pickerType, showDialogPickImageMethod and the picker callbacks overridden below come from
 * AppPickImageFileActivity.
 */
class AssetSellActivity: AppPickImageFileActivity() {
    private lateinit var binding: ActivityAssetSellBinding
    /**
     * viewModel holds the form state and sends the saves. infoViewModel is only used to load an
     * existing record in edit mode.
     */
    private val viewModel: AssetSellViewModel by viewModelsFactory { AssetSellViewModel(application) }
    private val infoViewModel: InfoAssetViewModel by viewModelsFactory { InfoAssetViewModel(application) }
    private lateinit var attachmentAdapter: RecyclerInvoiceAttachmentAdapter

    /**
     * Parsed from the "DATE" extra, and replaced by the loaded record's asset date in edit mode.
     * It sets the date picker's minimum and the time used for a sale on the acquisition day.
     */
    private var assetDateAcquisition: Calendar? = null
    private var idAsset: String? = null
    /**
     * Non-null means edit mode: tabs are hidden, the title changes, the record is loaded, and
     * saving sends an edit request.
     */
    private var idAssetSellRelease: String? = null
    private var nameAsset: String? = null
    private var priceAsset: Long = 0L
    private var imageAsset: String? = null
    private var isShowOptionalInformation: Boolean = false

    /**
     * With sell on, the nominal, payment method, attachment and customer inputs show and the info
     * layout hides. With sell off, only the info layout shows. sellReleaseAsset reads the same
     * flag to choose "SELL" or "RELEASE".
     */
    private fun setSell(value: Boolean) {
        isSell = value
        binding.etMainNominal.isVisible = isSell
        binding.dpdPaymentMethod.isVisible = isSell
        binding.layoutInfo.isVisible = !isSell
        binding.layoutAttachment.isVisible = isSell
        binding.dpdCustomerName.isVisible = isSell
    }

    /**
     * Shows or hides the optional section and swaps the arrow icon and the label to match.
     * onCreate collapses it, and cancelling the evidence-number dialog expands it.
     */
    private fun setShowOptionalInformation(value: Boolean) {
        isShowOptionalInformation = value
        binding.expandOptionalInformation.isVisible = isShowOptionalInformation

        val icon = if (isShowOptionalInformation) ContextCompat.getDrawable(appContext, R.drawable.ic_arrow_up_blue_100) else ContextCompat.getDrawable(appContext, R.drawable.ic_arrow_down_blue_100)

        binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)

        binding.tvInformationOptional.text = if (isShowOptionalInformation) getString(R.string.sembunyikan_informasi_optional) else getString(R.string.tampilkan_informasi_optional)
    }

    private fun setNameAsset(value: String?) {
        nameAsset = value

        binding.tvNameAsset.text = nameAsset
    }

    private fun setPriceAsset(value: Long) {
        priceAsset = value

        binding.tvAssetPrice.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(priceAsset))
    }

    /**
     * A blank value shows the first character of nameAsset as a text icon (name "Laptop" gives
     * "L"), so setNameAsset must run first. Otherwise Glide loads the avatar URL into imgIcon,
     * center-cropped with 16 px rounded corners.
     */
    private fun setImageAsset(value: String?) {
        imageAsset = value

        binding.imgIcon.isVisible = !imageAsset.isNullOrBlank()
        binding.icon.isVisible = imageAsset.isNullOrBlank()

        if (imageAsset.isNullOrBlank()) {
            binding.icon.text = nameAsset?.get(0)?.toString() ?: ""
        } else {
            Glide.with(appContext).load(urlGenerateContactAvatar(imageAsset!!)).apply(RequestOptions().diskCacheStrategy( DiskCacheStrategy.AUTOMATIC).transform(CenterCrop(), RoundedCorners(16))).into(
                binding.imgIcon)
        }
    }

    /**
     * This is the adapter's backing list. It is refilled only from viewModel.listAttachments, and
     * its size limits new attachments to three.
     */
    private val attachmentList: MutableList<AttachmentModel> = mutableListOf()
    private var isSell: Boolean = true
    /**
     * Filled from viewModel.listCoa and handed to the payment-method dialog.
     */
    private val coaList: MutableList<CashBankResponse> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAssetSellBinding.inflate(layoutInflater)
        setContentView(binding.root)

        idAsset = intent.getStringExtra("_id")
        idAssetSellRelease = intent.getStringExtra("key")
        setNameAsset(intent.getStringExtra("name"))
        setImageAsset(intent.getStringExtra("icon"))
        // A missing extra passes an empty string to the parser.
        assetDateAcquisition = FormatterUtil.stringToCalendar(intent.getStringExtra("DATE") ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        setPriceAsset(intent.getLongExtra("data", 0L))

        // In edit mode the tabs are hidden, because the sell/release state comes from the loaded
        // record's status.
        binding.tabType.isVisible = idAssetSellRelease == null
        binding.tvLabelTab.isVisible = idAssetSellRelease == null
        binding.toolbar.pageTitle.text = getString(if (idAssetSellRelease == null) R.string.jual_lepas_aset else R.string.edit_jual_lepas)
        setShowOptionalInformation(false)

        binding.bottomNavigation.tvTotal.isVisible = false
        binding.bottomNavigation.tvLabel.isVisible = false
        binding.bottomNavigation.btnCancel.isVisible = false

        binding.dpdPaymentMethod.setOnClickListener {
            showDialogCoaList()
        }

        binding.btnExpandOptionalInformation.setOnClickListener {
            setShowOptionalInformation(!isShowOptionalInformation)
        }

        binding.tvInvoiceDate.setOnClickListener {
            showDatePickerDialog(minDate = assetDateAcquisition) {
                // True only when the picked day and year match the acquisition date. Without an
                // acquisition date it is false.
                val isTheSameDay = assetDateAcquisition?.let { selected ->
                    it.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR) &&
                            it.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                } ?: false

                // A new year needs a fresh evidence number
                val prevDate = viewModel.selectedInvoiceAsset.value
                // prevDate is read before setSelectedInvoiceDate runs, so it still holds the old
                // date. Moving to a date in a different year requests a new number. A missing
                // token returns from the whole callback, so the date is not stored either.
                if (prevDate == null || it.get(Calendar.YEAR) != prevDate.get(Calendar.YEAR)) {
                    val token = userToken ?: return@showDatePickerDialog
                    viewModel.requestEvidenceNumber(token = token, year = it.get(Calendar.YEAR).toString())
                }

                // On the acquisition day, keep the sale after the acquisition time
                if (isTheSameDay) {
                    // The picked Calendar keeps the current time of day. Here it takes the
                    // acquisition hour and minute with second 59, so an asset acquired at 14:30 is
                    // sold at 14:30:59. The 23 and 59 fallbacks cannot apply, because isTheSameDay
                    // is false when there is no acquisition date.
                    it.set(Calendar.HOUR_OF_DAY, assetDateAcquisition?.get(Calendar.HOUR_OF_DAY) ?: 23)
                    it.set(Calendar.MINUTE, assetDateAcquisition?.get(Calendar.MINUTE) ?: 59)
                    it.set(Calendar.SECOND, 59)
                }

                viewModel.setSelectedInvoiceDate(it)
            }
        }

        binding.etMainNominal.addMandatorySign()
        // The watcher's callback is empty. The text is read only when saving.
        binding.etMainNominal.editText?.addTextChangedListener(
            AppTextWatchers.Length(
                appContext,
                binding.etMainNominal.editText!!,
                1E10,
                false
            ) {
            }
        )

        binding.dpdCustomerName.setOnClickListener {
            pickCustomer()
        }

        binding.btnAddAttachment.setOnClickListener {
            // The picker opens only while fewer than three attachments exist. At three, a tap does
            // nothing. The second button behaves the same way.
            if (attachmentList.size < 3) {
                pickerType = ImagePickerType.ATTACHMENT
                showDialogPickImageMethod(true)
            }

        }

        binding.btnAddAttachment2.setOnClickListener {
            if (attachmentList.size < 3) {
                pickerType = ImagePickerType.ATTACHMENT
                showDialogPickImageMethod(true)
            }
        }

        binding.bottomNavigation.btnSave.setOnClickListener {
            sellReleaseAsset()
        }

        // The adapter shares attachmentList. Removing passes the item at the tapped index to the
        // view model, which re-emits the list for the observer below.
        attachmentAdapter = RecyclerInvoiceAttachmentAdapter(appContext, attachmentList) {
            viewModel.removeAttachment(attachmentList[it])
        }
        binding.recyclerAttachment.layoutManager = WrapContentLinearLayoutManager(appContext)
        binding.recyclerAttachment.adapter = attachmentAdapter

        createTab()
        setupViewModel()
    }

    /**
     * The compressed result is stored, but the file name comes from a file-provider URI for the
     * original path. If no name resolves, the image is dropped. A null id marks the attachment as
     * new rather than loaded from the server.
     */
    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) {
        ImageCompressor(path, appContext) { result ->
            val uri = FileUtil.getUriFromFile(appContext, File(path))
            val fileName = uri.getNameFromFileProvider(appContext.contentResolver) ?: return@ImageCompressor

            viewModel.addNewAttachment(AttachmentModel(id = null, file = result, fileName = fileName))
        }
    }

    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) {
        ImageCompressor(path, appContext) { result ->
            val uri = FileUtil.getUriFromFile(appContext, File(path))
            val fileName = uri.getNameFromFileProvider(appContext.contentResolver) ?: return@ImageCompressor

            viewModel.addNewAttachment(AttachmentModel(id = null, file = result, fileName = fileName))
        }
    }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {

        val mFileName = path.getNameFromFileProvider(appContext.contentResolver)
        // 1 * 1000 * 1024 is 1,024,000 bytes. A 1,024,001-byte file shows the size error and is
        // not added. Null bytes skip the check.
        val maxImageSize = 1 * 1000 * 1024

        if (file != null && file.size > maxImageSize) {
            showPopupWarning(
                binding.coordinatorLayout,
                getString(R.string.error_file_size),
                AppContext.PopupState.ERROR
            )
            return
        }

        // A blank name drops the file silently.
        if (!mFileName.isNullOrBlank()) {
            viewModel.addNewAttachment(AttachmentModel(id = null, file = file, fileName = mFileName))
        }
    }

    override fun onImageDeleted(mode: ImagePickerType) {
        TODO("Not yet implemented")
    }

    override fun onError(message: String) {
        showPopupWarning(
            binding.coordinatorLayout,
            message,
            AppContext.PopupState.ERROR
        )
    }

    /**
     * The listener is attached after both tabs are added, so the automatic selection of the first
     * tab does not call setSell. setupViewModel sets the initial sell state instead.
     */
    private fun createTab() {
        val tabSell = binding.tabType.newTab().apply {
            text = getString(R.string.jual)
        }
        val tabRelease = binding.tabType.newTab().apply {
            text = getString(R.string.lepas)
        }

        binding.tabType.addTab(tabSell)
        binding.tabType.addTab(tabRelease)

        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any tab other than tabSell means release.
                setSell(tab == tabSell)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun setupViewModel() {
        // Selling is the default. In edit mode the loaded record's status overrides it.
        setSell(true)

        viewModel.listCoa.observe(this) {
            // Null emissions are ignored, so the last loaded list stays.
            if (it != null) {
                coaList.clear()
                coaList.addAll(it)
            }
        }

        viewModel.selectedCoaAsset.observe(this) {
            if (it != null) {
                binding.dpdPaymentMethod.setTextValue(it.value)
            }
        }

        viewModel.selectedInvoiceAsset.observe(this) {
            if (it != null) {
                binding.tvInvoiceDate.setTextValue(FormatterUtil.dateToShortString(it))
            }
        }

        viewModel.selectedCustomer.observe(this) {
            if (it != null) {
                binding.dpdCustomerName.setTextValue(it.name)
            }
        }

        // Not null-checked. The whole list is copied and the adapter fully refreshed on each
        // emission.
        viewModel.listAttachments.observe(this) {
            attachmentList.clear()
            attachmentList.addAll(it)
            attachmentAdapter.notifyDataSetChanged()
        }

        viewModel.liveError.observe(this) {
            if (it != null) {
                // A taken evidence number offers an automatic replacement
                if (it.errors?.firstOrNull { error -> error.field == "evidenceNo" } != null) {
                    showDialogConfirmEvidenceNo(null)
                } else {
                    onResponseError(it.message, it.code, it.messageType)
                }
                setMainLoadingVisibility(false)
                // Clearing the value stops the same error being handled again when observers
                // re-attach. The null this emits is skipped by the check above.
                viewModel.liveError.value = null
            }
        }

        viewModel.evidenceAssetCode.observe(this) {
            if (it != null) {
                // Overwrites whatever the user typed. This also fires after a year change in the
                // date picker.
                binding.etNoTrxAsset.editText?.setText(it)
            }
        }

        infoViewModel.assetSellReleaseDetail.observe(this) {
            if (it != null) {
                binding.etMainNominal.editText?.setText(FormatterUtil.longToSeparateNumber(it.sellAmount))
                // The customer, date and account go through the view model so their own observers
                // fill the fields.
                it.contact?.let { contact -> viewModel.setSelectedCustomer(contact) }

                FormatterUtil.stringToCalendar(it.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { date ->
                    viewModel.setSelectedInvoiceDate(date)
                }

                // The record's asset date replaces the intent date for the picker minimum and the
                // same-day rule.
                FormatterUtil.stringToCalendar(it.asset.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.let { date -> assetDateAcquisition = date }

                // Only the first and third arguments carry data from the record: the description
                // shown in the field and the account id. The rest are filler values.
                viewModel.setSelectedCoa(
                    CashBankResponse(
                        it.coaToDesc,
                        null,
                        it.coaTo,
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        0,
                        null,
                        null,
                        listOf(),
                        null,
                        false,
                        ""
                    )
                )
                binding.etNote.editText?.setText(it.note)
                binding.etNoTrxAsset.editText?.setText(it.evidenceNo)

                // Attachments already in the list by id are skipped, so a repeated emission adds
                // no duplicates. Loaded attachments carry a link and no file bytes.
                it.attachments?.forEach { attachment ->
                    if (attachmentList.none { existing -> existing.id == attachment.id }) {
                        viewModel.addNewAttachment(AttachmentModel(id = attachment.id, fileName = attachment.originalName, file = null, link = attachment.link))
                    }
                }

                // Any status other than "SELL" is treated as release.
                setSell(it.status == "SELL")

                // This ends the loading that getDataDefault started in edit mode.
                setMainLoadingVisibility(false)
            }
        }

        getDataDefault()
    }

    private fun getDataDefault() {
        // Without a token nothing is loaded. Both account requests use the "MOBILE_CASH_IN" type.
        val token = userToken ?: return
        viewModel.requestListCoa(token = token, type = "MOBILE_CASH_IN")
        viewModel.requestDefaultValue(token = token, type = "MOBILE_CASH_IN")

        if (idAssetSellRelease != null) {
            setMainLoadingVisibility(true)

            // isActive is false here. In edit mode the evidence number comes from the loaded
            // record instead of a fresh request.
            infoViewModel.getDetailAssetById(token = token, id = idAssetSellRelease!!, isActive = false)
        } else {
            // A new sale gets a number for the current year. The date picker requests another one
            // if a different year is picked.
            viewModel.requestEvidenceNumber(token = token, year = Calendar.getInstance().get(Calendar.YEAR).toString())
        }

    }

    private fun showDialogCoaList() {
        hideSoftInputKeyboard()
        // Shows coaList as it was last loaded. The choice goes to setSelectedCoa, whose observer
        // fills the field.
        val coaDialog = CashBankDropListDialog(
            "Kantong Penerimaan Dana",
            ContextCompat.getDrawable(appContext, R.drawable.ic_vault_blue),
            coaList,
            null
        ) {
            viewModel.setSelectedCoa(it)
        }

        coaDialog.show(supportFragmentManager, "dialog_coa")
    }

    private fun pickCustomer() {
        // The result comes back through registerContactLauncher.
        val intent = Intent(appContext, ContactSelectionActivity::class.java)
        intent.putExtra("type", ContactType.CUSTOMER)

        registerContactLauncher.launch(intent)
        overridePendingTransition(R.anim.open_activity_to_top, R.anim.close_parent_activity_with_fade)
    }

    private fun sellReleaseAsset(autoEvidenceNo: Boolean = false) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        // Loading is turned off in the success callbacks or by the liveError observer.
        viewModel.priceSell = FormatterUtil.stringToLong(binding.etMainNominal.editText?.text.toString())
        viewModel.note = binding.etNote.editText?.text.toString()
        // An empty field is sent as null, and autoEvidenceNo forces null even when the field has
        // text.
        viewModel.evidenceNo = if (autoEvidenceNo) { null } else { binding.etNoTrxAsset.editText?.text.toString().ifEmpty { null } }

        if (idAssetSellRelease != null) {
            // After an edit, the caller receives RESULT_OK with action "updated" and the record
            // id.
            viewModel.requestEditSellReleaseAsset(token = token, assetId = idAssetSellRelease!!, type = if (!isSell) "RELEASE" else "SELL", onSuccess = {
                setMainLoadingVisibility(false)
                setResult(
                    RESULT_OK,
                    Intent()
                        .putExtra("action", "updated")
                        .putExtra("_id", idAssetSellRelease)
                )
                finish()
            })
        } else {
            val id = idAsset ?: return
            viewModel.requestSellReleaseAsset(
                token = token,
                assetId = id,
                type = if (!isSell) "RELEASE" else "SELL",
                onSuccess = {
                    setMainLoadingVisibility(false)

                    activityLauncher.launch(
                        Intent(appContext, AssetSellReleaseSuccessActivity::class.java)
                            .putExtra("_id", it)
                    )
                }
            )
        }
    }

    /**
     * Both launchers are registered as property initializers, so they exist before the activity
     * starts, as registerForActivityResult requires. API 33 and above use the typed
     * getParcelableExtra overload.
     */
    private val registerContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getParcelableExtra("parcelize_data", ContactItemModel::class.java)
                    } else {
                        result.data?.getParcelableExtra<ContactItemModel>("parcelize_data")
                    }

                data?.let {
                    viewModel.setSelectedCustomer(it)

                }
            }
        }

    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Whatever the success screen returns, this screen reports RESULT_OK with that data
            // and finishes.
            setResult(RESULT_OK, it.data)

            finish() }

    private fun showDatePickerDialog(
        calendar: Calendar? = null,
        minDate: Calendar? = null,
        callback: (Calendar) -> Unit
    ) {
        // No caller passes calendar, so the picker opens on today.
        val mCalendar = calendar ?: Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this, { _, year, monthOfYear, dayOfMonth ->
                val mSelectedCal = Calendar.getInstance()
                // Only year, month and day are set, so the time of day is the moment of picking.
                mSelectedCal.set(year, monthOfYear, dayOfMonth)
                callback.invoke(mSelectedCal)
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar
                .get(Calendar.DAY_OF_MONTH)
        )
        minDate?.let {
            // Days before the minimum cannot be picked.
            datePickerDialog.datePicker.minDate = it.timeInMillis
        }
        datePickerDialog.show()
    }

    private fun scrollTo(view: View) {
        // Waits 100 ms off the main thread, then posts the measuring and scrolling to the scroll
        // view's UI thread.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100)

            binding.scrollView.post {
                // Sum the offsets up to the root layout
                var totalY = view.top
                var parent = view.parent as ViewGroup

                // Adds each ancestor's top until coordinatorLayout, which must be an ancestor of
                // the view. A view at top 40 inside a parent at top 300 scrolls to 340.
                while (parent != binding.coordinatorLayout) {
                    totalY += parent.top
                    parent = parent.parent as ViewGroup
                }
                binding.scrollView.smoothScrollTo(0, totalY)
            }
        }
    }

    private fun showDialogConfirmEvidenceNo(message: DefaultError<MutableList<String>>?) {
        setMainLoadingVisibility(false)
        val dialog =
            DecisionDialogV2(
                title = "Nomor Bukti Sudah Terpakai",
                positiveText = "Ganti Otomatis & Simpan",
                messageText = "Silahkan ganti dengan nomor bukti yang baru",
                type = DecisionDialogV2.Companion.DecisionType.WARNING,
                listener = object : DecisionDialogListener {
                    // Saves again with a null evidence number.
                    override fun onAction() {
                        sellReleaseAsset(autoEvidenceNo = true)
                    }

                    override fun onCancel() {
                        // Marks the field with an error, expands the optional section and scrolls
                        // to the field.
                        binding.etNoTrxAsset.requestFocus()
                        binding.etNoTrxAsset.error = "Nomor bukti sudah digunakan"

                        setShowOptionalInformation(true)
                        scrollTo(binding.etNoTrxAsset)
                    }

                }
            )

        dialog.show(supportFragmentManager, "dialog_decision")
    }
}
