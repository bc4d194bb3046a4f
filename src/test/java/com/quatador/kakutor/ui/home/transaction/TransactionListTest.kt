/*
 * Drives the home screen's transaction tab under Robolectric against the backend that
 * AppRun.server serves. The top-level helpers do two jobs: record and send put data straight into
 * the backend, while shownRows, openTransactionTab, pickInSheet and findViewWithText read or drive
 * the UI, and the other test classes in this package call them too. Each test here signs in and
 * records transactions with fixed dates before it opens the tab. Rows are read from the
 * RecyclerView's attached children, so a row that is not laid out is not seen.
 */
package com.quatador.kakutor.ui.home.transaction

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Records a sale or purchase as the easy-mode nominal screen sends it; answers its id. */
fun record(home: Activity, kind: String, total: Int, paid: Int = 0, note: String = "", date: String? = null): String =
    record((home as AppActivity).userToken, kind, total, paid, note, date)

/**
 * Looks up the default cash account under the MOBILE_CASH_IN param first, because the nominal body
 * carries it as coaCashBank. The kind is lowercased into the path, so "SALES" posts to
 * /sales/hybrid/nominal. id and trxNo are sent empty, the date falls back to
 * 2026-12-01T08:00:00.000Z, and the reply's data string is the new record's id. The Activity
 * overload needs an AppActivity, because its cast throws otherwise.
 */
fun record(token: String?, kind: String, total: Int, paid: Int = 0, note: String = "", date: String? = null): String {
    val coa = AppRun.call("GET", "/account/default/param/MOBILE_CASH_IN", token = token).getJSONObject("data").getString("coaCashBank")
    val body = JSONObject().put("id", "").put("trxNo", "").put("date", date ?: "2026-12-01T08:00:00.000Z").put("total", total)
        .put("downPayment", paid).put("coaCashBank", coa).put("note", note)
    return AppRun.call("POST", "/${kind.lowercase()}/hybrid/nominal", body, token).getString("data")
}

/** A backend call whose body is not a JSON object (a JSON array, a multipart form); answers the reply's text. */
fun send(method: String, path: String, body: String, token: String?, contentType: String = "application/json"): String {
    // Builds the URL by joining the server's base URL and the path as plain text. Closing the
    // output stream with use ends the request body before the reply is read. Reading inputStream
    // throws IOException when the reply has an error status, so a failed call fails the test.
    val connection = URL(AppRun.server.baseUrl + path).openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.doOutput = true
    connection.setRequestProperty("Authorization", "Bearer $token")
    connection.setRequestProperty("Content-Type", contentType)
    // String.toByteArray uses UTF-8 in Kotlin, whatever the Content-Type says.
    connection.outputStream.use { it.write(body.toByteArray()) }
    return connection.inputStream.bufferedReader().readText()
}

/** The transaction numbers the list shows, top to bottom. */
fun shownRows(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
    .mapNotNull { it.findViewById<TextView>(R.id.txt_code_trx)?.text?.toString() }

/**
 * Taps the transaction menu item, then looks up the tab's fragment by its tag twice. The wait goes
 * on until that fragment has a view, and only after that is the fragment fetched and returned, so
 * callers can read fragment.view at once.
 */
fun openTransactionTab(home: Activity): Fragment {
    AppRun.tap(home.findViewById(R.id.menu_transaction))
    val manager = (home as AppActivity).supportFragmentManager
    AppRun.waitFor { manager.findFragmentByTag("frg_nav_transaction")?.view != null }
    return manager.findFragmentByTag("frg_nav_transaction")!!
}

/** Picks the row with [text] in the bottom sheet the fragment shows. */
fun pickInSheet(fragment: Fragment, text: String) {
    // When several DialogFragments are children, the last one in the manager's list is taken as
    // the sheet.
    AppRun.waitFor { fragment.childFragmentManager.fragments.any { it is DialogFragment } }
    val sheet = fragment.childFragmentManager.fragments.last { it is DialogFragment }.view!!
    val list = sheet.findViewById<RecyclerView>(R.id.recycler_content)
    // findViewsWithText matches on case-insensitive containment, so the first row in child order
    // that contains the text is tapped. Waiting first lets the sheet's list lay out its rows
    // before the lookup, which must find one.
    AppRun.waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewWithText(text) != null } }
    AppRun.tap((0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewWithText(text) != null })
}

/**
 * Uses View.findViewsWithText with FIND_VIEWS_WITH_TEXT, which checks this view and its
 * descendants for text that contains the given string, ignoring case. Returns the first hit, or
 * null when nothing matches.
 */
fun View.findViewWithText(text: String): View? {
    val found = ArrayList<View>()
    findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    return found.firstOrNull()
}

/**
 * Checks the list's default order, the sort and status sheets, the search box, and date headers
 * across months. It also checks that a row opens its detail screen with the transaction id in the
 * _id extra.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")  // tall enough to lay out every row of these short lists
class TransactionListTest {
    @Test
    fun listSearchesFiltersSortsAndOpensRows() {
        val home = AppRun.signedIn()
        // A fully paid sale noted kopi on 1 December, an unpaid sale on 3 December, and a fully
        // paid purchase on 2 December.
        val paid = record(home, "SALES", 150000, 150000, "kopi", "2026-12-01T08:00:00.000Z")
        record(home, "SALES", 90000, 0, "teh", "2026-12-03T08:00:00.000Z")
        record(home, "PURCHASE", 40000, 40000, "gula", "2026-12-02T08:00:00.000Z")
        val fragment = openTransactionTab(home)
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.list_transaction)
        AppRun.waitFor { shownRows(list).size == 3 }
        // The list is newest first: the 3 December sale, the 2 December purchase, then the 1
        // December sale. Sales (PJ) and purchases (PB) are numbered apart, in the order they were
        // recorded.
        assertEquals(listOf("PJ/2026/0002", "PB/2026/0001", "PJ/2026/0001"), shownRows(list))

        AppRun.tap(fragment.view!!.findViewById(R.id.chip_sort))
        pickInSheet(fragment, "Terlama")
        // Waiting on the first row alone lets the reorder finish before the whole order is
        // compared.
        AppRun.waitFor { shownRows(list).firstOrNull() == "PJ/2026/0001" }
        assertEquals(listOf("PJ/2026/0001", "PB/2026/0001", "PJ/2026/0002"), shownRows(list))

        AppRun.tap(fragment.view!!.findViewById(R.id.chip_filter_status))
        pickInSheet(fragment, "Belum Lunas")
        // Only the 90000 sale with no down payment is unpaid, so the paid sale and the paid
        // purchase drop out.
        AppRun.waitFor { shownRows(list) == listOf("PJ/2026/0002") }

        AppRun.tap(fragment.view!!.findViewById(R.id.chip_filter_status))
        // Picking the all-status option brings back all three rows, so the search that follows is
        // checked on its own.
        pickInSheet(fragment, "Semua Status")
        AppRun.waitFor { shownRows(list).size == 3 }
        fragment.view!!.findViewById<TextView>(R.id.edt_search).text = "kopi"
        Thread.sleep(300)  // the search box waits for a pause in typing, measured by the wall clock
        // kopi is only the note of the first sale, PJ/2026/0001, so that row alone remains.
        AppRun.waitFor { shownRows(list) == listOf("PJ/2026/0001") }

        // The tap goes to the row's view_transition child. The started intent must name the sales
        // detail screen and carry the id that record returned.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.view_transition))
        val detail = AppRun.nextStarted(home)
        assertEquals(SalesDetailTransactionActivity::class.java.name, detail.component!!.className)
        assertEquals(paid, detail.getStringExtra("_id"))
    }

    @Test
    fun sameDayOfAnotherMonthGetsItsOwnDateHeader() {
        val home = AppRun.signedIn()
        // Both dates fall on day 5, one in November and one in December; every transaction row
        // must show its own txt_date view.
        record(home, "SALES", 10000, 0, "", "2026-11-05T08:00:00.000Z")
        record(home, "SALES", 20000, 0, "", "2026-12-05T08:00:00.000Z")
        val list = openTransactionTab(home).view!!.findViewById<RecyclerView>(R.id.list_transaction)
        AppRun.waitFor { shownRows(list).size == 2 }
        // Only children that hold a txt_code_trx view count as transaction rows.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.txt_code_trx) != null }
        assertTrue(rows.all { it.findViewById<View>(R.id.txt_date).isShown })
    }

    /**
     * Overrides the class's tall screen with an 820dp height, so the eight sales no longer all fit
     * and the list has to scroll.
     */
    @Test
    @Config(qualifiers = "w411dp-h820dp")
    fun lastRowScrollsClearOfTheButtonsAndOpens() {
        val home = AppRun.signedIn()
        val oldest = record(home, "SALES", 10000, 0, "", "2026-12-01T08:00:00.000Z")
        // it runs from 0 to 6, giving dates 2026-12-02 to 2026-12-08; the one-digit day in the
        // template holds only up to day 9.
        repeat(7) { record(home, "SALES", 20000, 0, "", "2026-12-0${it + 2}T08:00:00.000Z") }
        val list = openTransactionTab(home).view!!.findViewById<RecyclerView>(R.id.list_transaction)
        AppRun.waitFor { shownRows(list).isNotEmpty() }
        // Scrolling to the adapter's last position brings the oldest sale into view, since
        // newest-first order puts it at the end.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppRun.waitFor { shownRows(list).lastOrNull() == "PJ/2026/0001" }
        // "Buka Full Access" stands above "Tambah Transaksi"; the last row ends above both.
        AppRun.waitFor { home.findViewById<View>(R.id.btn_full_access).isShown }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { it.findViewById<TextView>(R.id.txt_code_trx) != null }
        // Two empty Rects are destructured from a list. getGlobalVisibleRect fills one with the
        // row's visible area and one with the button's, both in screen coordinates.
        val (rowSeen, buttons) = listOf(android.graphics.Rect(), android.graphics.Rect())
        row.getGlobalVisibleRect(rowSeen)
        home.findViewById<View>(R.id.btn_full_access).getGlobalVisibleRect(buttons)
        assertTrue(rowSeen.bottom <= buttons.top)
        AppRun.tap(row.findViewById(R.id.view_transition))
        // The tapped last row must open the oldest sale, the first one recorded.
        assertEquals(oldest, AppRun.nextStarted(home).getStringExtra("_id"))
    }
}
