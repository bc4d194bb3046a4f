/*
 * Tests the screen shown after an easy-mode sale is saved: its summary, the contact phone on the
 * invoice, editing the sale and saving it as a template. Most tests start from recordSale, which
 * returns both the form and the finish screen. The finish screen's result is passed back to the
 * form by hand so the form reacts as it would on return. The template test reads the app's Room
 * database to see the stored template, then starts two more sales from it. The dialog helper
 * returns a tagged dialog once its view exists.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.d
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class EasyFinishTest {
    @Test
    fun finishScreenSummarisesTheSaleAndCloses() {
        val (screen, finish) = recordSale("ez-finish@example.com", "25000")
        val sale = AppRun.server.company("ez-finish@example.com")!!.col("trx").single()
        // The invoice number appears after the screen has loaded the sale, and it must equal the
        // trxNo the server stored.
        AppRun.waitFor { finish.findViewById<View>(R.id.tv_invoice_number)?.let { (it as android.widget.TextView).text == sale.s("trxNo") } == true }
        assertEquals(listOf("Penjualan", "Lunas"), listOf(finish.text(R.id.tv_label_summary), finish.text(R.id.tv_invoice_status)))
        AppRun.tap(finish.findViewById(R.id.btn_close))
        returnResult(screen, finish)
        assertTrue(screen.isFinishing)
        // Once Close's result reaches the form, the form must finish itself with an "action" extra
        // of "created".
        assertEquals("created", shadowOf(screen).resultIntent.getStringExtra("action"))
    }

    @Test
    fun invoiceShowsAShortContactPhone() {
        val home = AppRun.signedIn("ez-phone@example.com") as AppActivity
        // The contact is given a two-digit phone. The finish screen is expected to show it as
        // +6212.
        val contact = AppRun.call("POST", "/contact", JSONObject().put("name", "Bu Ani").put("phone", "12").put("types", JSONArray().put("CUSTOMER")), home.userToken).getString("data")
        val sale = AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 50000).put("contactId", contact), home.userToken).getString("data")
        // The finish screen is launched directly with the sale id under "_id" and the
        // MOBILE_CASH_IN type, without going through the form.
        val finish = AppRun.launch<EasyFinalizeTransactionActivity>(Intent(home, EasyFinalizeTransactionActivity::class.java).putExtra("_id", sale).putExtra("type", "MOBILE_CASH_IN"))
        AppRun.waitFor { finish.findViewById<TextView>(R.id.tv_contact_phone)?.text?.toString() == "+6212" }
    }

    @Test
    fun savedSaleIsEditedFromTheFinishScreen() {
        val (_, finish) = recordSale("ez-edit@example.com", "150000")
        AppRun.waitFor { finish.findViewById<View>(R.id.btn_edit_bottom).isShown }
        AppRun.tap(finish.findViewById(R.id.btn_edit_bottom))
        val edit = nextScreen<EasyAddTransactionActivity>(finish)
        // The edit form opens prefilled with the saved amount, shown as 150.000.
        AppRun.waitFor { edit.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.contains("150.000") }
        edit.typeAmount("120000")
        edit.findViewById<TextInputLayout>(R.id.et_note).editText!!.setText("diskon")
        edit.save()
        AppRun.waitFor { edit.isFinishing }
        returnResult(finish, edit)
        val sale = AppRun.server.company("ez-edit@example.com")!!.col("trx").single()
        // The server must hold the edited total and note in the same single record, not in a
        // second one.
        assertEquals(listOf(120000.0, "diskon"), listOf(sale.d("total"), sale.s("note")))
        // After the edit screen's result reaches it, the finish screen must show the new 120.000.
        AppRun.waitFor { finish.text(R.id.tv_nominal).contains("120.000") }
    }

    @Test
    fun templateSavedFromTheFinishScreenStartsTheNextSale() {
        val (screen, finish) = recordSale("ez-template@example.com", "25000")
        AppRun.waitFor { finish.findViewById<View>(R.id.btn_save_template).isShown }
        AppRun.tap(finish.findViewById(R.id.btn_save_template))
        val sheet = finish.dialog("dialog_save_template").requireView()
        sheet.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Kopi pagi")
        AppRun.tap(sheet.findViewById(R.id.btn_save))
        // This opens the same "app-database" file the app writes, so the test can read saved
        // templates. Templates are looked up by type and by the company id the app keeps under
        // "user_company_id".
        val stored = Room.databaseBuilder(finish, AppDatabaseV2::class.java, "app-database").build().templateTransactionDao()
        val companyId = SPManager(finish).getString("user_company_id")!!
        // getAll is a suspend call, so each poll runs it with runBlocking.
        AppRun.waitFor { runBlocking { stored.getAll("MOBILE_CASH_IN", companyId) }.map { it.name } == listOf("Kopi pagi") }
        AppRun.tap(finish.findViewById(R.id.btn_new_transaction))
        returnResult(screen, finish)
        val templates = screen.findViewById<RecyclerView>(R.id.rc_template)
        // Back on the form, the template strip must show exactly one template.
        AppRun.waitFor { templates.isShown && templates.childCount == 1 }
        assertEquals("Kopi pagi", (AppRun.viewWithText(templates, "Kopi pagi") as android.widget.TextView).text)
        // Tapping the row's coordinatorLayout applies the template, so the amount field must then
        // read 25.000.
        AppRun.tap(templates.getChildAt(0).findViewById(R.id.coordinatorLayout))
        AppRun.waitFor { screen.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.contains("25.000") }
        screen.save()
        val next = nextScreen<EasyFinalizeTransactionActivity>(screen)
        // The toolbar's template list does the same as the strip: the form shows with the template's amount.
        AppRun.tap(next.findViewById(R.id.btn_new_transaction))
        returnResult(screen, next)
        AppRun.tap(screen.findViewById(R.id.toolbar_additional_action))
        val list = screen.dialog("dialog_list_template").requireView()
        AppRun.waitFor { AppRun.viewWithText(list, "Kopi pagi") != null }
        AppRun.clickText(list, "Kopi pagi")
        AppRun.waitFor { screen.findViewById<View>(R.id.btn_expand_optional_information)?.isShown == true }
        assertTrue(screen.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.text.contains("25.000"))
        screen.save()
        nextScreen<EasyFinalizeTransactionActivity>(screen)
        // The list must hold three sales of 25,000: the first one recorded, then one started from
        // the strip and one from the toolbar list.
        assertEquals(listOf(25000.0, 25000.0, 25000.0), AppRun.server.company("ez-template@example.com")!!.col("trx").map { it.d("total") })
    }
}

/** The dialog shown under [tag], once it is on screen. */
fun Activity.dialog(tag: String): DialogFragment {
    // The cast throws for an activity that is not a FragmentActivity.
    val manager = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager
    // The wait checks the view, not just the fragment, because a dialog fragment can be found by
    // its tag before its view is created.
    AppRun.waitFor { (manager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
    return manager.findFragmentByTag(tag) as DialogFragment
}
