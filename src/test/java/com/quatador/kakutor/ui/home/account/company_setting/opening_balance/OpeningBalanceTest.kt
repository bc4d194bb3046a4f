package com.quatador.kakutor.ui.home.account.company_setting.opening_balance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.finish.FinishOBActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.o
import stubserver.objs
import stubserver.s
import stubserver.b
import stubserver.d
import stubserver.obAssets
import stubserver.obStock

@RunWith(RobolectricTestRunner::class)
class OpeningBalanceTest {
    /** Home ▸ Akun ▸ Saldo awal ▸ Mulai: the wizard at step 1. */
    private fun wizard(email: String): OpeningBalanceActivity {
        val home = AppRun.signedIn(email)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_profile
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.btn_opening_balance).performClick()
        val onboard = AppRun.nextScreen<OnboardOBActivity>(home)
        onboard.findViewById<View>(R.id.btn_start).performClick()
        return AppRun.nextScreen(onboard)
    }

    private fun next(wizard: OpeningBalanceActivity, step: Int) {
        wizard.binding.btnNext.performClick()
        AppRun.waitFor { wizard.binding.tvStep.text.toString() == "Langkah $step dari 7" && wizard.binding.btnNext.isEnabled }
    }

    private fun field(wizard: OpeningBalanceActivity, id: Int) = wizard.findViewById<TextInputLayout>(id).editText!!

    private fun saved(email: String) = AppRun.server.company(email)!!.profile.o("openingBalance")!!

    @Test
    fun startDateAndCapital() {
        val email = "ob-date@example.com"
        val wizard = wizard(email)
        AppRun.waitFor { wizard.binding.btnNext.isEnabled }
        wizard.findViewById<View>(R.id.btn_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 0, 2) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        next(wizard, 2)
        field(wizard, R.id.et_price_modal).setText("2500000")
        next(wizard, 3)
        assertEquals("2025-01-02", saved(email).s("date")!!.take(10))
        assertEquals(2500000.0, saved(email).o("modal")!!.d("total"), 0.0)
    }

    @Test
    fun cashAndBankBalances() {
        val email = "ob-cash@example.com"
        val wizard = wizard(email)
        next(wizard, 2); next(wizard, 3)
        field(wizard, R.id.et_price_cash).setText("300000")
        next(wizard, 4)
        field(wizard, R.id.et_price_bank).setText("100000")
        wizard.findViewById<View>(R.id.btn_add_bank).performClick()
        val add = AppRun.dialogView(wizard.supportFragmentManager.fragments.first().childFragmentManager, "dialog_add_bank")
        add.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Giro")
        add.findViewById<TextInputLayout>(R.id.et_balance_account).editText!!.setText("50000")
        add.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { wizard.findViewById<View>(R.id.layout_total).visibility == View.VISIBLE }
        next(wizard, 5)
        assertEquals(listOf(300000.0), saved(email).o("cash")!!.objs("items").map { it.d("amount") })
        assertEquals(listOf(100000.0, 50000.0), saved(email).o("bank")!!.objs("items").map { it.d("amount") })
    }

    @Test
    fun reviewPublishAndRevert() {
        val email = "ob-publish@example.com"
        var wizard = wizard(email)
        next(wizard, 2)
        field(wizard, R.id.et_price_modal).setText("1000000")
        next(wizard, 3)
        field(wizard, R.id.et_price_cash).setText("400000")
        for (step in 4..7) next(wizard, step)
        AppRun.waitFor { wizard.findViewById<android.widget.TextView>(R.id.tv_total_cash).text.toString() == "Rp400.000" }
        wizard.findViewById<View>(R.id.btn_revert).performClick()
        val fragments = wizard.supportFragmentManager.fragments.first().childFragmentManager
        AppRun.dialogView(fragments, "dialog_revert_confirm").findViewById<View>(R.id.btn_submit).performClick()
        AppRun.waitFor { wizard.binding.tvStep.text.toString() == "Langkah 1 dari 7" }
        assertNull(AppRun.server.company(email)!!.profile.o("openingBalance"))

        for (step in 2..7) next(wizard, step)
        wizard.findViewById<View>(R.id.btn_launch).performClick()
        val finish = AppRun.nextScreen<FinishOBActivity>(wizard)
        assertEquals("Saldo Awal Diterbitkan", finish.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        assertEquals("PUBLISH", saved(email).s("status"))
    }
    @Test
    fun openingStockAndAssets() {
        val email = "ob-stock@example.com"
        val wizard = wizard(email)
        for (step in 2..5) next(wizard, step)
        wizard.findViewById<View>(R.id.btn_add_product).performClick()
        val step5 = (wizard.currentFragment as Fragment).childFragmentManager
        val product = AppRun.dialogView(step5, "dialog_add_product")
        product.findViewById<TextInputLayout>(R.id.et_name_product).editText!!.setText("Kopi Bubuk")
        product.findViewById<TextInputLayout>(R.id.et_price_product).editText!!.setText("15000")
        product.findViewById<EditText>(R.id.et_qty).setText("12")
        product.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { AppRun.viewWithText(wizard.findViewById(R.id.rc_product), "Kopi Bubuk") != null }
        next(wizard, 6)
        wizard.findViewById<View>(R.id.btn_add_asset).performClick()
        val assetDialog = (wizard.currentFragment as Fragment).childFragmentManager.let { AppRun.dialogView(it, "dialog_add_asset"); it.findFragmentByTag("dialog_add_asset")!! }
        val asset = assetDialog.requireView()
        asset.findViewById<TextInputLayout>(R.id.et_name_product).editText!!.setText("Motor")
        asset.findViewById<TextInputLayout>(R.id.et_price_asset).editText!!.setText("12000000")
        asset.findViewById<View>(R.id.dpd_category_account).performClick()
        AppRun.clickText(AppRun.dialogView(assetDialog.childFragmentManager, "dialog_asset_category"), "Kendaraan")
        asset.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { wizard.findViewById<View>(R.id.layout_aset_info).visibility == View.VISIBLE }
        next(wizard, 7)
        AppRun.waitFor { wizard.findViewById<TextView>(R.id.tv_total_asset).text.toString() == "Rp12.000.000" }
        val company = AppRun.server.company(email)!!
        assertEquals(12.0, obStock(company).values.single().sumOf { it.d("qty") }, 0.0)
        assertEquals("VEHICLE", obAssets(company).single().s("categoryId"))
    }

    @Test
    fun backAsksAndAccountNeedsName() {
        val email = "ob-mistake@example.com"
        val wizard = wizard(email)
        wizard.onBackPressedDispatcher.onBackPressed()
        AppRun.dialogView(wizard.supportFragmentManager, "dialog_confirm_close").findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(wizard.isFinishing)
        next(wizard, 2); next(wizard, 3)
        wizard.findViewById<View>(R.id.btn_add_cash).performClick()
        val add = AppRun.dialogView((wizard.currentFragment as Fragment).childFragmentManager, "dialog_add_cash")
        add.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Nama wajib diisi", add.findViewById<TextInputLayout>(R.id.et_name_account).error.toString())
        assertEquals(1, AppRun.server.company(email)!!.col("coa").count { it.s("type") == "KAS" && it.b("isLeaf") })
    }
}
