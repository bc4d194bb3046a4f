/*
 * Shows a loading layout, waits three seconds on a background thread and then opens
 * RegisterCompanyActivity on the UI thread. A RESULT_OK from that screen is passed back as this
 * screen's result, and then this screen finishes. onDestroy interrupts the wait so that nothing is
 * launched.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity

class RegisterOTPLoadingActivity : AppActivity() {

    private var loadingThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_otp_loading)

        // This local shadows the field; it is stored in the field below so onDestroy can reach it.
        val loadingThread = Thread {
            try {
                Thread.sleep(3_000)

                // The isDestroyed check covers a sleep that ended just before the interrupt, whose
                // posted action runs after destruction.
                runOnUiThread { if (!isDestroyed) actionContinue() }
            } catch (e: InterruptedException) {
                // do nothing
            }
        }
        this.loadingThread = loadingThread
        loadingThread.start()
    }

    override fun onDestroy() {
        loadingThread?.interrupt()
        super.onDestroy()
    }

    private fun actionContinue() {
        val intent = Intent(this, RegisterCompanyActivity::class.java)
        activityLauncher.launch(intent)
    }

    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
