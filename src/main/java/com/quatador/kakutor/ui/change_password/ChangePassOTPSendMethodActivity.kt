/*
 * Lets the user choose how to receive a reset code. The email button opens the email-sent screen,
 * while SMS, WhatsApp and any other click go to the OTP screen. Both screens are launched through
 * activityLauncher. A RESULT_OK from either closes this screen with RESULT_OK, so the chain of
 * screens above unwinds.
 */
package com.quatador.kakutor.ui.change_password

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityChangePassOtpSendMethodBinding

class ChangePassOTPSendMethodActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityChangePassOtpSendMethodBinding
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePassOtpSendMethodBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.btnBack.setOnClickListener { finish() }
        _binding.btnViaSms.setOnClickListener(this)
        _binding.btnViaWhatsapp.setOnClickListener(this)
        _binding.btnViaEmail.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the view id is compared, so a null view also falls through to the OTP screen.
        val intent: Intent = if (v?.id == R.id.btn_via_email) {
            Intent(this, ChangePassEmailSentActivity::class.java)
        } else {
            Intent(this, ChangePassOTPActivity::class.java)
        }
        activityLauncher.launch(intent)
    }
}
