package com.quatador.kakutor.ui.home.module.cash_bank

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankActivity
import com.quatador.kakutor.ui.home.module.cash_bank.transfer.TransferActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.balances
import stubserver.s
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CashBankTest {
    /** Signs in and publishes an opening cash balance of [cash] on the backend; returns Kas & Bank opened from home. */
    private fun cashBank(email: String, cash: Int = 500000): CashBankActivity {
        val home = AppRun.signedIn(email) as AppActivity
        val token = home.userToken
        AppRun.call("POST", "/coa/opening-balance", JSONObject().put("date", LocalDate.now().toString()), token)
        AppRun.call("PUT", "/coa/opening-balance/cash", JSONObject().put("total", cash).put("items", JSONArray()), token)
        AppRun.call("PUT", "/coa/opening-balance/PUBLISH", null, token)
        return AppRun.openModule(home, R.id.btn_menu_cash_bank) as CashBankActivity
    }

    private fun dialog(activity: AppCompatActivity, tag: String) = AppRun.dialogView(activity.supportFragmentManager, tag)

    private fun coas(email: String) = AppRun.server.company(email)!!.col("coa")

    @Test
    fun accountsWithTotalsAndChart() {
        val screen = cashBank("cb-list@example.com")
        AppRun.waitFor { screen.binding.tvValue.text.toString() == "Rp500.000" }
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcListCoa, "Rp500.000") != null }
        screen.binding.tabType.getTabAt(1)!!.select()
        val line = { screen.binding.chartDepreciation.data?.dataSets?.get(0) as LineDataSet? }
        AppRun.waitFor { line()?.entries?.size == LocalDate.now().lengthOfMonth() }
        val days = line()!!.entries
        assertEquals(500000f, days[LocalDate.now().dayOfMonth - 1].y)
    }

    @Test
    fun addAndEditAccount() {
        val email = "cb-add@example.com"
        val screen = cashBank(email)
        screen.binding.btnAddCoa.performClick()
        val list = AppRun.nextScreen<AppActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(list.findViewById(R.id.rc_bank), "Bank") != null }
        list.findViewById<View>(R.id.btn_add_bank).performClick()
        AppRun.clickText(dialog(list, "dialog_icon"), "Bank BCA")
        val add = AppRun.nextScreen<AddCashBankActivity>(list)
        add.findViewById<TextInputLayout>(R.id.et_name_account).editText!!.setText("Tabungan")
        add.findViewById<TextInputLayout>(R.id.et_no_account).editText!!.setText("1234567890")
        add.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { add.isFinishing }
        val saved = coas(email).first { it.s("name") == "Tabungan" }
        assertEquals("BCA", saved.s("iconId"))
        assertEquals("1234567890", saved.s("accountBankNo"))
        assertEquals(coas(email).first { it.s("code") == "110200" }.s("id"), saved.s("parent"))

        screen.binding.toolbar.toolbarAdditionalAction.performClick()
        val edit = AppRun.nextScreen<AppActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(edit.findViewById(R.id.rc_bank), "Tabungan") != null }
        var row = AppRun.viewWithText(edit.findViewById(R.id.rc_bank), "Tabungan")!!
        while (row.findViewById<View>(R.id.btn_add) == null) row = row.parent as View
        row.findViewById<View>(R.id.btn_add).performClick()
        val editing = AppRun.nextScreen<AddCashBankActivity>(edit)
        val name = editing.findViewById<TextInputLayout>(R.id.et_name_account).editText!!
        AppRun.waitFor { name.text.toString() == "Tabungan" }
        name.setText("Tabungan Usaha")
        editing.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { editing.isFinishing }
        assertEquals("Tabungan Usaha", coas(email).first { it.s("id") == saved.s("id") }.s("name"))
    }

    @Test
    fun accountNameIsRequired() {
        val email = "cb-name@example.com"
        val add = AppRun.launch<AddCashBankActivity>(android.content.Intent(AppRun.signedIn(email), AddCashBankActivity::class.java).putExtra("type", "KAS"))
        add.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Nama kantong wajib diisi", add.findViewById<TextInputLayout>(R.id.et_name_account).error.toString())
        assertEquals(2, coas(email).count { it.s("type") == "KAS" })
    }

    @Test
    fun transferMovesBalances() {
        val email = "cb-transfer@example.com"
        val screen = cashBank(email)
        AppRun.waitFor { screen.binding.tvValue.text.toString() == "Rp500.000" }
        screen.binding.fabTransfer.performClick()
        val transfer = AppRun.nextScreen<TransferActivity>(screen)
        transfer.findViewById<View>(R.id.dpd_coa_from).performClick()
        AppRun.clickText(dialog(transfer, "dialog_coa_from"), "Kas")
        transfer.findViewById<View>(R.id.dpd_coa_to).performClick()
        AppRun.clickText(dialog(transfer, "dialog_coa_to"), "Bank")
        transfer.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.setText("200000")
        transfer.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { transfer.isFinishing }
        val company = AppRun.server.company(email)!!
        val byName = balances(company).mapKeys { (id, _) -> company.find("coa", id)!!.s("type") }
        assertEquals(300000.0, byName["KAS"]!!, 0.0)
        assertEquals(200000.0, byName["BANK"]!!, 0.0)
    }

    @Test
    fun accountTransactions() {
        val screen = cashBank("cb-detail@example.com")
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcListCoa, "Rp500.000") != null }
        AppRun.clickText(screen.binding.rcListCoa, "Rp500.000")
        val detail = AppRun.nextScreen<AppActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(detail.window.decorView, "SALDO-AWAL") != null }
        assertTrue(detail is com.quatador.kakutor.ui.home.module.cash_bank.detail.DetailListTransactionActivity)
    }
    @Test
    fun deleteAccount() {
        val email = "cb-delete@example.com"
        val screen = cashBank(email)
        val id = AppRun.call("POST", "/coa", JSONObject().put("type", "BANK").put("name", "Deposito"), screen.userToken).getJSONObject("data").getString("id")
        val accounts = { screen.viewModel.listCashBank.value.orEmpty().flatMap { it.subs } }
        screen.getDataCashBank()
        AppRun.waitFor { accounts().any { it.key == id } }
        screen.requestDeleteCashBank(accounts().first { it.key == id })
        AppRun.waitFor { coas(email).none { it.s("id") == id } && accounts().none { it.key == id } }
        screen.requestDeleteCashBank(accounts().first { it.type == "KAS" })
        AppRun.waitFor { AppRun.viewWithText(screen.window.decorView, "Akun ini tidak dapat dihapus") != null }
    }
}
