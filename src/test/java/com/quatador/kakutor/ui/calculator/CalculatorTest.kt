/*
 * Opens the calculator from a new transaction screen, presses its keys by id, and checks the shown
 * total, the amount handed back to the transaction, and the history the app writes to the Room
 * database "app-database". Totals are compared after keeping only digits and dots, so the dot is
 * the thousands separator: 12 000 × 3 reads "36.000". Picking a history row loads its result
 * again, and the last test checks this still works after the calculator is re-created.
 */
package com.quatador.kakutor.ui.calculator

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.module.easymode.nextScreen
import com.quatador.kakutor.ui.home.module.easymode.openNewTransaction
import com.quatador.kakutor.ui.home.module.easymode.returnResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    /**
     * Taps the calculator icon and answers the calculator screen the transaction screen started.
     */
    private fun EasyAddTransactionActivity.calculator(): CalculatorActivity {
        AppRun.tap(findViewById(R.id.img_calculator))
        return nextScreen(this)
    }

    /**
     * Keys are tapped in the given order, one view per id.
     */
    private fun CalculatorActivity.press(vararg keys: Int) = keys.forEach { AppRun.tap(findViewById(it)) }

    private fun EasyAddTransactionActivity.amount() = findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.toString()

    @Test
    fun resultGoesToTheAmountAndIsPickedAgainFromTheHistory() {
        val screen = openNewTransaction(AppRun.signedIn("ez-calc@example.com"), true)
        val first = screen.calculator()
        // The keys 1, 2, 000 build 12000, and 12000 × 3 = 36000, shown as "36.000".
        first.press(R.id.key_1, R.id.key_2, R.id.key_000, R.id.key_multiplication, R.id.key_3)
        assertEquals("36.000", first.findViewById<TextView>(R.id.tv_total).text.toString().filter { it.isDigit() || it == '.' })
        first.press(R.id.submit)
        returnResult(screen, first)
        assertEquals("36.000", screen.amount())
        // A second Room instance on the same database name reads what the app wrote; the write is
        // asynchronous, so the test waits for exactly one row with result "36.000".
        val history = Room.databaseBuilder(screen, AppDatabaseV2::class.java, "app-database").build().calculatorHistoryDao()
        AppRun.waitFor { runBlocking { history.getAll() }.map { it.result } == listOf("36.000") }

        val second = screen.calculator()
        second.press(R.id.key_clear)
        AppRun.tap(second.findViewById(R.id.toolbar_additional_action))
        val list = second.findViewById<RecyclerView>(R.id.list_history)
        AppRun.waitFor { list.childCount == 1 }
        // The history row shows the expression "12.000 x 3".
        assertEquals("12.000 x 3", list.getChildAt(0).findViewById<TextView>(R.id.tv_calculation).text.toString())
        AppRun.tap(list.getChildAt(0).findViewById(R.id.tv_result))
        // Picking the row loads 36000; + 4000 gives 40000, so "40.000" goes to the amount.
        second.press(R.id.key_addition, R.id.key_4, R.id.key_000, R.id.submit)
        returnResult(screen, second)
        assertEquals("40.000", screen.amount())
    }

    @Test
    fun multiplicationAfterDivisionAndPercentBeforeAnOperator() {
        val screen = openNewTransaction(AppRun.signedIn("ez-calc-order@example.com"), true)
        val calculator = screen.calculator()
        // 10 ÷ 2 × 5 is worked left to right: 10 ÷ 2 = 5, then 5 × 5 = 25, not 10 ÷ 10 = 1.
        calculator.press(R.id.key_1, R.id.key_0, R.id.key_division, R.id.key_2, R.id.key_multiplication, R.id.key_5)
        assertEquals("25", calculator.findViewById<TextView>(R.id.tv_total).text.toString().filter { it.isDigit() || it == '.' })

        calculator.press(R.id.key_clear, R.id.key_5, R.id.key_0, R.id.key_multiplication, R.id.key_4)
        val field = calculator.findViewById<TextInputLayout>(R.id.edt_nominal).editText!!
        // The field holds "50" followed by the operator and 4; a cursor at 2 sits just after "50",
        // so percent applies to that number.
        field.setSelection(2)
        calculator.press(R.id.key_percentage)
        // 50 % = 0.5, written with a comma in the field; the first space-separated token is the
        // number.
        assertEquals("0,5", field.text.toString().substringBefore(" "))
        // 0.5 × 4 = 2.
        assertEquals("2", calculator.findViewById<TextView>(R.id.tv_total).text.toString().filter { it.isDigit() || it == '.' })
    }

    @Test
    fun historyStillPicksAfterTheCalculatorIsRecreated() {
        val screen = openNewTransaction(AppRun.signedIn("ez-calc-recreate@example.com"), true)
        val first = screen.calculator()
        first.press(R.id.key_1, R.id.key_2, R.id.key_000, R.id.key_multiplication, R.id.key_3, R.id.submit)
        returnResult(screen, first)
        val history = Room.databaseBuilder(screen, AppDatabaseV2::class.java, "app-database").build().calculatorHistoryDao()
        // The one history row must exist before the calculator is opened again.
        AppRun.waitFor { runBlocking { history.getAll() }.size == 1 }

        AppRun.tap(screen.findViewById(R.id.img_calculator))
        // The calculator is built through a controller so it can be re-created.
        val controller = Robolectric.buildActivity(CalculatorActivity::class.java, AppRun.nextStarted(screen)).setup()
        controller.recreate()
        val second = controller.get()
        second.press(R.id.key_clear)
        AppRun.tap(second.findViewById(R.id.toolbar_additional_action))
        val list = second.findViewById<RecyclerView>(R.id.list_history)
        AppRun.waitFor { list.childCount == 1 }
        AppRun.tap(list.getChildAt(0).findViewById(R.id.tv_result))
        assertEquals("36.000", second.findViewById<TextView>(R.id.tv_total).text.toString().filter { it.isDigit() || it == '.' })
    }
}
