/*
 * Drives the debts and receivables screen under Robolectric against the backend that AppRun.call
 * posts to. Each test signs in with its own email, so every test works on separate company data.
 * The debts helper seeds one contact with an unpaid sale and an unpaid purchase, then opens the
 * module. The tests wait on views instead of sleeping, because the screen loads asynchronously.
 * They cover the per-kind totals, the receivable-only export, a search kept through
 * pull-to-refresh, an export refused for lack of a type, and the contact detail's tab filter with
 * a dated export.
 */
package com.quatador.kakutor.ui.home.module.debs_receivables

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.debs_receivables.detail.DebsReceivableDetailActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DebsReceivablesTest {
    /** Signs in, records an unpaid sale of 150,000 and an unpaid purchase of 40,000 with one contact; opens Utang Piutang. */
    private fun debts(email: String): DebsReceivablesActivity {
        val home = AppRun.signedIn(email) as AppActivity
        val token = home.userToken
        // The contact is given both CUSTOMER and SUPPLIER, so one contact carries the sale as a
        // receivable and the purchase as a debt. The response's "data" string is the new contact's
        // id, which both posts below use.
        val contact = AppRun.call("POST", "/contact", JSONObject().put("name", "Toko Sinar").put("types", JSONArray().put("CUSTOMER").put("SUPPLIER")), token).getString("data")
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 150000).put("contactId", contact), token)
        AppRun.call("POST", "/purchase/hybrid/nominal", JSONObject().put("total", 40000).put("contactId", contact), token)
        // The cast holds only because this menu entry opens DebsReceivablesActivity; the tests
        // read its binding directly.
        return AppRun.openModule(home, R.id.btn_menu_debs_receivables) as DebsReceivablesActivity
    }

    @Test
    fun totalsPerContactAndExport() {
        val screen = debts("dr-list@example.com")
        // The summary fills in after an asynchronous load, so it is polled until it shows the
        // 150,000 sale in the app's format: "Rp" with dots as thousands separators. The debts
        // total is read only after that.
        AppRun.waitFor { screen.binding.tvReceivableSummary.text.toString() == "Rp150.000" }
        assertEquals("Rp40.000", screen.binding.tvDebsSummary.text.toString())
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcList, "Toko Sinar") != null }
        // The toolbar's extra action opens an info dialog. It is confirmed and the test waits
        // until the fragment is removed, so the next tap reaches the export button and not the
        // dialog.
        AppRun.tap(screen.binding.toolbar.toolbarAdditionalAction)
        AppRun.tap(AppRun.dialogView(screen.supportFragmentManager, "dialog_info").findViewById(R.id.btn_oke))
        AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("dialog_info") == null }
        AppRun.tap(screen.binding.fabExport)
        val export = AppRun.dialogView(screen.supportFragmentManager, "dialog_export")
        // The assertions below expect that tapping the debts option leaves the export with
        // receivables only.
        AppRun.tap(export.findViewById<View>(R.id.rb_debs))
        AppRun.tap(export.findViewById<View>(R.id.btn_download))
        val (url, xls) = AppRun.lastDownload()
        // Passing url as the message makes a failure print the URL requested. It must ask for
        // RECEIVABLE alone and carry a contactId parameter.
        assertTrue(url, url.contains("/mobile-cash/debt/export?type=RECEIVABLE&contactId="))
        val sheet = String(xls)
        // The download is an XML spreadsheet. The sale's 150000 must appear as a Number cell, and
        // the purchase's 40000 must not appear anywhere in it.
        assertTrue(sheet.contains("<Data ss:Type=\"Number\">150000"))
        assertFalse(sheet.contains("40000"))
    }

    @Test
    fun searchStaysAppliedAfterRefresh() {
        val screen = debts("dr-search@example.com")
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcList, "Toko Sinar") != null }
        // A second customer with a 70,000 sale is created on the server after the list has loaded,
        // so it can reach the screen only through the refresh below.
        val other = AppRun.call("POST", "/contact", JSONObject().put("name", "Warung Budi").put("types", JSONArray().put("CUSTOMER")), screen.userToken).getString("data")
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 70000).put("contactId", other), screen.userToken)
        screen.binding.edtSearch.setText("Sinar")
        // More than 600 ms of uptime passes after typing, which gives a search that runs after a
        // typing delay time to fire before the refresh.
        val typed = SystemClock.uptimeMillis()
        AppRun.waitFor { SystemClock.uptimeMillis() > typed + 600 }
        // Pull to refresh, as the user drags the list down.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(screen.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = screen.binding.rcList
        // The refresh empties the list and lays it out; a row after that layout comes from the new list.
        AppRun.waitFor { screen.binding.tvReceivableSummary.text.toString() == "Rp220.000" && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested &&
            AppRun.viewWithText(list, "Toko Sinar") != null }
        // The wait above required the total to be 150,000 + 70,000 = 220,000, which proves the
        // refresh loaded the new sale. The second customer's row must still be missing, so the
        // "Sinar" search survived the refresh.
        assertTrue(AppRun.viewWithText(list, "Warung Budi") == null)
    }

    @Test
    fun exportNeedsAType() {
        val screen = debts("dr-type@example.com")
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcList, "Toko Sinar") != null }
        AppRun.tap(screen.binding.fabExport)
        val export = AppRun.dialogView(screen.supportFragmentManager, "dialog_export")
        AppRun.tap(export.findViewById<View>(R.id.rb_debs))
        // The first test shows that tapping the debts option turns debts off. Tapping receivable
        // as well is expected to leave no type chosen.
        AppRun.tap(export.findViewById<View>(R.id.rb_receivable))
        AppRun.tap(export.findViewById<View>(R.id.btn_download))
        // The dialog must still be attached after Download, and !! fails the test if it was
        // removed.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("dialog_export")!!.isAdded)
        assertEquals(View.VISIBLE, export.findViewById<View>(R.id.tv_error_type).visibility)
    }

    @Test
    fun contactTransactions() {
        val screen = debts("dr-detail@example.com")
        AppRun.waitFor { AppRun.viewWithText(screen.binding.rcList, "Toko Sinar") != null }
        AppRun.clickText(screen.binding.rcList, "Toko Sinar")
        // nextScreen is the shared helper in EasyNominalTest; it launches the activity that the
        // list row started.
        val detail = AppRun.nextScreen<DebsReceivableDetailActivity>(screen)
        val rows = detail.findViewById<View>(R.id.rc_list_trx)
        // The detail opens on the debts side, so the purchase's Rp40.000 row comes first. The
        // receivable tab then must show only the sale's row.
        AppRun.waitFor { AppRun.viewWithText(rows, "Rp40.000") != null }
        detail.click(R.id.nav_receivable)
        AppRun.waitFor { AppRun.viewWithText(rows, "Rp150.000") != null && AppRun.viewWithText(rows, "Rp40.000") == null }
        AppRun.tap(detail.findViewById<View>(R.id.fab_btn_export))
        val export = AppRun.dialogView(detail.supportFragmentManager, "dialog_export")
        // Start is yesterday and end is today. DatePickerDialog months are zero-based, hence
        // monthValue - 1. Idling the main looper lets the picked date reach its field before the
        // next picker opens.
        for ((field, day) in listOf(R.id.tv_start_date to LocalDate.now().minusDays(1), R.id.tv_end_date to LocalDate.now())) {
            AppRun.tap(export.findViewById<View>(field))
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        AppRun.tap(export.findViewById<View>(R.id.rb_debs))
        AppRun.tap(export.findViewById<View>(R.id.btn_download))
        val (url, xls) = AppRun.lastDownload()
        // Even from the detail screen, turning debts off exports RECEIVABLE only, for this contact
        // and with a startDate from the picker.
        assertTrue(url, url.contains("/mobile-cash/debt/export?type=RECEIVABLE&contactId=") && url.contains("&startDate="))
        assertTrue(String(xls).contains("<Data ss:Type=\"Number\">150000") && !String(xls).contains("40000"))
    }
}
