package com.quatador.kakutor.ui.home.module.cash_bank

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankActivity
import com.quatador.kakutor.ui.home.module.cash_bank.detail.DetailListTransactionActivity
import com.quatador.kakutor.ui.home.module.cash_bank.transfer.TransferActivity
import com.quatador.kakutor.ui.home.transaction.detail.TransferDetailActivity
import com.quatador.kakutor.ui.home.transaction.openTransactionTab
import com.quatador.kakutor.ui.home.transaction.shownRows
import com.quatador.kakutor.ui.shows
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.balances
import stubserver.d
import stubserver.s
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CashBankTest {
    /** Signs in, publishes an opening cash balance of [cash] on the backend and runs [before] with the session's token; returns home. */
    private fun home(email: String, cash: Int = 500000, before: (String?) -> Unit = {}): AppActivity {
        val home = AppRun.signedIn(email) as AppActivity
        val token = home.userToken
        AppRun.call("POST", "/coa/opening-balance", JSONObject().put("date", LocalDate.now().toString()), token)
        AppRun.call("PUT", "/coa/opening-balance/cash", JSONObject().put("total", cash).put("items", JSONArray()), token)
        AppRun.call("PUT", "/coa/opening-balance/PUBLISH", null, token)
        before(token)
        return home
    }

    /** [home], then Kas & Bank opened from home. */
    private fun cashBank(email: String, cash: Int = 500000, before: (String?) -> Unit = {}) =
        AppRun.openModule(home(email, cash, before), R.id.btn_menu_cash_bank) as CashBankActivity

    private fun dialog(activity: AppCompatActivity, tag: String) = AppRun.dialogView(activity.supportFragmentManager, tag)

    private fun coas(email: String) = AppRun.server.company(email)!!.col("coa")

    @Test
    fun accountsWithTotalsAndChart() {
        val screen = cashBank("cb-list@example.com")
        AppRun.waitFor { screen.binding.tvValue.text.toString() == "Rp500.000" }
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcListCoa, "Rp500.000") != null }
        AppRun.tap(screen.binding.tabType.getTabAt(1)!!.view)
        val line = { screen.binding.chartDepreciation.data?.dataSets?.get(0) as LineDataSet? }
        AppRun.waitFor { line()?.entries?.size == LocalDate.now().lengthOfMonth() }
        val days = line()!!.entries
        assertEquals(500000f, days[LocalDate.now().dayOfMonth - 1].y)
    }

    @Test
    fun addAndEditAccount() {
        val email = "cb-add@example.com"
        val screen = cashBank(email)
        AppRun.tap(screen.binding.btnAddCoa)
        val list = AppRun.nextScreen<AppActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(list.findViewById(R.id.rc_bank), "Bank") != null }
        AppRun.tap(list.findViewById<View>(R.id.btn_add_bank))
        AppRun.clickText(dialog(list, "dialog_icon"), "Bank BCA")
        val add = AppRun.nextScreen<AddCashBankActivity>(list)
        add.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Tabungan")
        add.findViewById<TextInputLayout>(R.id.et_no_account).editText!!.setText("1234567890")
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { add.isFinishing }
        val saved = coas(email).first { it.s("name") == "Tabungan" }
        assertEquals("BCA", saved.s("iconId"))
        assertEquals("1234567890", saved.s("accountBankNo"))
        assertEquals(coas(email).first { it.s("code") == "110200" }.s("id"), saved.s("parent"))

        AppRun.tap(screen.binding.toolbar.toolbarAdditionalAction)
        val edit = AppRun.nextScreen<AppActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(edit.findViewById(R.id.rc_bank), "Tabungan") != null }
        var row = AppRun.viewWithText(edit.findViewById(R.id.rc_bank), "Tabungan")!!
        while (row.findViewById<View>(R.id.btn_add) == null) row = row.parent as View
        AppRun.tap(row.findViewById<View>(R.id.btn_add))
        val editing = AppRun.nextScreen<AddCashBankActivity>(edit)
        val name = editing.findViewById<TextInputLayout>(R.id.et_name_account).editText!!
        AppRun.waitFor { name.text.toString() == "Tabungan" }
        name.setText("Tabungan Usaha")
        AppRun.tap(editing.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { editing.isFinishing }
        assertEquals("Tabungan Usaha", coas(email).first { it.s("id") == saved.s("id") }.s("name"))
    }

    @Test
    fun accountNameIsRequired() {
        val email = "cb-name@example.com"
        val add = AppRun.launch<AddCashBankActivity>(android.content.Intent(AppRun.signedIn(email), AddCashBankActivity::class.java).putExtra("type", "KAS"))
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        assertEquals("Nama kantong wajib diisi", add.findViewById<TextInputLayout>(R.id.et_name_account).error.toString())
        assertEquals(2, coas(email).count { it.s("type") == "KAS" })
    }

    @Test
    fun accountSavedWithoutSuggestedPrefixKeepsItsCode() {
        val email = "cb-code@example.com"
        val add = AppRun.launch<AddCashBankActivity>(android.content.Intent(AppRun.signedIn(email), AddCashBankActivity::class.java).putExtra("type", "KAS"))
        add.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Laci")
        add.findViewById<TextInputLayout>(R.id.et_code_coa).editText!!.setText("05")
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { add.isFinishing }
        assertFalse(coas(email).first { it.s("name") == "Laci" }.s("code")!!.startsWith("null"))
    }

    @Test
    fun transferMovesBalances() {
        val email = "cb-transfer@example.com"
        val screen = cashBank(email)
        AppRun.waitFor { screen.binding.tvValue.text.toString() == "Rp500.000" }
        AppRun.tap(screen.binding.fabTransfer)
        val transfer = AppRun.nextScreen<TransferActivity>(screen)
        AppRun.tap(transfer.findViewById<View>(R.id.dpd_coa_from))
        AppRun.clickText(dialog(transfer, "dialog_coa_from"), "Kas")
        AppRun.tap(transfer.findViewById<View>(R.id.dpd_coa_to))
        AppRun.clickText(dialog(transfer, "dialog_coa_to"), "Bank")
        transfer.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.setText("200000")
        AppRun.tap(transfer.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { transfer.isFinishing }
        val company = AppRun.server.company(email)!!
        val byName = balances(company).mapKeys { (id, _) -> company.find("coa", id)!!.s("type") }
        assertEquals(300000.0, byName["KAS"]!!, 0.0)
        assertEquals(200000.0, byName["BANK"]!!, 0.0)
    }

    /** Moves [total] from the default cash account to the default bank account on the backend; answers the transfer's id. */
    private fun transfer(token: String?, total: Int): String {
        val coa = AppRun.call("GET", "/cash-bank/droplist/total", token = token).getJSONArray("data")
        return AppRun.call("POST", "/cash-bank/transfer", JSONObject().put("from", coa.getJSONObject(0).getString("key"))
            .put("to", coa.getJSONObject(1).getString("key")).put("total", total).put("date", LocalDate.now().toString()), token).getString("data")
    }

    @Test
    fun accountTransactionsOpenTheirDetail() {
        var id = ""
        val screen = cashBank("cb-detail@example.com") { id = transfer(it, 200000) }
        AppRun.clickText(accountRow(screen, "Bank"), "Bank")
        val detail = AppRun.nextScreen<DetailListTransactionActivity>(screen)
        val list = detail.findViewById<RecyclerView>(R.id.list_transaction)
        AppRun.waitFor { shownRows(list).size == 1 }
        assertTrue(shownRows(list)[0].startsWith("TRF/"))
        AppRun.tap(list.getChildAt(0).findViewById<View>(R.id.view_transition))
        val transfer = AppRun.nextScreen<TransferDetailActivity>(detail)
        assertEquals(id, transfer.intent.getStringExtra("_id"))
        AppRun.waitFor { transfer._binding.ezSummaryTransaction.tvTotalBill.text.toString() == "Rp200.000" }
    }

    @Test
    fun editTransfer() {
        val email = "cb-edit-transfer@example.com"
        var id = ""
        val home = home(email) { id = transfer(it, 200000) }
        val tab = openTransactionTab(home)
        val rows = tab.requireView().findViewById<RecyclerView>(R.id.list_transaction)
        AppRun.waitFor { shownRows(rows).any { it.startsWith("TRF/") } }
        AppRun.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.viewWithText(it, shownRows(rows).first { no -> no.startsWith("TRF/") }) != null }
            .findViewById<View>(R.id.view_transition))
        val detail = AppRun.nextScreen<TransferDetailActivity>(home)
        AppRun.waitFor { detail._binding.ezSummaryTransaction.tvTotalBill.text.toString() == "Rp200.000" }
        AppRun.tap(detail._binding.btnEdit)
        val edit = AppRun.nextScreen<TransferActivity>(detail)
        val amount = edit.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!
        AppRun.waitFor { amount.text.toString() == "Rp200.000" }
        amount.setText("250000")
        AppRun.tap(edit.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { edit.isFinishing }
        val company = AppRun.server.company(email)!!
        assertEquals(250000.0, company.find("transfer", id)!!.d("total"), 0.0)
        val byType = balances(company).mapKeys { (coa, _) -> company.find("coa", coa)!!.s("type") }
        assertEquals(250000.0, byType["KAS"]!!, 0.0)
        assertEquals(250000.0, byType["BANK"]!!, 0.0)
    }

    @Test
    fun failedTransferEditIsShown() {
        var id = ""
        val home = home("cb-edit-offline@example.com") { id = transfer(it, 200000) }
        val edit = AppRun.launch<TransferActivity>(Intent(home, TransferActivity::class.java).putExtra("_id", id))
        AppRun.waitFor { edit.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.toString() == "Rp200.000" }
        System.setProperty("kakutor.baseUrl", "http://127.0.0.1:1")  // the network is gone when the edit is saved
        try {
            AppRun.tap(edit.findViewById<View>(R.id.btn_save))
            AppRun.waitFor { edit.shows("127.0.0.1") }
        } finally {
            System.setProperty("kakutor.baseUrl", AppRun.server.baseUrl)
        }
        assertFalse(edit.isFinishing)
    }

    /** Pulls [row] to the left as a finger does, then taps the rightmost button the list's swipe helper drew beside it (Delete). */
    private fun swipeAndTapDelete(row: View) {
        val list = row.parent as RecyclerView
        val y = row.top + row.height / 2f
        var time = SystemClock.uptimeMillis()
        val down = time
        fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0).also { time += 20 })
        touch(MotionEvent.ACTION_DOWN, list.width - 10f)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, list.width - 10f - step * list.width * 0.09f)
        touch(MotionEvent.ACTION_UP, list.width * 0.05f)
        repeat(20) {  // the row slides on; drawing the list draws the uncovered buttons
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        }
        time = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, row.right - 4f)
        touch(MotionEvent.ACTION_UP, row.right - 4f)
    }

    /** The account row showing [name] in the nested account lists. */
    private fun accountRow(screen: CashBankActivity, name: String): View {
        val rows = { (0 until screen.binding.rcListCoa.childCount).flatMap { i ->
            val list = screen.binding.rcListCoa.getChildAt(i).findViewById<RecyclerView>(R.id.rc_child)
            (0 until list.childCount).map { list.getChildAt(it) } } }
        AppRun.waitFor { rows().any { AppRun.viewWithText(it, name) != null } }
        Thread.sleep(300)  // the screen asks for the list twice (on create and on resume); the later answer rebinds the rows
        ShadowLooper.idleMainLooper()
        return rows().first { AppRun.viewWithText(it, name) != null }
    }

    @Test
    fun deleteAccountBySwipe() {
        val email = "cb-delete@example.com"
        val screen = cashBank(email) { AppRun.call("POST", "/coa", JSONObject().put("type", "BANK").put("name", "Deposito"), it) }
        val id = coas(email).first { it.s("name") == "Deposito" }.s("id")
        swipeAndTapDelete(accountRow(screen, "Deposito"))
        AppRun.tap(dialog(screen, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { coas(email).none { it.s("id") == id } && AppRun.viewWithText(screen.binding.rcListCoa, "Deposito") == null }

        swipeAndTapDelete(accountRow(screen, "Kas"))
        AppRun.tap(dialog(screen, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { AppRun.viewWithText(screen.window.decorView, "Akun ini tidak dapat dihapus") != null }
    }
}
