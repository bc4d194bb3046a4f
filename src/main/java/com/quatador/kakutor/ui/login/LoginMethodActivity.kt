/*
 * Validates a login identifier and forwards it to the email login screen, or opens registration
 * instead. Both paths use one result launcher, so when either child screen reports success this
 * screen passes RESULT_OK to its own caller and closes, letting a finished login or registration
 * unwind the chain.
 */
package com.quatador.kakutor.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityLoginMethodBinding
import com.quatador.kakutor.ui.registration.RegisterUserActivity
import com.quatador.kakutor.util.RegexUtil

class LoginMethodActivity : AppActivity() {
    private lateinit var _binding: ActivityLoginMethodBinding
    /**
     * Shared by the registration link and moveToNextActivity; only a RESULT_OK child result closes
     * this screen, and any other result leaves it open.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
        if(it.resultCode == RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoginMethodBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.fabContinue.setOnClickListener { actionContinue() }

        _binding.txtRegisterFirst.setOnClickListener {
            val intent = Intent(this, RegisterUserActivity::class.java)
            activityLauncher.launch(intent)
        }
    }

    private fun actionContinue(){
        val input = _binding.txtInputLogin.text.toString()
        if(input.isBlank()) {
            _binding.txtInputLogin.error = "Isi dengan No. Handpone atau Email anda."
            return
        }

        // Blank input was rejected above, so this catches non-blank text that RegexUtil does not
        // accept as an email; only email input moves on.
        if(!RegexUtil.matchEmail(input)) {
            _binding.txtInputLogin.error = "Email tidak valid."
            return
        }
        moveToNextActivity(LoginWithEmailActivity::class.java, input)
    }

    private fun moveToNextActivity(cls: Class<*> , input: String){
        val intent = Intent(this, cls)
        intent.putExtra("input",input)
        activityLauncher.launch(intent)
    }

}
