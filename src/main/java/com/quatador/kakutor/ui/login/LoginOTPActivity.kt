/*
 * Shows an OTP entry screen with a countdown that hides the resend link until it expires. The
 * countdown runs on a background thread that posts each tick to the UI thread, and onDestroy
 * interrupts it so it exits. The continue button opens the home screen and reports RESULT_OK,
 * which lets the launching screens finish in turn.
 */
package com.quatador.kakutor.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityLoginOtpBinding
import com.quatador.kakutor.ui.home.HomeActivity

class LoginOTPActivity : AppActivity() {
    private lateinit var _binding: ActivityLoginOtpBinding
    private var countdownThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoginOtpBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.fabContinue.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            setResult(RESULT_OK)
            finish()
        }

        startOtpTime(30)
    }

    override fun onResume() {
        super.onResume()
        _binding.txtOtp.requestFocus()
    }

    override fun onDestroy() {
        countdownThread?.interrupt()
        countdownThread = null
        super.onDestroy()
    }

    private fun startOtpTime(counter: Int){
        _binding.txtSendAgain.visibility = View.GONE
        _binding.txtCountdown.visibility = View.VISIBLE
        countdownThread = Thread { runOtpCountdown(counter) }.also { it.start() }
    }

    private fun runOtpCountdown(counter: Int){
        var counter = counter
        // Counts down to zero inclusive, so startOtpTime(30) shows 31 values, from 00:30 to 00:00,
        // about one second apart, before the resend link appears.
        while(counter >= 0){
            // copy the current value so the UI thread doesn't see a later decrement
            val current = counter
            runOnUiThread { showCountdownText(current) }
            // An interrupt from onDestroy ends the loop here without showing the resend link.
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) { return }
            counter--
        }
        runOnUiThread {
            _binding.txtSendAgain.visibility = View.VISIBLE
            _binding.txtCountdown.visibility = View.GONE
        }
    }

    private fun showCountdownText(n: Int){
        // Pads single digits with a zero, so 5 shows as 00:05 and 30 as 00:30; the minutes part is
        // always 00.
        var text = if(n > 9) "00:" else "00:0"
        text += n.toString()
        _binding.txtCountdown.text = text
    }

}
