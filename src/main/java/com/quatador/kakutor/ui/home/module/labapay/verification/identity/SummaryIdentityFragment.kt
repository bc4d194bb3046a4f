/*
 * Shows a read-only summary of the identity data and identity document held in a view model shared
 * with the host activity, and lets the user jump back to the edit pages only while the
 * verification status allows it. Each resume calls getData, which shows a loader and asks the view
 * model for both the identity data and the file. The two observers set up in onViewCreated write
 * the results into the summary texts and hide the loader. Before that, whatever values are already
 * cached are rendered once directly. Save just finishes the activity.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.identity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LabaPayVerificationStatus
import com.quatador.kakutor.databinding.FragmentSummaryCompanyBinding
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import kotlinx.coroutines.launch

class SummaryIdentityFragment : VerificationFragmentContext() {
    private lateinit var binding: FragmentSummaryCompanyBinding
    private val viewModel: VerificationLabaPayViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSummaryCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is the company summary one, so its labels are replaced with identity strings
        // and its address block is hidden below.
        binding.labelDocument.text = getString(R.string.unggah_identitas_ktp)
        binding.labelInfo.text = getString(R.string.informasi_data_diri)
        binding.tvTitle.text = getString(R.string.data_sudah_benar_q)

        binding.layoutAddress.visibility = View.GONE
        binding.btnSave.setOnClickListener {
            activity?.finish()
        }

        // Page 1 holds the identity form, page 2 the identity document
        binding.btnEditInfo.setOnClickListener {
            jumpToPageIfEditable(1)
        }
        binding.btnEditDoc.setOnClickListener {
            jumpToPageIfEditable(2)
        }
        binding.layoutDocument.visibility = View.VISIBLE
        setupViewModel()
        // Renders values already loaded, joining the non-empty name, phone and identity number
        // with "; ". For example, name "Ani", empty phone and ID "123" give "Ani; 123", and all
        // empty gives "-". The same logic is repeated in the observer, so both must change
        // together.
        viewModel.dataIdentity.value?.let { data->
            val str = StringBuilder()
            data.fullName?.let {  if (it.isNotEmpty()) str.append(data.fullName) }
            data.phoneNo?.let { if (it.isNotEmpty()) { if (str.isNotEmpty()) str.append("; "); str.append(data.phoneNo) } }
            data.identityNo?.let { if (it.isNotEmpty()) { if (str.isNotEmpty()) str.append("; "); str.append(data.identityNo) } }
            binding.tvDescInfo.text = if (str.isEmpty()) "-" else str.toString()
        }
        viewModel.dataIdentityFile.value?.let { file ->
            binding.tvDescFile.text = file.originalName.ifEmpty { "-" }
        }
    }

    private fun setupViewModel(){
        viewModel.dataIdentity.observe(viewLifecycleOwner){ data->
            data?.let {
                val str = StringBuilder()
                data.fullName?.let {  if (it.isNotEmpty()) str.append(data.fullName) }
                data.phoneNo?.let { if (it.isNotEmpty()) { if (str.isNotEmpty()) str.append("; "); str.append(data.phoneNo) } }
                data.identityNo?.let { if (it.isNotEmpty()) { if (str.isNotEmpty()) str.append("; "); str.append(data.identityNo) } }
                binding.tvDescInfo.text = if (str.isEmpty()) "-" else str.toString()
                // The loader is hidden here only for non-null data; a null value leaves it to the
                // file observer.
                parentListener?.showLoading(false)
            }
        }
        viewModel.dataIdentityFile.observe(viewLifecycleOwner){ data->
            if (data!= null){
                binding.tvDescFile.text = if (data.originalName.isNotEmpty()) data.originalName else "-"
            }else
                binding.tvDescFile.text = "-"
            // This runs for null too, so finishing the file load always ends the loader.
            parentListener?.showLoading(false)
        }
    }

    private fun getData(){
        // Without a token nothing is requested and the loader is never shown.
        val token = userToken ?: return
        parentListener?.showLoading(true)
        viewModel.getIdentityData(token)
        viewModel.getIdentityFile(token)
    }

    private fun jumpToPageIfEditable(pageNumber: Int){
        // The status is passed through toString and valueOf, so a value naming no constant throws
        // IllegalArgumentException. A null status counts as DRAFT and allows editing.
        val status = if (parentListener?.status != null)
            LabaPayVerificationStatus.valueOf(parentListener?.status.toString())
        else LabaPayVerificationStatus.DRAFT

        when(status){
            LabaPayVerificationStatus.DRAFT,
            LabaPayVerificationStatus.REJECTED,
            LabaPayVerificationStatus.NONE -> {
                parentListener?.jumpToPage(pageNumber)
            }
            // Submitted or verified data is locked; the user gets an error popup instead of a page
            // jump.
            LabaPayVerificationStatus.REQUESTED,
            LabaPayVerificationStatus.VERIFIED -> {
                showPopupWarning(binding.root,"Anda tidak dapat merubah data yang telah diajukan",
                    AppContext.PopupState.ERROR)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the summary after returning from an edit page.
        getData()
    }

    /**
     * This page collects no input, so the picker and error callbacks do nothing.
     */
    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) {}
    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) {}
    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ConstantValues.ImagePickerType) {}
    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {}
    override fun onError(message: String) {}
    /**
     * Returns a Job whose coroutine body is empty.
     */
    override fun saveData() = lifecycleScope.launch {}
    companion object{
        fun newInstance() : SummaryIdentityFragment{
            return SummaryIdentityFragment()
        }
    }
}
