/*
 * Lets the user choose SMS or WhatsApp delivery and then opens the OTP screen. Both buttons share
 * one click handler that ignores which view was tapped, so either choice opens the same screen. A
 * RESULT_OK from that screen is passed on to this screen's caller before this screen closes.
 */
package com.quatador.kakutor.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityLoginWithPhoneBinding

class LoginWithPhoneActivity : AppActivity(), View.OnClickListener {
    private lateinit var _binding: ActivityLoginWithPhoneBinding
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoginWithPhoneBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.btnViaSms.setOnClickListener(this)
        _binding.btnViaWhatsapp.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val intent = Intent(this, LoginOTPActivity::class.java)
        activityLauncher.launch(intent)
    }
}
