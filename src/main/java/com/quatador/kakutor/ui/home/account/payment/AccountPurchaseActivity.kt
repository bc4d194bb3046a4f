/*
 * Purchase screen built on AccountPurchaseContext. It gives its layout to the base hooks for
 * messages, the price list and license success, then starts billing setup and the license status
 * lookup. Skip, system back and a successful license update all end in one back callback, which
 * sets the result and closes the screen.
 */
package com.quatador.kakutor.ui.home.account.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityAccountPurchaseBinding
import com.quatador.kakutor.dialog.purchase.RedeemCodeDialog

class AccountPurchaseActivity : AccountPurchaseContext() {

    private lateinit var _binding: ActivityAccountPurchaseBinding

    /**
     * Set only by onSuccessUpdateLicense, and it decides which action the back callback returns.
     */
    var isSuccessPurchase = false

    override fun showMessage(message: String, state: AppContext.PopupState) {
        showPopupWarning(_binding.coordinator, message, state)
    }

    override fun onSuccessUpdateLicense() {
        isSuccessPurchase = true
        onBackPressedDispatcher.onBackPressed()
    }

    override fun setupRecyclerView() {
        _binding.rcPriceLicence.adapter = priceAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAccountPurchaseBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // When the stored new_user flag is true, the skip button is hidden, so only system back
        // leaves the screen before a purchase.
        if (spManager.getBoolean("new_user")) {
            _binding.btnSkip.visibility = View.GONE
        }

        setupBillingClient()
        getStatusLicense()
        setupBackPresses()

        _binding.btnSkip.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        _binding.btnPay.setOnClickListener {
            validationPayment()
        }

        _binding.btnRedeemCode.setOnClickListener {
            showDialogRedeemCode()
        }

    }

    private fun setupBackPresses() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Both branches report RESULT_OK, and the caller tells them apart by the action
                // extra, either purchased or new_user.
                if (isSuccessPurchase) {
                    setResult(RESULT_OK, Intent().putExtra("action", "purchased"))
                } else {
                    setResult(RESULT_OK, Intent().putExtra("action", "new_user"))
                }
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.close_activity_to_bottom)
            }
        }

        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun showDialogRedeemCode() {
        // The dialog hands the entered code to redeemCode.
        RedeemCodeDialog { redeemCode(it) }.show(supportFragmentManager, "dialog_redeem")
    }

}
