/*
 * Shows a bottom-sheet form that creates or edits an opening-balance product, including its name,
 * code, goods or service type, category, selling price, stock and optional image. When itemData is
 * given, the form is prefilled from it and keeps its id. On save, the name and code are validated,
 * a new OpeningBalanceProductItem goes to the listener, and the sheet closes. A picked image
 * updates the preview and path at once, while its compressed bytes reach imageFile later through a
 * callback. Stock lives in stock and is changed through setStock, so the minus button always
 * follows its value.
 */
package com.quatador.kakutor.dialog.opening_balance

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.app.ActionProductListener
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.DialogOpeningBalanceProductBinding
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.PickImageBottomSheetDialogContext
import com.quatador.kakutor.dialog.inventory.AddCategoryProductDialog
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * code prefills the code field. A non-null itemData switches titles and buttons to edit wording
 * and supplies the id that is sent back on save.
 */
class AddProductOpeningBalanceDialog(
    private var listCategory: MutableList<ExpandableItemModel>?,
    private val code: String,
    private val listener: ActionProductListener,
    private val itemData: OpeningBalanceProductItem?
) : PickImageBottomSheetDialogContext(true) {
    /**
     * Receives the result of AddCategoryProductDialog. The holder can then pass a refreshed list
     * back through setListCategory.
     */
    var onButtonAddClick: ((String?) -> Unit)? = null

    private lateinit var binding: DialogOpeningBalanceProductBinding
    /**
     * The ids are generated per instance so onTabSelected can tell the tabs apart by id instead of
     * by position.
     */
    private val goodsTabId = View.generateViewId()
    private val servicesTabId = View.generateViewId()

    /**
     * Set only after compression finishes and a file name resolves, so it can still be null while
     * pathImage already holds a path.
     */
    private var imageFile: AttachmentModel? = null
    private var stock: Double = 0.0
    private var inventoryType: InventoryType = InventoryType.GOODS
    /**
     * Empty when there is no image. On save it is sent as imageUrl, either a local picked path or
     * the stored image URL.
     */
    private var pathImage = ""

    /**
     * The field is assigned before the display update, so selectedCategory?.value here is the new
     * value's text. Null clears the field.
     */
    private var selectedCategory: ExpandableItemModel? = null
        set(value) {
            field = value
            if (value != null) {
                binding.dpdCategoryAccount.setTextValue(selectedCategory?.value)
            } else {
                binding.dpdCategoryAccount.setTextValue(null)
            }
        }

    /**
     * Lazy because binding exists only after onCreateView. It is first read when the save button
     * is clicked.
     */
    private val mandatoryValidationMap by lazy {
        mutableMapOf(
            binding.etNameProduct to getString(R.string.dynamic_field_harus_diisi, getString(R.string.nama_produk)),
            binding.etCodeProduct to getString(R.string.dynamic_field_harus_diisi, getString(R.string.kode_produk)),
        )
    }

    /**
     * Every write goes through here so the minus button hides at zero and shows above it.
     */
    private var setStock: Double
        get() = stock
        set(value) {
            stock = value
            binding.btnQtyMinus.visibility = if (stock > 0) View.VISIBLE else View.GONE
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DialogOpeningBalanceProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Pans the window under the keyboard instead of resizing it, so focused inputs stay
        // visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun applyImage(path: String) {
        // Skipping the memory cache makes a new image saved under an earlier path load fresh, not
        // as a stale cached bitmap.
        Glide.with(requireActivity())
            .load(path)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_asset)
            .centerCrop()
            .into(binding.imageAsset)
    }

    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) {
        applyImage(path)
        pathImage = path
        // The compressor works from the same path. If the provider returns no name, imageFile
        // keeps its previous value.
        ImageCompressor(path, requireContext(), onComplete = { bytes ->
            val uri = FileUtil.getUriFromFile(requireContext(), File(path))
            getNameFromFileProvider(uri, requireContext().contentResolver)?.let {
                imageFile = AttachmentModel(
                    null,
                    it,
                    bytes,
                )
            }
        })
    }

    override fun onError(message: String) {
        // Unused method
    }

    /**
     * Same flow as the camera case: preview, path, then compressed bytes.
     */
    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) {
        applyImage(path)
        pathImage = path
        ImageCompressor(path, requireContext(), onComplete = { bytes ->
            val uri = FileUtil.getUriFromFile(requireContext(), File(path))
            getNameFromFileProvider(uri, requireContext().contentResolver)?.let {
                imageFile = AttachmentModel(
                    null,
                    it,
                    bytes,
                )
            }
        })
    }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {
        // Unused method
    }

    override fun onImageDeleted(mode: ImagePickerType) {
        // Resets every image holder, including selectedImage, so a save after deletion sends an
        // empty path and no file.
        applyImage("")
        selectedImage = ""
        pathImage = ""
        imageFile = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etCodeProduct.addMandatorySign()
        binding.etNameProduct.addMandatorySign()

        binding.btnQtyMinus.visibility = View.GONE
        // German locale gives a comma decimal, so the initial 0.0 shows as "0,00".
        binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", setStock))
        binding.etCodeProduct.editText?.setText(code)

        // The callback is empty because the price is read from the text at save time, through
        // currencyToDouble.
        binding.etPriceProduct.editText?.addTextChangedListener(
            AppTextWatchers.Length(
                context = requireContext(),
                inputText = binding.etPriceProduct.editText!!,
                length = 1000000000.0,
                isCurrency = true,
                callback = { },
            ),
        )
        binding.dpdCategoryAccount.setOnClickListener {
            showCategoryDialog()
        }
        binding.btnAddImage.setOnClickListener {
            showDialogPickImageMethod()
        }
        // Typed quantities flow into setStock, which keeps stock and the minus button in step with
        // the text.
        binding.etQty.addTextChangedListener(
            AppTextWatchers.Length(
                context = requireContext(),
                inputText = binding.etQty,
                length = 100000.0,
                isCurrency = false,
                callback = { setStock = it },
            ),
        )

        binding.btnQtyMinus.setOnClickListener {
            if (setStock > 0) {
                // Never goes negative: 0.5 minus 1 gives -0.5, which is coerced to 0.0 and hides
                // the minus button.
                setStock = (setStock - 1).coerceAtLeast(0.0)
                binding.etQty.setText(FormatterUtil.toSeparateDecimalNumber(setStock))
            }
        }
        binding.btnQtyPlus.setOnClickListener {
            setStock += 1
            binding.etQty.setText(FormatterUtil.toSeparateDecimalNumber(setStock))
        }
        // Focus clears the text for fresh typing. When focus leaves while stock is zero, the text
        // goes back to "0,00".
        binding.etQty.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                scrollToView(view)
                binding.etQty.setText("")
            } else {
                if (setStock == 0.0) {
                    binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", setStock))
                }
            }
        }

        binding.tvTitle.text =
            if (itemData != null) {
                getString(R.string.page_title_edit_produk)
            } else {
                getString(R.string.tambah_produk)
            }
        binding.layoutBottomAction.btnSave.text =
            if (itemData != null) {
                getString(R.string.ubah)
            } else {
                getString(R.string.tambah)
            }
        binding.layoutBottomAction.btnCancel.text = getString(R.string.tutup)
        binding.layoutBottomAction.tvLabel.visibility = View.GONE
        binding.layoutBottomAction.tvTotal.visibility = View.GONE

        binding.layoutBottomAction.btnSave.setOnClickListener {
            if (mandatoryValidationMap.formValidationTextInput()) {
                // categoryId is "" when no category was picked. Stock passes through toString, so
                // 2.5 becomes BigDecimal 2.5.
                listener.onSubmit(
                    OpeningBalanceProductItem(
                        id = itemData?.id,
                        name = binding.etNameProduct.editText?.text.toString(),
                        code = binding.etCodeProduct.editText?.text.toString(),
                        type = inventoryType.name,
                        categoryId = selectedCategory?.id ?: "",
                        stock = setStock.toString().toBigDecimal(),
                        sellingPrice = FormatterUtil.currencyToDouble(
                            binding.etPriceProduct.editText?.text.toString(),
                        ),
                        // Image
                        imageUrl = pathImage,
                        imageFile = imageFile,
                    ),
                )
                dismiss()
            }
        }

        binding.layoutBottomAction.btnCancel.setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        // Runs after the watchers are attached, so setting the quantity text also updates setStock
        // through the qty watcher.
        itemData?.let {
            if (it.imageUrl != null) {
                applyImage(it.imageUrl!!)
                selectedImage = it.imageUrl
                pathImage = it.imageUrl!!
            }
            // A type string matching no InventoryType leaves the GOODS default.
            InventoryType.values().find { type -> type.name == it.type }?.let { type -> inventoryType = type }
            binding.etNameProduct.editText?.setText(it.name)
            binding.etCodeProduct.editText?.setText(it.code)
            // Built even when the id is not in listCategory, in which case the display text is
            // empty.
            selectedCategory =
                ExpandableItemModel(it.categoryId, listCategory?.find { category -> category.id == it.categoryId }?.value ?: "")
            binding.etPriceProduct.editText?.setText("${it.sellingPrice}")
            binding.etQty.setText(String.format(Locale.GERMANY, "%.2f", it.stock))
        }
        binding.etQty.setOnClickListener { scrollToView(it) }
        binding.etPriceProduct.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) scrollToView(view)
        }
        binding.etPriceProduct.editText?.setOnClickListener { scrollToView(it) }

        binding.etCodeProduct.editText?.setOnClickListener {
            scrollToView(
                it,
            )
        }
        binding.etCodeProduct.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) scrollToView(view)
        }
        // Called after prefill so an edited service item can select the services tab.
        createTab()
    }

    private fun createTab() {
        // TabLayout selects the first tab added, before the listener exists, which matches the
        // GOODS default without firing onTabSelected.
        binding.tabType.addTab(
            binding.tabType.newTab().apply {
                id = goodsTabId
                text = getString(R.string.barang)
            }
        )
        binding.tabType.addTab(
            binding.tabType.newTab().apply {
                id = servicesTabId
                text = getString(R.string.jasa)
            }
        )
        // Switching tabs only toggles the quantity layout. setStock keeps any typed value, and it
        // is still submitted.
        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.id) {
                    goodsTabId -> {
                        inventoryType = InventoryType.GOODS
                        binding.lytQty.visibility = View.VISIBLE
                    }

                    servicesTabId -> {
                        inventoryType = InventoryType.SERVICE
                        // Services have no stock quantity
                        binding.lytQty.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // Selecting index 1 fires the listener above, which sets SERVICE and hides the quantity
        // layout.
        if (inventoryType == InventoryType.SERVICE) binding.tabType.getTabAt(1)?.select()
    }

    private fun showCategoryDialog() {
        // Requires listCategory to be non-null; the !! throws otherwise.
        ExpandableListDialogV2(
            title = getString(R.string.kategori_product),
            items = listCategory!!,
            textButtonAdd = getString(R.string.page_title_tambah_kategori_baru),
            withButtonAdd = true,
            onButtonAddClick = {
                val dialog =
                    AddCategoryProductDialog(
                        onSave = { result ->
                            binding.etNameProduct.clearFocus()
                            binding.etPriceProduct.clearFocus()
                            binding.etQty.clearFocus()
                            binding.etCodeProduct.clearFocus()

                            // Call to response
                            onButtonAddClick?.invoke(result)
                        },
                    )
                dialog.show(childFragmentManager, "dialog_add_category")
            },
            onItemSelected = {
                selectedCategory = it
            },
        ).show(childFragmentManager, "field_category_dialog")
    }

    private fun scrollToView(target: View) {
        // The short delay lets the keyboard and layout settle before the offset is measured on the
        // scroll view's next frame.
        lifecycleScope.launch {
            delay(100)
            binding.scrollView.post {
                val y = calculateOffset(target)
                binding.scrollView.smoothScrollTo(0, y)
            }
        }
    }

    // Sums the view's top offsets up to the form container
    private fun calculateOffset(target: View): Int {
        // target must sit inside formContainer, or the climb reaches a parent that is not a
        // ViewGroup and the cast fails. For example, a view at top 40 in a row at top 200 gives
        // 240.
        var offset = target.top
        var parent = target.parent as ViewGroup
        while (parent != binding.formContainer) {
            offset += parent.top
            parent = parent.parent as ViewGroup
        }
        return offset
    }

    fun setListCategory(newListCategory: List<ExpandableItemModel>) {
        // Refills the same list object in place, then reopens the picker so the new category can
        // be chosen at once.
        listCategory?.clear()
        listCategory?.addAll(newListCategory)
        showCategoryDialog()
    }
}
