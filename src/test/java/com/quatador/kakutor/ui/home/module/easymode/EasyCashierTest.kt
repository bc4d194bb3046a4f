/*
 * Tests the cashier tab of the easy-mode form, where products are picked from a list and a payment
 * screen follows Simpan. The cashier helper seeds one product bought at 4,000 and sold at 5,000,
 * with the default stock of 10. It picks a quantity of that product and returns the payment
 * screen. Each test pays there, then reads the single stored transaction back from the stub
 * server's company data.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.d
import stubserver.objs
import stubserver.paidOf
import stubserver.s
import stubserver.statusOf
import stubserver.stockOf

@RunWith(RobolectricTestRunner::class)
class EasyCashierTest {
    /** Home ▸ + ▸ Pemasukan/Pengeluaran ▸ tab Kasir: [qty] of [product] picked, then Simpan; the payment screen. */
    private fun cashier(email: String, cashIn: Boolean, product: String, qty: Int): EasyCashierPaymentActivity {
        val home = AppRun.signedIn(email)
        addGoods(home, product, 4000, 5000)
        val screen = openNewTransaction(home, cashIn)
        // The cashier mode is the second tab. Its product list exists only after switching, hence
        // the wait on recycler_content.
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_mode).getTabAt(1)!!.view)
        AppRun.waitFor { screen.findViewById<View>(R.id.recycler_content) != null }
        addFromList(screen.findViewById(R.id.recycler_content), product, qty)
        // Picking products must not raise the amount keypad.
        assertFalse(screen.findViewById<View>(R.id.keyboard_view).isShown)
        AppRun.tap(screen.findViewById(R.id.btn_save_product))
        return nextScreen(screen)
    }

    @Test
    fun cashSaleTakesTheExactAmount() {
        val pay = cashier("ez-cashsale@example.com", true, "Teh Botol", 3)
        // 3 × 5,000 selling price = Rp15.000. Spaces are stripped because only the digits and
        // prefix are compared.
        assertEquals("Rp15.000", pay.text(R.id.tv_nominal).replace(" ", ""))
        AppRun.tap(pay.findViewById(R.id.btn_uang_pas))
        AppRun.tap(pay.findViewById(R.id.btn_save))
        nextScreen<EasyFinalizeTransactionActivity>(pay)
        val company = AppRun.server.company("ez-cashsale@example.com")!!
        val sale = company.col("trx").single()
        assertEquals(listOf("SALES", "CASHIER", "PAID"), listOf(sale.s("trxType"), sale.s("mode"), statusOf(sale)))
        assertEquals(listOf("Teh Botol" to 3.0), sale.objs("items").map { it.s("name") to it.d("qty") })
        // Stock starts at 10, addGoods' default, and selling 3 must leave 7.
        assertEquals(7.0, stockOf(company.col("item").single()), 0.0)
    }

    @Test
    fun purchaseInCashierModeCanBePaidInPart() {
        val pay = cashier("ez-cashbuy@example.com", false, "Gula Pasir", 5)
        assertFalse(pay.findViewById<View>(R.id.keyboard_view).isShown)
        // A purchase uses the buying price: 5 × 4,000 = 20,000. Paying only 5,000 of it keeps the
        // purchase UNPAID with 5,000 paid.
        pay.typeAmount("5000")
        AppRun.tap(pay.findViewById(R.id.btn_save))
        nextScreen<EasyFinalizeTransactionActivity>(pay)
        val purchase = AppRun.server.company("ez-cashbuy@example.com")!!.col("trx").single()
        assertEquals(listOf("PURCHASE", "CASHIER", "UNPAID"), listOf(purchase.s("trxType"), purchase.s("mode"), statusOf(purchase)))
        assertEquals(listOf(20000.0, 5000.0), listOf(purchase.d("total"), paidOf(purchase)))
    }
}
