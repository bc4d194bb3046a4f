package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.home.module.easymode.returnResult
import com.quatador.kakutor.ui.home.module.inventory.product.GoodsDetailActivity
import com.quatador.kakutor.ui.home.module.inventory.service.ServiceDetailActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.AddItemMutationActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.AddWarehouseActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.WarehouseDetailActivity
import com.quatador.kakutor.ui.home.module.inventory.warehouse.WarehouseMutationActivity
import com.quatador.kakutor.ui.shows
import com.quatador.kakutor.ui.type
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.d
import stubserver.s
import stubserver.stockOf

@RunWith(RobolectricTestRunner::class)
class InventoryTest {
    /** Signs in as [email], stores [items] on the backend ("type" names goods or service) and opens Inventori from the Modul tab. */
    private fun inventory(email: String, vararg items: JSONObject): InventoryListActivity {
        val home = AppRun.signedIn(email) as AppActivity
        items.forEach { AppRun.call("POST", "/inventory/${it.remove("type") ?: "goods"}", it, home.userToken) }
        return AppRun.openModule(home, R.id.btn_menu_inventory) as InventoryListActivity
    }

    private fun goods(name: String, price: Int, stock: Int, stockMin: Int = 0) =
        JSONObject().put("name", name).put("sellingPrice", price).put("stock", stock).put("stockMin", stockMin)

    private fun find(fm: FragmentManager, tag: String): DialogFragment? =
        fm.findFragmentByTag(tag) as? DialogFragment ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }

    /** The view of the dialog shown under [tag] anywhere on [activity]. */
    private fun dialog(activity: AppCompatActivity, tag: String): View {
        AppRun.waitFor { find(activity.supportFragmentManager, tag)?.view != null }
        return find(activity.supportFragmentManager, tag)!!.requireView()
    }

    private fun shows(root: View, vararg texts: String) = texts.all { AppRun.viewWithText(root, it) != null }

    /** Names among [names] in the order the list shows them. */
    private fun order(list: ViewGroup, vararg names: String) =
        (0 until list.childCount).mapNotNull { i -> names.firstOrNull { AppRun.viewWithText(list.getChildAt(i), it) != null } }

    private fun items(email: String) = AppRun.server.company(email)!!.col("item")

    private fun warehouse(email: String, name: String) = AppRun.server.company(email)!!.col("warehouse").firstOrNull { it.s("name") == name }

    /** Taps the bottom-navigation [item] of [screen]; answers the view that holds the tab it opens. */
    private fun tab(screen: AppCompatActivity, item: Int): View {
        AppRun.tap(screen.findViewById(item))
        return screen.findViewById(R.id.nav_host_fragment_activity_product)
    }

    /** Taps [field] once a second until its picker [tag] opens (a tap before the screen has its list only fetches it), picks [text]. */
    private fun pick(screen: AppCompatActivity, field: Int, tag: String, text: String) {
        var tapped = System.currentTimeMillis()
        AppRun.waitFor {
            if (System.currentTimeMillis() - tapped > 1000) screen.click(field).also { tapped = System.currentTimeMillis() }
            find(screen.supportFragmentManager, tag)?.view != null
        }
        AppRun.clickText(dialog(screen, tag), text)
        AppRun.waitFor { find(screen.supportFragmentManager, tag) == null }
    }

    /** The screen that [screen] has just started, under a controller that can recreate it as a rotation does. */
    private inline fun <reified T : AppCompatActivity> started(screen: AppCompatActivity) =
        Robolectric.buildActivity(T::class.java, AppRun.nextStarted(screen)).setup()

    @Test
    fun listWithSearchTypeSortAndLowStock() {
        val screen = inventory("inv-list@example.com", goods("Beras", 12000, 50, 10), goods("Gula", 15000, 2, 5),
            JSONObject().put("type", "service").put("name", "Ongkos Kirim").put("sellingPrice", 8000))
        val list = screen.findViewById<ViewGroup>(R.id.recycler_invoice)
        AppRun.waitFor { shows(list, "Beras", "Gula", "Ongkos Kirim") }

        val search = screen.findViewById<EditText>(R.id.edt_search)
        search.setText("gul")
        Thread.sleep(300)  // the search box waits for a pause in typing, measured by the wall clock
        AppRun.waitFor { shows(list, "Gula") && !shows(list, "Beras") }
        search.setText("")
        Thread.sleep(300)
        AppRun.waitFor { shows(list, "Beras", "Gula", "Ongkos Kirim") }

        AppRun.tap(screen.findViewById(R.id.chip_sort))
        AppRun.clickText(dialog(screen, "dialog_sort"), "Harga jual terendah")
        AppRun.waitFor { order(list, "Beras", "Gula", "Ongkos Kirim") == listOf("Ongkos Kirim", "Beras", "Gula") }

        AppRun.tap(screen.findViewById(R.id.btn_low_stock))
        AppRun.waitFor { shows(list, "Gula") && !shows(list, "Beras") && !shows(list, "Ongkos Kirim") }
        AppRun.tap(screen.findViewById(R.id.chip_low_stock))

        AppRun.tap(screen.findViewById(R.id.chip_filter_category))
        val types = dialog(screen, "filter_category_dialog")
        AppRun.clickText(types, "Jasa")
        AppRun.tap(types.findViewById(R.id.btn_submit))
        AppRun.waitFor { shows(list, "Ongkos Kirim") && !shows(list, "Beras") && !shows(list, "Gula") }
    }

    @Test
    fun addProductWithCategoryPricesAndStock() {
        val email = "inv-add@example.com"
        val screen = inventory(email)
        AppRun.call("POST", "/inventory/category", JSONObject().put("name", "Minuman"), (screen as AppActivity).userToken)
        val issued = AppRun.call("GET", "/inventory/code", token = screen.userToken).getString("data")
        AppRun.tap(screen.findViewById(R.id.fab_new_product))
        val add = AppRun.nextScreen<EasyAddProductActivity>(screen)
        val code = add.findViewById<TextInputLayout>(R.id.edt_product_code).editText!!
        AppRun.waitFor { code.text.toString() == issued }
        add.findViewById<TextInputLayout>(R.id.edt_product_name).editText!!.setText("Kopi Bubuk")
        add.findViewById<TextInputLayout>(R.id.edt_harga_jual).editText!!.setText("25000")
        add.findViewById<TextInputLayout>(R.id.edt_harga_beli).editText!!.setText("18000")
        add.findViewById<EditText>(R.id.et_qty).setText("12")
        AppRun.tap(add.findViewById(R.id.dpd_category))
        AppRun.clickText(dialog(add, "field_category_dialog"), "Minuman")
        AppRun.tap(add.findViewById(R.id.btn_save))
        AppRun.waitFor { add.isFinishing }

        val item = items(email).single()
        assertEquals("Kopi Bubuk" to issued, item.s("name") to item.s("code"))
        assertEquals(25000.0, item.d("sellingPrice"), 0.0)
        assertEquals(18000.0, item.d("purchasePrice"), 0.0)
        assertEquals(12.0, stockOf(item), 0.0)
        assertEquals("Minuman", AppRun.server.company(email)!!.find("category", item.s("categoryId")!!)!!.s("name"))
    }

    @Test
    fun saveClosesAfterSaveAndNewAskedForACode() {
        val email = "inv-save-new@example.com"
        val screen = inventory(email)
        val issued = AppRun.call("GET", "/inventory/code", token = (screen as AppActivity).userToken).getString("data")
        AppRun.tap(screen.findViewById(R.id.fab_new_product))
        val add = AppRun.nextScreen<EasyAddProductActivity>(screen)
        val code = add.findViewById<TextInputLayout>(R.id.edt_product_code).editText!!
        AppRun.waitFor { code.text.toString() == issued }
        add.findViewById<TextInputLayout>(R.id.edt_product_name).editText!!.setText("Kopi Bubuk")
        code.setText("")
        AppRun.tap(add.findViewById(R.id.btn_save_new))
        code.setText("KB-01")
        AppRun.tap(add.findViewById(R.id.btn_save))
        AppRun.waitFor { add.isFinishing }
        assertEquals("KB-01", items(email).single().s("code"))
    }

    @Test
    fun productNameIsRequired() {
        val email = "inv-name@example.com"
        val add = AppRun.launch<EasyAddProductActivity>(android.content.Intent(AppRun.signedIn(email), EasyAddProductActivity::class.java))
        AppRun.tap(add.findViewById(R.id.btn_save))
        assertEquals("Nama Produk harus diisi", add.findViewById<TextInputLayout>(R.id.edt_product_name).error.toString())
        assertEquals(0, items(email).size)
    }

    @Test
    fun productDetailStockAdjustmentHistoryAndDelete() {
        val email = "inv-detail@example.com"
        val screen = inventory(email, goods("Beras", 12000, 50))
        val list = screen.findViewById<ViewGroup>(R.id.recycler_invoice)
        AppRun.waitFor { shows(list, "Beras") }
        AppRun.clickText(list, "Beras")
        val detail = AppRun.nextScreen<GoodsDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_name_product)?.text.toString() == "Beras" }

        AppRun.tap(detail.findViewById(R.id.btn_edit_stock))
        val content = detail.findViewById<View>(R.id.nav_host_fragment_activity_product_detail)
        AppRun.waitFor { shows(content, "Gudang Utama") }
        assertEquals("Stok", content.findViewById<TextView>(R.id.tv_label_history).text.toString())
        AppRun.tap(content.findViewById(R.id.btn_update_stock))
        val adjust = dialog(detail, "update_stock_dialog")
        AppRun.tap(adjust.findViewById(R.id.radio_reduce))
        adjust.findViewById<EditText>(R.id.input_value).setText("5")
        AppRun.tap(adjust.findViewById(R.id.btn_save))
        AppRun.waitFor { detail.shows("Stok berhasil diubah") }
        assertEquals(45.0, stockOf(items(email).single()), 0.0)

        AppRun.tap(detail.findViewById(R.id.navigation_product_history))
        AppRun.waitFor { shows(content, "50", "45 ") }

        AppRun.tap(detail.findViewById(R.id.navigation_product_info))
        AppRun.waitFor { content.findViewById<View>(R.id.btn_delete) != null }
        AppRun.tap(content.findViewById(R.id.btn_edit_bottom))
        AppRun.nextScreen<EasyAddProductActivity>(detail)
        AppRun.tap(content.findViewById(R.id.btn_delete))
        AppRun.tap(dialog(detail, "dialog_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertEquals(0, items(email).size)
    }

    @Test
    fun categoriesAddRenameAndDelete() {
        val email = "inv-cat@example.com"
        val screen = inventory(email, goods("Teh", 5000, 1))
        tab(screen, R.id.navigation_product_category)
        AppRun.waitFor { screen.findViewById<View>(R.id.btn_add_category) != null }
        AppRun.tap(screen.findViewById(R.id.btn_add_category))
        var form = dialog(screen, "dialog_category")
        val save = form.findViewById<View>(R.id.btn_save)
        assertFalse(save.isEnabled)
        form.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Sembako")
        AppRun.tap(save)
        val list = screen.findViewById<View>(R.id.rc_list)
        AppRun.waitFor { shows(list, "Sembako") }
        val categories = AppRun.server.company(email)!!.col("category")

        AppRun.clickText(list, "Sembako")
        AppRun.waitFor { find(screen.supportFragmentManager, "dialog_category")?.view.let { it != null && it !== form } }
        form = dialog(screen, "dialog_category")
        form.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Sembako Murah")
        AppRun.tap(form.findViewById(R.id.btn_save))
        AppRun.waitFor { shows(list, "Sembako Murah") }
        assertEquals("Sembako Murah", categories.single().s("name"))

        AppRun.clickText(list, "Sembako Murah")
        AppRun.waitFor { find(screen.supportFragmentManager, "dialog_category")?.view.let { it != null && it !== form } }
        AppRun.tap(dialog(screen, "dialog_category").findViewById(R.id.btn_delete))
        AppRun.tap(dialog(screen, "dialog_confirm_delete").findViewById(R.id.btn_submit))
        AppRun.waitFor { !shows(list, "Sembako Murah") }
        assertEquals(0, categories.size)
    }

    @Test
    fun serviceAndWarehouseTabsAfterTheScreenIsRecreated() {
        val home = AppRun.signedIn("inv-recreate@example.com") as AppActivity
        AppRun.call("POST", "/inventory/goods", goods("Beras", 12000, 50), home.userToken)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_module
        ShadowLooper.idleMainLooper()
        AppRun.tap(home.findViewById(R.id.btn_menu_inventory))
        val screen = started<InventoryListActivity>(home)
        for (item in listOf(R.id.navigation_service, R.id.navigation_warehouse)) {
            tab(screen.get(), item)
            screen.recreate()
            AppRun.waitFor { shows(screen.get().findViewById(R.id.recycler_invoice), "Beras") }
        }
    }

    @Test
    fun productStockAndHistoryAfterTheScreenIsRecreated() {
        val screen = inventory("inv-detail-recreate@example.com", goods("Beras", 12000, 50))
        val list = screen.findViewById<ViewGroup>(R.id.recycler_invoice)
        AppRun.waitFor { shows(list, "Beras") }
        AppRun.clickText(list, "Beras")
        val detail = started<GoodsDetailActivity>(screen)
        val name = { detail.get().findViewById<TextView>(R.id.tv_name_product)?.text.toString() }
        AppRun.waitFor { name() == "Beras" }
        AppRun.tap(detail.get().findViewById(R.id.btn_edit_stock))
        AppRun.waitFor { shows(detail.get().findViewById(R.id.nav_host_fragment_activity_product_detail), "Gudang Utama") }
        detail.recreate()
        AppRun.waitFor { name() == "Beras" }
        AppRun.tap(detail.get().findViewById(R.id.navigation_product_history))
        AppRun.waitFor { detail.get().supportFragmentManager.findFragmentByTag("history_goods_fragment")?.view != null }
        detail.recreate()
        AppRun.waitFor { name() == "Beras" }
    }

    @Test
    fun serviceDetailAndEdit() {
        val email = "inv-service@example.com"
        val screen = inventory(email, JSONObject().put("type", "service").put("name", "Cuci Motor").put("sellingPrice", 20000))
        val list = screen.findViewById<ViewGroup>(R.id.recycler_invoice)
        AppRun.waitFor { shows(list, "Cuci Motor") }
        AppRun.clickText(list, "Cuci Motor")
        val detail = AppRun.nextScreen<GoodsDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_sell_price)?.text.toString() == "Rp20.000" }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.layout_qty).visibility)

        AppRun.tap(detail.findViewById(R.id.toolbar_additional_action))
        val edit = AppRun.nextScreen<EasyAddProductActivity>(detail)
        val name = edit.findViewById<TextInputLayout>(R.id.edt_product_name).editText!!
        AppRun.waitFor { name.text.toString() == "Cuci Motor" }
        name.setText("Cuci Motor Besar")
        edit.findViewById<TextInputLayout>(R.id.edt_harga_jual).editText!!.setText("25000")
        AppRun.tap(edit.findViewById(R.id.btn_save))
        AppRun.waitFor { edit.isFinishing }
        val service = items(email).single()
        assertEquals("Cuci Motor Besar" to "SERVICE", service.s("name") to service.s("itemType"))
        assertEquals(25000.0, service.d("sellingPrice"), 0.0)
    }

    @Test
    fun categoryFetchWithoutAConnectionOffersARetry() {
        val home = AppRun.signedIn("inv-category-offline@example.com")
        // The legacy service form as ServiceDetailActivity's edit starts it, without an id (its load is not declared).
        val form = AppRun.launch<AddGoodsAndServiceActivity>(Intent(home, AddGoodsAndServiceActivity::class.java).putExtra("category", InventoryType.SERVICE))
        try {
            System.setProperty("kakutor.baseUrl", "http://127.0.0.1:1")
            form.click(R.id.dpd_category)
            AppRun.waitFor { form.shows("Koneksi gagal, silakan coba lagi") }
        } finally {
            System.setProperty("kakutor.baseUrl", AppRun.server.baseUrl)
        }
        AppRun.clickText(form.window.decorView, "Coba Lagi")
        dialog(form, "field_category_dialog")
    }

    @Test
    fun serviceListDetailAndHistory() {
        val email = "inv-services@example.com"
        val screen = inventory(email, JSONObject().put("type", "service").put("name", "Servis AC").put("sellingPrice", 150000))
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 150000).put("items",
            JSONArray().put(JSONObject().put("itemId", items(email).single().s("id")).put("qty", 1))), (screen as AppActivity).userToken)
        val tab = tab(screen, R.id.navigation_service)
        AppRun.waitFor { shows(tab, "Servis AC", "Rp150.000") }
        AppRun.clickText(tab, "Servis AC")
        val detail = AppRun.nextScreen<ServiceDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_sell_price).text.toString() == "Rp150.000" }
        assertEquals("Servis AC", detail.findViewById<TextView>(R.id.reference_name).text.toString())
        listOf(R.id.btn_edit_stock, R.id.btn_edit_bottom, R.id.btn_delete).forEach { assertFalse(detail.findViewById<View>(it).isShown) } // not wired here

        AppRun.tap(detail.findViewById(R.id.navigation_product_history))
        val sale = AppRun.server.company(email)!!.col("trx").single().s("trxNo")!!
        AppRun.waitFor { detail.findViewById<View>(R.id.rc_history)?.let { shows(it, sale, "Penjualan") } == true }
    }

    @Test
    fun serviceDetailAndHistoryAfterTheScreenIsRecreated() {
        val screen = inventory("inv-service-recreate@example.com", JSONObject().put("type", "service").put("name", "Servis AC").put("sellingPrice", 150000))
        val tab = tab(screen, R.id.navigation_service)
        AppRun.waitFor { shows(tab, "Servis AC") }
        AppRun.clickText(tab, "Servis AC")
        val detail = started<ServiceDetailActivity>(screen)
        val shown = { detail.get().findViewById<TextView>(R.id.reference_name).text.toString() == "Servis AC" &&
            detail.get().findViewById<TextView>(R.id.tv_sell_price)?.text.toString() == "Rp150.000" }
        detail.recreate()
        AppRun.waitFor(condition = shown)
        AppRun.tap(detail.get().findViewById(R.id.navigation_product_history))
        AppRun.waitFor { detail.get().findViewById<View>(R.id.rc_history) != null }
        detail.recreate()
        AppRun.waitFor(condition = shown)
    }

    @Test
    fun warehouseDetailStockAndHistoryAfterTheScreenIsRecreated() {
        val email = "inv-warehouse-recreate@example.com"
        val screen = inventory(email, goods("Beras", 12000, 50))
        val tab = tab(screen, R.id.navigation_warehouse)
        AppRun.waitFor { shows(tab, "Gudang Utama") }
        AppRun.clickText(tab, "Gudang Utama")
        val detail = started<WarehouseDetailActivity>(screen)
        detail.recreate()
        AppRun.waitFor { detail.get().findViewById<TextView>(R.id.reference_name).text.toString() == "Gudang Utama" }

        AppRun.clickText(detail.get().findViewById(R.id.tab_layout), "Stok")
        AppRun.waitFor { detail.get().findViewById<View>(R.id.btn_update_stock) != null }
        detail.recreate()
        AppRun.waitFor { detail.get().findViewById<View>(R.id.btn_update_stock) != null }
        detail.get().click(R.id.btn_update_stock)
        val adjust = dialog(detail.get(), "stock_update_dialog")
        AppRun.tap(adjust.findViewById(R.id.radio_reduce))
        adjust.findViewById<EditText>(R.id.input_value).setText("5")
        AppRun.tap(adjust.findViewById(R.id.btn_save))
        AppRun.waitFor { detail.get().shows("Stok berhasil diubah") }
        assertEquals(45.0, stockOf(items(email).single()), 0.0)

        AppRun.clickText(detail.get().findViewById(R.id.tab_layout), "Riwayat")
        AppRun.waitFor { detail.get().findViewById<View>(R.id.rc_history) != null }
        detail.recreate()
        AppRun.waitFor { detail.get().findViewById<View>(R.id.rc_history)?.let { shows(it, "50", "45 ") } == true }
    }

    @Test
    fun warehousesAddStockHistoryEditAndDelete() {
        val email = "inv-warehouse@example.com"
        val screen = inventory(email, goods("Beras", 12000, 50))
        val tab = tab(screen, R.id.navigation_warehouse)
        AppRun.waitFor { shows(tab, "Gudang Utama") }
        AppRun.tap(tab.findViewById(R.id.fab_add_item))
        val add = AppRun.nextScreen<AddWarehouseActivity>(screen)
        add.click(R.id.btn_submit)
        assertEquals("Nama gudang harus diisi", add.findViewById<EditText>(R.id.warehouse_name).error.toString())
        add.type(R.id.warehouse_number, "WH-002")
        add.type(R.id.warehouse_name, "Gudang Timur")
        add.type(R.id.warehouse_address, "Jl. Timur 2")
        add.click(R.id.btn_submit)
        AppRun.waitFor { add.isFinishing }
        assertEquals("WH-002" to "Jl. Timur 2", warehouse(email, "Gudang Timur")!!.let { it.s("no") to it.s("address") })
        returnResult(screen, add)
        AppRun.waitFor { shows(tab, "Gudang Timur", "WH-002") }

        AppRun.clickText(tab, "Gudang Utama")
        val detail = AppRun.nextScreen<WarehouseDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.reference_name).text.toString() == "Gudang Utama" }
        AppRun.clickText(detail.findViewById(R.id.tab_layout), "Stok")
        AppRun.waitFor { detail.findViewById<View>(R.id.btn_update_stock) != null }
        detail.click(R.id.btn_update_stock)
        val adjust = dialog(detail, "stock_update_dialog")
        AppRun.tap(adjust.findViewById(R.id.radio_reduce))
        adjust.findViewById<EditText>(R.id.input_value).setText("5")
        AppRun.tap(adjust.findViewById(R.id.btn_save))
        AppRun.waitFor { stockOf(items(email).single()) == 45.0 }
        AppRun.clickText(detail.findViewById(R.id.tab_layout), "Riwayat")
        AppRun.waitFor { detail.findViewById<View>(R.id.rc_history)?.let { shows(it, "50", "45 ") } == true }

        detail.click(R.id.toolbar_additional_action)
        val edit = AppRun.nextScreen<AddWarehouseActivity>(detail)
        AppRun.waitFor { edit.findViewById<EditText>(R.id.warehouse_name).text.toString() == "Gudang Utama" }
        edit.type(R.id.warehouse_name, "Gudang Pusat")
        edit.type(R.id.warehouse_address, "Jl. Pusat 1")
        edit.click(R.id.btn_submit)
        AppRun.waitFor { edit.isFinishing }
        assertEquals("Jl. Pusat 1", warehouse(email, "Gudang Pusat")!!.s("address"))

        AppRun.clickText(tab, "Gudang Timur")
        val other = AppRun.nextScreen<WarehouseDetailActivity>(screen)
        other.click(R.id.toolbar_additional_action)
        val remove = AppRun.nextScreen<AddWarehouseActivity>(other)
        AppRun.waitFor { remove.findViewById<EditText>(R.id.warehouse_name).text.toString() == "Gudang Timur" }
        remove.click(R.id.btn_delete)
        AppRun.tap(dialog(remove, "warning_delete_dialog").findViewById(R.id.btn_submit))
        AppRun.waitFor { remove.isFinishing }
        returnResult(other, remove)
        AppRun.waitFor { other.isFinishing }
        returnResult(screen, other)
        AppRun.waitFor { !shows(tab, "Gudang Timur") }
        assertNull(warehouse(email, "Gudang Timur"))
    }

    @Test
    fun moveStockBetweenWarehouses() {
        val email = "inv-mutation@example.com"
        val screen = inventory(email, goods("Beras", 12000, 50))
        AppRun.call("POST", "/inventory/warehouse", JSONObject().put("name", "Gudang Timur"), (screen as AppActivity).userToken)
        val tab = tab(screen, R.id.navigation_warehouse)
        AppRun.waitFor { shows(tab, "Gudang Timur") }
        AppRun.tap(tab.findViewById(R.id.btn_mutation))
        val move = AppRun.nextScreen<WarehouseMutationActivity>(screen)
        val list = move.findViewById<View>(R.id.recycler_list)
        AppRun.clickText(list, "+ TAMBAH PRODUK")
        AppRun.waitFor { move.shows("Pilih gudang asal dulu") }

        pick(move, R.id.dpd_from_warehouse, "warehouse_selection_dialog", "Gudang Utama")
        pick(move, R.id.dpd_to_warehouse, "warehouse_selection_dialog", "Gudang Timur")
        AppRun.clickText(list, "+ TAMBAH PRODUK")
        val add = AppRun.nextScreen<AddItemMutationActivity>(move)
        pick(add, R.id.dpd_item, "product_selection_dialog", "Beras")
        add.type(R.id.stock_value, "20")
        add.click(R.id.btn_submit)
        returnResult(move, add)
        AppRun.waitFor { shows(list, "Beras") }
        move.click(R.id.btn_submit)
        AppRun.waitFor { move.isFinishing }
        val beras = items(email).single()
        assertEquals(30.0 to 20.0, stockOf(beras, warehouse(email, "Gudang Utama")!!.s("id")) to stockOf(beras, warehouse(email, "Gudang Timur")!!.s("id")))
    }
}
