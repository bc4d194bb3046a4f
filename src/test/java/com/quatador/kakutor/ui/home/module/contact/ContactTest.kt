package com.quatador.kakutor.ui.home.module.contact

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity
import com.quatador.kakutor.ui.home.module.contact.detail.ContactDetailActivity
import com.quatador.kakutor.ui.shows
import com.quatador.kakutor.ui.type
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.a
import stubserver.s
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Stands in for the gallery app's provider: names the picture the test hands over. */
class GalleryProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ContactTest {
    private lateinit var token: String
    private lateinit var email: String
    private lateinit var home: AppActivity

    private fun signIn(email: String) {
        this.email = email
        home = AppRun.signedIn(email) as AppActivity
        token = home.userToken!!
    }

    /** Opens Kontak from the home screen's Modul tab. */
    private fun contactList() = AppRun.openModule(home, R.id.btn_menu_contact) as ContactListActivity

    private fun addContact(name: String, kind: String) = AppRun.call("POST", "/contact/",
        JSONObject().put("name", name).put("types", JSONArray().put(kind)), token).getString("data")

    private fun stored() = AppRun.server.company(email)!!.col("contact")

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recycler_list)

    /** Contact rows loaded (the list's last row is its progress row). */
    private fun rows(screen: Activity) = list(screen).adapter!!.itemCount - 1

    private fun dialog(manager: FragmentManager, tag: String): View {
        AppRun.waitFor { manager.findFragmentByTag(tag)?.view != null }
        return manager.findFragmentByTag(tag)!!.requireView()
    }

    /** Hands what [from] finished with back to [to], as the system does when a screen closes. */
    private fun returnResult(from: Activity, to: Activity) {
        AppRun.waitFor { from.isFinishing }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    private fun openRow(screen: Activity, name: String): ContactDetailActivity {
        AppRun.waitFor { AppRun.viewWithText(list(screen), name) != null }
        AppRun.clickText(list(screen), name)
        val detail = AppRun.nextScreen<ContactDetailActivity>(screen)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_contact_name)?.text.toString() == name }
        return detail
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun listSearchesFiltersAndPages() {
        signIn("ct-list@example.com")
        (1..30).forEach { addContact("Kontak %02d".format(it), "CUSTOMER") }
        addContact("Sari Tani", "SUPPLIER")
        val screen = contactList()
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

        AppRun.tap(screen.findViewById<View>(R.id.chip_filter_type))
        AppRun.clickText(dialog(screen.supportFragmentManager, "contact_type_dialog"), "Pemasok")
        AppRun.waitFor { rows(screen) == 1 }
        val detail = openRow(screen, "Sari Tani")
        assertEquals("Pemasok", (detail.findViewById<ViewGroup>(R.id.root_contact_type).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun addEditAndDeleteContactWithPhoto() {
        signIn("ct-add@example.com")
        val screen = contactList()
        AppRun.tap(screen.findViewById<View>(R.id.fab_add))
        val form = AppRun.nextScreen<ContactAddNewActivity>(screen)
        form.type(R.id.edt_contact_name, "Rina Wati")
        form.type(R.id.edt_contact_email, "rina@example.com")
        form.type(R.id.edt_contact_number, "81299990000")
        form.type(R.id.edt_contact_address, "Jl. Mawar 2")
        AppRun.clickText(form.findViewById(R.id.rc_type), "Pemasok")
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(form.contentResolver).registerInputStream(Uri.parse("content://gallery/foto.png"), ByteArrayInputStream(png.toByteArray()))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        AppRun.tap(form.findViewById<View>(R.id.btn_get_image))
        AppRun.tap(dialog(form.supportFragmentManager, "pick_image_dialog").findViewById<View>(R.id.btn_choose_from_gallery))
        val picker = AppRun.nextStarted(form)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/foto.png")))
        AppRun.tap(form.findViewById<View>(R.id.btn_submit))
        returnResult(form, screen)

        val saved = stored().single()
        assertEquals(listOf("Rina Wati", "rina@example.com", "81299990000", "Jl. Mawar 2"), listOf("name", "email", "phone", "address").map { saved.s(it) })
        assertEquals("[\"CUSTOMER\"]", saved.a("types").toString())
        val photo = saved.s("imageUrl")!!.substringAfterLast('/')
        assertTrue(AppRun.server.files.getValue(photo).bytes.isNotEmpty())
        AppRun.waitFor { screen.shows("Kontak berhasil ditambahkan") }

        val detail = openRow(screen, "Rina Wati")
        assertNotNull(AppRun.viewWithText(detail.findViewById(R.id.tv_phone), "+6281299990000"))
        AppRun.tap(detail.findViewById<View>(R.id.btn_edit_contact))
        val edit = AppRun.nextScreen<ContactAddNewActivity>(detail)
        assertEquals("Rina Wati", edit.findViewById<TextInputLayout>(R.id.edt_contact_name).editText!!.text.toString())
        AppRun.tap(edit.findViewById<View>(R.id.btn_get_image))
        AppRun.tap(dialog(edit.supportFragmentManager, "pick_image_dialog").findViewById<View>(R.id.btn_remove))
        AppRun.waitFor { stored().single().s("imageUrl") == null }
        edit.type(R.id.edt_contact_name, "Rina Wati Putri")
        AppRun.tap(edit.findViewById<View>(R.id.btn_submit))
        returnResult(edit, detail)
        assertEquals("Rina Wati Putri", stored().single().s("name"))
        AppRun.waitFor { text(detail, R.id.tv_contact_name) == "Rina Wati Putri" }

        AppRun.tap(detail.findViewById<View>(R.id.btn_delete))
        val fragments = detail.supportFragmentManager.findFragmentByTag("info_contact_fragment")!!.childFragmentManager
        AppRun.tap(dialog(fragments, "dialog_delete").findViewById<View>(R.id.btn_submit))
        returnResult(detail, screen)
        assertTrue(stored().isEmpty())
        AppRun.waitFor { rows(screen) == 0 }
    }

    @Test
    fun formRefusesMissingNameAndBadEmail() {
        signIn("ct-form@example.com")
        val screen = contactList()
        AppRun.tap(screen.findViewById<View>(R.id.fab_add))
        val form = AppRun.nextScreen<ContactAddNewActivity>(screen)
        val submit = form.findViewById<View>(R.id.btn_submit)
        form.type(R.id.edt_contact_email, "rina@")
        assertEquals("Email tidak valid", form.findViewById<TextInputLayout>(R.id.edt_contact_email).error.toString())
        form.type(R.id.edt_contact_name, "Rina")
        assertFalse(submit.isEnabled)
        form.type(R.id.edt_contact_email, "rina@example.com")
        assertTrue(submit.isEnabled)
        form.type(R.id.edt_contact_name, "")
        assertFalse(submit.isEnabled)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun detailShowsTotalsAndHistory() {
        signIn("ct-detail@example.com")
        val contact = addContact("Toko Sumber", "CUSTOMER")
        for ((kind, total) in listOf("sales" to 150000, "sales" to 20000, "purchase" to 80000))
            AppRun.call("POST", "/$kind/hybrid/nominal", JSONObject().put("total", total).put("contactId", contact), token)
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 5000), token)
        val screen = contactList()
        val detail = openRow(screen, "Toko Sumber")
        AppRun.waitFor { text(detail, R.id.tv_payable) == "Rp80.000" }
        assertEquals("Rp170.000", text(detail, R.id.tv_receivable))
        assertEquals("2", text(detail, R.id.tv_total_receivable))
        assertEquals("1", text(detail, R.id.tv_total_payable))
        assertEquals("Rp170.000", text(detail, R.id.tv_value_sell))
        assertEquals("Rp80.000", text(detail, R.id.tv_value_purchase))

        detail.click(R.id.navigation_contact_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        AppRun.waitFor { history()?.adapter?.itemCount == 4 }
        detail.click(R.id.navigation_contact_info)
        AppRun.waitFor { detail.findViewById<View>(R.id.layout_receivable) != null }
        AppRun.tap(detail.findViewById<View>(R.id.layout_receivable))
        AppRun.waitFor { history()?.adapter?.itemCount == 3 }
        assertNull(AppRun.viewWithText(history(), "Rp80.000"))
    }

    @Test
    fun historySortsOldestFirst() {
        signIn("ct-sort@example.com")
        val contact = addContact("Toko Lama", "CUSTOMER")
        for ((date, total) in listOf("2025-01-10" to 11000, "2025-03-10" to 33000))
            AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", total).put("date", date).put("contactId", contact), token)
        val detail = openRow(contactList(), "Toko Lama")
        detail.click(R.id.navigation_contact_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        val first = { text: String -> history()?.findViewHolderForAdapterPosition(0)?.itemView?.let { AppRun.viewWithText(it, text) } != null }
        AppRun.waitFor { history()?.adapter?.itemCount == 3 && first("Rp33.000") }
        AppRun.tap(detail.findViewById<View>(R.id.chip_sort))
        val fragments = detail.supportFragmentManager.findFragmentByTag("history_contact_fragment")!!.childFragmentManager
        AppRun.clickText(dialog(fragments, "dialog_sort_transaction"), "Terlama")
        AppRun.waitFor { history().adapter?.itemCount == 3 && first("Rp11.000") }
    }

    @Test
    fun historyLoadsNextPage() {
        signIn("ct-pages@example.com")
        val contact = addContact("Toko Banyak", "CUSTOMER")
        repeat(26) { AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 1000).put("contactId", contact), token) }
        val detail = openRow(contactList(), "Toko Banyak")
        detail.click(R.id.navigation_contact_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        AppRun.waitFor { history()?.adapter?.itemCount == 26 }
        history().scrollToPosition(25)
        AppRun.waitFor { history().adapter?.itemCount == 27 }
    }
}
