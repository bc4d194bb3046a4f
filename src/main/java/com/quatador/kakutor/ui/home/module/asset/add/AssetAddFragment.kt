/*
 * Drives a form that creates one asset, creates several copies of one asset, or edits an existing
 * asset, depending on whether an asset id was passed in the arguments. Form state lives in an
 * activity-scoped AddAssetViewModel. The fragment copies field text into it on submit and mirrors
 * its LiveData back into the widgets. For a new asset, save first syncs the per-copy list with the
 * quantity and then sends the validate request, whose success returns the new asset ids. For an
 * edit, save sends an update. Either way, attachments or the photo are uploaded afterwards and the
 * host is told the outcome through lifecycleListener, while server rejections of the asset code or
 * evidence number open decision dialogs that resubmit with replacement values.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceAttachmentAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppPickImageFileContext
import com.quatador.kakutor.app.AssetAddActionListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.FragmentAssetAddBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.asset.AddAssetGroupDialog
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetViewModel
import com.quatador.kakutor.ui.home.module.asset.ui.grup_assets.GroupAssetsViewModel
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import com.quatador.kakutor.util.ServerOffsetZone
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

class AssetAddFragment : AppPickImageFileContext() {
    /**
     * newInstance always stores the id key, even when it is null, so requireArguments in idAsset
     * does not throw for instances built this way. A null id means create mode and any id means
     * edit mode.
     */
    companion object {
        private const val ARG_ID_ASSET = "arg_id_asset"
        fun newInstance(idAsset: String? = null) = AssetAddFragment().apply {
            arguments = bundleOf(ARG_ID_ASSET to idAsset)
        }
    }

    /**
     * Read from the arguments on every access rather than cached. Null selects create mode in the
     * save, dialog and request paths.
     */
    val idAsset: String? get() = requireArguments().getString(ARG_ID_ASSET, null)
    /**
     * Must be assigned by the host before the list button, the success paths or the evidence
     * dialog run, otherwise accessing it throws UninitializedPropertyAccessException.
     */
    lateinit var lifecycleListener: AssetAddActionListener

    private lateinit var binding: FragmentAssetAddBinding

    /**
     * Scoped to the activity, so the same instance and its values outlive this fragment's view and
     * are seen by other fragments of that activity. declareDefaultValue restores the form from it.
     */
    val viewModel: AddAssetViewModel by activityViewModels()
    private val groupViewModel: GroupAssetsViewModel by viewModelsFactory { GroupAssetsViewModel(requireActivity().application) }
    private val infoAssetViewModel: InfoAssetViewModel by viewModelsFactory { InfoAssetViewModel(requireActivity().application) }

    private lateinit var _soz: ServerOffsetZone

    private lateinit var attachmentAdapter: RecyclerInvoiceAttachmentAdapter

    /**
     * Lazy because binding only exists after onCreateView. Maps each required input to the message
     * shown on it when empty. It is checked before submit, before raising the quantity and when
     * the quantity field gains focus.
     */
    private val mandatoryFields by lazy {
        mapOf(
            binding.etNameAsset to "Nama aset wajib diisi",
            binding.etPriceAsset to "Harga aset wajib diisi",
        )
    }

    /**
     * Holds the upload job started after a successful post, so the coroutine can join it before
     * finishing. It is reset to null once done.
     */
    private var jobRequest: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAssetAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Same list instance given to attachmentAdapter, so it is only refilled in place from
     * viewModel.listAttachments and never replaced. The attachment buttons read its size to decide
     * whether another pick is allowed.
     */
    private val attachmentList: MutableList<AttachmentModel> = mutableListOf()
    /**
     * Local copies of LiveData lists handed to the pick dialogs. A null emission leaves the
     * previous contents.
     */
    private val categoriesList: MutableList<ExpandableItemModel> = mutableListOf()
    private val groupList: MutableList<ExpandableItemModel> = mutableListOf()
    private val coaList: MutableList<CashBankResponse> = mutableListOf()
    /**
     * Set from the fetched asset in edit mode. Setting it true disables the category drop-down.
     */
    private var isCustom = false
    set(value) {
        field = value
        binding.dpdCategoryAsset.isEnabled = !isCustom
    }

    /**
     * The setter keeps the optional section's visibility, the arrow icon (up when open) and the
     * toggle label in step with the flag.
     */
    private var isShowOptionalInformation = false
    set(value) {
        field = value
        binding.expandOptionalInformation.isVisible = value
        val icon = ContextCompat.getDrawable(
            appContext, if (field) {
                R.drawable.ic_arrow_up_blue_100
            } else {
                R.drawable.ic_arrow_down_blue_100
            }
        )
        binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        binding.tvInformationOptional.text = getString(
            if (field) {
                R.string.sembunyikan_informasi_optional
            } else {
                R.string.tampilkan_informasi_optional
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _soz = ServerOffsetZone(spManager.getServerOffsetTimeZone())
        getLimitLicense {
        }
        // setupViewModel registers every observer and then fires the network requests.
        // declareDefaultValue then restores field text before any text watcher below is attached,
        // so the restored text is not fed back into the view model.
        setupViewModel()
        declareDefaultValue()
        // Only a new asset can be multiplied, so the quantity row shows only when no id was
        // passed.
        binding.layoutQty.isVisible = idAsset.isNullOrBlank()
        binding.divider2.isGone = idAsset?.isNotBlank() ?: false
        attachmentAdapter =
            RecyclerInvoiceAttachmentAdapter(appContext, attachmentList) {
                viewModel.removeAttachment(attachmentList[it])
            }
        binding.recyclerAttachment.layoutManager = WrapContentLinearLayoutManager(appContext)
        binding.recyclerAttachment.adapter = attachmentAdapter
        binding.toolbar.apply {
            tvTitle.text = getString(if (idAsset != null) R.string.edit_aset else R.string.aset_baru)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(appContext, R.drawable.ic_add_asset),
                null, null, null
            )
            btnDismiss.setOnClickListener {
                // Closing goes through the activity's back dispatcher, so any back handling
                // registered by the host also runs.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        binding.layoutBottomAction.btnCancel.isVisible = false
        binding.layoutBottomAction.tvLabel.text = getString(R.string.nilai_aset)
        // The total reads zero until priceAsset emits a value.
        binding.layoutBottomAction.tvTotal.text = getString(R.string.dynamic_currency, "0")
        binding.layoutBottomAction.tvTotal.setTextColor(
            ContextCompat.getColor(appContext, R.color.text_primary)
        )

        addMandatorySign(binding.etNameAsset)
        addMandatorySign(binding.etPriceAsset)
        binding.tvDate.setOnClickListener {
            // The year comparison must run before setSelectedInvoiceDate, because afterwards the
            // old year is gone. A new evidence number is requested only when the year changes, or
            // when no date was set yet, since null never equals a year. Picking another day in the
            // same year keeps the current number.
            showDatePickerDialog(viewModel.selectedInvoiceAsset.value) {
                if (viewModel.selectedInvoiceAsset.value?.get(Calendar.YEAR) != it.get(Calendar.YEAR)) {
                    val token = userToken ?: return@showDatePickerDialog
                    viewModel.requestEvidenceNumber(token, it.get(Calendar.YEAR).toString())
                }
                viewModel.setSelectedInvoiceDate(it)
            }
        }

        binding.btnExpandOptionalInformation.setOnClickListener {
            isShowOptionalInformation = !isShowOptionalInformation
        }

        binding.etPriceAsset.editText?.apply {
            // The stored price is a total: the parsed unit price times the quantity, or times 1
            // when the quantity is unset. For example, a field parsing to 250000 with quantity 4
            // stores 1000000, which the bottom total then shows.
            addTextChangedListener(
                AppTextWatchers.Currency(
                    appContext, binding.etPriceAsset.editText!!
                ) { text ->
                    viewModel.setPriceAsset(FormatterUtil.currencyToDouble(text).toLong() * (viewModel.qtyAsset.value
                        ?: 1))
                    binding.etPriceAsset.error = null
                }
            )
        }

        binding.etNameAsset.editText?.let {
            it.addTextChangedListener(AppTextWatchers.SearchInputText { text ->
                binding.etNameAsset.error = null
                // Renaming also renames any generated copies as the name plus a 1-based index. For
                // example, typing Laptop with three copies yields Laptop 1, Laptop 2 and Laptop 3.
                viewModel.listMultiAssets.value?.let {
                    it.forEachIndexed { index, assetMultiple ->
                        assetMultiple.name = "$text ${index + 1}"
                    }
                }
            })
        }

        binding.dpdCategoryAsset.setOnClickListener {
            showDialogCategoryAsset()
        }

        binding.dpdGroupAsset.setOnClickListener {
            showDialogGroupAsset()
        }

        binding.btnAddImage.setOnClickListener {
            // pickerType tells the shared pick callbacks below which branch to take. IMAGE
            // replaces the asset photo.
            pickerType = ConstantValues.ImagePickerType.IMAGE
            showDialogPickImageMethod()
        }

        binding.btnAddAttachment.setOnClickListener {
            // Both attachment buttons open the picker only while fewer than three attachments are
            // held.
            if (attachmentList.size < 3) {
                pickAttachment()
            }
        }

        binding.btnAddAttachment2.setOnClickListener {
            if (attachmentList.size < 3) {
                pickAttachment()
            }
        }

        binding.dpdPaymentMethod.setOnClickListener {
            showDialogCoaList()
        }

        binding.btnQtyMinus.setOnClickListener {
            // Minus is only visible above 1 (see the quantity observer), so in normal use this
            // stays at 1 or more. A null quantity yields 0.
            viewModel.setQtyAsset((viewModel.qtyAsset.value?.minus(1) ?: 0))
        }

        binding.btnQtyPlus.setOnClickListener {
            // The quantity can only be raised once name, price and category are set, matching the
            // checks done on submit.
            if (!formValidationTextInput(mandatoryFields)) return@setOnClickListener
            if (viewModel.selectedCategoryAsset.value == null) {
                showPopupWarning(
                    binding.coordinatorLayout,
                    "Kategori aset wajib diisi",
                    AppContext.PopupState.ERROR
                )
                return@setOnClickListener
            }

            viewModel.setQtyAsset((viewModel.qtyAsset.value?.plus(1) ?: 0))
        }

        binding.btnShowList.setOnClickListener {
            // Builds or resizes the per-copy list and stores the unit price before asking the host
            // to show the copy list screen.
            generateMultiple()
            viewModel.setAcquisitionPrice(
                FormatterUtil.stringToLong(
                    binding.etPriceAsset.editText?.text.toString()
                )
            )
            lifecycleListener.addFragment(AssetMultipleAddFragment(), "asset_add_multiple")
        }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            // Edit mode goes straight to the update. Create mode first syncs the per-copy list
            // with the quantity, then validates; the validate success path uploads files and
            // finishes.
            if (idAsset != null) {
                updateAsset()
            } else {
                generateMultiple()
                validateData()
            }
        }

        // Typing clears the error that the evidence dialog's cancel places on this field.
        binding.etNoTrxAsset.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.etNoTrxAsset.error = null
            }
        })
        // Typing clears any error on the code field, which the duplicate-code dialog focuses on
        // cancel.
        binding.etCodeAsset.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.etCodeAsset.error = null
            }
        })

        // Quantity is capped at 10: a larger number is rewritten as 10 with the cursor after its
        // two characters. Only changes made while the field has focus reach the view model, so the
        // observer's own setText on an unfocused field does not loop back.
        binding.etQty.addTextChangedListener(AppTextWatchers.GetValueAsNumber {
            if (it > 10) {
                binding.etQty.setText("${10}")
                binding.etQty.setSelection(2)
            } else {
                if (binding.etQty.hasFocus()) {
                    viewModel.setQtyAsset(it.toInt())
                }
            }
        })

        // Focusing the quantity field moves the cursor to the end. Focus is then refused, with the
        // keyboard hidden and focus dropped, until the mandatory fields pass and a category is
        // chosen, mirroring the plus button.
        binding.etQty.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etQty.setSelection(binding.etQty.text.length)
                if (!formValidationTextInput(mandatoryFields)) {
                    hideSoftInputKeyboard()
                    binding.etQty.clearFocus()
                    return@setOnFocusChangeListener
                }
                if (viewModel.selectedCategoryAsset.value == null) {
                    hideSoftInputKeyboard()
                    binding.etQty.clearFocus()
                    showPopupWarning(
                        binding.coordinatorLayout,
                        "Kategori aset wajib diisi",
                        AppContext.PopupState.ERROR
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        /**
         * Update Status Bar Icon Color When This Fragment Active
         */
        activity?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(appContext, R.color.white)
            // API 30 and above set dark status bar icons through WindowInsetsController. Older
            // versions fall back to the deprecated light-status-bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) {
        // IMAGE shows the picked file at once from its path and records that path, then compresses
        // it. The compressed bytes, with the provider file name, become the master image and are
        // passed to setImageToMultiAsset. ATTACHMENT only adds the compressed bytes as a new
        // attachment. Nothing is stored when no file name can be resolved.
        when (mode) {
            ConstantValues.ImagePickerType.IMAGE -> {
                applyImage(path)
                viewModel.setImgMaster(path)
                ImageCompressor(path, requireContext()) {
                    val uri = FileUtil.getUriFromFile(requireContext(), File(path))

                    val name = uri.getNameFromFileProvider(requireContext().contentResolver)
                    if (name != null) {
                        val model = AttachmentModel(
                            id = null,
                            fileName = name,
                            file = it
                        )
                        viewModel.setMasterImage(model)
                        viewModel.setImageToMultiAsset(model)
                    }
                }
            }
            ConstantValues.ImagePickerType.ATTACHMENT -> {
                ImageCompressor(path, requireContext()) {
                    val uri = FileUtil.getUriFromFile(requireContext(), File(path))

                    val name = uri.getNameFromFileProvider(requireContext().contentResolver)
                    if (name != null) {
                        val model = AttachmentModel(
                            id = null,
                            fileName = name,
                            file = it
                        )
                        viewModel.addNewAttachment(model)
                    }
                }
            }
        }
    }

    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) {
        // Same handling as a captured image, for a file picked from the gallery.
        when (mode) {
            ConstantValues.ImagePickerType.IMAGE -> {
                applyImage(path)
                viewModel.setImgMaster(path)
                ImageCompressor(path, requireContext()) {byteArray ->
                    val uri = FileUtil.getUriFromFile(requireContext(), File(path))

                    val name = uri.getNameFromFileProvider(requireContext().contentResolver)
                    if (name != null) {
                        val model = AttachmentModel(
                            id = null,
                            fileName = name,
                            file = byteArray
                        )
                        viewModel.setMasterImage(model)
                        viewModel.setImageToMultiAsset(model)
                    }
                }
            }
            ConstantValues.ImagePickerType.ATTACHMENT -> {
                ImageCompressor(path, requireContext()) {byteArray ->
                    val uri = FileUtil.getUriFromFile(requireContext(), File(path))

                    val name = uri.getNameFromFileProvider(requireContext().contentResolver)
                    if (name != null) {
                        val model = AttachmentModel(
                            id = null,
                            fileName = name,
                            file = byteArray
                        )
                        viewModel.addNewAttachment(model)
                    }
                }
            }
        }
    }

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType,
    ) {
        val name = path.getNameFromFileProvider(appContext.contentResolver)
        // Files over 1024000 bytes are refused with a popup before any model is built. A null byte
        // array counts as size 0 and passes. A blank or unresolved name drops the file without a
        // message.
        if ((file?.size ?: 0) > 1024000) {
            showPopupWarning(
                binding.coordinatorLayout,
                getString(R.string.error_file_size),
                AppContext.PopupState.ERROR
            )
            return
        }
        if (!name.isNullOrBlank()) {
            val model = AttachmentModel(
                id = null,
                fileName = name,
                file = file
            )
            viewModel.addNewAttachment(model)
        }
    }

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {
        // Clears every holder of the photo: the picker's selectedImage, the stored path, the
        // compressed master image and the preview, which falls back to the default asset icon.
        selectedImage = null
        viewModel.setImgMaster(null)
        viewModel.setMasterImage(null)
        binding.imageAsset.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_asset))
        // Generated copies also have their imageFile cleared.
        viewModel.listMultiAssets.value?.onEach {
            it.imageFile = null
            it.imageFile = null
        }
    }

    override fun onError(message: String) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }

    private fun declareDefaultValue() {
        // Restores the form from the activity-scoped view model, so returning to this screen keeps
        // earlier input.
        isShowOptionalInformation = false
        binding.etNameAsset.editText?.setText(viewModel.getNameAsset() ?: "")
        // Quantity text restarts at 1 here. The quantity observer rewrites it when the stored
        // quantity differs.
        binding.etQty.setText("1")
        binding.etNoteAsset.editText?.setText(viewModel.getNote() ?: "")
        binding.etCodeAsset.editText?.setText(viewModel.getCodeAsset() ?: "")
        binding.etTaxAsset.editText?.setText(viewModel.getInvoiceTaxNumber() ?: "")
        // priceAsset holds the total, so it is divided by the quantity to restore the unit price;
        // for example, 900000 over 3 gives 300000. Nothing is written when no price is stored.
        if (viewModel.priceAsset.value != null) {
            binding.etPriceAsset.editText?.let {
                val price = viewModel.priceAsset.value?.div((viewModel.qtyAsset.value ?: 1))
                it.setText(getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(price)))
            }
        }
        applyImage(viewModel.getImgMaster() ?: "")
    }

    private fun applyImage(path: String?) {
        try {
            // The memory cache is skipped so that a new picture under an earlier path is not
            // served from it. A failure that throws here is logged rather than propagated.
            Glide.with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_asset)
                .centerCrop()
                .into(binding.imageAsset)
        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}",e)
        }
    }

    private fun setupViewModel() {
        // Quantity drives the layout. Plus hides at 10, while minus and the copy-list button show
        // above 1. Code, tax number and note show only for exactly one asset.
        viewModel.qtyAsset.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.btnQtyPlus.isVisible = it < 10
            binding.btnQtyMinus.isVisible = it > 1
            binding.btnShowList.isVisible = it > 1
            binding.etCodeAsset.isVisible = it == 1
            binding.etTaxAsset.isVisible = it == 1
            binding.etNoteAsset.isVisible = it == 1

            // Empty text counts as 0. The text is rewritten only when it differs from the
            // quantity, so the cursor is not reset while the user types.
            val currentText = binding.etQty.text.toString().ifEmpty { "0" }
            if (it != currentText.toInt()) {
                binding.etQty.setText(it.toString())
            }

            // The total is recomputed from the unit price in the field; for example, 150000 at
            // quantity 3 gives 450000.
            viewModel.setPriceAsset(FormatterUtil.currencyToDouble(binding.etPriceAsset.editText?.text.toString()).toLong() * it )

        }
        // Dialog sources are copied into the local lists. Null emissions are ignored.
        viewModel.listCategories.observe(viewLifecycleOwner) {
            if (it != null) {
                categoriesList.clear()
                categoriesList.addAll(it)
            }
        }
        viewModel.listGroups.observe(viewLifecycleOwner) {
            if (it != null) {
                groupList.clear()
                groupList.addAll(it)
            }
        }
        viewModel.listCoa.observe(viewLifecycleOwner) {
            if (it != null) {
                coaList.clear()
                coaList.addAll(it)
            }
        }

        // Server-provided asset code and evidence number overwrite the fields whenever they
        // arrive.
        viewModel.countAssetCode.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.etCodeAsset.editText?.setText(it)
            }
        }

        viewModel.evidenceAssetCode.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.etNoTrxAsset.editText?.setText(it)
            }
        }

        viewModel.priceAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.layoutBottomAction.tvTotal.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it))
            }
        }

        viewModel.liveError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // An evidence-number field error opens the replacement dialog, and any other error
                // goes to the shared handler.
                val evErr = error.errors?.find { it.field == "evidenceNo" }
                if (evErr != null) {
                    showDialogConfirmEvidenceNo(null)
                } else {
                    onResponseError(error.message, error.code, error.messageType)
                }
                setMainLoadingVisibility(false)

                // Reset to null so the same error is not shown again when LiveData redelivers its
                // latest value to a new observer.
                viewModel.liveError.value = null
            }
        }

        // Drop-downs and the date field only mirror selections held by the view model. Null keeps
        // the current label.
        viewModel.selectedCoaAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dpdPaymentMethod.setTextValue(it.value)
            }
        }
        viewModel.selectedCategoryAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dpdCategoryAsset.setTextValue(it.value)
            }
        }
        viewModel.selectedGroupAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.dpdGroupAsset.setTextValue(it.value)
            }
        }

        viewModel.selectedInvoiceAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvDate.setTextValue(FormatterUtil.dateToShortString(it))
            }
        }
        viewModel.listAttachments.observe(viewLifecycleOwner) {
            // Refilled in place because the adapter holds this same list. A null value becomes
            // empty.
            attachmentList.clear()
            attachmentList.addAll(it.orEmpty())
            attachmentAdapter.notifyDataSetChanged()
        }

        viewModel.validateError.observe(viewLifecycleOwner) {
            if (it != null) {
                // A non-empty data list means duplicate asset codes, with replacements proposed by
                // the server. Otherwise an evidenceNo error opens the evidence dialog, and
                // anything else becomes a popup that also stops the loading indicator. This value
                // is cleared in showDialogConfirmEvidenceNo, not here.
                if (!it.data.isNullOrEmpty()) {
                    showDialogConfirmCodeAsset(it)
                } else {
                    val evErr = it.errors?.find { it.field == "evidenceNo" }
                    if (evErr != null) {
                        showDialogConfirmEvidenceNo(it)
                    } else {
                        showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                        setMainLoadingVisibility(false)
                    }

                }
            }
        }

        // Delivered only in edit mode, since getDetailAsset needs an id. Fills selections, photo,
        // texts and attachments from the fetched asset.
        infoAssetViewModel.assetDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.setSelectedCategory(ExpandableItemModel(it.category, it.categoryName))
                viewModel.setSelectedCoa(ExpandableItemModel(it.coaFrom, it.coaFromDesc))
                viewModel.setSelectedGroup(ExpandableItemModel(it.group, it.groupName))
                viewModel.setCustom(it.isCustom)
                isCustom = it.isCustom
                binding.dpdCategoryAsset.isEnabled = !isCustom

                // selectedImage takes the remote URL so generateMultiple passes the current photo
                // URL to new copies.
                selectedImage = it.imageUrl
                applyImage(it.imageUrl)
                viewModel.setImgMaster(it.imageUrl)

                binding.etNameAsset.editText?.setText(it.name)
                binding.etPriceAsset.editText?.setText(it.acquisitionAmount.toString())

                // The date is parsed as an ISO-style UTC timestamp. If it does not parse, the date
                // is left as it was.
                FormatterUtil.stringToCalendar(it.date, format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" )?.let {
                    binding.tvDate.setTextValue(FormatterUtil.dateToShortString(it))
                    viewModel.setSelectedInvoiceDate(it)
                }
                binding.etCodeAsset.editText?.setText(it.code)
                binding.etTaxAsset.editText?.setText(it.invoiceTaxNo)
                binding.etNoTrxAsset.editText?.setText(it.evidenceNo)
                binding.etNoteAsset.editText?.setText(it.note)
                // Existing attachments are added with their id and link and no bytes, so they stay
                // distinguishable from new uploads. Ones already in the list, e.g. when the detail
                // is delivered again after the view is recreated, are not added twice.
                it.attachments?.filter { saved -> attachmentList.none { existing -> existing.id == saved.id } }?.forEach {
                    viewModel.addNewAttachment(
                        AttachmentModel(
                            id = it.id,
                            fileName = it.originalName,
                            file = null,
                            link = it.link
                        )
                    )
                }

                // Assets whose refCategory is OPENING_BALANCE get category, price, date and
                // payment method disabled. This runs after the custom flag and sets the category
                // drop-down's final state.
                binding.dpdCategoryAsset.isEnabled = it.refCategory != "OPENING_BALANCE"
                binding.etPriceAsset.isEnabled = it.refCategory != "OPENING_BALANCE"
                binding.tvDate.isEnabled = it.refCategory != "OPENING_BALANCE"
                binding.dpdPaymentMethod.isEnabled = it.refCategory != "OPENING_BALANCE"

                attachmentAdapter.notifyItemRangeChanged(0, attachmentList.size)
            }
        }

        // Requests go out only after all observers are in place. The detail is fetched only in
        // edit mode.
        getDetailAsset()
        requestAllData()
    }

    private fun getDetailAsset() {
        // Needs both a token and an asset id. Without either, nothing is requested.
        val token = userToken ?: return
        val idAsset = idAsset ?: return
        infoAssetViewModel.getDetailAssetById(token, idAsset)
    }

    private fun requestAllData() {
        val token = userToken ?: return
        viewModel.requestListCategories(token)
        viewModel.requestListCoa(token, "MOBILE_CASH_OUT")
        viewModel.requestListGroups(token)
        // Lists and defaults load in both modes. A fresh evidence number for the current year and
        // the code count are requested only when creating, so an edit keeps the values loaded from
        // the asset detail.
        if (idAsset == null) {
            viewModel.requestEvidenceNumber(token, Calendar.getInstance().get(Calendar.YEAR).toString())
            viewModel.requestCodeCount(token)
        }

        viewModel.requestDefaultValue(token, "MOBILE_CASH_OUT")
    }

    private fun showDialogCategoryAsset() {
        hideSoftInputKeyboard()
        ExpandableListDialogV2(
            "Kategori Aset",
            categoriesList,
            withSearch = true,
            itemWithIcon = true,
            icon = ContextCompat.getDrawable(appContext, R.drawable.ic_template),
        ) {
            // The choice is stored in the view model, and the selectedCategoryAsset observer
            // writes the label.
            viewModel.setSelectedCategory(it)
        }.show(childFragmentManager, "dialog_category")
    }

    private fun showDialogGroupAsset() {
        hideSoftInputKeyboard()
        // Adding a group shows the success popup first, then posts the group. The list is
        // refreshed both in the post callback and again after 500 ms. A missing token skips the
        // post.
        ExpandableListDialogV2(
            "Grup Aset",
            groupList,
            textButtonAdd = getString(R.string.tambah_grup_aset),
            withButtonAdd = true,
            onButtonAddClick = {
                AddAssetGroupDialog { value, icon ->
                    showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_success_saved, getString(R.string.grup_aset)))
                    val token = userToken ?: return@AddAssetGroupDialog
                    groupViewModel.postGroupAsset(token, value, icon ?: "") {
                        viewModel.requestListGroups(token)
                    }
                    lifecycleScope.launch {
                        delay(500)
                        viewModel.requestListGroups(userToken ?: return@launch)
                    }
                }.show(childFragmentManager, "dialog_add_group")
            }
        ) {
            viewModel.setSelectedGroup(it)
        }.show(childFragmentManager, "dialog_group")
    }

    private fun showDialogCoaList() {
        hideSoftInputKeyboard()
        // Choices come from coaList, which the listCoa observer fills. No item is disabled.
        CashBankDropListDialog(
            title = "Kantong Pengeluaran Dana",
            icon = ContextCompat.getDrawable(appContext, R.drawable.ic_vault_blue),
            items = coaList,
            disableItem = null
        ) {
            viewModel.setSelectedCoa(it)
        }.show(childFragmentManager, "dialog_coa")
    }

    private fun prepareSubmit(autoEvidenceNo: Boolean = false): Boolean {
        // Shared by create, validate and update. Returns false, without starting the loading
        // indicator, when a required field or the category is missing.
        if (!formValidationTextInput(mandatoryFields)) return false
        if (viewModel.selectedCategoryAsset.value == null) {
            showPopupWarning(
                binding.coordinatorLayout,
                "Kategori aset wajib diisi",
                AppContext.PopupState.ERROR
            )
            return false
        }

        // Otherwise it starts loading and copies the field texts into the view model.
        setMainLoadingVisibility(true)
        viewModel.setNameAsset(binding.etNameAsset.editText?.text.toString())
        viewModel.setCodeAsset(binding.etCodeAsset.editText?.text.toString())
        viewModel.setInvoiceTaxNumber(binding.etTaxAsset.editText?.text.toString())
        viewModel.setNote(binding.etNoteAsset.editText?.text.toString())
        // The evidence number is sent as null when autoEvidenceNo is set or the field is empty.
        viewModel.setEvidenceNo(if (autoEvidenceNo) null else binding.etNoTrxAsset.editText?.text.toString().ifEmpty { null })
        viewModel.setAcquisitionPrice(FormatterUtil.stringToLong(binding.etPriceAsset.editText?.text.toString()))
        viewModel.setupListImage()

        return true
    }

    private fun createAsset(autoEvidenceNo: Boolean = false) {
        // Reached only from the evidence dialog for a new asset, with autoEvidenceNo true. The
        // normal save path uses validateData.
        val token = userToken ?: return
        if (!prepareSubmit(autoEvidenceNo)) return
        viewModel.requestPostAsset(token, onSuccess = {
            onSuccessSubmitAsset(token, it)
        })
    }

    private fun onSuccessSubmitAsset(token: String, idsAsset: List<String>) {
        // Runs after the post succeeds, with the new ids. When attachments exist, they are
        // uploaded for every id. Otherwise a stored photo path triggers the photo upload, and with
        // neither nothing is uploaded. The job is awaited, then after a 500 ms pause the host is
        // told created.
        lifecycleScope.launch {
            if (attachmentList.isNotEmpty()) {
                jobRequest = viewModel.requestUpdateAttachmentAsset(token, idsAsset, attachmentList, null)
            } else if (!viewModel.getImgMaster().isNullOrBlank()) {
                jobRequest = viewModel.requestUpdatePhotoAsset(token, idsAsset)
            }

            jobRequest?.join()

            delay(500)

            lifecycleListener.finishWithAction(Intent().putExtra("action", "created"))
            setMainLoadingVisibility(false)
            jobRequest = null
        }
    }

    fun updateAsset(autoEvidenceNo: Boolean = false) {
        // Requires idAsset to be non-null. It is called only from the edit branch of save and from
        // the evidence dialog when an id exists.
        val token = userToken ?: return
        if (!prepareSubmit(autoEvidenceNo)) return
        viewModel.requestUpdateAsset(token, idAsset!!, isCustom) {
            lifecycleScope.launch {
                // The attachment list is sent after every update, even when empty, then the host
                // is told updated.
                jobRequest = viewModel.requestUpdateAttachmentAsset(token, listOf(idAsset!!), attachmentList, null)
                jobRequest?.join()

                delay(500)

                lifecycleListener.finishWithAction(Intent().putExtra("action", "updated"))
                setMainLoadingVisibility(false)
                jobRequest = null
            }
        }
    }

    private fun validateData() {
        // Create path: sends the validate request with the current form. Success carries the new
        // ids into the same upload-and-finish step.
        val token = userToken ?: return
        if (!prepareSubmit()) return
        viewModel.requestValidate(token, onSuccess = {
            onSuccessSubmitAsset(token, it)
        })
    }

    private fun pickAttachment() {
        if (attachmentList.size <= 3) {
            // Marks the next pick as an attachment before showing the pick method dialog.
            pickerType = ConstantValues.ImagePickerType.ATTACHMENT
            showDialogPickImageMethod()
        }
    }

    private fun showDialogConfirmCodeAsset(message: DefaultError<List<OldNewValue>>) {
        setMainLoadingVisibility(false)
        // Shows the server's old/new code pairs. Accepting resubmits the validate request with
        // them, and cancelling moves to the code field so it can be edited by hand.
        DecisionDialogV2(
            title = "Kode Aset Duplikat",
            positiveText = "Ganti Otomatis & Simpan",
            messageText = "Ganti kode otomatis, atau keluar dan ubah kembali kode",
            type = DecisionDialogV2.Companion.DecisionType.WARNING,
            data = message.data,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    val token = userToken ?: return
                    setMainLoadingVisibility(true)
                    // Resubmit with the replacement codes proposed by the server
                    viewModel.requestValidate(token, message.data, onSuccess = {
                        onSuccessSubmitAsset(token, it)
                    })
                }

                override fun onCancel() {
                    binding.etCodeAsset.requestFocus()
                    scrollTo(binding.etCodeAsset)
                }
            },
        ).show(childFragmentManager, "dialog_decision")
    }

    fun showDialogConfirmEvidenceNo(message: DefaultError<List<OldNewValue>>?) {
        setMainLoadingVisibility(false)
        // Loading stops and validateError is cleared so a stale error is not replayed. Accepting
        // resubmits in the current mode with the evidence number left null. Cancelling marks the
        // field, opens the optional section and scrolls to the field.
        viewModel.setValidateError(null)
        DecisionDialogV2(
            title = "Nomor Bukti Sudah Terpakai",
            positiveText = "Ganti Otomatis & Simpan",
            messageText = "Silahkan ganti dengan nomor bukti yang baru",
            type = DecisionDialogV2.Companion.DecisionType.WARNING,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    if (idAsset == null) createAsset(true) else updateAsset(true)
                }

                override fun onCancel() {
                    binding.etNoTrxAsset.requestFocus()
                    binding.etNoTrxAsset.error = "Nomor bukti sudah digunakan"
                    isShowOptionalInformation = true
                    scrollTo(binding.etNoTrxAsset)
                }
            }
        ).show(childFragmentManager, "dialog_decision")
    }

    fun scrollTo(view: View) {
        // Waits 100 ms off the main thread, then posts to the scroll view so the measurement and
        // scroll run on the UI thread.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100)
            binding.scrollView.post {
                // Sum the view's offsets up to the root layout to get its position inside the scroll view
                var d = 0
                var p = view
                // The view must sit below coordinatorLayout, because the loop stops only when the
                // parent is coordinatorLayout. For example, a field at top 40 inside a container
                // at top 600, whose parent is coordinatorLayout, scrolls to 640.
                do {
                    d += p.top
                    p = p.parent as ViewGroup
                } while (p != binding.coordinatorLayout)
                binding.scrollView.smoothScrollTo(0, d)
            }
        }
    }

    private fun generateMultiple() {
        // Keeps the per-copy list sized to the quantity, storing the name first in each case. The
        // quantity must be non-null here.
        val data = viewModel.listMultiAssets.value
        if (data == null) {
            // Without a list, copies are built only for a quantity above 1.
            if (viewModel.qtyAsset.value!! <= 1) return
            viewModel.setNameAsset(binding.etNameAsset.editText?.text.toString())
            viewModel.generateMultiAsset(binding.etNameAsset.editText?.text.toString(), selectedImage)
        } else {
            // A shorter list is extended from its current size with name, photo and note.
            if (data.size < viewModel.qtyAsset.value!!) {
                viewModel.setNameAsset(binding.etNameAsset.editText?.text.toString())
                viewModel.generateMultiAsset(
                    name = binding.etNameAsset.editText?.text.toString(),
                    imgUrl = selectedImage,
                    note = binding.etNoteAsset.editText?.text.toString(),
                    from = data.size
                )
            } else if (data.size > viewModel.qtyAsset.value!!) {
                viewModel.setNameAsset(binding.etNameAsset.editText?.text.toString())
                viewModel.generateMultiAsset(0, viewModel.qtyAsset.value!!)
            }

        }
    }
}
