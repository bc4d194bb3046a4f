/*
 * Company settings menu. One button opens the company profile, the other opens the opening-balance
 * onboarding. The opening-balance button's visibility follows the view model's openingBalance
 * LiveData, which onResume refreshes. So on return from the onboarding, the button hides once a
 * balance exists.
 */
package com.quatador.kakutor.ui.home.account.company_setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityCompanySettingBinding
import com.quatador.kakutor.ui.home.account.company_setting.company.ProfileCompanyActivity
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OnboardOBActivity

/**
 * Company settings menu of the account tab: the company profile and, until one exists, the
 * opening balance.
 */
class CompanySettingActivity : AppActivity() {

    private lateinit var binding: ActivityCompanySettingBinding
    /**
     * Scoped to this activity, so the observer set in onCreate keeps receiving until it is
     * destroyed.
     */
    private val viewModel: CompanySettingViewModel by viewModelsFactory { CompanySettingViewModel(appContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.pageTitle.text = getString(R.string.profil_usaha)

        binding.btnProfileCompany.setOnClickListener {
            startActivity(Intent(appContext, ProfileCompanyActivity::class.java))
            // Only the profile screen gets the slide animation; the opening-balance screen opens
            // with the default transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        binding.btnOpeningBalance.setOnClickListener {
            startActivity(Intent(appContext, OnboardOBActivity::class.java))
        }

        // Once an opening balance exists it cannot be started again, so its entry is hidden.
        viewModel.openingBalance.observe(this) {
            // A null value is skipped, so the button keeps whatever visibility it had before.
            if (it != null) binding.btnOpeningBalance.visibility = if (it.isExists) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. With no token, nothing is requested and the
        // button stays as the layout sets it.
        userToken?.let { viewModel.getOpeningBalanceExist(it) }
    }
}
