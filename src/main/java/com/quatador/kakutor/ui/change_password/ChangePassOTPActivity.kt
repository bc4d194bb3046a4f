/*
 * Shows an OTP screen with a countdown. The countdown runs on a background thread that posts each
 * tick to the UI thread. When it reaches zero, the thread swaps the countdown for the send-again
 * text. onDestroy interrupts the thread so it stops while sleeping. Continuing opens the
 * new-password screen and closes this one with RESULT_OK.
 */
package com.quatador.kakutor.ui.change_password

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityLoginOtpBinding

class ChangePassOTPActivity : AppActivity() {

    private lateinit var _binding: ActivityLoginOtpBinding
    private var otpThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoginOtpBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.fabContinue.setOnClickListener {
            startActivity(Intent(this, CreateNewPasswordActivity::class.java))
            // RESULT_OK tells a caller that used an activity-result launcher to finish as well.
            setResult(RESULT_OK)
            finish()
        }

        startOtpTime(59)
    }

    override fun onDestroy() {
        // The interrupt wakes the sleep. The catch then returns, so no more UI updates are posted
        // after the views are gone.
        otpThread?.interrupt()
        otpThread = null
        super.onDestroy()
    }

    private fun startOtpTime(counter: Int) {
        _binding.txtSendAgain.visibility = View.GONE
        _binding.txtCountdown.visibility = View.VISIBLE
        otpThread = Thread {
            // Starting at 59 gives 60 ticks about one second apart, ending on "00:00".
            for (count in counter downTo 0) {
                runOnUiThread {
                    // Pads one-digit counts: 12 shows "00:12", and 7 shows "00:07".
                    var countdown = if (count > 9) {
                        "00:"
                    } else {
                        "00:0"
                    }
                    countdown += count
                    _binding.txtCountdown.text = countdown
                }

                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    return@Thread
                }
            }

            runOnUiThread {
                _binding.txtSendAgain.visibility = View.VISIBLE
                _binding.txtCountdown.visibility = View.GONE
            }
        }.apply { start() }
    }
}
