/*
 * Shows the verification landing screen using verification flags, a status string and a phone
 * number read from the launching intent. The status decides whether the verification button is
 * hidden, kept as laid out or relabelled. Tapping the button forwards the flags and phone number
 * to VerificationMenuActivity through a result launcher, and cancel goes through the back
 * dispatcher.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.landing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityVerificationLandingBinding
import com.quatador.kakutor.ui.home.module.labapay.verification.menu.VerificationMenuActivity

class VerificationLandingActivity: AppActivity() {
    private lateinit var binding: ActivityVerificationLandingBinding
    /**
     * Registered in a property initializer so it exists before the activity is started. The action
     * given to onResultWithAction is empty, so a returned result triggers nothing in this class.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction {
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing boolean extras default to false, and missing string extras come back null. These
        // values are captured by the click listener below and passed on unchanged.
        val isVerificationSaved = intent.getBooleanExtra("isVerificationSaved", false)
        val status = intent.getStringExtra("status")
        val phoneVerified = intent.getBooleanExtra("phoneVerified", false)
        val phoneNumber = intent.getStringExtra("phoneNumber")

        // VERIFIED hides the button and DRAFT keeps the layout's own text. Any other value,
        // including a null status from a missing extra, relabels the button.
        when (status) {
            "VERIFIED" -> binding.btnVerification.visibility = View.GONE
            "DRAFT" -> {}
            else -> {
                binding.btnVerification.text = getString(R.string.lihat_data_verifikasi)
            }
        }

        binding.btnVerification.setOnClickListener {
            activityLauncher.launch(
                Intent(appContext, VerificationMenuActivity::class.java)
                    .putExtra("isVerificationSaved", isVerificationSaved)
                    .putExtra("phoneVerified", phoneVerified)
                    .putExtra("phoneNumber", phoneNumber)
            )
        }

        binding.btnCancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
