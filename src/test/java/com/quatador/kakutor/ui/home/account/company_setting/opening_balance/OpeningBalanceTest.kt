/*
 * Drives the seven-step opening balance wizard through its real screens and checks what each step
 * stores in the company profile on AppRun.server. The wizard helper signs in, goes from the
 * account menu through the onboarding screen and returns the wizard at step 1. The next helper
 * taps Next and blocks until the requested step is on screen and ready. Each test fills a step's
 * fields or dialogs, moves on, and reads the saved opening balance back from the server, so server
 * checks only come after a next call. Dialogs are looked up by tag in the fragment manager that
 * owns them; for nested pickers that is the child manager of the enclosing dialog.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.finish.FinishOBActivity
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui.OpeningBalanceContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    /** Home ▸ Akun ▸ Saldo awal ▸ Mulai: the wizard at step 1 ([beforeStart] runs just before it opens). */
    private fun wizard(email: String, beforeStart: () -> Unit = {}): OpeningBalanceActivity {
        val home = AppRun.signedIn(email)
        AppRun.tap(home.findViewById(R.id.menu_profile))
        // The opening balance button only exists once the profile tab has been drawn, so the test
        // waits for it before tapping it.
        AppRun.waitFor { home.findViewById<View>(R.id.btn_opening_balance) != null }
        AppRun.tap(home.findViewById(R.id.btn_opening_balance))
        val onboard = AppRun.nextScreen<OnboardOBActivity>(home)
        AppRun.tap(onboard.findViewById<View>(R.id.btn_start))
        // beforeStart runs after Start is tapped but before the wizard screen is taken, so
        // anything it changes already holds for the wizard's first loads.
        beforeStart()
        return AppRun.nextScreen(onboard)
    }

    /**
     * Moves to the given step, counted from 1 as in the label "Langkah n dari 7", and returns only
     * when that step is on screen with Next enabled.
     */
    private fun next(wizard: OpeningBalanceActivity, step: Int) {
        // The cash and bank list is read from the current step's view model before the tap, so its
        // identity can be compared after it.
        val accounts = (wizard.currentFragment as OpeningBalanceContext).viewModel.listCashBankBo
        val shown = accounts.value
        AppRun.tap(wizard.binding.btnNext)
        // The cash and bank steps share one list, whose value on hand (empty, or the other step's) already enables
        // Next: wait for the step's own answer.
        AppRun.waitFor { wizard.binding.tvStep.text.toString() == "Langkah $step dari 7" && wizard.binding.btnNext.isEnabled && (step !in 3..4 || accounts.value !== shown) }
    }

    /**
     * The EditText inside the TextInputLayout with this id; the !! fails the test at once if the
     * layout has no edit text.
     */
    private fun field(wizard: OpeningBalanceActivity, id: Int) = wizard.findViewById<TextInputLayout>(id).editText!!

    /**
     * The opening balance stored in the profile of the company signed in as email; it throws if
     * the company or the object is absent, so call it only after a step has been saved.
     */
    private fun saved(email: String) = AppRun.server.company(email)!!.profile.o("openingBalance")!!

    @Test
    fun startDateAndCapital() {
        val email = "ob-date@example.com"
        val wizard = wizard(email)
        // On step 1, Next stays disabled until the step's data has loaded.
        AppRun.waitFor { wizard.binding.btnNext.isEnabled }
        // The date button opens a DatePickerDialog, whose month argument is zero-based; the test
        // confirms it with the positive button.
        AppRun.tap(wizard.findViewById<View>(R.id.btn_date))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 0, 2) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the picked date reach the step before Next is tapped.
        ShadowLooper.idleMainLooper()
        next(wizard, 2)
        field(wizard, R.id.et_price_modal).setText("2500000")
        next(wizard, 3)
        // take(10) keeps only the yyyy-MM-dd part of the stored value, whatever time part follows
        // it.
        assertEquals("2025-01-02", saved(email).s("date")!!.take(10))
        // The capital typed as 2500000 must be stored as the same number, compared with zero
        // tolerance.
        assertEquals(2500000.0, saved(email).o("modal")!!.d("total"), 0.0)
    }

    @Test
    fun stepsAreFreedWhenTheirDataCannotBeLoaded() {
        // The try/finally puts the server address back even when a wait fails, so later tests
        // reach AppRun.server again.
        try {
            // No connection from the wizard's start: the date and the capital cannot be loaded.
            val wizard = wizard("ob-offline@example.com") { System.setProperty("kakutor.baseUrl", "http://127.0.0.1:1") }
            // Port 1 on the loopback address refuses connections, so every load fails. The test
            // passes only if Next still moves to step 2 and Prev returns to step 1 with Next
            // enabled again.
            next(wizard, 2)
            AppRun.tap(wizard.binding.btnPrev)
            AppRun.waitFor { wizard.binding.tvStep.text.toString() == "Langkah 1 dari 7" && wizard.binding.btnNext.isEnabled }
        } finally {
            System.setProperty("kakutor.baseUrl", AppRun.server.baseUrl)
        }
    }

    @Test
    fun cashAndBankBalances() {
        val email = "ob-cash@example.com"
        val wizard = wizard(email)
        next(wizard, 2); next(wizard, 3)
        field(wizard, R.id.et_price_cash).setText("1250000")
        AppRun.tap(wizard.findViewById<View>(R.id.btn_add_cash))
        // The add-cash dialog belongs to the current step fragment's child fragment manager, not
        // to the activity's.
        val cash = AppRun.dialogView((wizard.currentFragment as Fragment).childFragmentManager, "dialog_add_cash")
        cash.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Kas Toko Cabang")
        cash.findViewById<TextInputLayout>(R.id.et_balance_account).editText!!.setText("80000")
        AppRun.tap(cash.findViewById<View>(R.id.btn_save))
        // The total adds the two cash accounts: 1250000 + 80000 = 1330000, shown as Rp1.330.000.
        AppRun.waitFor { wizard.findViewById<TextView>(R.id.tv_total).text.toString() == "Rp1.330.000" }
        next(wizard, 4)
        field(wizard, R.id.et_price_bank).setText("100000")
        AppRun.tap(wizard.findViewById<View>(R.id.btn_add_bank))
        // Here the step fragment is taken as the first fragment in the activity's manager. The
        // bank picker sits one level deeper, in the add-bank dialog's own child manager.
        val bankDialogs = wizard.supportFragmentManager.fragments.first().childFragmentManager
        val add = AppRun.dialogView(bankDialogs, "dialog_add_bank")
        AppRun.tap(add.findViewById<View>(R.id.dpd_category_account))
        val banks = AppRun.dialogView(bankDialogs.findFragmentByTag("dialog_add_bank")!!.childFragmentManager, "dialog_icon")
        val search = banks.findViewById<TextInputLayout>(R.id.edt_search)
        // The search hint sits on the EditText; the TextInputLayout's own hint must be null.
        assertEquals(listOf(null, "Cari Bank"), listOf(search.hint, search.editText!!.hint.toString()))
        AppRun.clickText(banks, "Bank BCA")
        add.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Giro")
        add.findViewById<TextInputLayout>(R.id.et_balance_account).editText!!.setText("50000")
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        // layout_total only turns visible once the bank list holds an entry, which shows the new
        // account was accepted.
        AppRun.waitFor { wizard.findViewById<View>(R.id.layout_total).visibility == View.VISIBLE }
        next(wizard, 5)
        // Cash items hold account ids, so each one is mapped to its name through the company's
        // chart of accounts; first throws if an id has no matching account.
        val coa = AppRun.server.company(email)!!.col("coa")
        assertEquals(mapOf("Kas" to 1250000.0, "Kas Toko Cabang" to 80000.0),
            saved(email).o("cash")!!.objs("items").associate { i -> coa.first { it.s("id") == i.s("id") }.s("name") to i.d("amount") })
        // Bank amounts are compared in list order: first the amount typed on the step, then the
        // added account.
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
        // Steps 4 to 6 are passed without input, and the loop ends on step 7, the review, which
        // must show the 400000 entered on step 3.
        for (step in 4..7) next(wizard, step)
        AppRun.waitFor { wizard.findViewById<android.widget.TextView>(R.id.tv_total_cash).text.toString() == "Rp400.000" }
        // Revert asks for confirmation in a dialog owned by the review step's fragment. Submitting
        // it deletes the stored opening balance and sends the wizard back to step 1.
        AppRun.tap(wizard.findViewById<View>(R.id.btn_revert))
        val fragments = wizard.supportFragmentManager.fragments.first().childFragmentManager
        AppRun.tap(AppRun.dialogView(fragments, "dialog_revert_confirm").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { wizard.binding.tvStep.text.toString() == "Langkah 1 dari 7" }
        assertNull(AppRun.server.company(email)!!.profile.o("openingBalance"))

        // The same wizard instance is walked through every step again before it is published.
        for (step in 2..7) next(wizard, step)
        AppRun.tap(wizard.findViewById<View>(R.id.btn_launch))
        val finish = AppRun.nextScreen<FinishOBActivity>(wizard)
        assertEquals("Saldo Awal Diterbitkan", finish.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        // Publishing sets the stored status to PUBLISH.
        assertEquals("PUBLISH", saved(email).s("status"))
    }
    @Test
    fun openingStockAndAssets() {
        val email = "ob-stock@example.com"
        val wizard = wizard(email)
        // Steps 2 to 4 are passed without input to reach the stock step.
        for (step in 2..5) next(wizard, step)
        val step5 = (wizard.currentFragment as Fragment).childFragmentManager
        for ((name, qty) in listOf("Kopi Bubuk" to "12", "Gula Pasir" to "5")) {
            // Each pass waits for the previous product dialog to be gone, so dialogView cannot
            // pick up a closing dialog under the same tag.
            AppRun.waitFor { step5.findFragmentByTag("dialog_add_product") == null }
            AppRun.tap(wizard.findViewById<View>(R.id.btn_add_product))
            val product = AppRun.dialogView(step5, "dialog_add_product")
            product.findViewById<TextInputLayout>(R.id.et_name_product).editText!!.setText(name)
            product.findViewById<TextInputLayout>(R.id.et_price_product).editText!!.setText("15000")
            // Quantity is a plain EditText, not wrapped in a TextInputLayout like the name and
            // price fields.
            product.findViewById<EditText>(R.id.et_qty).setText(qty)
            AppRun.tap(product.findViewById<View>(R.id.btn_save))
            AppRun.waitFor { AppRun.viewWithText(wizard.findViewById(R.id.rc_product), name) != null }
        }
        next(wizard, 6)
        AppRun.tap(wizard.findViewById<View>(R.id.btn_add_asset))
        // dialogView is called only to wait for the dialog to show. The fragment itself is kept
        // because the category picker lives in its child manager.
        val assetDialog = (wizard.currentFragment as Fragment).childFragmentManager.let { AppRun.dialogView(it, "dialog_add_asset"); it.findFragmentByTag("dialog_add_asset")!! }
        val asset = assetDialog.requireView()
        asset.findViewById<TextInputLayout>(R.id.et_name_product).editText!!.setText("Motor")
        asset.findViewById<TextInputLayout>(R.id.et_price_asset).editText!!.setText("12000000")
        AppRun.tap(asset.findViewById<View>(R.id.dpd_category_account))
        AppRun.clickText(AppRun.dialogView(assetDialog.childFragmentManager, "dialog_asset_category"), "Kendaraan")
        // Both labels must be visible once a category is picked.
        assertTrue(listOf("Kategori Aset", "Tanggal Pembelian").all { AppRun.viewWithText(asset, it)?.isShown == true })
        AppRun.tap(asset.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { wizard.findViewById<View>(R.id.layout_aset_info).visibility == View.VISIBLE }
        next(wizard, 7)
        // The review's asset total equals the price of the one asset, 12000000.
        AppRun.waitFor { wizard.findViewById<TextView>(R.id.tv_total_asset).text.toString() == "Rp12.000.000" }
        val company = AppRun.server.company(email)!!
        // Summing each group of stock moves must give 12 and 5, in the order the products were
        // added.
        assertEquals(listOf(12.0, 5.0), obStock(company).values.map { moves -> moves.sumOf { it.d("qty") } })
        // Picking Kendaraan stores the category id VEHICLE.
        assertEquals("VEHICLE", obAssets(company).single().s("categoryId"))
    }

    @Test
    fun editedServiceStaysService() {
        val email = "ob-service@example.com"
        val wizard = wizard(email)
        for (step in 2..5) next(wizard, step)
        val step5 = (wizard.currentFragment as Fragment).childFragmentManager
        AppRun.tap(wizard.findViewById<View>(R.id.btn_add_product))
        val product = AppRun.dialogView(step5, "dialog_add_product")
        // The tab at index 1 is the second product type, which the test expects to be stored as
        // SERVICE.
        product.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_type).getTabAt(1)!!.select()
        product.findViewById<TextInputLayout>(R.id.et_name_product).editText!!.setText("Cuci Motor")
        product.findViewById<TextInputLayout>(R.id.et_price_product).editText!!.setText("20000")
        AppRun.tap(product.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { AppRun.viewWithText(wizard.findViewById(R.id.rc_product), "Cuci Motor") != null && step5.findFragmentByTag("dialog_add_product") == null }
        // btn_edit is looked up inside the product list, so it is the first row's edit button,
        // which belongs to the only product.
        AppRun.tap(wizard.findViewById<View>(R.id.rc_product).findViewById(R.id.btn_edit))
        val edit = AppRun.dialogView(step5, "dialog_add_product")
        // The edit dialog is saved unchanged, and the type must survive this round trip.
        AppRun.tap(edit.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { step5.findFragmentByTag("dialog_add_product") == null }
        next(wizard, 6)
        // single throws if the name matches no item or more than one.
        assertEquals("SERVICE", AppRun.server.company(email)!!.col("item").single { it.s("name") == "Cuci Motor" }.s("itemType"))
    }

    @Test
    fun backAsksAndAccountNeedsName() {
        val email = "ob-mistake@example.com"
        val wizard = wizard(email)
        // Back does not close the wizard: a confirm dialog appears in the activity's manager, and
        // Cancel keeps the activity running.
        wizard.onBackPressedDispatcher.onBackPressed()
        AppRun.tap(AppRun.dialogView(wizard.supportFragmentManager, "dialog_confirm_close").findViewById<View>(R.id.btn_cancel))
        assertFalse(wizard.isFinishing)
        next(wizard, 2); next(wizard, 3)
        AppRun.tap(wizard.findViewById<View>(R.id.btn_add_cash))
        val add = AppRun.dialogView((wizard.currentFragment as Fragment).childFragmentManager, "dialog_add_cash")
        // Saving with an empty name is refused on the form itself.
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        assertEquals("Nama wajib diisi", add.findViewById<TextInputLayout>(R.id.et_name_account).error.toString())
        // The count of leaf KAS accounts stays at one, so the refused save created nothing on the
        // server.
        assertEquals(1, AppRun.server.company(email)!!.col("coa").count { it.s("type") == "KAS" && it.b("isLeaf") })
    }
}
