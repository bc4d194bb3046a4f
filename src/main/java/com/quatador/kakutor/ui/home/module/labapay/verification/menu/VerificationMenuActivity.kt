/*
 * A hub for the two verification forms and the final submit. Each form is opened through
 * activityLauncher with the phone extras and the current status id; when a form returns, whatever
 * its result, the completion percentages are fetched again. Submitting needs both percentages at
 * exactly 100. The loading shown by getPercentage is cleared only by a non-null verifStatus or by
 * an error. verifStatus decides whether the submit area is shown.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.LabaPayVerificationStatus
import com.quatador.kakutor.databinding.ActivityVerificationMenuBinding
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import com.quatador.kakutor.ui.home.module.labapay.verification.company.VerificationCompanyActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.identity.VerificationIdentityActivity

/**
 * The two parts of the LabaPay business verification (identity, business and address) with how
 * complete each is, and the button that submits the verification once both are complete.
 * Extras: "isVerificationSaved", "phoneNumber", "phoneVerified".
 */
class VerificationMenuActivity : AppActivity() {
    private lateinit var binding: ActivityVerificationMenuBinding
    private val viewModel: VerificationLabaPayViewModel by viewModelsFactory { VerificationLabaPayViewModel(appContext) }

    /**
     * The result code is ignored, so even a cancelled form refreshes the percentages.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        getPercentage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Verifikasi Usaha"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.btnVerificationProfile.setOnClickListener { openForm(VerificationIdentityActivity::class.java) }
        binding.btnVerificationCompany.setOnClickListener { openForm(VerificationCompanyActivity::class.java) }
        binding.btnVerification.setOnClickListener {
            // The values are Long and compared with 100L. A value that is still null (not loaded)
            // also blocks submission, e.g. 80 and 100 gives the warning.
            if (viewModel.dataIdentityPercentage.value != 100L || viewModel.dataBusinessPercentage.value != 100L) {
                showPopupWarning(binding.root, "Lengkapi data identitas dan usaha terlebih dahulu", AppContext.PopupState.ERROR)
                return@setOnClickListener
            }
            // Without a token the tap does nothing, and no loading is shown.
            val token = userToken ?: return@setOnClickListener
            setMainLoadingVisibility(true)
            // The lambda hides the loading and returns "submit"; errors reach the liveError
            // observer below, which also hides the loading.
            viewModel.submitVerification(token) {
                setMainLoadingVisibility(false)
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "submit"))
                finish()
            }
        }

        viewModel.dataIdentityPercentage.observe(this) {
            // Shows "0%" while the percentage is null.
            binding.tvPercentageIdentity.text = "${it ?: 0}%"
        }
        viewModel.dataBusinessPercentage.observe(this) {
            binding.tvPercentageBusiness.text = "${it ?: 0}%"
        }
        viewModel.verifStatus.observe(this) {
            if (it == null) return@observe
            setMainLoadingVisibility(false)
            binding.tvStatus.text = it.value
            // A null or empty status id counts like draft, rejected or none, so a user with no
            // status can still submit; any other status hides the submit area.
            val canSubmit = it.id == LabaPayVerificationStatus.DRAFT.name || it.id == LabaPayVerificationStatus.REJECTED.name ||
                it.id == LabaPayVerificationStatus.NONE.name || it.id.isNullOrEmpty()
            binding.layoutBottomAction.visibility = if (canSubmit) View.VISIBLE else View.GONE
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.root, it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }
        getPercentage()
    }

    private fun openForm(cls: Class<*>) {
        // The status id may still be null if verifStatus has not arrived; the form reads it back
        // as listener.status.
        activityLauncher.launch(Intent(appContext, cls)
            .putExtra("phoneVerified", intent.getBooleanExtra("phoneVerified", false))
            .putExtra("phoneNumber", intent.getStringExtra("phoneNumber"))
            .putExtra("status", viewModel.verifStatus.value?.id))
    }

    private fun getPercentage() {
        // Without a token, no request is made and no loading is shown.
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.getPercentageData(token)
    }
}
