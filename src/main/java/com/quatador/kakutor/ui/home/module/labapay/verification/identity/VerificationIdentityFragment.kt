/*
 * Shows a form for full name, phone and NIK, fills it from the activity-scoped view model's
 * identity data and posts the edited values back in saveData. setupViewModel attaches an observer
 * on dataIdentity before requesting the data, so the fields fill when the fetch delivers;
 * onViewCreated also fills them at once from any value already held. Phone numbers are shown
 * without a leading "+62" or "0" and saved with "+62" prepended. When the view model reports the
 * phone as verified, its verified number replaces the field text and the field is disabled.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.identity

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.FragmentVerificationProfileBinding
import com.quatador.kakutor.model.LabaPayMerchantBody
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VerificationIdentityFragment : VerificationFragmentContext() {
    private lateinit var binding : FragmentVerificationProfileBinding
    /**
     * Activity-scoped, so identity data and the verification flags are shared with any other
     * fragment of the same activity that requests this view model.
     */
    private val viewModel : VerificationLabaPayViewModel by activityViewModels()

    companion object {
        fun newInstance() = VerificationIdentityFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerificationProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        addMandatorySign(binding.etFullname)
        addMandatorySign(binding.etPhone)
        addMandatorySign(binding.etNik)

        binding.btnSave.setOnClickListener {
        }

        // Clears the NIK error once the text is exactly 16 characters; any other length leaves an
        // existing error in place.
        binding.etNik.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (s.length == 16) {
                    binding.etNik.error = null
                }
            }

        })

        if (viewModel.isPhoneNumberVerified == true) {
            binding.etPhone.editText!!.setText(viewModel.phoneNumberVerif!!.replace("+62", ""))
            binding.etPhone.isEnabled = false
        }

        // Uses a value the view model already holds, without waiting for the observer; a null
        // value leaves the fields and the loading indicator as they are.
        viewModel.dataIdentity.value?.let {
            binding.etFullname.editText?.setText(it.fullName)
            binding.etNik.editText?.setText(it.identityNo)
            if (!it.phoneNo.isNullOrEmpty()) {
                // The field holds the number without the country prefix or leading zero
                var phone = it.phoneNo
                if (phone!!.startsWith("+62")) {
                    // For example "+62812" becomes "812", and "0812" becomes "812" in the next
                    // branch.
                    phone = phone.removeRange(0, 3).toString()
                } else if (phone.first() == '0') {
                    phone = phone.removeRange(0, 1).toString()
                }
                binding.etPhone.editText?.setText(phone)
            }
            // Checked after phoneNo is written so the verified number wins over the stored one.
            if (viewModel.isPhoneNumberVerified == true) {
                binding.etPhone.editText!!.setText(viewModel.phoneNumberVerif!!.replace("+62", ""))
                binding.etPhone.isEnabled = false
            }

            parentListener?.showLoading(false)
        }
    }

    private fun setupViewModel() {
        viewModel.dataIdentity.observe(viewLifecycleOwner) {
            // A null value is skipped, so current input is not overwritten.
            if (it == null) return@observe

            binding.etFullname.editText?.setText(it.fullName)
            binding.etNik.editText?.setText(it.identityNo)
            val phoneNo = it.phoneNo
            // "+62812" and "0812" both give "812"; other text and null pass through unchanged, and
            // firstOrNull keeps an empty string from throwing.
            val phone = if (phoneNo != null && phoneNo.startsWith("+62")) {
                phoneNo.removeRange(0, 3).toString()
            } else if (phoneNo != null && phoneNo.firstOrNull() == '0') {
                phoneNo.removeRange(0, 1).toString()
            } else {
                phoneNo
            }
            binding.etPhone.editText?.setText(phone)
            if (viewModel.isPhoneNumberVerified == true) {
                binding.etPhone.editText!!.setText(viewModel.phoneNumberVerif!!.replace("+62", ""))
                binding.etPhone.isEnabled = false
            }

            parentListener?.showLoading(false)
        }
        // Fetched once per shown page, after the observer is attached; a return from another app
        // fetches nothing, so unsaved input stays.
        getDataIdentity()
    }

    /**
     * Returns the launched Job so a caller can join it; a missing token ends the job without
     * posting anything.
     */
    override fun saveData() : Job = lifecycleScope.launch {
        val token = userToken ?: return@launch
        // An empty NIK passes and is sent as null; non-empty text shorter than 16 characters shows
        // the error and cancels the job with the cause "FORM_FAIL" before anything is posted.
        if (binding.etNik.editText?.text.toString().isNotEmpty()) {
            if (binding.etNik.editText?.text.toString().length < 16) {
                binding.etNik.error = "NIK harus 16 karakter"
                cancel(CancellationException("FORM_FAIL"))
                return@launch
            }
        }

        parentListener?.showLoading(true)
        // Empty name or NIK becomes null; a phone of "812" is sent as "+62812", a blank one as
        // null.
        val params = LabaPayMerchantBody(
            fullName = binding.etFullname.editText?.text.toString().takeIf { it.isNotEmpty() },
            identityNo = binding.etNik.editText?.text.toString().takeIf { it.isNotEmpty() },
            phoneNo = if (binding.etPhone.editText?.text.toString().isNotBlank()) "+62" + binding.etPhone.editText?.text else null
        )

        // Joining keeps the loading indicator up until the post job completes.
        val identityDataJob = viewModel.postIdentityData(token, params) {}
        identityDataJob.join()

        parentListener?.showLoading(false)
    }

    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) { }

    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) { }

    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) { }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ConstantValues.ImagePickerType) { }

    override fun onError(message: String) { }

    private fun getDataIdentity() {
        // Without a token no request is made, so the observer gets nothing new and the fields keep
        // their current text.
        val token = userToken ?: return
        viewModel.getIdentityData(token)
    }
}
