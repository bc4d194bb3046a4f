package com.quatador.kakutor.ui.home.module.inventory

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
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import com.quatador.kakutor.ui.home.module.inventory.product.GoodsDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.d
import stubserver.s
import stubserver.stockOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")  // tall enough to lay out every row of these short lists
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

        screen.findViewById<View>(R.id.chip_sort).performClick()
        AppRun.clickText(dialog(screen, "dialog_sort"), "Harga jual terendah")
        AppRun.waitFor { order(list, "Beras", "Gula", "Ongkos Kirim") == listOf("Ongkos Kirim", "Beras", "Gula") }

        screen.findViewById<View>(R.id.btn_low_stock).performClick()
        AppRun.waitFor { shows(list, "Gula") && !shows(list, "Beras") && !shows(list, "Ongkos Kirim") }
        screen.findViewById<View>(R.id.chip_low_stock).performClick()

        screen.findViewById<View>(R.id.chip_filter_category).performClick()
        val types = dialog(screen, "filter_category_dialog")
        AppRun.clickText(types, "Jasa")
        types.findViewById<View>(R.id.btn_submit).performClick()
        AppRun.waitFor { shows(list, "Ongkos Kirim") && !shows(list, "Beras") && !shows(list, "Gula") }
    }

    @Test
    fun addProductWithCategoryPricesAndStock() {
        val email = "inv-add@example.com"
        val screen = inventory(email)
        AppRun.call("POST", "/inventory/category", JSONObject().put("name", "Minuman"), (screen as AppActivity).userToken)
        screen.findViewById<View>(R.id.fab_new_product).performClick()
        val add = AppRun.nextScreen<EasyAddProductActivity>(screen)
        val code = add.findViewById<TextInputLayout>(R.id.edt_product_code).editText!!
        AppRun.waitFor { code.text.toString() == "PRD-0001" }
        add.findViewById<TextInputLayout>(R.id.edt_product_name).editText!!.setText("Kopi Bubuk")
        add.findViewById<TextInputLayout>(R.id.edt_harga_jual).editText!!.setText("25000")
        add.findViewById<TextInputLayout>(R.id.edt_harga_beli).editText!!.setText("18000")
        add.findViewById<EditText>(R.id.et_qty).setText("12")
        add.findViewById<View>(R.id.dpd_category).performClick()
        AppRun.clickText(dialog(add, "field_category_dialog"), "Minuman")
        add.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { add.isFinishing }

        val item = items(email).single()
        assertEquals("Kopi Bubuk" to "PRD-0001", item.s("name") to item.s("code"))
        assertEquals(25000.0, item.d("sellingPrice"), 0.0)
        assertEquals(18000.0, item.d("purchasePrice"), 0.0)
        assertEquals(12.0, stockOf(item), 0.0)
        assertEquals("Minuman", AppRun.server.company(email)!!.find("category", item.s("categoryId")!!)!!.s("name"))
    }

    @Test
    fun productNameIsRequired() {
        val email = "inv-name@example.com"
        val add = AppRun.launch<EasyAddProductActivity>(android.content.Intent(AppRun.signedIn(email), EasyAddProductActivity::class.java))
        add.findViewById<View>(R.id.btn_save).performClick()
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

        detail.findViewById<View>(R.id.btn_edit_stock).performClick()
        val content = detail.findViewById<View>(R.id.nav_host_fragment_activity_product_detail)
        AppRun.waitFor { shows(content, "Gudang Utama") }
        content.findViewById<View>(R.id.btn_update_stock).performClick()
        val adjust = dialog(detail, "update_stock_dialog")
        adjust.findViewById<View>(R.id.radio_reduce).performClick()
        adjust.findViewById<EditText>(R.id.input_value).setText("5")
        adjust.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { stockOf(items(email).single()) == 45.0 }

        detail.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_product_history
        AppRun.waitFor { shows(content, "50", "45 ") }

        detail.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_product_info
        AppRun.waitFor { content.findViewById<View>(R.id.btn_delete) != null }
        content.findViewById<View>(R.id.btn_delete).performClick()
        dialog(detail, "dialog_delete").findViewById<View>(R.id.btn_submit).performClick()
        AppRun.waitFor { detail.isFinishing }
        assertEquals(0, items(email).size)
    }

    @Test
    fun categoriesAddRenameAndDelete() {
        val email = "inv-cat@example.com"
        val screen = inventory(email, goods("Teh", 5000, 1))
        screen.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_product_category
        AppRun.waitFor { screen.findViewById<View>(R.id.btn_add_category) != null }
        screen.findViewById<View>(R.id.btn_add_category).performClick()
        var form = dialog(screen, "dialog_category")
        val save = form.findViewById<View>(R.id.btn_save)
        assertFalse(save.isEnabled)
        form.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Sembako")
        save.performClick()
        val list = screen.findViewById<View>(R.id.rc_list)
        AppRun.waitFor { shows(list, "Sembako") }
        val categories = AppRun.server.company(email)!!.col("category")

        AppRun.clickText(list, "Sembako")
        AppRun.waitFor { find(screen.supportFragmentManager, "dialog_category")?.view.let { it != null && it !== form } }
        form = dialog(screen, "dialog_category")
        form.findViewById<TextInputLayout>(R.id.et_name).editText!!.setText("Sembako Murah")
        form.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { shows(list, "Sembako Murah") }
        assertEquals("Sembako Murah", categories.single().s("name"))

        AppRun.clickText(list, "Sembako Murah")
        AppRun.waitFor { find(screen.supportFragmentManager, "dialog_category")?.view.let { it != null && it !== form } }
        dialog(screen, "dialog_category").findViewById<View>(R.id.btn_delete).performClick()
        dialog(screen, "dialog_confirm_delete").findViewById<View>(R.id.btn_submit).performClick()
        AppRun.waitFor { !shows(list, "Sembako Murah") }
        assertEquals(0, categories.size)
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

        detail.findViewById<View>(R.id.toolbar_additional_action).performClick()
        val edit = AppRun.nextScreen<EasyAddProductActivity>(detail)
        val name = edit.findViewById<TextInputLayout>(R.id.edt_product_name).editText!!
        AppRun.waitFor { name.text.toString() == "Cuci Motor" }
        name.setText("Cuci Motor Besar")
        edit.findViewById<TextInputLayout>(R.id.edt_harga_jual).editText!!.setText("25000")
        edit.findViewById<View>(R.id.btn_save).performClick()
        AppRun.waitFor { edit.isFinishing }
        val service = items(email).single()
        assertEquals("Cuci Motor Besar" to "SERVICE", service.s("name") to service.s("itemType"))
        assertEquals(25000.0, service.d("sellingPrice"), 0.0)
    }
}
