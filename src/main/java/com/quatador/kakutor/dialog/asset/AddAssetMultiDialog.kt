/*
 * Bottom sheet that edits one AssetMultiple entry: onViewCreated fills the text fields and image
 * preview from the passed model, and Save writes them back into that same instance and hands it to
 * onSaveNewMultiple. Image picks arrive through the inherited callbacks, which show a preview,
 * keep the path in selectedImage and attach a compressed copy to the model's imageFile. A code
 * that matches another entry of listAssetMultiple shows an error and keeps the sheet open.
 */
package com.quatador.kakutor.dialog.asset

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.DialogAddAssetMultipleBinding
import com.quatador.kakutor.dialog.PickImageBottomSheetDialogContext
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.request.AssetMultiple
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.File

/**
 * The model is changed in place rather than copied, so the caller sees the edits through its own
 * reference; isEditing only picks the Save button label.
 */
class AddAssetMultiDialog(
    private var assetMultiple: AssetMultiple,
    private var isEditing: Boolean = false,
    private var position: Int? = null,
    private var listAssetMultiple: List<AssetMultiple>,
    private var onSaveNewMultiple: (AssetMultiple) -> Unit,
) : PickImageBottomSheetDialogContext(true) {
    private lateinit var binding: DialogAddAssetMultipleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAddAssetMultipleBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutBottomAction.tvTotal.visibility = View.GONE
        binding.layoutBottomAction.tvLabel.visibility = View.GONE
        binding.layoutBottomAction.btnSave.text = if (isEditing.not()) getString(R.string.tambah) else getString(R.string.simpan)

        binding.layoutBottomAction.btnCancel.setOnClickListener {
            // Text edits are dropped, but an image picked or deleted before this has already
            // changed assetMultiple.imageFile.
            dismissAllowingStateLoss()
        }

        binding.etCodeAsset.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clears the duplicate-code error on any edit, so the message lasts only until
                    // the user changes the code.
                    binding.etCodeAsset.error = null
                }
            },
        )

        binding.layoutBottomAction.btnSave.setOnClickListener {
            assetMultiple.apply {
                val codeTxt = binding.etCodeAsset.editText?.text.toString()
                // Reject a code that another asset in the list already uses
                val assetWithSameCode = listAssetMultiple.find { it.code == codeTxt }
                // The second check lets an entry keep its own code. For example, when an asset
                // with code A1 is edited and A1 is left in place, it passes even though the list
                // holds A1, while typing B2 that another entry uses fails. return@apply leaves the
                // block, so nothing is saved and the sheet stays open.
                if (assetWithSameCode != null && assetMultiple.code != codeTxt) {
                    hideSoftInputKeyboard(binding.root)
                    binding.etCodeAsset.error = "Kode sudah digunakan"
                    return@apply
                }

                apply {
                    name = binding.etNameAsset.editText?.text.toString()
                    code = binding.etCodeAsset.editText?.text.toString()
                    note = binding.etNoteAsset.editText?.text.toString()
                    invoiceTaxNo = binding.etTaxAsset.editText?.text.toString()
                    // selectedImage starts as the stored imageURL and becomes null after a delete,
                    // which is saved as an empty string.
                    imageURL = selectedImage ?: ""
                    imageFile = assetMultiple.imageFile
                }

                // Runs only after every field has been copied, and passes the same instance given
                // to the constructor.
                onSaveNewMultiple(assetMultiple)
                dismissAllowingStateLoss()
            }
        }

        binding.btnAddImage.setOnClickListener {
            showDialogPickImageMethod()
        }

        assetMultiple.apply {
            // Seeding selectedImage with the stored URL keeps the current image when Save is
            // pressed without picking a new one.
            selectedImage = assetMultiple.imageURL
            binding.tvTitle.text = name
            binding.etNameAsset.editText?.setText(name)
            binding.etCodeAsset.editText?.setText(code)
            binding.etTaxAsset.editText?.setText(invoiceTaxNo)
            binding.etNoteAsset.editText?.setText(note)
            applyImage(assetMultiple.imageURL)
        }
    }

    private fun applyImage(path: String) {
        // Skips Glide's memory cache so each load decodes from the path again; ic_asset shows
        // until the image is ready.
        Glide.with(requireActivity())
            .load(path)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_asset)
            .centerCrop()
            .into(binding.imageAsset)
    }

    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) {
        // The preview and path update at once, but imageFile is set only when ImageCompressor
        // calls back with the compressed result. If no file name can be read from the provider
        // URI, the lambda returns early and imageFile keeps its previous value.
        applyImage(path)
        selectedImage = path
        ImageCompressor(
            filePath = path,
            context = requireContext(),
        ) {
            AttachmentModel(
                null,
                fileName = getNameFromFileProvider(
                    FileUtil.getUriFromFile(requireContext(), File(path)),
                    requireContext().contentResolver,
                )
                    ?: return@ImageCompressor,
                file = it,
            ).also { img ->
                assetMultiple.imageFile = img
            }
        }
    }

    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) {
        // Same handling as a camera capture: the preview shows first, then the compressed file is
        // attached under the provider's file name.
        applyImage(path)
        selectedImage = path
        ImageCompressor(
            filePath = path,
            context = requireContext(),
        ) {
            AttachmentModel(
                null,
                fileName = getNameFromFileProvider(
                    FileUtil.getUriFromFile(requireContext(), File(path)),
                    requireContext().contentResolver,
                )
                    ?: return@ImageCompressor,
                file = it,
            ).also { img ->
                assetMultiple.imageFile = img
            }
        }
    }

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType,
    ) {
        TODO("Not yet implemented")
    }

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {
        // Restores the placeholder and clears both image references, so a later Save stores an
        // empty imageURL and no attachment.
        binding.imageAsset.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_asset))
        selectedImage = null
        assetMultiple.imageFile = null
    }

    override fun onError(message: String) {}
}
