/*
 * Upgrade screen on the same AccountPurchaseContext base, reusing its billing setup, license
 * status lookup and price adapter with this layout. Pay goes straight to
 * connectToGooglePlayBilling, and a successful license update closes the screen through the back
 * callback.
 */
package com.quatador.kakutor.ui.home.account.payment

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityAccountUpgradeLicenseBinding

class AccountUpgradeLicenseActivity : AccountPurchaseContext() {

    lateinit var binding: ActivityAccountUpgradeLicenseBinding

    var isSuccessPurchase = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountUpgradeLicenseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnPay.setOnClickListener {
            connectToGooglePlayBilling()
        }

        setupBillingClient()
        getStatusLicense()
        setupBackPresses()

    }

    override fun showMessage(message: String, state: AppContext.PopupState) {
        showPopupWarning(binding.coordinatorLayout, message, state)
    }

    override fun onSuccessUpdateLicense() {
        isSuccessPurchase = true
        // Goes through the dispatcher so that the callback registered in setupBackPresses records
        // the purchased result before finishing.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun setupRecyclerView() {
        binding.rcPriceLicence.adapter = priceAdapter
    }

    private fun setupBackPresses() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only a purchase sets a result, so any other exit leaves the default
                // RESULT_CANCELED, unlike the purchase screen, which always returns RESULT_OK.
                if (isSuccessPurchase) {
                    setResult(RESULT_OK, Intent().putExtra("action", "purchased"))
                }

                finish()
                overridePendingTransition(R.anim.nothing, R.anim.close_activity_to_bottom)
            }
        }

        onBackPressedDispatcher.addCallback(this, callback)
    }

}
