/*
 * Runs the phone-number verification step of registration. It shows the number from the
 * "handphone" extra with a "(+62) " prefix. A 30-second countdown runs on a background thread,
 * which posts each tick to the UI thread and then swaps the countdown for the send-again link.
 * Continue opens RegisterOTPLoadingActivity, and a RESULT_OK from it is passed back as this
 * screen's own result. onDestroy interrupts the countdown thread.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityRegisterOtpBinding
import com.quatador.kakutor.dialog.RegisterChangeNoPhoneDialog

class RegisterOTPActivity : AppActivity() {
    private lateinit var _binding: ActivityRegisterOtpBinding

    /**
     * Starting second count for the countdown; onCreate resets it to 30 before every start.
     */
    private var otpTimeoutCounter = 30

    /**
     * Kept so onDestroy can interrupt the sleeping countdown; cleared to null there.
     */
    private var otpThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRegisterOtpBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _binding.fabContinue.setOnClickListener { actionContinue() }
        _binding.txtSendAgain.setOnClickListener {
            Toast.makeText(this, "Test", Toast.LENGTH_SHORT).show()
        }
        _binding.txtWrongNumber.setOnClickListener {
            val dialog = RegisterChangeNoPhoneDialog()
            dialog.show(supportFragmentManager, "dialog_change_phone_number")
        }

        val handphone = "(+62) " + intent.getStringExtra("handphone")
        _binding.txtPhoneNumber.text = handphone

        otpTimeoutCounter = 30
        startOtpTime(otpTimeoutCounter)
    }

    override fun onDestroy() {
        otpThread?.interrupt()
        otpThread = null
        super.onDestroy()
    }

    private fun actionContinue() {
        val intent = Intent(this, RegisterOTPLoadingActivity::class.java)
        activityLauncher.launch(intent)
    }

    private fun startOtpTime(counter: Int) {
        _binding.txtSendAgain.visibility = View.GONE
        _binding.txtCountdown.visibility = View.VISIBLE

        // Counts from counter down to 0 inclusive, so 30 gives 31 ticks (00:30 through 00:00) a
        // second apart before the send-again link returns.
        val thread = Thread {
            for (i in counter downTo 0) {
                runOnUiThread {
                    // Pads single digits with a zero: 12 shows "00:12" and 5 shows "00:05".
                    val timeCounter = if (i > 9) {
                        "00:$i"
                    } else {
                        "00:0$i"
                    }
                    _binding.txtCountdown.text = timeCounter
                }

                // An interrupt from onDestroy ends the sleep and returns from the thread, which
                // skips the final visibility swap.
                try {
                    Thread.sleep(1_000)
                } catch (e: InterruptedException) {
                    // stopped when the screen is destroyed
                    return@Thread
                }
            }
            runOnUiThread {
                _binding.txtSendAgain.visibility = View.VISIBLE
                _binding.txtCountdown.visibility = View.GONE
            }
        }
        otpThread = thread
        thread.start()
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Any other result code, such as a back press in the next screen, leaves this screen
            // open.
            setResult(RESULT_OK)
            finish()
        }
    }

}
