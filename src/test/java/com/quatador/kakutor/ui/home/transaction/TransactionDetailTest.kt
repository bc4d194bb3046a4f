/*
 * Robolectric tests of the transaction detail screens for sales, purchases, payments, other income
 * and transfers. Each test records a transaction through the server and opens its detail the way a
 * list row does, through openDetail. It waits for the summary to show the server's figures, then
 * drives payment, edit or delete. A closing screen reports what happened through the action extra
 * of its result intent. The top-level helpers find dialogs by fragment tag, type amounts on the
 * payment sheet's keypad and read the visible rows of a RecyclerView.
 */
package com.quatador.kakutor.ui.home.transaction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.cash_bank.transfer.TransferActivity
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.module.easymode.income.EasyOtherIncomeChildFragment
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.OtherTransactionDetailActivity
import com.quatador.kakutor.ui.home.transaction.detail.PaymentDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.TransferDetailActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opens a recorded transaction's detail as a list row does. */
fun <T : DetailTransactionActivity> openDetail(home: Activity, screen: Class<T>, id: String, type: String): T =
    AppRun.launch(Intent(home, screen).putExtra("_id", id).putExtra("type", type).putExtra("position", 0))

/**
 * Only rows the RecyclerView has attached are read, and rows without a TextView under [id] are
 * skipped, so the result can be shorter than the data.
 */
fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/** The view of the dialog shown under [tag], once it is up. */
fun FragmentManager.shown(tag: String): View {
    // Waits for the fragment's view and not only the fragment, because a dialog fragment is added
    // before its view is created.
    AppRun.waitFor { findFragmentByTag(tag)?.view != null }
    return findFragmentByTag(tag)!!.view!!
}

/** Types [keys] on the payment sheet's calculator keypad. */
fun View.typeAmount(vararg keys: Int) {
    // Focusing the amount field brings up the keypad inside the sheet, and keys are tapped only
    // once key_1 is on screen.
    findViewById<TextInputLayout>(R.id.edt_nominal_payment).editText!!.requestFocus()
    AppRun.waitFor { findViewById<View>(R.id.keyboard_view).findViewById<View>(R.id.key_1).isShown }
    keys.forEach { AppRun.tap(findViewById(it)) }
    AppRun.waitFor { true }
}

/** Nothing of [views] is left on the screen: each is hidden or has no height. */
private fun noneShown(vararg views: View) = views.none { it.isShown && it.height > 0 }

/** A transfer, other transaction or payment has no partner to send to, no invoice to share or print and no history tab. */
private fun noSendSharePrintOrTabs(detail: DetailTransactionActivity) =
    with(detail._binding) { noneShown(btnSend, btnInvoiceShare, btnInvoicePrint, tabDetailHistory) }

/**
 * The tall screen qualifier gives the detail layouts room to lay out, which the height checks in
 * noneShown depend on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransactionDetailTest {
    @Test
    fun saleDetailShowsBillAndHistory() {
        val home = AppRun.signedIn()
        val id = record(home, "SALES", 100000, 30000, "kopi")
        val detail = openDetail(home, SalesDetailTransactionActivity::class.java, id, "SALES")
        val summary = detail._binding.ezSummaryTransaction
        // The rest is the total less what was paid: 100,000 − 30,000 = 70,000.
        AppRun.waitFor { summary.tvRestBill.text.toString() == "Rp70.000" }
        assertEquals("Rp30.000", summary.tvPaidBill.text.toString())
        // Nothing is left of the boxes the sale does not fill, nor of an unlinked sale's hidden share and print.
        val info = detail._binding.ezOtherInformationTransaction
        assertTrue(noneShown(detail._binding.btnInvoiceShare, detail._binding.btnInvoicePrint, info.tvEvidenceNo, info.tvAdminFee,
            summary.tvContact, summary.tvDueDate))
        // The second tab holds the history, and a new sale has a single entry: its creation.
        AppRun.tap(detail._binding.tabDetailHistory.getTabAt(1)!!.view)
        val history = detail._binding.rcHistoryTransaction
        AppRun.waitFor { history.texts(R.id.tv_title).isNotEmpty() }
        assertEquals(listOf("Penjualan dibuat #1"), history.texts(R.id.tv_title))
    }

    @Test
    fun paymentOnUnpaidSaleLowersTheRestAndIsEditedFromHistory() {
        val home = AppRun.signedIn()
        val id = record(home, "SALES", 100000, 30000)
        val detail = openDetail(home, SalesDetailTransactionActivity::class.java, id, "SALES")
        val summary = detail._binding.ezSummaryTransaction
        AppRun.waitFor { summary.tvRestBill.text.toString() == "Rp70.000" }

        AppRun.tap(detail._binding.layoutBottomLabapay.btnPayment)
        var sheet = detail.supportFragmentManager.shown("dialog_edit_payment")
        // Keys 2, 5 and 000 enter 25,000, so the rest falls from 70,000 to 45,000.
        sheet.typeAmount(R.id.key_2, R.id.key_5, R.id.key_000)
        AppRun.tap(sheet.findViewById(R.id.check_cash_transfer))
        AppRun.tap(sheet.findViewById<View>(R.id.layout_bottom_action).findViewById(R.id.btn_save))
        AppRun.waitFor { summary.tvRestBill.text.toString() == "Rp45.000" }

        AppRun.tap(detail._binding.tabDetailHistory.getTabAt(1)!!.view)
        val history = detail._binding.rcHistoryTransaction
        AppRun.waitFor { history.texts(R.id.tv_title).size == 2 }
        // Taps the first row whose option button is shown. The edit below acts on the 25,000
        // payment, the only history entry besides the creation.
        AppRun.tap((0 until history.childCount).map { history.getChildAt(it).findViewById<View>(R.id.btn_option) }.first { it.isShown })
        AppRun.waitFor { detail.supportFragmentManager.findFragmentByTag("popup_option")?.view != null }
        AppRun.clickText(detail.supportFragmentManager.shown("popup_option"), "Edit")
        sheet = detail.supportFragmentManager.shown("dialog_edit_payment")
        // key_clear empties the amount before 5 and 000 are typed, so the payment becomes 5,000
        // and the rest becomes 70,000 − 5,000 = 65,000.
        sheet.typeAmount(R.id.key_clear, R.id.key_5, R.id.key_000)
        AppRun.tap(sheet.findViewById<View>(R.id.layout_bottom_action).findViewById(R.id.btn_save))
        AppRun.waitFor { summary.tvRestBill.text.toString() == "Rp65.000" }
    }

    @Test
    fun emptyPaymentCannotBeSaved() {
        val home = AppRun.signedIn()
        val detail = openDetail(home, PurchaseDetailTransactionActivity::class.java, record(home, "PURCHASE", 50000), "PURCHASE")
        AppRun.waitFor { detail._binding.ezSummaryTransaction.tvRestBill.text.toString() == "Rp50.000" }
        AppRun.tap(detail._binding.layoutBottomLabapay.btnPayment)
        val sheet = detail.supportFragmentManager.shown("dialog_edit_payment")
        // With no amount typed, save stays disabled.
        assertFalse(sheet.findViewById<View>(R.id.layout_bottom_action).findViewById<View>(R.id.btn_save).isEnabled)
    }

    @Test
    fun deleteSaleReturnsDeleted() {
        val home = AppRun.signedIn()
        val id = record(home, "SALES", 80000, 80000)
        val detail = openDetail(home, SalesDetailTransactionActivity::class.java, id, "SALES")
        // Waits until the loaded transaction is set before delete is pressed.
        AppRun.waitFor { detail.transaction != null }
        AppRun.tap(detail._binding.btnDelete)
        AppRun.tap(detail.supportFragmentManager.shown("dialog_confirm_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        // The closing screen tells its caller "deleted" through the action extra, and the server
        // then no longer finds the sale.
        assertEquals("deleted", shadowOf(detail).resultIntent.getStringExtra("action"))
        assertTrue(AppRun.call("GET", "/sales/hybrid/$id", token = (home as AppActivity).userToken).getString("message").contains("tidak ditemukan"))
    }

    @Test
    fun saleEditedIntoOtherIncomeClosesAsUpdatedForItsCaller() {
        val home = AppRun.signedIn()
        val detail = openDetail(home, SalesDetailTransactionActivity::class.java, record(home, "SALES", 40000, 40000), "SALES")
        AppRun.waitFor { detail.transaction != null }
        AppRun.tap(detail._binding.btnEdit)
        val edit = AppRun.nextScreen<EasyAddTransactionActivity>(detail)
        AppRun.waitFor { edit.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.contains("40.000") }
        // The second tab turns the sale into another type, and the switch must be confirmed in
        // dialog_confirm.
        AppRun.tap(edit.findViewById<TabLayout>(R.id.tab_transaction_type).getTabAt(1)!!.view)
        AppRun.tap(edit.supportFragmentManager.shown("dialog_confirm").findViewById(R.id.btn_submit))
        // The form is looked up afresh each time, because the fragment appears only after the
        // switch.
        val form = { edit.supportFragmentManager.fragments.firstOrNull { it is EasyOtherIncomeChildFragment } }
        AppRun.waitFor { (form()?.view?.findViewById<ViewGroup>(R.id.chipGroup)?.childCount ?: 0) > 0 }
        AppRun.tap(form()!!.requireView().findViewById(R.id.dpd_income_type))
        val types = AppRun.dialogView(form()!!.childFragmentManager, "dialog_income_type")
        // Calling requestLayout in each wait lets the dialog lay out rows that arrived after it
        // opened.
        AppRun.waitFor { types.requestLayout(); AppRun.viewWithText(types, "Pendapatan Sewa") != null }
        AppRun.clickText(types, "Pendapatan Sewa")
        AppRun.tap(edit.findViewById<View>(R.id.nav_bottom).findViewById(R.id.btn_save))
        AppRun.waitFor { edit.isFinishing }
        // Robolectric does not pass an activity's result back on its own, so the edit screen's
        // result is handed to the detail by hand.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The other income has its own detail screen; the sale's screen closes and tells the list it came from.
        assertEquals(OtherTransactionDetailActivity::class.java.name, AppRun.nextStarted(detail).component!!.className)
        assertTrue(detail.isFinishing)
        // The caller learns both that the record changed and its new type, OTHER_INCOME.
        assertEquals(listOf("updated", "OTHER_INCOME"), shadowOf(detail).resultIntent.let { listOf(it.getStringExtra("action"), it.getStringExtra("type")) })
    }

    @Test
    fun paymentRecordShowsItsSaleAndIsDeleted() {
        val home = AppRun.signedIn()
        val token = (home as AppActivity).userToken
        val id = record(home, "SALES", 60000)
        // A 20,000 payment on the 60,000 sale makes its own record, whose id opens the payment
        // detail.
        val payment = AppRun.call("PUT", "/sales/payment/invoice/$id", JSONObject().put("paidBill", 20000), token).getJSONObject("data")
        val detail = openDetail(home, PaymentDetailTransactionActivity::class.java, payment.getString("id"), "PAYMENT_UPDATE")
        val summary = detail._binding.ezSummaryTransaction
        // The payment detail's total is the payment, 20,000, and not the sale's 60,000.
        AppRun.waitFor { summary.tvTotalBill.text.toString() == "Rp20.000" }
        // The action button names the paid invoice by its number.
        assertEquals("Lihat ${payment.getString("invoiceNo")}", summary.btnAction.text.toString())
        assertTrue(noSendSharePrintOrTabs(detail))
        AppRun.tap(detail._binding.btnDelete)
        AppRun.tap(detail.supportFragmentManager.shown("dialog_confirm_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals("deleted", shadowOf(detail).resultIntent.getStringExtra("action"))
        // The sale has no payments left once its only payment is deleted.
        assertEquals(0, AppRun.call("GET", "/sales/payment/$id/ids", token = token).getJSONArray("data").length())
    }

    @Test
    fun otherIncomeIsShownAndDeleted() {
        val home = AppRun.signedIn()
        val token = (home as AppActivity).userToken
        // Here the account's key, not its id, is what the other-income body names.
        val kas = AppRun.call("GET", "/cash-bank/droplist/total", token = token).getJSONArray("data").getJSONObject(0).getString("key")
        // Takes the first income type in the first group of CASH_IN_INCOME_TYPE.
        val kind = AppRun.call("GET", "/coa/droplist/group/CASH_IN_INCOME_TYPE", token = token).getJSONArray("data").getJSONObject(0).getJSONArray("subs").getJSONObject(0)
        // The endpoint takes an array of entries and answers with an array of new ids, the first
        // of which is this entry's.
        val id = JSONObject(send("POST", "/cash-in/other-income", JSONArray().put(JSONObject().put("to", kas).put("incomeType", kind.getString("key"))
            .put("total", 35000).put("date", "2026-12-01").put("note", "sewa")).toString(), token)).getJSONArray("data").getString(0)
        val detail = openDetail(home, OtherTransactionDetailActivity::class.java, id, "OTHER_INCOME")
        AppRun.waitFor { detail._binding.ezSummaryTransaction.tvNominal.text.toString() == "Rp35.000" }
        val pocket = detail._binding.ezOtherInformationTransaction.tvPaymentMethod.labelView
        // The payment method row is labelled Kantong for other income.
        assertTrue(pocket.isShown && pocket.text.toString() == "Kantong")
        assertTrue(noSendSharePrintOrTabs(detail))
        AppRun.tap(detail._binding.btnDelete)
        AppRun.tap(detail.supportFragmentManager.shown("dialog_confirm_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals("deleted", shadowOf(detail).resultIntent.getStringExtra("action"))
        assertTrue(AppRun.call("GET", "/cash-in/other-income/$id", token = token).getString("message").contains("tidak ditemukan"))
    }

    @Test
    fun transferIsShownAndDeleted() {
        val home = AppRun.signedIn()
        val token = (home as AppActivity).userToken
        val coa = AppRun.call("GET", "/cash-bank/droplist/total", token = token).getJSONArray("data")
        // 15,000 moves from the first listed account to the second, with an admin cost of 2,500
        // that is shown apart from the 15,000 total.
        val transfer = AppRun.call("POST", "/cash-bank/transfer", JSONObject().put("from", coa.getJSONObject(0).getString("key"))
            .put("to", coa.getJSONObject(1).getString("key")).put("total", 15000).put("adminCost", 2500).put("date", "2026-12-01"), token)
        val id = transfer.getString("data")
        val detail = openDetail(home, TransferDetailActivity::class.java, id, "BALANCE_TRANSFER")
        val summary = detail._binding.ezSummaryTransaction
        AppRun.waitFor { summary.tvTotalBill.text.toString() == "Rp15.000" }
        // The from field names the first account, which is the transfer's source.
        assertEquals(coa.getJSONObject(0).getString("name"), summary.tvFromBalance.text.toString())
        val fee = detail._binding.ezOtherInformationTransaction.tvAdminFee
        assertTrue(fee.labelView.isShown && fee.labelView.text.toString() == "Biaya Admin" && AppRun.viewWithText(fee, "Rp2.500") != null)
        assertTrue(noSendSharePrintOrTabs(detail))
        AppRun.tap(detail._binding.btnEdit)
        val edit = AppRun.nextStarted(detail)
        assertEquals(TransferActivity::class.java.name, edit.component!!.className)
        // Edit opens the transfer form with the same id while the detail stays open, so delete can
        // still be tested afterwards.
        assertEquals(id, edit.getStringExtra("_id"))
        AppRun.tap(detail._binding.btnDelete)
        AppRun.tap(detail.supportFragmentManager.shown("dialog_confirm_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals("deleted", shadowOf(detail).resultIntent.getStringExtra("action"))
    }
}
