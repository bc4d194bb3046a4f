/*
 * Shows the opening-balance welcome screen and greets the user by the name saved under "user_name"
 * in spManager. Start opens OpeningBalanceActivity through a result launcher, and skip leaves the
 * screen the same way a back press would.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityOnboardObBinding

class OnboardOBActivity : AppActivity() {
    private lateinit var binding: ActivityOnboardObBinding

    /**
     * Registered as a field initializer because Android only accepts result registrations made
     * before the activity reaches the started state.
     */
    private val activityLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction {

            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardObBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnStart.setOnClickListener {
            activityLauncher.launch(Intent(appContext, OpeningBalanceActivity::class.java))
        }
        binding.tvWelcomeUser.text = getString(R.string.dynamic_welcome_user, spManager.getString("user_name"))
        binding.btnSkip.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
