/*
 * Collects a business document for company verification: an NIB or SIUP type, a 13-character
 * document number and one attached file, all kept in an activity-scoped view model. onViewCreated
 * defaults the type to NIB, wires the radio, picker and delete buttons, fills fields from values
 * the view model already holds, then observes the file and number LiveData and starts both
 * fetches. The setters of fileDocument and selectedDocumentType redraw their part of the screen on
 * every assignment, so neither may be set before binding is inflated. saveData validates the
 * number, then sends the file and then the number in sequence.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.company

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LabaPayDocumentType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.FragmentDocumentBusinessBinding
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DocumentBusinessFragment: VerificationFragmentContext() {
    /**
     * Scoped to the activity, so the file and number survive moving between verification steps
     * that share this view model.
     */
    val viewModel: VerificationLabaPayViewModel by activityViewModels()
    private lateinit var binding: FragmentDocumentBusinessBinding
    /**
     * Assigning this swaps the screen between the select button with a placeholder illustration
     * (null) and a file icon with name and change/delete actions (non-null); binding is lateinit,
     * so assigning before onCreateView throws.
     */
    private var fileDocument : AttachmentModel? = null
        set(value) {
            field = value
            if (field != null) {
                binding.btnSelectDocument.visibility = View.GONE
                binding.layoutActionImage.visibility = View.VISIBLE
                binding.tvFilename.visibility = View.VISIBLE
                binding.tvFilename.text = fileDocument?.fileName
                binding.imgAttachment.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_file))
            } else {
                binding.imgAttachment.setImageDrawable(
                    ContextCompat.getDrawable(appContext, R.drawable.illustration_document_nib_siup)
                )
                binding.tvFilename.visibility = View.GONE
                binding.tvFilename.text = ""
                binding.btnSelectDocument.visibility = View.VISIBLE
                binding.layoutActionImage.visibility = View.GONE
            }
        }
    /**
     * Drives the two radio images and the number field's hint; null unchecks both radios and hides
     * the number field, leaving its hint as it was.
     */
    private var selectedDocumentType: LabaPayDocumentType? = null
        set(value) {
            field = value
            binding.etNumber.visibility = if (selectedDocumentType != null) View.VISIBLE else View.GONE
            when (selectedDocumentType) {
                LabaPayDocumentType.SIUP -> {
                    binding.imgSiup.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_checked_small))
                    binding.imgNib.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_unchecked_small))
                    binding.etNumber.hint = getString(R.string.hint_siup)
                }
                LabaPayDocumentType.NIB -> {
                    binding.imgNib.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_checked_small))
                    binding.imgSiup.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_unchecked_small))
                    binding.etNumber.hint = getString(R.string.hint_nib)
                }
                else -> {
                    binding.imgNib.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_unchecked_small))
                    binding.imgSiup.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_radio_button_unchecked_small))
                }
            }
            binding.etNumber.addMandatorySign()
        }

    companion object {
        fun newInstance(): DocumentBusinessFragment {
            return DocumentBusinessFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentBusinessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NIB is the default until cached or observed server data replaces it at the view-model
        // reads below.
        selectedDocumentType = LabaPayDocumentType.NIB
        setupViewModel()
        binding.rbNib.setOnClickListener {
            selectedDocumentType = LabaPayDocumentType.NIB
        }
        binding.rbSiup.setOnClickListener {
            selectedDocumentType = LabaPayDocumentType.SIUP
        }
        binding.btnSelectDocument.setOnClickListener {
            pickFileAttachment()
        }
        binding.btnChange.setOnClickListener {
            pickFileAttachment()
        }
        binding.btnDelete.setOnClickListener {
            deleteDocument()
            // Clears the local attachment, which brings back the select button and placeholder
            // image.
            fileDocument = null
        }

        binding.etNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The error is cleared only at exactly 13 characters; typing 12 or 14 keeps any
                // error that saveData set.
                if (s?.length == 13) {
                    binding.etNumber.error = null
                }
            }

        })
        // Restores values already cached in the view model immediately, before the observers below
        // deliver them once the lifecycle starts.
        val documentNumber = viewModel.dataBusinessDocument.value
        if (documentNumber != null) {
            binding.etNumber.editText?.setText(documentNumber)
        }

        val file = viewModel.dataBusinessFile.value
        if (file != null) {
            // valueOf throws IllegalArgumentException if documentType is not exactly "NIB" or
            // "SIUP".
            selectedDocumentType = LabaPayDocumentType.valueOf(file.documentType)
            fileDocument = AttachmentModel(file.file.id, file.file.originalName, link = file.file.link)
        }
    }

    private fun deleteDocument() {
        val userToken = userToken ?: return
        viewModel.getBusinessDocument(userToken)
    }

    private fun setupViewModel() {
        // A null file resets both the type and the attachment, which also hides the number field;
        // the loader is hidden either way, matching the showLoading(true) in getDataBusinessFile.
        viewModel.dataBusinessFile.observe(viewLifecycleOwner) {
            if (it != null) {
                selectedDocumentType = LabaPayDocumentType.valueOf(it.documentType)
                fileDocument = AttachmentModel(it.file.id, it.file.originalName, link = it.file.link)
            } else {
                selectedDocumentType = null
                fileDocument = null
            }
            parentListener?.showLoading(false)
        }
        // A null number is ignored, so the field keeps whatever text it has and the loader is not
        // touched here.
        viewModel.dataBusinessDocument.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.etNumber.editText?.setText(it)
                parentListener?.showLoading(false)
            }
        }
        // Fetches start only after both observers are registered, so their results reach the
        // screen.
        getDataBusinessFile()
        getDataBusinessDocument()
    }

    /**
     * Returns the job so the caller can wait on it; a length failure cancels it with "FORM_FAIL",
     * which the caller can tell apart from normal completion.
     */
    override fun saveData(): Job {
        return lifecycleScope.launch {
            val userToken = userToken ?: return@launch
            val documentNumberValue = binding.etNumber.editText?.text
            // Example: "12345" has length 5 and is not empty, so the error shows and the job is
            // cancelled; an empty field and one of exactly 13 characters both pass.
            if (documentNumberValue?.length != 13 && documentNumberValue?.isNotEmpty() == true) {
                binding.etNumber.error = "Nomor ${selectedDocumentType?.name} harus 13 karakter"
                cancel("FORM_FAIL")
                return@launch
            }
            // With no type selected the job simply ends without saving and without cancelling.
            val documentType = selectedDocumentType?.name ?: return@launch
            parentListener?.showLoading(true)
            val putFile = viewModel.putBusinessFile(userToken, fileDocument, documentType)
            // Joining makes the file upload finish before the number is sent and before the loader
            // is hidden.
            putFile.join()
            val putDocumentNumber = viewModel.putBusinessDocument(userToken, binding.etNumber.editText?.text.toString())
            putDocumentNumber.join()
            parentListener?.showLoading(false)
        }
    }

    private fun getDataBusinessFile() {
        val userToken = userToken ?: return
        parentListener?.showLoading(true)
        viewModel.getBusinessFile(userToken)
    }

    private fun getDataBusinessDocument() {
        val userToken = userToken ?: return
        viewModel.getBusinessDocument(userToken)
    }

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType
    ) {
        val name = getNameFromFileProvider(path, appContext.contentResolver)
        // Files over 1,024,000 bytes are refused with a popup, so a 1,500,000-byte file is
        // rejected; a null byte array skips this check.
        if (file != null && file.size > 1024000) {
            showPopupWarning(binding.root, getString(R.string.error_file_size), AppContext.PopupState.ERROR)
            return
        }
        // A file whose name cannot be resolved is dropped silently, leaving the current attachment
        // unchanged.
        if (name.isNullOrBlank()) {
            return
        }
        // The id is null here, unlike attachments rebuilt from server data, which carry the stored
        // file id and link.
        fileDocument = AttachmentModel(null, name, file)
    }

    /**
     * Only the file-picker callback above does anything; the camera, gallery, error and deletion
     * callbacks are left empty.
     */
    override fun onImageCapturedSuccess(
        path: String,
        mode: ConstantValues.ImagePickerType
    ) {
    }

    override fun onImageFromGallerySuccess(
        path: String,
        mode: ConstantValues.ImagePickerType
    ) {}

    override fun onError(message: String) {}

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {}
}
