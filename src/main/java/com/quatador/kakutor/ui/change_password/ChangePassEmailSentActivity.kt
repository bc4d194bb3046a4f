/*
 * Shows a confirmation layout and turns the back gesture into an exit that reports RESULT_OK, so a
 * screen that opened this one through an activity-result launcher can close as well.
 */
package com.quatador.kakutor.ui.change_password

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity

class ChangePassEmailSentActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pass_email_sent)
        setupBackPresses()
    }

    private fun setupBackPresses() {
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }
}
