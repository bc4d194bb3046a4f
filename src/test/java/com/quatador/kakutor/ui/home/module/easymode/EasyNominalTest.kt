package com.quatador.kakutor.ui.home.module.easymode

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import stubserver.d
import stubserver.paidOf
import stubserver.statusOf
import stubserver.s

/** Home ▸ + ▸ Pemasukan (or Pengeluaran): the easy-mode screen it opens. */
fun openNewTransaction(home: Activity, cashIn: Boolean): EasyAddTransactionActivity {
    val options = home.findViewById<View>(R.id.layout_create_invoice_options)
    AppRun.waitFor { options.isShown || run { home.findViewById<View>(R.id.fab_new_invoice).performClick(); options.isShown } }
    home.findViewById<View>(if (cashIn) R.id.btn_pemasukan else R.id.btn_pengeluaran).performClick()
    return AppRun.launch(AppRun.nextStarted(home))
}

/** Types [digits] on the in-app calculator keypad of an amount field ([field], the main amount by default) and submits it. */
fun EasyAddTransactionActivity.typeAmount(digits: String, field: Int = R.id.et_main_nominal) {
    findViewById<TextInputLayout>(field).editText!!.requestFocus()
    AppRun.waitFor { findViewById<View>(R.id.key_submit).isShown }
    val keys = mapOf('0' to R.id.key_0, '1' to R.id.key_1, '2' to R.id.key_2, '3' to R.id.key_3, '4' to R.id.key_4,
        '5' to R.id.key_5, '6' to R.id.key_6, '7' to R.id.key_7, '8' to R.id.key_8, '9' to R.id.key_9)
    digits.forEach { findViewById<View>(keys.getValue(it)).performClick() }
    findViewById<View>(R.id.key_submit).performClick()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class EasyNominalTest {
    @Test
    fun saleIsSavedAndShownOnTheFinishScreen() {
        val home = AppRun.signedIn("sale@example.com")
        val screen = openNewTransaction(home, true)
        screen.typeAmount("150000")
        AppRun.waitFor { screen.findViewById<View>(R.id.et_note)?.isShown == true }
        screen.findViewById<TabLayout>(R.id.tab_invoice_status).getTabAt(1)!!.select()
        val dp = screen.findViewById<TextInputLayout>(R.id.et_down_payment).editText!!
        dp.viewTreeObserver.addOnGlobalFocusChangeListener { o, n -> Exception("DBG focus $o -> $n").printStackTrace(System.out) }
        println("DBG dpFocused=${dp.isFocused} mainF=${screen.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.isFocused} focus=${screen.currentFocus} dpShown=${dp.isShown} focusable=${dp.isFocusable} kb=${screen.findViewById<View>(R.id.key_submit).isShown}")
        println("DBG req=${dp.requestFocus()} focus=${screen.currentFocus} isFocused=${dp.isFocused} root=${dp.rootView} decor=${screen.window.decorView} main=${screen.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.isFocused} touch=${dp.isInTouchMode}")
        repeat(5) { println("DBG step kb=${screen.findViewById<View>(R.id.keyboard_view).visibility} dpF=${dp.isFocused}"); org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        dp.onFocusChangeListener.onFocusChange(dp, true)
        repeat(5) { println("DBG step2 kb=${screen.findViewById<View>(R.id.keyboard_view).visibility} dpF=${dp.isFocused}"); org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val frag = screen._shownFragment!!
        println("DBG l=${dp.onFocusChangeListener} frag=$frag mgr=${frag.calculatorKeyboardManager} act=${screen.calculatorKeyboardManager} frags=${screen.supportFragmentManager.fragments}")
        println("DBG focus=${screen.currentFocus} kb=${screen.findViewById<View>(R.id.key_submit).isShown} ${screen.findViewById<View>(R.id.keyboard_view)}")
        screen.typeAmount("50000", R.id.et_down_payment)
        screen.findViewById<TextInputLayout>(R.id.et_note).editText!!.setText("kopi susu")
        screen.findViewById<View>(R.id.nav_bottom).findViewById<View>(R.id.btn_save).performClick()
        val finish = AppRun.launch<EasyFinalizeTransactionActivity>(AppRun.nextStarted(screen))
        val sale = AppRun.server.company("sale@example.com")!!.col("trx").single()
        assertEquals(listOf("SALES", "kopi susu", "UNPAID"), listOf(sale.s("trxType"), sale.s("note"), statusOf(sale)))
        assertEquals(listOf(150000.0, 50000.0), listOf(sale.d("total"), paidOf(sale)))
        AppRun.waitFor { finish.text(R.id.tv_nominal).contains("150.000") }
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
