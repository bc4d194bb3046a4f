/*
 * Hosts the identity verification steps in a fixed order: a details form, the ID card photo and a
 * summary. Each step reports back through the activity's listener. On creation it sets the title
 * and copies the phone number and its verified flag from the intent into the shared view model.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.identity

import android.os.Bundle
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.home.module.labapay.verification.LabaPayVerificationContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext

class VerificationIdentityActivity : LabaPayVerificationContext() {
    private var phone: String? = null
    private var isPhoneVerifiedStatus: Boolean = false
    /**
     * Built in a property initializer, so each fragment gets parentListener from the base class's
     * listener before onCreate runs.
     */
    override var listForm: List<VerificationFragmentContext> = mutableListOf(
        VerificationIdentityFragment.newInstance().apply {
            parentListener = listener
        },
        VerifcationIdCardFragment.newInstance().apply {
            parentListener = listener
        },
        SummaryIdentityFragment.newInstance().apply {
            parentListener = listener
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = getString(R.string.identitas)
        // A missing extra falls back to false or null.
        isPhoneVerifiedStatus = intent.getBooleanExtra("phoneVerified", false)
        phone = intent.getStringExtra("phoneNumber")
        viewModel.apply {
            isPhoneNumberVerified = isPhoneVerifiedStatus
            phoneNumberVerif = phone
        }
    }
}
