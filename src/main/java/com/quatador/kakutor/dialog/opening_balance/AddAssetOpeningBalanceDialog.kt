/*
 * Builds one or more OpeningBalanceAssetItem values from a bottom-sheet form and hands them to
 * onSubmit. The form has a name, a price, a category chosen in ExpandableListDialogV2, a date that
 * cannot be in the future, a quantity and an optional photo. onViewCreated wires the controls and,
 * in edit mode, fills them from modelEdit. submit validates the form and copies the same field
 * values into each item. Photos come back through the picker callbacks, which record both a
 * display path and, once compressed, an attachment.
 */
package com.quatador.kakutor.dialog.opening_balance

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.DialogOpeningBalanceAssetBinding
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.dialog.PickImageBottomSheetDialogContext
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.File
import java.util.Calendar

/**
 * Adds opening-balance assets or edits one. A new entry can be added several times at once: the
 * quantity is capped by usedAsset and usedTrx, the room left under the ASSET and TRX limits, and
 * onSubmit receives one item per unit. Editing returns a single item.
 */
class AddAssetOpeningBalanceDialog(
    private val listCategories: List<ExpandableItemModel>,
    private val modelEdit: OpeningBalanceAssetItem? = null,
    private val usedAsset: Int = 1,
    private val usedTrx: Int = 1,
    private val onSubmit: (List<OpeningBalanceAssetItem>) -> Unit
) : PickImageBottomSheetDialogContext(true) {

    private lateinit var binding: DialogOpeningBalanceAssetBinding

    private var selectedCategory: ExpandableItemModel? = null
    private var selectedDate: Calendar = Calendar.getInstance()
    /**
     * Only updated by the price field's text watcher and never read back from the field at submit.
     */
    private var price: Long = 0L
    /**
     * Stays 1 in edit mode because the quantity row is hidden there, so editing always submits a
     * single item.
     */
    private var quantity: Int = 1
    /**
     * Set only after compression succeeds and a file name is resolved. While it is null, submit
     * sends the existing URLs instead of a file.
     */
    private var imageFile: AttachmentModel? = null

    /**
     * Lazy because binding does not exist when the dialog is constructed. The map is first built
     * in submit, after the view exists.
     */
    private val mandatoryValidationMap by lazy {
        mapOf(
            binding.etNameProduct to getString(R.string.dynamic_field_harus_diisi, "Nama Aset"),
            binding.etPriceAsset to getString(R.string.dynamic_field_harus_diisi, getString(R.string.nilai_beli_aset)),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOpeningBalanceAssetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lower of the two remaining allowances. For example, usedAsset 3 and usedTrx 5 allow
        // at most 3 copies.
        val maxQuantity = minOf(usedAsset, usedTrx)
        with(binding) {
            tvTitle.text = getString(if (modelEdit != null) R.string.edit_aset else R.string.aset_baru)
            layoutBottomAction.btnSave.text = getString(if (modelEdit != null) R.string.ubah else R.string.tambah)
            layoutBottomAction.tvLabel.visibility = View.GONE
            layoutBottomAction.tvTotal.visibility = View.GONE
            layoutQty.visibility = if (modelEdit != null) View.GONE else View.VISIBLE
            setQuantity(1, maxQuantity)

            // The watcher is attached before the edit values are filled in, so setting the price
            // text below also sets price through this listener.
            etPriceAsset.editText?.let { editText ->
                editText.addTextChangedListener(AppTextWatchers.Length(requireContext(), editText, 1000000000.0, true) {
                    price = it.toLong()
                })
            }
            btnQtyMinus.setOnClickListener { setQuantity(quantity - 1, maxQuantity) }
            btnQtyPlus.setOnClickListener { setQuantity(quantity + 1, maxQuantity) }
            dpdCategoryAccount.setOnClickListener {
                ExpandableListDialogV2(
                    title = getString(R.string.kategori),
                    items = listCategories
                ) { category -> setCategory(category) }.show(childFragmentManager, "dialog_asset_category")
            }
            btnDate.setOnClickListener { showDatePicker() }
            btnAddImage.setOnClickListener { showDialogPickImageMethod() }
            layoutBottomAction.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
            layoutBottomAction.btnSave.setOnClickListener { submit() }
        }

        modelEdit?.let { asset ->
            binding.etNameProduct.editText?.setText(asset.name)
            binding.etPriceAsset.editText?.setText(asset.price.toString())
            FormatterUtil.stringToCalendar(asset.date)?.let { selectedDate = it }
            // A category id that is missing from listCategories still gets a placeholder with an
            // empty label, so the id is kept and submit passes validation.
            setCategory(listCategories.find { it.id == asset.categoryId } ?: ExpandableItemModel(asset.categoryId, ""))
            (asset.imageUrl ?: asset.imageThumbnailUrl)?.let { url ->
                applyImage(url)
                selectedImage = url
            }
        }
        binding.btnDate.setTextValue(FormatterUtil.dateToShortString(selectedDate))
    }

    private fun setQuantity(value: Int, maxQuantity: Int) {
        // A cap of 0 or less is raised to 1, so at least one item is always produced. For example,
        // with a cap of 3, tapping plus at 3 stays at 3.
        quantity = value.coerceIn(1, maxOf(maxQuantity, 1))
        binding.etQty.setText(quantity.toString())
        binding.btnQtyMinus.visibility = if (quantity > 1) View.VISIBLE else View.INVISIBLE
        // With a cap of 0 or 1, plus is hidden at once, because quantity never goes below 1.
        binding.btnQtyPlus.visibility = if (quantity < maxQuantity) View.VISIBLE else View.INVISIBLE
    }

    private fun setCategory(category: ExpandableItemModel) {
        selectedCategory = category
        binding.dpdCategoryAccount.setTextValue(category.value)
        binding.tvErrorCategory.visibility = View.GONE
    }

    private fun showDatePicker() {
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                selectedDate = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                binding.btnDate.setTextValue(FormatterUtil.dateToShortString(selectedDate))
            },
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )
        // An opening balance covers assets already owned, so the date cannot be in the future.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun submit() {
        val category = selectedCategory
        // The category error is shown or hidden before the text checks, so it appears together
        // with the field errors.
        binding.tvErrorCategory.visibility = if (category == null) View.VISIBLE else View.GONE
        if (!formValidationTextInput(mandatoryValidationMap) || category == null) return

        // A date that cannot be formatted is sent as an empty string.
        val date = FormatterUtil.dateToString(selectedDate, FormatterUtil.DATE_PATTERN_TO_SERVER()) ?: ""
        // Each unit becomes an identical item. Quantity 3 gives three items with the same name,
        // price, date and photo, and in edit mode the same id.
        val items = (1..quantity).map {
            OpeningBalanceAssetItem(
                id = modelEdit?.id,
                name = binding.etNameProduct.editText?.text.toString(),
                categoryId = category.id ?: "",
                date = date,
                price = price,
                status = modelEdit?.status,
                imageUrl = if (imageFile == null) selectedImage else null,
                imageThumbnailUrl = if (imageFile == null) modelEdit?.imageThumbnailUrl else null,
                imageFile = imageFile
            )
        }
        onSubmit(items)
        dismissAllowingStateLoss()
    }

    private fun applyImage(path: String) {
        Glide.with(requireActivity())
            .load(path)
            .placeholder(R.drawable.ic_asset)
            .centerCrop()
            .into(binding.imageAsset)
    }

    private fun onImagePicked(path: String) {
        applyImage(path)
        // The path is stored and shown at once, while imageFile only fills in when the
        // compressor's callback gets a usable file name.
        selectedImage = path
        ImageCompressor(path, requireContext()) { bytes ->
            val uri = FileUtil.getUriFromFile(requireContext(), File(path))
            uri.getNameFromFileProvider(requireContext().contentResolver)?.let {
                imageFile = AttachmentModel(null, it, bytes)
            }
        }
    }

    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) = onImagePicked(path)

    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) = onImagePicked(path)

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {
        // Only images are offered for an asset photo.
    }

    override fun onImageDeleted(mode: ImagePickerType) {
        // Clears both the shown path and the pending file, so submit no longer sends the removed
        // photo as a file or as a URL path.
        applyImage("")
        selectedImage = null
        imageFile = null
    }

    override fun onError(message: String) {
        // Picker errors leave the current photo as it is.
    }
}
