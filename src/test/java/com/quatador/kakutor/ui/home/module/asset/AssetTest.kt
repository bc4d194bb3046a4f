/*
 * Exercises the asset module end to end against AppRun.server: listing, search, groups, adding one
 * or several assets, detail pages, editing, deleting, selling and undoing a sale. assets signs in,
 * stores the named assets through the API with post, and opens the module. It also sets token,
 * which every later API call in the test uses, so assets must run first. Dialogs are found by tag
 * anywhere in the fragment tree, since nested fragments may own them. What each screen saved is
 * read back from the server through stored.
 */
package com.quatador.kakutor.ui.home.module.asset

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.asset.add.AssetAddActivity
import com.quatador.kakutor.ui.home.module.asset.list_assets_group.AssetListGroupActivity
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.ui.home.module.asset.jurnal.TransactionJournalActivity
import com.quatador.kakutor.ui.home.module.asset.sell.AssetSellActivity
import com.quatador.kakutor.ui.home.module.asset.sell.AssetSellReleaseSuccessActivity
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.d
import stubserver.s
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class AssetTest {
    /**
     * Set by assets; reading it before that throws.
     */
    private lateinit var token: String

    /** Signs in as [email], stores assets named [names] on the backend and opens Aset from the Modul tab. */
    private fun assets(email: String, vararg names: String): AssetActivity {
        val home = AppRun.signedIn(email) as AppActivity
        token = home.userToken!!
        // Assets are stored before the module opens, so its first load already lists them.
        names.forEach { post(it) }
        return AppRun.openModule(home, R.id.btn_menu_assets) as AssetActivity
    }

    /** Stores equipment (4 years of straight-line depreciation) bought for Rp12.000.000 twelve months ago: worth Rp9.000.000 now. */
    private fun post(name: String) {
        // The date is the first of the current month a year back, in UTC, so the purchase is
        // twelve months old whatever today's day is.
        AppRun.call("POST", "/asset", JSONObject().put("category", "EQUIPMENT").put("name", name).put("acquisitionAmount", 12000000)
            .put("coaFrom", kas()).put("date", LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).minusYears(1).toString()), token)
    }

    /**
     * The id of the first entry in the cash and bank droplist, used as the account that pays or
     * receives.
     */
    private fun kas() = AppRun.call("GET", "/cash-bank/droplist/total", token = token).getJSONArray("data").getJSONObject(0).getString("id")

    /**
     * A depth-first search: this manager's tag first, then each child fragment's manager in order.
     * It returns null if the tag is nowhere, and skips a fragment under the tag that is not a
     * DialogFragment.
     */
    private fun find(fm: FragmentManager, tag: String): DialogFragment? =
        fm.findFragmentByTag(tag) as? DialogFragment ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }

    /** The view of the dialog shown under [tag] anywhere on [activity]. */
    private fun dialog(activity: AppCompatActivity, tag: String): View {
        // Waits until the dialog exists and has a view, then finds it again to return that view.
        AppRun.waitFor { find(activity.supportFragmentManager, tag)?.view != null }
        return find(activity.supportFragmentManager, tag)!!.requireView()
    }

    /**
     * True only when every text has a matching view; with no texts given it is true.
     */
    private fun shows(root: View, vararg texts: String) = texts.all { AppRun.viewWithText(root, it) != null }

    private fun stored(email: String, name: String) = AppRun.server.company(email)!!.col(name)

    @Test
    fun browseSearchGroupsAndAddGroup() {
        val email = "asset-list@example.com"
        val screen = assets(email, "Laptop Kasir", "Meja Kayu")
        val list = screen.findViewById<View>(R.id.rc_list_aset)
        // Both assets must be listed before searching, so the filter check cannot pass on a list
        // that has not loaded yet.
        AppRun.waitFor { shows(list, "Laptop Kasir", "Meja Kayu") }
        screen.findViewById<TextInputLayout>(R.id.edt_search).editText!!.setText("laptop")
        Thread.sleep(300)  // the search box waits for a pause in typing, measured by the wall clock
        // The lowercase query must still match Laptop Kasir while hiding Meja Kayu.
        AppRun.waitFor { shows(list, "Laptop Kasir") && !shows(list, "Meja Kayu") }

        screen.click(R.id.navigation_assets_group)
        // The default group Umum holds both assets.
        AppRun.waitFor { screen.findViewById<View>(R.id.rc_list_grou_assets)?.let { shows(it, "Umum", "2 Aset") } == true }
        AppRun.tap(screen.findViewById<View>(R.id.btn_add_group))
        val form = dialog(screen, "dialog_add_group")
        form.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Kendaraan")
        AppRun.tap(form.findViewById<View>(R.id.btn_save))
        val groups = screen.findViewById<View>(R.id.rc_list_grou_assets)
        AppRun.waitFor { shows(groups, "Kendaraan", "0 Aset") }
        // Groups are stored in creation order, with the default group first.
        assertEquals(listOf("Umum", "Kendaraan"), stored(email, "assetGroup").map { it.s("name") })

        AppRun.clickText(groups, "Umum")
        val group = AppRun.nextScreen<AssetListGroupActivity>(screen)
        AppRun.waitFor { shows(group.findViewById(R.id.rc_asset), "Laptop Kasir", "Meja Kayu") }
    }

    @Test
    fun addOneAsset() {
        val email = "asset-add@example.com"
        val screen = assets(email)
        AppRun.tap(screen.findViewById<View>(R.id.fab_new_invoice))
        val add = AppRun.nextScreen<AssetAddActivity>(screen)
        val code = add.findViewById<TextInputLayout>(R.id.et_code_asset).editText!!
        // The form fills in the next asset code, which is 000001 for the first asset.
        AppRun.waitFor { code.text.toString() == "000001" }
        add.findViewById<TextInputLayout>(R.id.et_name_asset).editText!!.setText("Etalase Kaca")
        add.findViewById<TextInputLayout>(R.id.et_price_asset).editText!!.setText("4800000")
        AppRun.tap(add.findViewById<View>(R.id.dpd_category_asset))
        // Perabot is stored as FURNITURE.
        AppRun.clickText(dialog(add, "dialog_category"), "Perabot")
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        // Saving finishes the add screen, so its finishing marks the save as done.
        AppRun.waitFor { add.isFinishing }
        val asset = stored(email, "asset").single()
        assertEquals(listOf("Etalase Kaca", "000001", "FURNITURE"), listOf(asset.s("name"), asset.s("code"), asset.s("category")))
        assertEquals(4800000.0, asset.d("acquisitionAmount"), 0.0)
    }

    @Test
    fun addSeveralAssetsAtOnce() {
        val email = "asset-multi@example.com"
        val screen = assets(email)
        AppRun.tap(screen.findViewById<View>(R.id.fab_new_invoice))
        val add = AppRun.nextScreen<AssetAddActivity>(screen)
        AppRun.waitFor { add.findViewById<TextInputLayout>(R.id.et_code_asset).editText!!.text.toString() == "000001" }
        add.findViewById<TextInputLayout>(R.id.et_name_asset).editText!!.setText("Kursi Plastik")
        add.findViewById<TextInputLayout>(R.id.et_price_asset).editText!!.setText("150000")
        AppRun.tap(add.findViewById<View>(R.id.dpd_category_asset))
        AppRun.clickText(dialog(add, "dialog_category"), "Perabot")
        // Two taps raise the quantity from 1 to 3.
        repeat(2) { add.click(R.id.btn_qty_plus) }
        AppRun.waitFor { add.findViewById<TextView>(R.id.et_qty).text.toString() == "3" }
        AppRun.tap(add.findViewById<View>(R.id.btn_show_list))
        // The list names the copies by adding 1 to 3 after the typed name.
        AppRun.waitFor { add.supportFragmentManager.findFragmentByTag("asset_add_multiple")?.view?.let { shows(it, "Kursi Plastik 1", "Kursi Plastik 3") } == true }
        // the list hides the form beneath it: where the form's quantity button lies, the list's plain background shows
        val plus = add.supportFragmentManager.findFragmentByTag("asset_add")!!.requireView().findViewById<View>(R.id.btn_qty_plus)
        // getLocationInWindow gives the button's top-left corner in window pixels; adding half its
        // size gives its centre.
        val at = IntArray(2).also { plus.getLocationInWindow(it) }
        // The pixel at that centre in the drawn window must be the list's white background.
        assertEquals(Color.WHITE, AppRun.drawn(add.window.decorView).getPixel(at[0] + plus.width / 2, at[1] + plus.height / 2))
        AppRun.tap(add.supportFragmentManager.findFragmentByTag("asset_add_multiple")!!.requireView().findViewById<View>(R.id.btn_save))
        AppRun.waitFor { add.supportFragmentManager.findFragmentByTag("asset_add_multiple") == null }
        // Saving the list returns to the form, whose own save stores all three copies.
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { add.isFinishing }
        val saved = stored(email, "asset")
        assertEquals(listOf("Kursi Plastik 1", "Kursi Plastik 2", "Kursi Plastik 3"), saved.map { it.s("name") })
        // Each copy keeps the full price rather than a share of it.
        assertEquals(listOf(150000.0, 150000.0, 150000.0), saved.map { it.d("acquisitionAmount") })
    }

    @Test
    fun assetNameAndCategoryAreRequired() {
        val email = "asset-required@example.com"
        // The add screen is opened straight from an intent, without going through the module list.
        val add = AppRun.launch<AssetAddActivity>(android.content.Intent(AppRun.signedIn(email), AssetAddActivity::class.java))
        AppRun.tap(add.findViewById<View>(R.id.btn_save))
        assertEquals("Nama aset wajib diisi", add.findViewById<TextInputLayout>(R.id.et_name_asset).error.toString())
        // A refused save stores no asset.
        assertEquals(0, stored(email, "asset").size)
    }

    /** Opens the asset shown as [name] from the Aset list ([soldTab]: the sold/released tab). */
    private fun openAsset(screen: AssetActivity, name: String, soldTab: Boolean = false): AssetDetailActivity {
        // The tab at index 1 is the sold and released tab.
        if (soldTab) AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_type).getTabAt(1)!!.view)
        val list = screen.findViewById<View>(R.id.rc_list_aset)
        AppRun.waitFor { shows(list, name) }
        AppRun.clickText(list, name)
        return AppRun.nextScreen(screen)
    }

    @Test
    fun assetDetailChartHistoryJournalEditAndDelete() {
        val email = "asset-detail@example.com"
        val screen = assets(email, "Laptop Kasir")
        val detail = openAsset(screen, "Laptop Kasir")
        val content = detail.findViewById<View>(R.id.nav_host_fragment_activity_asset_detail)
        AppRun.waitFor { shows(content, "Rp12.000.000", "Rp9.000.000") }
        // five year-ends from last year's acquisition: the solid line runs to this year, the dashed one on from it
        val lines = detail.findViewById<LineChart>(R.id.chart_depreciation).data.dataSets.map { (it as LineDataSet).entries.size }
        // The 2 + 4 entries cover five year-ends because both lines hold this year's point.
        assertEquals(listOf(2, 4), lines)

        detail.click(R.id.navigation_asset_history)
        AppRun.waitFor { shows(content, "Penyusutan") }  // the newest rows come first; the purchase is the last row
        // Scrolling to the last position brings the purchase row into view so its text can be
        // found and clicked.
        content.findViewById<RecyclerView>(R.id.rc_history).run { scrollToPosition(adapter!!.itemCount - 1) }
        AppRun.waitFor { shows(content, "Pembelian Aset") }
        AppRun.clickText(content, "Pembelian Aset")
        val journal = AppRun.nextScreen<TransactionJournalActivity>(detail)
        // The journal header shows the asset's transaction number, as stored on the server.
        AppRun.waitFor { journal.findViewById<TextView>(R.id.tv_total_coa).text.toString() == stored(email, "asset").single().s("trxNo") }
        assertTrue(shows(journal.findViewById(R.id.rc_coa_jornal), "Rp12.000.000"))

        detail.click(R.id.navigation_asset_info)
        AppRun.waitFor { shows(content, "Rp9.000.000") }
        AppRun.tap(content.findViewById<View>(R.id.btn_edit_bottom))
        val edit = AppRun.nextScreen<AssetAddActivity>(detail)
        val name = edit.findViewById<TextInputLayout>(R.id.et_name_asset).editText!!
        AppRun.waitFor { name.text.toString() == "Laptop Kasir" }
        name.setText("Laptop Gudang")
        AppRun.tap(edit.findViewById<View>(R.id.btn_save))
        // Saving the edit finishes the edit screen. The stored name changes in place, and a single
        // asset remains.
        AppRun.waitFor { edit.isFinishing }
        assertEquals("Laptop Gudang", stored(email, "asset").single().s("name"))

        // Delete asks through a decision dialog; submitting it removes the asset and closes the
        // detail screen.
        AppRun.tap(content.findViewById<View>(R.id.btn_delete))
        AppRun.tap(dialog(detail, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals(0, stored(email, "asset").size)
    }

    @Test
    fun sellAssetThenUndo() {
        val email = "asset-sell@example.com"
        val screen = assets(email, "Mesin Kopi")
        val detail = openAsset(screen, "Mesin Kopi")
        val content = detail.findViewById<View>(R.id.nav_host_fragment_activity_asset_detail)
        // The book value of 9000000 must show before the sale.
        AppRun.waitFor { shows(content, "Rp9.000.000") }
        AppRun.tap(content.findViewById<View>(R.id.btn_sell_asset))
        val sell = AppRun.nextScreen<AssetSellActivity>(detail)
        sell.findViewById<TextInputLayout>(R.id.et_main_nominal).editText!!.setText("10000000")
        AppRun.tap(sell.findViewById<View>(R.id.dpd_payment_method))
        AppRun.clickText(dialog(sell, "dialog_coa"), "Kas")
        AppRun.waitFor { shows(sell.findViewById(R.id.dpd_payment_method), "Kas") }
        AppRun.tap(sell.findViewById<View>(R.id.btn_save))
        val done = AppRun.nextScreen<AssetSellReleaseSuccessActivity>(sell)
        AppRun.waitFor { done.findViewById<TextView>(R.id.tv_nominal).text.toString() == "Rp10.000.000" }
        val sale = stored(email, "sellRelease").single()
        // Profit is the sale price less the book value: 10000000 − 9000000 = 1000000. All three
        // values are compared as text.
        assertEquals(listOf("SELL", "10000000", "1000000"), listOf(sale.s("status"), sale.s("sellAmount"), sale.s("profitAmount")))

        // Expanding the optional information shows the invoice section.
        AppRun.tap(done.findViewById(R.id.btn_expand_optional_information))
        assertTrue(done.findViewById<View>(R.id.layout_invoice).isShown)
        AppRun.tap(done.findViewById(R.id.btn_invoice_print))
        // Print requests a download whose URL ends in this sale's download path.
        assertTrue(AppRun.lastDownload().first.endsWith("/asset/sell-release/${sale.s("id")}/download"))
        AppRun.tap(done.findViewById(R.id.btn_edit_bottom))
        // Edit starts the sell screen again.
        assertEquals(AssetSellActivity::class.java.name, AppRun.nextStarted(done).component!!.className)
        AppRun.tap(done.findViewById(R.id.btn_invoice_share))
        // Started intents are taken one by one until the share chooser is found, so earlier starts
        // such as the edit screen are skipped.
        while (AppRun.nextStarted(done).action != Intent.ACTION_CHOOSER) continue
        AppRun.tap(done.findViewById(R.id.btn_delete))
        // Deleting from the success screen removes the sale record and closes the screen.
        AppRun.tap(dialog(done, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { done.isFinishing }
        assertEquals(0, stored(email, "sellRelease").size)
        // The sale is posted again through the API, so the sold tab has an asset for the undo
        // below.
        AppRun.call("POST", "/asset/sell-release/${sale.s("id")}", JSONObject().put("sellAmount", 10000000).put("coaTo", kas()), token)

        val sold = openAsset(screen, "Mesin Kopi", soldTab = true)
        val soldContent = sold.findViewById<View>(R.id.nav_host_fragment_activity_asset_detail)
        // The sold asset shows its status, Dijual, and the sale amount.
        AppRun.waitFor { shows(soldContent, "Dijual", "Rp10.000.000") }
        AppRun.clickText(soldContent, "Tampilkan Faktur")
        assertTrue(soldContent.findViewById<View>(R.id.layout_invoice).isShown)
        // Return, confirmed in the decision dialog, undoes the sale and removes the record again.
        AppRun.tap(soldContent.findViewById<View>(R.id.btn_return))
        AppRun.tap(dialog(sold, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { sold.isFinishing }
        assertEquals(0, stored(email, "sellRelease").size)
    }

    @Test
    fun assetDetailShowsAfterItIsRecreated() {
        val screen = assets("asset-recreate@example.com", "Lemari Arsip")
        val list = screen.findViewById<View>(R.id.rc_list_aset)
        AppRun.waitFor { shows(list, "Lemari Arsip") }
        AppRun.clickText(list, "Lemari Arsip")
        // The detail activity is built by hand from the started intent, so that its controller can
        // recreate it.
        val controller = Robolectric.buildActivity(AssetDetailActivity::class.java, AppRun.nextStarted(screen)).setup()
        AppRun.waitFor { shows(controller.get().findViewById(R.id.nav_host_fragment_activity_asset_detail), "Rp9.000.000") }
        controller.recreate()
        // After recreation, both the acquisition price and the book value must load again.
        AppRun.waitFor { shows(controller.get().findViewById(R.id.nav_host_fragment_activity_asset_detail), "Rp12.000.000", "Rp9.000.000") }
    }
}
