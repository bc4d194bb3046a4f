package com.quatador.kakutor.ui.home.module.contact

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.contact.detail.ContactDetailActivity
import com.quatador.kakutor.ui.type
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactTest {
    private lateinit var token: String

    /** Signs in, stores contacts (name to type) on the backend, and opens Kontak from the Modul tab. */
    private fun contacts(email: String, vararg rows: Pair<String, String>): ContactListActivity {
        val home = AppRun.signedIn(email) as AppActivity
        token = home.userToken!!
        rows.forEach { (name, kind) -> addContact(name, kind) }
        return AppRun.openModule(home, R.id.btn_menu_contact) as ContactListActivity
    }

    private fun addContact(name: String, kind: String) = AppRun.call("POST", "/contact/",
        JSONObject().put("name", name).put("types", JSONArray().put(kind)), token).getString("data")

    private fun list(screen: ContactListActivity) = screen.findViewById<RecyclerView>(R.id.recycler_list)

    /** Contact rows loaded (the list's last row is its progress row). */
    private fun rows(screen: ContactListActivity) = list(screen).adapter!!.itemCount - 1

    @Test
    fun listSearchesFiltersAndPages() {
        val screen = contacts("ct-list@example.com", *(1..30).map { "Kontak %02d".format(it) to "CUSTOMER" }.toTypedArray(), "Sari Tani" to "SUPPLIER")
        AppRun.waitFor { rows(screen) == 25 }
        AppRun.waitFor { AppRun.viewWithText(list(screen), "Kontak 01") != null }
        list(screen).scrollToPosition(25)
        AppRun.waitFor { rows(screen) == 31 }

        screen.type(R.id.edt_search, "sari")
        Thread.sleep(300)  // the search box waits for a pause in typing, measured by the wall clock
        AppRun.waitFor { rows(screen) == 1 && AppRun.viewWithText(list(screen), "Sari Tani") != null }
        screen.type(R.id.edt_search, "")
        Thread.sleep(300)
        AppRun.waitFor { rows(screen) == 25 }

        screen.findViewById<View>(R.id.chip_filter_type).performClick()
        AppRun.clickText(screen.supportFragmentManager.findFragmentByTag("contact_type_dialog").let {
            AppRun.waitFor { screen.supportFragmentManager.findFragmentByTag("contact_type_dialog")?.view != null }
            screen.supportFragmentManager.findFragmentByTag("contact_type_dialog")!!.requireView()
        }, "Pemasok")
        AppRun.waitFor { rows(screen) == 1 }
        AppRun.clickText(list(screen), "Sari Tani")
        val detail = AppRun.nextScreen<ContactDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_contact_name)?.text.toString() == "Sari Tani" }
        assertEquals("Pemasok", (detail.findViewById<android.view.ViewGroup>(R.id.root_contact_type).getChildAt(0) as TextView).text.toString())
    }
}
