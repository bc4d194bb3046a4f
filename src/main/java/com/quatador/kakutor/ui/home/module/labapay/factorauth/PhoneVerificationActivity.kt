package com.quatador.kakutor.ui.home.module.labapay.factorauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityOtpVerificationBinding
import com.quatador.kakutor.databinding.ActivityPhoneVerificationBinding
import `in`.aabhasjindal.otptextview.OTPListener

/**
 * Verifies the phone number used for LabaPay: the number is saved, an OTP is sent to it and the
 * code typed in is checked; then the LabaPay onboarding is done and "verified" is returned.
 * Extras: "phoneNumber" (prefilled), "isPhoneVerified", "type" (the OTP type).
 */
class PhoneVerificationActivity : AppActivity() {
    private lateinit var binding: ActivityPhoneVerificationBinding
    private lateinit var otpBinding: ActivityOtpVerificationBinding
    private val viewModel: PhoneVerificationViewModel by viewModelsFactory { PhoneVerificationViewModel(appContext) }

    private val otpType: String get() = intent.getStringExtra("type") ?: "PHONE_VERIFICATION"
    private var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneVerificationBinding.inflate(layoutInflater)
        otpBinding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Verifikasi Nomor HP"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.edtContactNumber.editText?.setText(intent.getStringExtra("phoneNumber").orEmpty())
        binding.btnSubmit.setOnClickListener { submitPhoneNumber() }

        otpBinding.toolbar.pageTitle.text = "Masukkan Kode OTP"
        otpBinding.toolbar.btnBack.setOnClickListener { showPhoneForm() }
        otpBinding.changeNumber.setOnClickListener { showPhoneForm() }
        otpBinding.resendMessage.setOnClickListener { requestOtp() }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(if (otpBinding.root.parent != null) otpBinding.root else binding.root, it.message, AppContext.PopupState.ERROR)
            }
        }
        otpBinding.otpView.otpListener = object : OTPListener {
            override fun onInteractionListener() {
                otpBinding.tvErrorMessage.visibility = View.GONE
            }

            override fun onOTPComplete(otp: String) {
                verifyOtp(otp)
            }
        }
    }

    private fun submitPhoneNumber() {
        val number = binding.edtContactNumber.editText?.text.toString().trim()
        if (number.isEmpty()) {
            binding.edtContactNumber.error = "Nomor HP wajib diisi"
            return
        }
        binding.edtContactNumber.error = null
        val token = userToken ?: return
        phoneNumber = number
        setMainLoadingVisibility(true)
        viewModel.setPhoneNumber(token, number) { requestOtp() }
    }

    private fun requestOtp() {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.requestOtp(token, otpType) {
            setMainLoadingVisibility(false)
            showOtpForm()
        }
    }

    private fun verifyOtp(otp: String) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.verifyOtp(token, otpType, otp, onSuccess = {
            viewModel.postOnBoardLabaPay(token)
            spManager.putBoolean("user_phone_verified_status", true)
            setMainLoadingVisibility(false)
            setResult(Activity.RESULT_OK, Intent().putExtra("action", "verified").putExtra("phoneNumber", phoneNumber))
            finish()
        }, onError = {
            setMainLoadingVisibility(false)
            otpBinding.otpView.showError()
            otpBinding.tvErrorMessage.text = it
            otpBinding.tvErrorMessage.visibility = View.VISIBLE
        })
    }

    private fun showOtpForm() {
        otpBinding.textMessage.text = "Kode OTP telah dikirim ke nomor $phoneNumber"
        otpBinding.tvErrorMessage.visibility = View.GONE
        otpBinding.otpView.resetState()
        setContentView(otpBinding.root)
    }

    private fun showPhoneForm() {
        setContentView(binding.root)
    }
}
