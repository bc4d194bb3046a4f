package com.quatador.kakutor.ui.home.module.labapay.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityLabapaySecurityBinding
import com.quatador.kakutor.databinding.ActivitySettingLabaPayBinding
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PhoneVerificationActivity
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PinVerificationActivity

/**
 * LabaPay settings: phone verification, and security (create or change the PIN, or reset a
 * forgotten one after an OTP to the verified phone). Extras: "phoneNumber", "phoneVerification",
 * "isPinExist".
 */
class SettingLabaPayActivity : AppActivity() {
    private lateinit var binding: ActivitySettingLabaPayBinding
    private lateinit var securityBinding: ActivityLabapaySecurityBinding
    private var isSecurityShown = false
    private var isPinExist = false

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction {
            when (it) {
                "verified" -> {
                    intent.putExtra("phoneVerification", true)
                    if (isSecurityShown) openPin(reset = true)
                    else showPopupWarning(binding.root, "Nomor HP berhasil diverifikasi", AppContext.PopupState.SUCCESS)
                }
                "created new", "updated", "reseted" -> {
                    isPinExist = true
                    showPopupWarning(securityBinding.root, "PIN berhasil disimpan", AppContext.PopupState.SUCCESS)
                }
            }
            setResult(RESULT_OK, result.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingLabaPayBinding.inflate(layoutInflater)
        securityBinding = ActivityLabapaySecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isPinExist = intent.getBooleanExtra("isPinExist", false)

        binding.toolbar.pageTitle.text = "Pengaturan LabaPay"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnVerification.setOnClickListener { openPhoneVerification("PHONE_VERIFICATION") }
        binding.btnSafety.setOnClickListener { showSecurity(true) }

        securityBinding.toolbar.pageTitle.text = "Keamanan"
        securityBinding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        securityBinding.btnChangePin.setOnClickListener { openPin(reset = false) }
        securityBinding.btnForgotPin.setOnClickListener {
            if (!intent.getBooleanExtra("phoneVerification", false)) {
                showPopupWarning(securityBinding.root, "Verifikasi nomor HP terlebih dahulu", AppContext.PopupState.ERROR)
            } else openPhoneVerification("RESET_PIN")
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isSecurityShown) showSecurity(false) else finish()
            }
        })
    }

    private fun showSecurity(show: Boolean) {
        isSecurityShown = show
        setContentView(if (show) securityBinding.root else binding.root)
    }

    private fun openPhoneVerification(type: String) {
        activityLauncher.launch(Intent(appContext, PhoneVerificationActivity::class.java)
            .putExtra("phoneNumber", intent.getStringExtra("phoneNumber"))
            .putExtra("isPhoneVerified", intent.getBooleanExtra("phoneVerification", false))
            .putExtra("type", type))
    }

    /**
     * Without a PIN a new one is created; with one, the old PIN is asked first, or, after a reset
     * OTP, a new one is set directly.
     */
    private fun openPin(reset: Boolean) {
        val pinIntent = Intent(appContext, PinVerificationActivity::class.java)
        when {
            reset -> pinIntent.putExtra("isReset", true)
            isPinExist -> pinIntent.putExtra("isChange", true)
            else -> pinIntent.putExtra("isNew", true)
        }
        activityLauncher.launch(pinIntent)
    }
}
