/*
 * Shows a read-only summary of a company's verification data (business account, location and
 * uploaded file) and lets the user go back to the edit pages. The data comes from a view model
 * shared with the host activity. onViewCreated fills the three text views from any values already
 * held, then setupViewModel observes the same LiveData so that later loads overwrite them.
 * onResume calls getData, which turns the loading indicator on and asks the view model to fetch
 * all three with the user token. The observers turn the indicator off, and each edit button checks
 * the host's verification status before navigating.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.company

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LabaPayVerificationStatus
import com.quatador.kakutor.databinding.FragmentSummaryCompanyBinding
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SummaryFragment : VerificationFragmentContext() {

    /**
     * activityViewModels gives this fragment the activity-scoped instance, so values loaded or
     * edited on other verification pages are already present here.
     */
    private val viewModel: VerificationLabaPayViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSummaryCompanyBinding

    companion object {
        fun newInstance(): SummaryFragment {
            return SummaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSummaryCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnSave.setOnClickListener {
                // Save only closes the host activity; no data is written from this page.
                activity?.finish()
            }
            btnEditInfo.setOnClickListener {
                // The buttons pass pages 1, 2 and 3 to the host's jumpToPage for info, address and
                // document.
                jumpToPageIfEditable(1)
            }
            btnEditAddress.setOnClickListener {
                jumpToPageIfEditable(2)
            }
            btnEditDoc.setOnClickListener {
                jumpToPageIfEditable(3)
            }

            // Reading value directly fills the text as soon as the view exists. A null value
            // leaves the layout's default text in place.
            viewModel.dataBusinessAccount.value?.let {
                // The filled fields are joined with "; ", for example "A", "B", "" and "1" gives
                // "A; B; 1", and "", "B" gives "B". If every field is empty, the text is "-".
                tvDescInfo.text = buildString {
                    if (!it.companyName.isNullOrBlank()) {
                        append(it.companyName)
                    }
                    if (!it.categoryDesc.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.categoryDesc)
                    }
                    if (!it.logo?.originalName.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.logo?.originalName)
                    }
                    if (!it.taxIdentificationNo.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.taxIdentificationNo)
                    }
                }.ifEmpty { "-" }
            }

            viewModel.dataBusinessLocation.value?.let {
                tvDescAddress.text = buildString {
                    if (!it.address.isNullOrEmpty()) {
                        append(it.address)
                    }
                    if (!it.regency.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.regency)
                    }
                    if (!it.province.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.province)
                    }
                    if (!it.postalCode.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(it.postalCode)
                    }
                }.ifEmpty { "-" }
                // Only the location block turns the loading indicator off in this initial fill.
                parentListener?.showLoading(false)
            }

            viewModel.dataBusinessFile.value?.let {
                // An empty original file name is shown as "-".
                tvDescFile.text = it.file.originalName.ifEmpty { "-" }
            }
        }
        setupViewModel()
    }

    private fun setupViewModel() {
        // Unlike the initial fill, this observer also sets document-section visibility; null
        // emissions are ignored and keep the previous text.
        viewModel.dataBusinessAccount.observe(viewLifecycleOwner) {
            it?.let { bAccount ->
                binding.tvDescInfo.text = buildString {
                    if (!bAccount.companyName.isNullOrBlank()) {
                        append(bAccount.companyName)
                    }
                    if (!bAccount.categoryDesc.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bAccount.categoryDesc)
                    }
                    if (!bAccount.logo?.originalName.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bAccount.logo?.originalName)
                    }
                    if (!bAccount.taxIdentificationNo.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bAccount.taxIdentificationNo)
                    }
                }.ifEmpty { "-" }
                // The document section is visible only when businessType is exactly "COMPANY"; any
                // other value, including null, hides it.
                binding.layoutDocument.visibility = if(bAccount.businessType == "COMPANY") View.VISIBLE else View.GONE
                parentListener?.showLoading(false)
            }
        }

        viewModel.dataBusinessLocation.observe(viewLifecycleOwner) {
            it?.let { bLocation ->
                binding.tvDescAddress.text = buildString {
                    if (!bLocation.address.isNullOrEmpty()) {
                        append(bLocation.address)
                    }
                    if (!bLocation.regency.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bLocation.regency)
                    }
                    if (!bLocation.province.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bLocation.province)
                    }
                    if (!bLocation.postalCode.isNullOrEmpty()) {
                        if (isNotEmpty()) append("; ")
                        append(bLocation.postalCode)
                    }
                }.ifEmpty { "-" }
                parentListener?.showLoading(false)
            }
        }

        // A null file resets the text to "-", whereas the account and location observers keep
        // their old text on null.
        viewModel.dataBusinessFile.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvDescFile.text = it.file.originalName.ifEmpty { "-" }
            } else {
                binding.tvDescFile.text = "-"
            }
            // The indicator is turned off on any emission, including null. Whichever of the three
            // observers fires first hides it; nothing waits for all three.
            parentListener?.showLoading(false)
        }
    }

    private fun getData() {
        // Without a token, nothing is requested and the loading indicator is never turned on.
        val token = userToken ?: return
        parentListener?.showLoading(true)
        viewModel.getBusinessAccountData(token)
        viewModel.getBusinessAddressData(token)
        viewModel.getBusinessFile(token)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that coming back from an edit page reloads all three
        // parts of the summary.
        getData()
    }

    // The summary page has nothing of its own to save
    override fun saveData(): Job? {
        // The coroutine has no body, so the returned Job completes at once and anything waiting on
        // it continues without delay.
        return lifecycleScope.launch {

        }
    }

    // Data can only be edited while the verification has not been submitted or was rejected
    private fun jumpToPageIfEditable(pageNumber: Int) {
        // A null status is treated as DRAFT, which allows editing. A non-null string is passed to
        // valueOf, which throws IllegalArgumentException if it matches no constant name.
        val status = if (parentListener?.status != null) {
            LabaPayVerificationStatus.valueOf(parentListener!!.status!!)
        } else LabaPayVerificationStatus.DRAFT

        when (status) {
            LabaPayVerificationStatus.DRAFT,
            LabaPayVerificationStatus.REJECTED,
            LabaPayVerificationStatus.NONE -> {
                parentListener?.jumpToPage(pageNumber)
            }

            // Submitted or verified data cannot be changed, so these statuses show an error popup
            // on the root view and do not navigate.
            LabaPayVerificationStatus.REQUESTED,
            LabaPayVerificationStatus.VERIFIED -> {
                showPopupWarning(
                    view = binding.root,
                    "Anda tidak dapat merubah data yang telah diajukan",
                    state = AppContext.PopupState.ERROR
                )
            }
        }
    }

    /**
     * This override and the image, file, error and delete callbacks below are empty, because this
     * page picks or uploads nothing.
     */
    override fun onImageCapturedSuccess(
        path: String,
        mode: ConstantValues.ImagePickerType,
    ) {

    }

    override fun onImageFromGallerySuccess(
        path: String,
        mode: ConstantValues.ImagePickerType,
    ) {

    }

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType,
    ) {

    }

    override fun onError(message: String) {
    }

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {
    }
}
