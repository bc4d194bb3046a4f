/*
 * Provides the shared helpers for driving the easy-mode transaction form, which the other
 * easy-mode tests use as well, plus the tests of the amount-based flow. The helpers open the form
 * from home and type on the in-app keypad. They also pick products, follow the next started
 * screen, hand results back by hand, attach a photo and press Simpan. The tests save sales,
 * purchases, other income and expenses, then check what the stub server stored. Further tests
 * cover keypad order, the refusals for a zero amount or one differing from the products, and a
 * per-company category count.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.component.AppAdvanceButton
import com.quatador.kakutor.databaseV2.entities.TopCategoryData
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.home.module.easymode.income.EasyOtherIncomeChildFragment
import com.quatador.kakutor.ui.home.module.easymode.outcome.EzExpansesChildFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.a
import stubserver.coaName
import stubserver.d
import stubserver.objs
import stubserver.paidOf
import stubserver.s
import stubserver.statusOf

/** Home ▸ + ▸ Pemasukan (or Pengeluaran): the easy-mode screen it opens. */
fun openNewTransaction(home: Activity, cashIn: Boolean): EasyAddTransactionActivity {
    val options = home.findViewById<View>(R.id.layout_create_invoice_options)
    val fab = home.findViewById<View>(R.id.fab_new_invoice)
    // && binds tighter than ||, so the FAB is tapped on a poll only while the options are hidden
    // and the FAB is shown. If the options are already open, nothing is tapped.
    AppRun.waitFor { options.isShown || fab.isShown && run { AppRun.tap(fab); options.isShown } }
    // Pemasukan opens the money-in form and Pengeluaran the money-out form.
    AppRun.tap(home.findViewById(if (cashIn) R.id.btn_pemasukan else R.id.btn_pengeluaran))
    return nextScreen(home)
}

/** Clears and types [digits] (with / and x for ÷ and ×) on the in-app calculator keypad of an amount field ([field], the main amount by default), then submits. */
fun Activity.typeAmount(digits: String, field: Int = R.id.et_main_nominal) {
    // Tapping and focusing the field raises the keypad, and the submit key showing marks the
    // keypad as ready.
    findViewById<TextInputLayout>(field).editText!!.let { AppRun.tap(it); it.requestFocus() }
    AppRun.waitFor { findViewById<View>(R.id.key_submit).isShown }
    // Clearing first makes the typed digits replace any amount already there, as when editing a
    // saved sale.
    AppRun.tap(findViewById(R.id.key_clear))
    // Only these twelve characters are known. keys.getValue throws NoSuchElementException for any
    // other character, such as '.' or '+'.
    val keys = mapOf('0' to R.id.key_0, '1' to R.id.key_1, '2' to R.id.key_2, '3' to R.id.key_3, '4' to R.id.key_4,
        '5' to R.id.key_5, '6' to R.id.key_6, '7' to R.id.key_7, '8' to R.id.key_8, '9' to R.id.key_9,
        '/' to R.id.key_division, 'x' to R.id.key_multiplication)
    digits.forEach { AppRun.tap(findViewById(keys.getValue(it))) }
    // For example, "8000/2x3" taps 8, 0, 0, 0, ÷, 2, × and 3, then submit puts the result into the
    // field.
    AppRun.tap(findViewById(R.id.key_submit))
}

/** The next screen of the app that [activity] (or the screens under it) starts, past the system's permission prompts. */
fun <T : Activity> nextScreen(activity: Activity): T =
    AppRun.launch(generateSequence { AppRun.nextStarted(activity) }.first { it.component != null })

/** Hands the result [screen] finished with back to [caller], as the system does when it closes. */
fun returnResult(caller: Activity, screen: Activity) =
    shadowOf(caller).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

/** A product on the backend, as the inventory screens add it. */
fun addGoods(home: Activity, name: String, purchase: Int, selling: Int, stock: Int = 10) = AppRun.call("POST", "/inventory/goods",
    JSONObject().put("name", name).put("purchasePrice", purchase).put("sellingPrice", selling).put("stock", stock), (home as AppActivity).userToken)

/** Presses + [times] on the row of the product list showing [name]. */
fun addFromList(list: RecyclerView, name: String, times: Int) {
    // Only rows already laid out as children are searched, so the product must sit in the visible
    // part of the list. The wait covers the list loading.
    AppRun.waitFor { (0 until list.childCount).any { AppRun.viewWithText(list.getChildAt(it), name) != null } }
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { AppRun.viewWithText(it, name) != null }
    // Each tap on plus adds one unit, so a times of 0 adds none.
    repeat(times) { AppRun.tap(row.findViewById(R.id.btn_qty_plus)) }
}

/** The form's product list ▸ [qty] × [name] ▸ Pilih produk: the products go back to the form. */
fun EasyAddTransactionActivity.pickProduct(name: String, qty: Int) {
    AppRun.waitFor { findViewById<View>(R.id.btn_add_product)?.isShown == true }
    AppRun.tap(findViewById(R.id.btn_add_product))
    val picker = nextScreen<EasyProductSelectionActivity>(this)
    addFromList(picker.findViewById(R.id.recycler_content), name, qty)
    AppRun.tap(picker.findViewById(R.id.btn_save_product))
    // The picker's result is handed to the form by hand, which puts the products onto the form.
    returnResult(this, picker)
}

/** Records a sale of [digits] through Home ▸ + ▸ Pemasukan ▸ Nominal; the add screen and the finish screen it opens. */
fun recordSale(email: String, digits: String): Pair<EasyAddTransactionActivity, EasyFinalizeTransactionActivity> {
    val screen = openNewTransaction(AppRun.signedIn(email), true)
    screen.typeAmount(digits)
    // Simpan is pressed only once the optional-information toggle shows after the amount.
    AppRun.waitFor { screen.findViewById<View>(R.id.btn_expand_optional_information)?.isShown == true }
    screen.save()
    // The finish screen's type comes from the declared return type, through nextScreen's type
    // parameter.
    return screen to nextScreen(screen)
}

/** Whether the screen (its popups included) shows [text]. */
fun Activity.showsText(text: String) = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

/** Adds a photo to the form's attachments through the gallery, as the user picks one there. */
fun attachPhoto(screen: EasyAddTransactionActivity) {
    // The media permission is granted first, so choosing the gallery leads straight to the chooser
    // without a permission prompt.
    shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    AppRun.tap(screen.findViewById(R.id.btn_add_attachment))
    // The image sheet is in the child fragment manager of the form's shown fragment. !! fails if
    // no fragment is shown.
    val sheets = screen._shownFragment!!.childFragmentManager
    AppRun.waitFor { sheets.findFragmentByTag("pick_image_dialog")?.view != null }
    AppRun.tap(sheets.findFragmentByTag("pick_image_dialog")!!.requireView().findViewById(R.id.btn_choose_from_gallery))
    // Started intents are skipped until the chooser, and the picked photo is then answered against
    // that chooser intent.
    val gallery = generateSequence { AppRun.nextStarted(screen) }.first { it.action == Intent.ACTION_CHOOSER }
    // An 8×8 JPEG is written to the cache as the picked photo, and its file URI is returned as the
    // result's data.
    val photo = File(screen.cacheDir, "nota.jpg").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
}

/** Opens the form's optional information (note, attachments) with its toggle. */
fun EasyAddTransactionActivity.openOptional() {
    AppRun.waitFor { findViewById<View>(R.id.btn_expand_optional_information)?.isShown == true }
    AppRun.tap(findViewById(R.id.btn_expand_optional_information))
}

/** Presses Simpan under the form. */
fun EasyAddTransactionActivity.save() = AppRun.tap(findViewById<View>(R.id.nav_bottom).findViewById(R.id.btn_save))

/**
 * Returns the text of the TextView with the given id. A missing view makes the call fail with a
 * null pointer.
 */
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class EasyNominalTest {
    @Test
    fun saleIsSavedAndShownOnTheFinishScreen() {
        val home = AppRun.signedIn("ez-sale@example.com")
        val screen = openNewTransaction(home, true)
        AppRun.waitFor { screen.findViewById<View>(R.id.et_main_nominal).isShown }
        // The amount field shows, but the keypad stays hidden until the field is tapped.
        assertFalse(screen.findViewById<View>(R.id.keyboard_view).isShown)
        screen.typeAmount("150000")
        screen.openOptional()
        // The second invoice-status tab is expected to show the due-date field, and the sale is
        // later stored UNPAID with a dueDate.
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_invoice_status).getTabAt(1)!!.view)
        val dueDate = screen.findViewById<AppAdvanceButton>(R.id.tv_due_date).labelView
        AppRun.waitFor { dueDate.isShown }
        assertEquals("Tanggal Jatuh Tempo", dueDate.text.toString())
        // The down payment is typed on the same keypad through the field parameter, so 50,000 of
        // the 150,000 is paid.
        screen.typeAmount("50000", R.id.et_down_payment)
        screen.findViewById<TextInputLayout>(R.id.et_note).editText!!.setText("kopi susu")
        attachPhoto(screen)
        screen.save()
        val finish = nextScreen<EasyFinalizeTransactionActivity>(screen)
        val sale = AppRun.server.company("ez-sale@example.com")!!.col("trx").single()
        assertEquals(listOf("SALES", "kopi susu", "UNPAID", true), listOf(sale.s("trxType"), sale.s("note"), statusOf(sale), sale.s("dueDate") != null))
        // The one attachment is the photo from attachPhoto.
        assertEquals(listOf(150000.0, 50000.0, 1.0), listOf(sale.d("total"), paidOf(sale), sale.a("attachments").size().toDouble()))
        AppRun.waitFor { finish.text(R.id.tv_nominal).contains("150.000") }
        // No intent left in the form's started queue may open the finish screen again, so saving
        // must start that screen only once.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.component == finish.componentName })
    }

    /** Amount, then the *other* type tab, a type from the type list and Simpan: the record the server keeps. */
    private fun saveOther(email: String, cashIn: Boolean, type: String): JsonObject {
        val screen = openNewTransaction(AppRun.signedIn(email), cashIn)
        screen.typeAmount("75000")
        // The second transaction-type tab switches the form to other income, or to expenses when
        // money goes out.
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_transaction_type).getTabAt(1)!!.view)
        // Expense chips hold the type list that answers first (expense or other cost); the type dialog holds both.
        val form = { screen.supportFragmentManager.fragments.firstOrNull { it is EzExpansesChildFragment || it is EasyOtherIncomeChildFragment } }
        // The wait lasts until the chips hold at least one type, so a type list has loaded before
        // the dialog opens.
        AppRun.waitFor { (form()?.view?.findViewById<ViewGroup>(R.id.chipGroup)?.childCount ?: 0) > 0 }
        AppRun.tap(form()!!.requireView().findViewById(if (cashIn) R.id.dpd_income_type else R.id.dpd_outcome_type))
        val dialog = AppRun.dialogView(form()!!.childFragmentManager, if (cashIn) "dialog_income_type" else "dialog_outcome_type")
        // Layout is requested on each poll so that rows arriving in the dialog's list get laid
        // out, because viewWithText finds only laid-out views.
        AppRun.waitFor { dialog.requestLayout(); AppRun.viewWithText(dialog, type) != null }
        AppRun.clickText(dialog, type)
        screen.save()
        nextScreen<EasyFinalizeTransactionActivity>(screen)
        val record = AppRun.server.company(email)!!.col("trx").single()
        // The record keeps the chosen type as an account id, and coaName turns that id back into
        // the name picked in the dialog.
        assertEquals(type, coaName(AppRun.server.company(email)!!, record.s(if (cashIn) "incomeType" else "expensesType")))
        return record
    }

    @Test
    fun otherIncomeIsSavedWithItsType() {
        val income = saveOther("ez-income@example.com", true, "Pendapatan Sewa")
        assertEquals(listOf("OTHER_INCOME", 75000.0), listOf(income.s("trxType"), income.d("total")))
    }

    @Test
    fun expenseIsSavedWithItsType() {
        val expense = saveOther("ez-expense@example.com", false, "Sewa Tempat")
        // For an expense the amount is checked in "paid", not in "total".
        assertEquals(listOf("EXPENSES_COST", 75000.0), listOf(expense.s("trxType"), expense.d("paid")))
    }

    @Test
    fun topExpenseCountIsUpdatedForItsOwnCompanyOnly() {
        val email = "ez-top@example.com"
        val coaId = saveOther(email, false, "Sewa Tempat").s("expensesType")!!
        // A HomeActivity is built directly to reach the app's Room database through its db field.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val companyId = AppRun.server.company(email)!!.id
        val stored = home.db.topCategoryDao()
        // the phone keeps a count for another company of the user under the same category
        runBlocking {
            // The own company's count starts at 0. Another company's count of 7 shares the same
            // account and category key.
            stored.insertData(TopCategoryData("CASH_OUT_EXPENSES_TYPE", companyId, 0, coaId, "Sewa Tempat", ""))
            stored.insertData(TopCategoryData("CASH_OUT_EXPENSES_TYPE", "other-company", 7, coaId, "Sewa Tempat", ""))
        }
        val screen = openNewTransaction(home, false)
        screen.typeAmount("75000")
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_transaction_type).getTabAt(1)!!.view)
        // No save follows here: opening the expense tab alone is expected to raise the own
        // company's count from 0 to 1, while the other company's 7 stays unchanged.
        AppRun.waitFor { runBlocking { stored.getDataByCoaId(coaId, "CASH_OUT_EXPENSES_TYPE", companyId) }.single().trxCount == 1 }
        assertEquals(7, runBlocking { stored.getDataByCoaId(coaId, "CASH_OUT_EXPENSES_TYPE", "other-company") }.single().trxCount)
    }

    @Test
    fun purchaseWithProductsIsSaved() {
        val home = AppRun.signedIn("ez-purchase@example.com")
        // Two units at the 20,000 buying price make 40,000, which matches the typed amount, so no
        // adjustment is asked for.
        addGoods(home, "Kopi Bubuk", 20000, 30000)
        val screen = openNewTransaction(home, false)
        screen.typeAmount("40000")
        screen.pickProduct("Kopi Bubuk", 2)
        AppRun.tap(screen.findViewById(R.id.dpd_payment_method))
        val accounts = screen._shownFragment!!.childFragmentManager
        // The payment-method dialog is in the shown fragment's child manager. The wait lasts until
        // its "Bank" row exists.
        AppRun.waitFor { accounts.findFragmentByTag("dialog_payment_method")?.view?.let { AppRun.viewWithText(it, "Bank") } != null }
        AppRun.clickText(accounts.findFragmentByTag("dialog_payment_method")!!.requireView(), "Bank")
        screen.save()
        nextScreen<EasyFinalizeTransactionActivity>(screen)
        val company = AppRun.server.company("ez-purchase@example.com")!!
        val purchase = company.col("trx").single()
        // The chosen cash or bank account is stored as a coa id, and its code must be the one
        // expected for the "Bank" choice.
        assertEquals("110201", company.find("coa", purchase.s("coaCashBank")!!)!!.s("code"))
        assertEquals(listOf("PURCHASE", 40000.0), listOf(purchase.s("trxType"), purchase.d("total")))
        assertEquals(listOf("Kopi Bubuk" to 2.0), purchase.objs("items").map { it.s("name") to it.d("qty") })
    }

    @Test
    fun keypadMultipliesAfterADivisionLeftToRight() {
        val screen = openNewTransaction(AppRun.signedIn("ez-keypad-order@example.com"), true)
        screen.typeAmount("8000/2x3")
        // Evaluated left to right, 8000 ÷ 2 = 4000, then × 3 = 12000, shown as 12.000.
        assertEquals("12.000", screen.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.toString())
    }

    @Test
    fun saleWithoutAmountIsRefused() {
        val screen = openNewTransaction(AppRun.signedIn("ez-zero@example.com"), true)
        // No amount is typed. The wait only lets the form finish building before Simpan is
        // pressed.
        AppRun.waitFor { screen.findViewById<View>(R.id.et_note) != null }
        screen.save()
        AppRun.waitFor { screen.showsText("Total transaksi tidak boleh 0") }
        // After the "total must not be 0" message shows, nothing may have been stored.
        assertTrue(AppRun.server.company("ez-zero@example.com")!!.col("trx").isEmpty())
    }

    @Test
    fun amountMustFollowTheProductsBeforeSaving() {
        val home = AppRun.signedIn("ez-adjust@example.com")
        addGoods(home, "Roti Tawar", 10000, 15000)
        val screen = openNewTransaction(home, true)
        screen.typeAmount("10000")
        // The typed 10,000 differs from the product's selling price of 15,000, so Simpan is
        // refused with the adjust-amount message.
        screen.pickProduct("Roti Tawar", 1)
        screen.save()
        AppRun.waitFor { screen.showsText("Sesuaikan nominal terlebih dahulu") }
        assertEquals("Nominal", screen.text(R.id.txt_label_sesuaikan_nominal))
        assertTrue(AppRun.server.company("ez-adjust@example.com")!!.col("trx").isEmpty())
        // The adjust button sets the amount to the products' total, and then the save succeeds.
        AppRun.tap(screen.findViewById(R.id.btn_sesuaikan_nominal))
        screen.save()
        nextScreen<EasyFinalizeTransactionActivity>(screen)
        val sale = AppRun.server.company("ez-adjust@example.com")!!.col("trx").single()
        // The total becomes the 15,000 selling price, and totalModal is 1 × the 10,000 buying
        // price.
        assertEquals(listOf(15000.0, 10000.0), listOf(sale.d("total"), sale.d("totalModal")))
    }
}
