/*
 * Checks the home dashboard in four ways: its widgets against transactions recorded on
 * AppRun.server, the widget settings dialog, recreation of the home screen, and the unread badge
 * with the announcement. record posts a fixed set of transactions, and the totals each widget
 * should show are worked out next to the assertions. widget resolves the view a widget shows right
 * now, going into the selected page for time-filtered widgets. assertShows waits for a text in
 * that view and then checks it can be scrolled into sight.
 */
package com.quatador.kakutor.ui.home.dashboard

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.model.request.ExpensesCostBody
import com.quatador.kakutor.model.request.OtherIncomeBody
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.home.dashboard.components.FilterTimeFragment
import com.quatador.kakutor.ui.home.module.easymode.openNewTransaction
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.ui.prefs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.b
import stubserver.iso
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /** Records what the easy-mode screens send: a part-paid sale, yesterday's sale, a purchase, other income and an expense. */
    private fun record(email: String, token: String?) {
        val coa = AppRun.server.company(email)!!.col("coa")
        // leaf picks the first leaf account of a type from the company's chart of accounts; the !!
        // below fails if the type has none.
        fun leaf(type: String) = coa.first { it.s("type") == type && it.b("isLeaf") }.s("id")
        val kas = leaf("KAS")!!
        fun post(path: String, body: JSONObject) = AppRun.call("POST", path, body, token)
        // A 150000 sale with 100000 paid: 100000 reaches cash and 50000 stays owed.
        post("/sales/hybrid/nominal", JSONObject().put("total", 150000).put("downPayment", 100000).put("coaCashBank", kas))
        // A fully paid 50000 sale dated one day (86400000 ms) back, so it falls outside today's
        // figures.
        post("/sales/hybrid/nominal", JSONObject().put("total", 50000).put("downPayment", 50000).put("coaCashBank", kas)
            .put("date", iso(System.currentTimeMillis() - 86_400_000)))
        // A 40000 purchase, fully paid from cash.
        post("/purchase/hybrid/nominal", JSONObject().put("total", 40000).put("downPayment", 40000).put("coaCashBank", kas))
        val today = iso(System.currentTimeMillis())
        // Other income of 25000 and an expense of 10000 go through the app's own API classes
        // instead of raw calls.
        ApiCashIn.submitOtherIncome(token!!, OtherIncomeBody(null, today, kas, leaf("CASH_IN_INCOME_TYPE")!!, "Sewa", 25000.0)).execute()
        ApiCashOut.submitExpensesCost(token, ExpensesCostBody(null, "", today, leaf("CASH_OUT_EXPENSES_TYPE")!!, kas, null, null, 10000.0)).execute()
    }

    private fun dashboard(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.frame_layout)!!

    /** The page a widget shows: for time-filtered widgets, the page of the selected time chip. */
    private fun widget(home: HomeActivity, frame: Int): View? {
        val fragment: Fragment? = dashboard(home).childFragmentManager.findFragmentById(frame)
        // Widgets that are not time-filtered show their own view.
        if (fragment !is FilterTimeFragment) return fragment?.view
        // The view pager's current item indexes filterItems, whose fragment holds the page on
        // screen; with no pager yet there is no page.
        val page = fragment.view?.findViewById<ViewPager2>(R.id.view_pager)?.currentItem ?: return null
        return fragment.filterItems[page].fragment.view
    }

    private fun assertShows(home: HomeActivity, frame: Int, id: Int, text: String) {
        fun shown() = widget(home, frame)?.findViewById<TextView>(id)?.text?.toString()
        // If the wait times out, the failure becomes an assertEquals, so the report shows both the
        // expected and the shown text.
        runCatching { AppRun.waitFor { shown() == text } }.onFailure { assertEquals(text, shown()) }
        assertSeen(widget(home, frame)!!.findViewById(id))
    }

    /** [view] is on screen once its scrolling parents bring it into sight, as a user would scroll to it. */
    private fun assertSeen(view: View) {
        // Passing immediate=true asks scrolling parents to move at once, and idling the looper
        // lets the layout settle before the check.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val seen = android.graphics.Rect()
        // The view counts as seen only when it is shown and its visible rectangle on screen has
        // non-zero width and height.
        assertTrue("${view.resources.getResourceEntryName(view.id)} is not seen",
            view.isShown && view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0)
    }

    @Test
    fun widgetsShowServerFiguresAndTimeFiltersChangeThem() {
        val email = "dashboard@example.com"
        val home = AppRun.signedIn(email) as HomeActivity
        record(email, home.userToken)
        // The home tab is tapped after recording, so the dashboard loads with the new
        // transactions.
        home.click(R.id.menu_home)
        // Today's profit is income 175000 (sale 150000 plus other income 25000) minus outgoings
        // 50000 (purchase 40000 plus expense 10000), which gives 125000.
        assertShows(home, R.id.widget_profit, R.id.tv_profit_value, "Rp125.000")
        assertShows(home, R.id.widget_profit, R.id.tv_income, "Rp175.000")
        assertShows(home, R.id.widget_profit, R.id.tv_outcome, "Rp50.000")
        // Cash holds 100000 + 50000 paid on sales, plus 25000 income, minus 40000 and 10000:
        // 125000 in all. Everything went through the cash account, so bank is 0.
        assertShows(home, R.id.widget_cash_bank, R.id.tv_total, "Rp125.000")
        assertShows(home, R.id.widget_cash_bank, R.id.tv_bank, "Rp0")
        // Sales count both sales: 150000 + 50000 = 200000.
        assertShows(home, R.id.widget_sales_summary, R.id.tv_sales_value, "Rp200.000")
        assertShows(home, R.id.widget_sales_summary, R.id.tv_total_transaction, "2 Transaksi")
        assertShows(home, R.id.widget_purchase_summary, R.id.tv_purchase_value, "Rp40.000")
        // The queue's income is the 50000 still owed on the part-paid sale; no purchase is owed.
        assertShows(home, R.id.widget_transaction_queue, R.id.tv_income, "Rp50.000")
        assertShows(home, R.id.widget_transaction_queue, R.id.tv_total_outcome, "0 Transaksi")
        assertShows(home, R.id.widget_other_transaction, R.id.tv_income, "Rp25.000")
        assertShows(home, R.id.widget_other_transaction, R.id.tv_outcome, "Rp10.000")

        // "Minggu Ini" on the profit widget takes in yesterday's sale too
        val tabs = dashboard(home).childFragmentManager.findFragmentById(R.id.widget_profit)!!.requireView()
            .findViewById<TabLayout>(R.id.tab_filter_time)
        AppRun.tap(tabs.getTabAt(1)!!.view)
        // With the wider filter, yesterday's 50000 sale is added: 125000 + 50000 = 175000.
        assertShows(home, R.id.widget_profit, R.id.tv_profit_value, "Rp175.000")
    }

    @Test
    fun settingsDialogHidesAndShowsWidgets() {
        val home = AppRun.signedIn() as HomeActivity
        // Each call opens the settings dialog, flips the profit widget by its label and closes it,
        // then waits for the dialog to be removed.
        fun toggleProfit() {
            home.click(R.id.btn_change_dashboard)
            val manager = dashboard(home).childFragmentManager
            AppRun.waitFor { manager.findFragmentByTag("widget_setting_dialog")?.view != null }
            val dialog = manager.findFragmentByTag("widget_setting_dialog") as DialogFragment
            AppRun.clickText(dialog.requireView(), home.getString(R.string.pendapatan_hari_ini))
            AppRun.tap(dialog.requireView().findViewById(R.id.btn_back))
            AppRun.waitFor { manager.findFragmentByTag("widget_setting_dialog") == null }
        }
        toggleProfit()
        // The choice is kept in prefs under the widget's name, and a missing key means shown.
        assertFalse(prefs.getBoolean("widget_profit", true))
        assertNull(home.findViewById(R.id.widget_profit))
        assertNotNull(home.findViewById(R.id.widget_cash_bank))
        toggleProfit()
        assertNotNull(home.findViewById(R.id.widget_profit))
    }

    @Test
    fun quickCreateOpensAfterTheHomeScreenIsRecreated() {
        AppRun.signedIn()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The same controller is recreated, so openNewTransaction must work on the new activity
        // instance.
        controller.recreate()
        val screen = openNewTransaction(controller.get(), cashIn = true)
        assertEquals("MOBILE_CASH_IN", screen.intent.getStringExtra("type"))
    }

    @Test
    fun unreadBadgeAndAnnouncement() {
        val email = "badge@example.com"
        AppRun.signedIn(email)
        // A second account adds this company as a customer by its code, which is expected to leave
        // one unread item on the badge.
        val partner = newAccount("badge-partner@example.com").getString("token")
        AppRun.call("POST", "/contact/mitra", JSONObject().put("code", AppRun.server.company(email)!!.code)
            .put("types", JSONArray().put("CUSTOMER")), partner)
        AppRun.server.announcement = "Layanan libur 1 Mei"
        // The finally block clears the server announcement, so it does not carry over into other
        // tests.
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val badge = home.findViewById<TextView>(R.id.icon_badges)
            AppRun.waitFor { badge.visibility == View.VISIBLE }
            assertEquals("1", badge.text.toString())
            assertSeen(badge)
            val announcement = home.findViewById<TextView>(R.id.tv_announcement)
            AppRun.waitFor { announcement.text.toString() == "Layanan libur 1 Mei" }
            // Text and visibility are waited for separately, because the text can arrive before
            // the view is shown.
            AppRun.waitFor { announcement.isShown }
            assertSeen(announcement)
        } finally {
            AppRun.server.announcement = ""
        }
    }
}
