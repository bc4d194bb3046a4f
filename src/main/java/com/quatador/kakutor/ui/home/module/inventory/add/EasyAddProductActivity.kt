/*
 * Shows a form for creating a new goods or service item, or editing an existing one, with name,
 * code, category, unit, prices, note, stock, minimum stock and an image. onCreate reads the intent
 * extras first, because they decide edit mode and stock visibility; it then builds the views and
 * tabs, registers the view-model observers and loads either a fresh code or the existing item. A
 * save tap checks the mandatory fields and copies the form into the view model. For a new item the
 * code is first checked for duplicates, and then the item and optionally its photo are submitted.
 * After that the activity either finishes with a result or clears itself for another entry. The
 * category list is fetched when the category dialog is first opened and kept until a later fetch
 * or add fails.
 */
package com.quatador.kakutor.ui.home.module.inventory.add

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppPickImageFileActivity
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.databinding.ActivityEasyAddProductBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.inventory.AddCategoryProductDialog
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EasyAddProductActivity : AppPickImageFileActivity() {
    private lateinit var _binding: ActivityEasyAddProductBinding
    /**
     * Setting this shows or hides the purchase-price field; the value is kept only so the field
     * state can be read back.
     */
    private var showModalInput: Boolean = false
        set(value) {
            field = value
            if (field) {
                _binding.edtHargaBeli.visibility = View.VISIBLE
            } else {
                _binding.edtHargaBeli.visibility = View.GONE
            }
        }
    /**
     * Toggles the optional-information section, its arrow icon and its label together. The save
     * handlers and the duplicate-code cancel path force it true before they focus the code field.
     */
    private var showOptional: Boolean = false
        set(value) {
            field = value
            if (field) {
                _binding.layoutAdditionalInformation.visibility = View.VISIBLE
                _binding.iconAdditionalInformation.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_arrow_up
                    )
                )
                _binding.tvInformationOptional.text =
                    getString(R.string.sembunyikan_informasi_optional)
            } else {
                _binding.layoutAdditionalInformation.visibility = View.GONE
                _binding.iconAdditionalInformation.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_arrow_down
                    )
                )
                _binding.tvInformationOptional.text = getString(R.string.tampilkan_informasi_optional)
            }
        }
    /**
     * Negative values are clamped to 0.0, so the minus button can never push stock below zero. For
     * example, 0.5 minus 1 gives -0.5, which is stored as 0.0. The minus button is shown only
     * while stock is above zero, and a positive value also clears any error on the quantity field.
     */
    private var stock: Double = 0.0
        set(value) {
            field = value
            if (field <= 0.0) {
                field = 0.0
            }

            _binding.btnQtyMinus.visibility = if (field > 0.0) View.VISIBLE else View.GONE
            if (field > 0.0) {
                _binding.etQty.error = null
            }
        }

    private val viewModel: AddProductViewModel by viewModelsFactory { AddProductViewModel(application) }

    /**
     * Assigned from the WITH_STOCK extra before initView runs. The goods tab listener later
     * re-applies this flag to the same quantity views, so the two must stay in step.
     */
    private var withStock: Boolean = true
        set(value) {
            field = value

            if (value) {
                _binding.lytQty.visibility = View.VISIBLE
                _binding.qtyText.visibility = View.VISIBLE
            } else {
                _binding.lytQty.visibility = View.GONE
                _binding.qtyText.visibility = View.GONE
            }
            _binding.divider.isVisible = value
        }

    /**
     * An empty value means no image. A non-empty value that FileUtil does not treat as a URL is
     * compressed and uploaded on submit.
     */
    private var pathImage: String = ""

    /**
     * Lazy because _binding exists only after onCreate inflates it. Only the product name is
     * listed here; the code field is checked separately in each save handler so that an empty code
     * can open the optional section.
     */
    private val _mandatoryValidationMap: MutableMap<TextInputLayout, String> by lazy {
        mutableMapOf(
            Pair(
                _binding.edtProductName,
                getString(R.string.dynamic_field_harus_diisi, getString(R.string.nama_produk))
            ),
        )
    }

    /**
     * Mirrors the selection into the category dropdown's text. Null clears it, which the post-save
     * reset relies on.
     */
    private var _selectedCategory: ExpandableItemModel? = null
        set(value) {
            field = value
            if (_selectedCategory != null) {
                _binding.dpdCategory.setTextValue(_selectedCategory?.value)
            } else {
                _binding.dpdCategory.setTextValue(null)
            }
        }
    /**
     * Non-null means edit mode. Edit mode hides Save & New, the type tabs and the quantity, and it
     * skips the duplicate-code validation before submitting.
     */
    private var _referenceItemId : String? = null
    /**
     * Only the Save & New button sets this to true. Because that button is hidden in edit mode,
     * the flag stays false there. After a submit it picks between resetting the form and
     * finishing.
     */
    private var createAgain : Boolean = false

    /**
     * True only after the last category fetch or add reported success; while false, opening the
     * dialog fetches first.
     */
    private var isCategoryRequested: Boolean = false
    private var listOfCategory: MutableList<ExpandableItemModel> = mutableListOf()
    /**
     * Changed together with _coaCategoryCode by the tab listener. It is also sent to every
     * validate, submit and photo request, so it must match the selected tab.
     */
    private var inventoryType: InventoryType = InventoryType.GOODS
    private var _coaCategoryCode: String = "INVENTORY_CATEGORY_GOODS"

    /**
     * Generated once per activity instance so the tab listener can tell the two tabs apart by id.
     */
    private val goodsTabId: Int = View.generateViewId()
    private val servicesTabId: Int = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEasyAddProductBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        getLimitLicense { }

        // Edit mode needs both "_id" and "category". The category must be an exact InventoryType
        // constant name, otherwise valueOf throws. If only one of the two keys is present, the
        // screen stays in create mode.
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("_id") && extras.containsKey("category")) {
                _referenceItemId = intent.getStringExtra("_id").toString()
                inventoryType = InventoryType.valueOf(intent.getStringExtra("category")!!)
            }
            withStock = extras.getBoolean("WITH_STOCK", true)
        }
        // The order matters. initView and createTab read _referenceItemId and withStock from the
        // extras. setupViewModel must come last, because it ends by starting the first data
        // request.
        initView()
        initDefaultValue()
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.apply {
            // In create mode the server-supplied code is written into the code field; the user can
            // still edit it before saving.
            codeResponse.observe(this@EasyAddProductActivity) {
                it?.let {
                    _binding.edtProductCode.editText?.setText(it.data.toString())
                }
            }

            // Keeps a mutable copy for the category dialog. requestGetCategoryList empties this
            // copy before each fetch, so the list never holds stale and fresh entries at once.
            listOfCategory.observe(this@EasyAddProductActivity) {
                it?.let {
                    this@EasyAddProductActivity.listOfCategory = it.toMutableList()
                }
            }

            // The error is consumed by setting it back to null, so a later observer registration
            // does not replay the same message.
            liveError.observe(this@EasyAddProductActivity) {
                it?.let {
                    setMainLoadingVisibility(false)
                    onResponseError(it.message, it.code, it.messageType)
                    liveError.value = null
                }
            }

            // Edit-mode prefill. An item with an empty category description gets an empty id too,
            // so prepareSubmit then sends "" for both the category id and the name. The stock
            // field is assigned directly as well as through the quantity text, so the minus button
            // state matches the loaded value.
            product.observe(this@EasyAddProductActivity) {
                it?.let {
                    val title = when (this@EasyAddProductActivity.inventoryType) {
                        InventoryType.GOODS -> getString(R.string.page_title_ubah_produk)
                        InventoryType.SERVICE -> getString(R.string.page_title_ubah_jasa)
                        else -> getString(R.string.tambah_produk)
                    }
                    _binding.lblPage.text = title

                    _binding.edtProductName.editText?.setText(it.name)
                    _binding.edtProductCode.editText?.setText(it.code)
                    _selectedCategory = ExpandableItemModel(
                        if (it.categoryDesc.isEmpty()) "" else it.categoryId,
                        it.categoryDesc
                    )
                    _binding.etUnit.editText?.setText(it.unit)
                    _binding.edtHargaJual.editText?.setText(
                        FormatterUtil.toSeparateDecimalNumber(
                            it.sellingPrice
                        )
                    )
                    _binding.edtHargaBeli.editText?.setText(
                        FormatterUtil.toSeparateDecimalNumber(
                            it.purchasePrice
                        )
                    )
                    _binding.etNote.editText?.setText(it.note)
                    _binding.etQty.setText(FormatterUtil.toSeparateDecimalNumber(it.stock))
                    this@EasyAddProductActivity.stock = it.stock
                    _binding.etMinUnit.editText?.setText(
                        FormatterUtil.toSeparateDecimalNumber(
                            it.stockMin
                        )
                    )

                    applyImage(it.imageThumbnailUrl)
                }
            }

            // Non-empty data means the code clashes and the old and new values are shown in a
            // confirm dialog. Otherwise the message is shown as an error popup and loading stops,
            // because no submit follows.
            validateError.observe(this@EasyAddProductActivity) {
                if(it!= null){
                    if (!it.data.isNullOrEmpty()){
                        showDialogConfirmCodeProduct(it)
                    } else {
                        _binding.coordinator.let { it1 ->
                            showPopupWarning(
                                it1,
                                it.message,
                                AppContext.PopupState.ERROR
                            )
                        }
                        setMainLoadingVisibility(false)
                    }
                }
            }
            // Runs once the observers exist: it fetches a new code in create mode, or the item in
            // edit mode.
            this@EasyAddProductActivity.requestInit()
        }
    }

    private fun initView() {
        _binding.apply {

            edtProductName.addMandatorySign()
            // Locale.GERMANY uses a comma as the decimal separator, so a stock of 0.0 is shown as
            // "0,00".
            etQty.setText(String.format(Locale.GERMANY, "%.2f", stock))
            btnQtyMinus.isVisible = false
            edtProductCode.addMandatorySign()
            // Save & New is offered only when creating.
            layoutBottomAction.btnSaveNew.isVisible = _referenceItemId == null

            btnExpandOptionalInformation.setOnClickListener { showOptional = !showOptional }
            // Caps the quantity at 100000 and feeds each accepted value into stock. The callback
            // asserts non-null, so the watcher must always pass a number. Minimum stock uses the
            // same cap; both prices use 1000000000.
            etQty.addTextChangedListener(
                AppTextWatchers.Length(applicationContext,
                    etQty, 100000.0, false) {
                    stock = it!!
                }
            )
            etMinUnit.editText?.addTextChangedListener(
                AppTextWatchers.Length(applicationContext,
                    etMinUnit.editText!!, 100000.0, false) {
                }
            )
            edtHargaJual.editText?.addTextChangedListener(
                AppTextWatchers.Length(applicationContext,
                    edtHargaJual.editText!!, 1000000000.0, true) {
                }
            )
            edtHargaBeli.editText?.addTextChangedListener(
                AppTextWatchers.Length(applicationContext,
                    edtHargaBeli.editText!!, 1000000000.0, true) {
                }
            )


            // Focusing the quantity clears it for typing. Leaving it while stock is 0.0 puts
            // "0,00" back, so the field is never left blank at zero.
            etQty.setOnFocusChangeListener { _, _ ->
                if (etQty.isFocused) {
                    etQty.setText("")
                } else if (stock == 0.0) {
                    etQty.setText(String.format(Locale.GERMANY, "%.2f", stock))
                }
            }

            // Any edit clears the mandatory-field error on the name, and the next watcher does the
            // same for the code.
            edtProductName.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                    _binding.edtProductName.error = null
                }

            })
            edtProductCode.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                    _binding.edtProductCode.error = null
                }

            })

            // Buttons Save and Save & New
            layoutBottomAction.btnSaveNew.setText(R.string.simpan_dan_buat_baru)
            // Flow for a plain save: mark as not creating again, check the mandatory name, require
            // a code, then hand over to validateData. An empty code reveals the optional section,
            // focuses the field, sets an error and scrolls to it.
            layoutBottomAction.btnSave.setOnClickListener {
                createAgain = false
                if (!formValidationTextInput(_mandatoryValidationMap)) {
                    return@setOnClickListener
                }

                if (_binding.edtProductCode.editText?.text.isNullOrEmpty()) {
                    showOptional = true
                    edtProductCode.editText?.requestFocus()
                    edtProductCode.error = "Kode Product Tidak Boleh Kosong"
                    scrollTo(edtProductCode)
                } else {
                    validateData()
                    hideSoftInputKeyboard(it)
                }
            }

            // The bottom bar's nominal area is hidden on this screen.
            layoutBottomAction.nominalLayout.visibility = View.GONE

            // Unlike Save, createAgain is set only after the name check passes, so a failed check
            // leaves the previous value in place.
            layoutBottomAction.btnSaveNew.setOnClickListener {
                if (!formValidationTextInput(_mandatoryValidationMap)) {
                    return@setOnClickListener
                }
                createAgain = true

                if (_binding.edtProductCode.editText?.text.isNullOrEmpty()) {
                    showOptional = true
                    edtProductCode.editText?.requestFocus()
                    edtProductCode.error = "Kode Product Tidak Boleh Kosong"
                    scrollTo(edtProductCode)
                } else{
                    validateData()
                    hideSoftInputKeyboard(it)
                }
            }

            // Steps down by one whole unit. For example 2.5 becomes 1.5, and 0.5 becomes 0.0
            // through the stock setter's clamp.
            btnQtyMinus.setOnClickListener {
                if (stock > 0) {
                    stock--
                    etQty.setText(FormatterUtil.toSeparateDecimalNumber(stock))
                }
            }
            btnQtyPlus.setOnClickListener {
                stock++
                etQty.setText(FormatterUtil.toSeparateDecimalNumber(stock))
            }
            btnAddImage.setOnClickListener {
                showDialogPickImageMethod(false)
            }
            dpdCategory.setOnClickListener {
                showCategoryDialog()
            }

        }
    }

    /**
     * Rebuilds both type tabs, wires the selection listener, then selects the tab that matches
     * inventoryType. Goods shows stock-related views according to withStock. Services hide the
     * quantity, purchase price, minimum stock, divider and product label.
     */
    private fun createTab() {
        _binding.tabProductType.removeAllTabs()

        val tabGoods = _binding.tabProductType.newTab().apply {
            id = goodsTabId
            text = getString(R.string.barang)
        }

        val tabService = _binding.tabProductType.newTab().apply {
            id = servicesTabId
            text = getString(R.string.jasa)
        }

        _binding.tabProductType.addTab(tabGoods)
        _binding.tabProductType.addTab(tabService)

        _binding.tabProductType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.id) {
                    goodsTabId -> {
                        inventoryType = InventoryType.GOODS
                        _coaCategoryCode = "INVENTORY_CATEGORY_GOODS"
                        _binding.lytQty.isVisible = withStock
                        _binding.edtHargaBeli.isVisible = true
                        _binding.etMinUnit.isVisible = true
                        _binding.divider.isVisible = withStock
                        _binding.productText.isVisible = true
                        _binding.qtyText.isVisible = withStock
                    }

                    servicesTabId -> {
                        inventoryType = InventoryType.SERVICE
                        _coaCategoryCode = "INVENTORY_CATEGORY_SERVICE"
                        _binding.lytQty.isVisible = false
                        _binding.edtHargaBeli.isVisible = false
                        _binding.etMinUnit.isVisible = false
                        _binding.divider.isVisible = false
                        _binding.productText.isVisible = false
                        _binding.qtyText.isVisible = false
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Any type other than GOODS selects the services tab.
        _binding.tabProductType.selectTab(if (inventoryType != InventoryType.GOODS) tabService else tabGoods)

        // Edit mode hides the type tabs and the quantity after the selection logic has run, so the
        // item type and its stock cannot be changed here.
        if (_referenceItemId != null) {
            _binding.tabProductType.isVisible = false
            _binding.tvProductType.isVisible = false
            _binding.lytQty.isVisible = false
            _binding.qtyText.isVisible = false
        }
    }

    private fun initDefaultValue() {
        showOptional = false
        createTab()
    }

    /**
     * Copies every form value into the view model before a request. A code is sent as null when
     * autoEvidenceNo is true (the duplicate dialog's auto-replace) or when the field is empty. Any
     * exception while reading or converting returns false, and both callers stop before any
     * request is made.
     */
    private fun prepareSubmit(autoEvidenceNo: Boolean = false): Boolean {
        return try {
            // Header
            viewModel.name = _binding.edtProductName.editText?.text.toString().trim()
            viewModel.code =
                if(autoEvidenceNo) null
                else _binding.edtProductCode.editText?.text.toString().takeIf { it.isNotEmpty() }
            viewModel.categoryId = _selectedCategory?.let { it.id } ?: ""
            viewModel.category = _selectedCategory?.value ?: ""
            viewModel.unit = _binding.etUnit.editText?.text.toString().trim()
            viewModel.sellingPrice =
                FormatterUtil.currencyToDouble(_binding.edtHargaJual.editText?.text.toString())
            viewModel.purchasePrice =
                FormatterUtil.currencyToDouble(_binding.edtHargaBeli.editText?.text.toString())
            viewModel.note = _binding.etNote.editText?.text.toString()
            viewModel.stock = FormatterUtil.currencyToDouble(_binding.etQty.text.toString())
            viewModel.stockMin =
                FormatterUtil.currencyToDouble(_binding.etMinUnit.editText?.text.toString())
            true

        } catch (_: Exception) {
            false
        }
    }

    /**
     * Does nothing without a userToken. New items are checked with requestValidate first, and its
     * success callback submits. Edits skip validation and submit directly. requestSubmit runs
     * prepareSubmit again, so the form is read twice on the create path.
     */
    private fun validateData() {
        userToken?.apply {
            setMainLoadingVisibility(true)
            if (!prepareSubmit()) {
                return
            }
            if (_referenceItemId == null) {
                viewModel.requestValidate(this, inventoryType) {
                    requestSubmit()
                }
            } else {
                requestSubmit()
            }
        }
    }

    /**
     * Compresses a local image into file, through the compressor's callback, before sending the
     * item. On submit success the callback receives the item result as it. That result is passed
     * to getApiSubmitPhoto when there is an image.
     */
    private fun requestSubmit(autoEvidenceNo: Boolean = false) {
        userToken?.apply {
            if (!prepareSubmit(autoEvidenceNo)) {
                return
            }
            var file: ByteArray? = null
            if (pathImage.isNotEmpty() && !FileUtil.isValidURL(pathImage)) {
                ImageCompressor(
                    pathImage,
                    appContext
                ) { file = it }
            }
            setMainLoadingVisibility(true)
            // With a compressed file, the photo is uploaded, the result action is set to created
            // or updated, and the screen then resets or finishes. Without one, new items report
            // created right away. Edits whose image path is not a URL still call the photo request
            // with a null file. Edits that keep a URL image report updated and finish.
            viewModel.getApiSubmit(this, inventoryType, _referenceItemId) {
                if (file != null) {
                    viewModel.getApiSubmitPhoto(
                        this,
                        it,
                        file!!,
                        inventoryType
                    ) {
                        setMainLoadingVisibility(false)
                        if (_referenceItemId == null) {
                            setResult(RESULT_OK, Intent().putExtra("action", "created"))
                        } else {
                            setResult(RESULT_OK, Intent().putExtra("action", "updated"))
                        }

                        // Reset for the next entry: the fields and category are cleared, stock
                        // goes back to "0,00", a fresh code is requested and the image is removed.
                        if (createAgain) {
                            _binding.edtProductName.editText?.text?.clear()
                            _binding.edtProductCode.editText?.text?.clear()
                            _selectedCategory = null
                            _binding.etUnit.editText?.text?.clear()
                            _binding.edtHargaJual.editText?.text?.clear()
                            _binding.edtHargaBeli.editText?.text?.clear()
                            _binding.etNote.editText?.text?.clear()
                            stock = 0.0
                            _binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", stock))
                            _binding.etMinUnit.editText?.text?.clear()

                            requestInit()
                            applyImage("")
                            createAgain = false
                        } else {
                            finish()
                        }
                    }
                } else {
                    setMainLoadingVisibility(false)
                    if (_referenceItemId == null) {
                        setResult(RESULT_OK, Intent().putExtra("action", "created"))
                    } else {
                        if (!FileUtil.isValidURL(pathImage)){
                            viewModel.getApiSubmitPhoto(
                                this,
                                it,
                                file,
                                inventoryType
                            ) {
                                setMainLoadingVisibility(false)
                                setResult(RESULT_OK, Intent().putExtra("action", "updated"))
                                if (createAgain) {
                                    _binding.edtProductName.editText?.text?.clear()
                                    _binding.edtProductCode.editText?.text?.clear()
                                    _selectedCategory = null
                                    _binding.etUnit.editText?.text?.clear()
                                    _binding.edtHargaJual.editText?.text?.clear()
                                    _binding.edtHargaBeli.editText?.text?.clear()
                                    _binding.etNote.editText?.text?.clear()
                                    stock = 0.0
                                    _binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", stock))
                                    _binding.etMinUnit.editText?.text?.clear()

                                    requestInit()
                                    applyImage("")
                                    createAgain = false
                                } else {
                                    finish()
                                }
                            }
                        } else {
                            setResult(RESULT_OK, Intent().putExtra("action", "updated"))
                            finish()
                        }

                    }

                    // Also part of the no-file branch. After Save & New the form is reset and a
                    // success popup is shown. A plain create finishes here, while a plain edit
                    // finishes inside the branch above.
                    if (createAgain) {
                        _binding.edtProductName.editText?.text?.clear()
                        _binding.edtProductCode.editText?.text?.clear()
                        _selectedCategory = null
                        _binding.etUnit.editText?.text?.clear()
                        _binding.edtHargaJual.editText?.text?.clear()
                        _binding.edtHargaBeli.editText?.text?.clear()
                        _binding.etNote.editText?.text?.clear()
                        stock = 0.0
                        _binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", stock))
                        _binding.etMinUnit.editText?.text?.clear()

                        requestInit()
                        applyImage("")
                        createAgain = false
                        _binding.coordinator.let {
                            showPopupWarning(
                                it,
                                getString(R.string.dynamic_success_saved, getString(R.string.data)),
                                AppContext.PopupState.SUCCESS
                            )
                        }
                    } else if (_referenceItemId == null) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * In create mode this requests a new code; in edit mode it loads the item by id and type.
     * Results arrive through the codeResponse and product observers.
     */
    private fun requestInit() {
        userToken?.apply {
            if (_referenceItemId == null) {
                viewModel.requestGetCode(this)
            } else {
                viewModel.requestGetData(this, _referenceItemId!!, inventoryType)
            }
        }
    }


    /**
     * The dialog is reopened after a successful fetch; after a failed one it stays closed, so the
     * next tap fetches again.
     */
    private fun requestGetCategoryList() {
        // Empties the local list before fetching. The success flag becomes isCategoryRequested
        // and, only if true, the dialog is opened again.
        userToken?.apply {
            listOfCategory.clear()
            setMainLoadingVisibility(true)
            viewModel.requestGetCategoryList(this) {
                isCategoryRequested = it
                setMainLoadingVisibility(false)
                if (it) showCategoryDialog()
            }
        }
    }

    /**
     * Opening the dialog before any successful fetch starts a fetch instead and returns; the fetch
     * callback reopens the dialog on success.
     */
    private fun showCategoryDialog() {
        hideSoftInputKeyboard()
        if (!isCategoryRequested) {
            requestGetCategoryList()
            return
        }
        ExpandableListDialogV2(
            getString(R.string.kategori_product),
            listOfCategory,
            false,
            false,
            null,
            false,
            null,
                getString(R.string.page_title_tambah_kategori_baru),
            true,
            false,
            onButtonAddClick = {
                AddCategoryProductDialog(
                    null,
                    onSave = { name ->
                        requestAddNewCategory(name)
                    }
                ).show(supportFragmentManager, "dialog_add_category")
            },
            onItemSelected = {
                _selectedCategory = it
            },
        ).show(supportFragmentManager, "field_category_dialog")
    }

    /**
     * After adding a category, the result flag decides what showCategoryDialog does. On success it
     * opens the dialog with the current list; on failure it triggers a fresh category fetch.
     */
    private fun requestAddNewCategory(newName: String) {
        userToken?.apply {
            setMainLoadingVisibility(true)
            viewModel.requestAddNewCategory(this, newName) {
                isCategoryRequested = it
                setMainLoadingVisibility(false)
                showCategoryDialog()
            }
        }
    }

    /**
     * Every finish, including those after a submit, plays the slide-to-bottom close animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.nothing, R.anim.close_activity_to_bottom)
    }

    // region - Image
    override fun onError(message: String) {

    }

    /**
     * Keeps the base class's selectedImage and the local pathImage in step, since requestSubmit
     * decides on pathImage. Memory caching is skipped so that a reused path is loaded again. Load
     * errors are only logged.
     */
    private fun applyImage(path: String) {
        selectedImage = path
        pathImage = path
        try {
            val requestOptions = Glide.with(appContext)
                .load(path)
                .skipMemoryCache(true)

            requestOptions
                .placeholder(R.drawable.ic_cube)
                .centerCrop()
                .into(_binding.imageAsset)
        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}", e)
        }
    }

    /**
     * Camera and gallery results both go through applyImage, and a delete passes an empty path to
     * clear the image.
     */
    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) {
        applyImage(path)
    }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ConstantValues.ImagePickerType) {
    }

    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) {
        applyImage(path)
    }

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {
        applyImage("")
    }
    //endregion

    private fun showDialogConfirmCodeProduct(message: DefaultError<List<OldNewValue>>) {
        // Loading is stopped because the submit is paused here. Confirming resubmits with
        // autoEvidenceNo, so the code is sent as null. Cancelling marks the code field and brings
        // it into view.
        setMainLoadingVisibility(false)
        DecisionDialogV2(
            title = "Kode Produk Duplikat",
            positiveText = "Ganti Otomatis & Simpan",
            messageText = "Ganti kode otomatis, atau keluar dan ubah kembali kode",
            type = DecisionDialogV2.Companion.DecisionType.WARNING,
            data = message.data,
            largeButton = true,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    requestSubmit(true)
                }

                override fun onCancel() {
                    _binding.edtProductCode.requestFocus()
                    _binding.edtProductCode.error = "Kode produk sudah digunakan"
                    // Always ends true: false becomes true, and true stays true.
                    showOptional = if (!showOptional) !showOptional else showOptional
                    scrollTo(_binding.edtProductCode)
                }

            }
        ).show(supportFragmentManager, "dialog_decision")
    }

    /**
     * Waits 100 ms off the main thread, then does the measuring on the UI thread through post.
     * view.top is relative to the parent only, so the tops of the ancestors are summed up to the
     * coordinator. For example, a field at top 40 inside a section at top 300 scrolls to 340. The
     * loop expects the coordinator to be an ancestor of the view.
     */
    private fun scrollTo(view: View) {
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100)
            _binding.scrollView.post {
                var scrollTo = view.top
                var v = view.parent as ViewGroup

                while (v != _binding.coordinator) {
                    scrollTo += v.top
                    v = v.parent as ViewGroup
                }
                _binding.scrollView.smoothScrollTo(0, scrollTo)
            }
        }
    }
}
