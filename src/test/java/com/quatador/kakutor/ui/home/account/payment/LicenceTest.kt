/*
 * Checks the licence and purchase screens against AppRun.server in five cases: a refused payment,
 * a refused promo code, the first-run offer, the transaction quota and the licence detail pages.
 * After each failure path, the test confirms the account is still unpaid by querying the licence
 * status with the screen's own token. purchaseScreen reaches the purchase screen the way a user
 * does, from the dashboard's demo banner, and waits for its plans to load. Activities started by
 * other screens are launched by hand from the intent that was started.
 */
package com.quatador.kakutor.ui.home.account.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.dialog
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.prefs
import com.quatador.kakutor.ui.shows
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LicenceTest {
    /**
     * An account counts as unpaid when the status response's data holds a null period.
     */
    private fun unpaid(token: String?) = AppRun.call("GET", "/account/license/status", null, token).getJSONObject("data").isNull("period")

    /** The purchase screen opened from the dashboard's demo banner, its plans loaded. */
    private fun purchaseScreen(): AccountPurchaseActivity {
        val home = AppRun.signedIn() as HomeActivity
        // The test waits for the banner text because the dashboard fills it in after loading.
        AppRun.waitFor { home.shows(home.getString(R.string.upgrade_laba_saku_sekarang)) }
        home.click(R.id.btn_open_access)
        val purchase = AppRun.launch<AccountPurchaseActivity>(AppRun.nextStarted(home))
        val plans = purchase.findViewById<RecyclerView>(R.id.rc_price_licence)
        // Exactly two plans must load before the screen is used.
        AppRun.waitFor { plans.adapter?.itemCount == 2 }
        return purchase
    }

    @Test
    fun paymentRefusedLeavesAccountUnpaid() {
        val purchase = purchaseScreen()
        // Pay ends in a verification error, and the licence stays as it was.
        purchase.click(R.id.btn_pay)
        AppRun.waitFor { purchase.shows("Pembayaran tidak dapat diverifikasi") }
        assertTrue(unpaid(purchase.userToken))
        // Skip finishes the screen with a result whose action extra is new_user.
        purchase.click(R.id.btn_skip)
        assertEquals("new_user", shadowOf(purchase).resultIntent.getStringExtra("action"))
    }

    @Test
    fun promoCodeRefusedByServer() {
        val purchase = purchaseScreen()
        purchase.click(R.id.btn_redeem_code)
        val view = purchase.dialog("dialog_redeem").requireView()
        val save = view.findViewById<View>(R.id.btn_save)
        // Save stays disabled until a code is typed.
        assertFalse(save.isEnabled)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val field = view.findViewById<TextInputLayout>(R.id.et_name)
        assertEquals("Punya kode promo?" to "Kode Promo", title.text.toString() to field.hint.toString())
        // The title must be visible and end above the field's top edge, so the two do not overlap.
        assertTrue(title.isShown && title.bottom <= field.top)
        view.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("LEBARAN50")
        assertTrue(save.isEnabled)
        AppRun.tap(save)
        // The server rejects the code, and the error text appears on the purchase screen.
        AppRun.waitFor { purchase.shows("Kode promo tidak valid") }
        assertTrue(unpaid(purchase.userToken))
    }

    @Test
    fun newUserIsOfferedFullAccessThenWelcomed() {
        AppRun.signedIn()
        // The new_user flag makes a freshly built home screen start the purchase offer.
        prefs.putBoolean("new_user", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val offer = AppRun.nextStarted(home)
        val purchase = AppRun.launch<AccountPurchaseActivity>(offer)
        // For a new user the purchase screen hides Skip, so back is the only way out.
        assertEquals(View.GONE, purchase.findViewById<View>(R.id.btn_skip).visibility)
        purchase.onBackPressedDispatcher.onBackPressed()
        // The purchase screen's result is handed to home with receiveResult. After that, home must
        // show the welcome dialog and clear the flag.
        shadowOf(home).receiveResult(offer, shadowOf(purchase).resultCode, shadowOf(purchase).resultIntent)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.frame_layout)!!
        AppRun.waitFor { dashboard.childFragmentManager.findFragmentByTag("dialog_welcome") != null }
        assertFalse(prefs.getBoolean("new_user"))
    }

    @Test
    fun usedUpQuotaOpensPurchaseDialog() {
        val email = "quota@example.com"
        val token = (AppRun.signedIn(email) as AppActivity).userToken
        // One hundred sales use up the quota, matching the limit in the message checked below.
        repeat(100) { AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 1000), token) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tap is repeated inside the wait because early taps may open nothing until the quota
        // is known.
        AppRun.waitFor {
            home.click(R.id.fab_new_invoice)
            ShadowLooper.idleMainLooper()
            home.supportFragmentManager.findFragmentByTag("dialog_purchase_account") != null
        }
        val view = home.dialog("dialog_purchase_account").requireView()
        assertEquals("Batas 100 transaksi pada paket kamu sudah tercapai", view.findViewById<TextView>(R.id.tv_message).text.toString())
        AppRun.tap(view.findViewById<View>(R.id.btn_submit))
        assertEquals(AccountPurchaseActivity::class.java.name, AppRun.nextStarted(home).component!!.className)
    }

    @Test
    fun licenceDetailsAndUpgradeRefused() {
        AppRun.signedIn()
        val detail = Robolectric.buildActivity(AccountLicenseDetailActivity::class.java).setup().get()
        // Gratis appears once the free licence has loaded; a free account lists no licences and
        // cannot update.
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_desc).text.toString() == "Gratis" }
        assertEquals(0, detail.findViewById<RecyclerView>(R.id.rc_licence).adapter!!.itemCount)
        assertFalse(detail.findViewById<View>(R.id.btn_update).isEnabled)
        val upgrade = Robolectric.buildActivity(AccountUpgradeLicenseActivity::class.java).setup().get()
        upgrade.click(R.id.btn_pay)
        // Billing is unavailable on the test device, so the upgrade reports the error and leaves
        // the account unpaid.
        AppRun.waitFor { upgrade.shows("Billing service unavailable on device.") }
        assertTrue(unpaid(upgrade.userToken))
    }
}
