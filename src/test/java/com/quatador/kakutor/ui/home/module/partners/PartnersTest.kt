package com.quatador.kakutor.ui.home.module.partners

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.ui.home.module.partners.add.PartnerAddActivity
import com.quatador.kakutor.ui.home.module.partners.detail.PartnerDetailActivity
import com.quatador.kakutor.ui.home.module.partners.detail.additional_info.AdditionalInfoPartnerActivity
import com.quatador.kakutor.ui.home.module.partners.fav_setting.PartnerSettingFavActivity
import com.quatador.kakutor.ui.home.module.partners.setting_info.CompanyInfoSettingActivity
import com.quatador.kakutor.ui.newAccount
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.a
import stubserver.b
import stubserver.o
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class PartnersTest {
    private lateinit var email: String
    private lateinit var home: AppActivity

    private fun signIn(email: String) {
        this.email = email
        home = AppRun.signedIn(email) as AppActivity
    }

    /** Opens Mitra from the home screen's Modul tab. */
    private fun partners() = AppRun.openModule(home, R.id.btn_menu_mitra) as PartnersActivity

    /** A second company named [name] on the backend; answers its user's token. */
    private fun company(email: String, name: String): String {
        val token = newAccount(email).getString("token")
        AppRun.call("PUT", "/account/company/profile", JSONObject().put("name", name).put("phone", "0812555"), token)
        return token
    }

    private fun code(email: String) = AppRun.server.company(email)!!.code
    private fun mitra(email: String = this.email) = AppRun.server.company(email)!!.col("mitra")

    private fun invite(token: String, code: String) =
        AppRun.call("POST", "/contact/mitra", JSONObject().put("code", code).put("types", JSONArray().put("SUPPLIER")), token)

    /** [name]'s company invites this one, which accepts it as a customer; answers the partner's token. */
    private fun connected(partnerEmail: String, name: String): String {
        val token = company(partnerEmail, name)
        invite(token, code(email))
        AppRun.call("PUT", "/contact/mitra/${mitra().last().s("id")}/accept", JSONObject().put("types", JSONArray().put("CUSTOMER")), home.userToken)
        return token
    }

    private fun dialog(manager: FragmentManager, tag: String): View {
        AppRun.waitFor { manager.findFragmentByTag(tag)?.view != null }
        return manager.findFragmentByTag(tag)!!.requireView()
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View {
        AppRun.waitFor { AppRun.viewWithText(list, text) != null }
        var view = AppRun.viewWithText(list, text)!!
        while (view.parent != list) view = view.parent as View
        return view
    }

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    private fun openPartner(screen: PartnersActivity, name: String): PartnerDetailActivity {
        AppRun.tap(row(list(screen, R.id.rc_all_partners), name))
        val detail = AppRun.nextScreen<PartnerDetailActivity>(screen)
        AppRun.waitFor { AppRun.viewWithText(detail.findViewById(R.id.card_partner), name) != null }
        assertEquals(R.id.navigation_partner_info, detail.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        return detail
    }

    private fun info(detail: Activity) = (detail as PartnerDetailActivity).supportFragmentManager.findFragmentByTag("info_partner_fragment")!!

    @Test
    fun listAnswersAndCancelsInvitations() {
        signIn("pt-list@example.com")
        invite(company("pt-bunga@example.com", "Toko Bunga"), code(email))
        company("pt-cat@example.com", "Toko Cat")
        invite(home.userToken!!, code("pt-cat@example.com"))
        val screen = partners()
        val requests = list(screen, R.id.rc_request)
        AppRun.waitFor { AppRun.viewWithText(requests, "Toko Cat") != null }
        assertEquals("2 Mitra", screen.findViewById<TextView>(R.id.tv_total_waiting).text.toString())
        assertFalse(row(requests, "Toko Cat").findViewById<View>(R.id.layout_action).isShown)

        AppRun.tap(row(requests, "Toko Bunga").findViewById<View>(R.id.btn_accept))
        AppRun.tap(dialog(screen.supportFragmentManager, "dialog_req_partner").findViewById<View>(R.id.btn_accept))
        row(list(screen, R.id.rc_all_partners), "Toko Bunga")
        val bunga = mitra().first { it.s("companyId") == AppRun.server.company("pt-bunga@example.com")!!.id }
        assertEquals("CONNECT", bunga.s("status"))
        assertEquals("[\"CUSTOMER\",\"SUPPLIER\"]", bunga.a("types").toString())
        assertEquals("CONNECT", mitra("pt-bunga@example.com").single().s("status"))

        AppRun.tap(row(requests, "Toko Cat"))
        val sheet = dialog(screen.supportFragmentManager, "dialog_req_partner")
        assertFalse(sheet.findViewById<View>(R.id.btn_accept).isShown)
        AppRun.tap(sheet.findViewById<View>(R.id.btn_cancel_invitation))
        AppRun.waitFor { AppRun.viewWithText(requests, "Toko Cat") == null }
        assertTrue(mitra("pt-cat@example.com").isEmpty())
        assertEquals(1, mitra().size)
    }

    @Test
    fun invitesPartnerByCode() {
        signIn("pt-add@example.com")
        company("pt-besi@example.com", "Toko Besi")
        val screen = partners()
        AppRun.tap(screen.findViewById<View>(R.id.fab_add_item))
        val add = AppRun.nextScreen<PartnerAddActivity>(screen)
        add.type(R.id.et_id_partner, "XXXX99")
        AppRun.tap(add.findViewById<View>(R.id.btn_search))
        AppRun.waitFor { add.shows("Kode mitra tidak ditemukan") }
        add.type(R.id.et_id_partner, code(email).lowercase())
        AppRun.tap(add.findViewById<View>(R.id.btn_search))
        AppRun.waitFor { add.shows("Tidak dapat menambahkan usaha sendiri sebagai mitra") }

        add.type(R.id.et_id_partner, code("pt-besi@example.com").lowercase())
        AppRun.tap(add.findViewById<View>(R.id.btn_search))
        AppRun.waitFor { add.findViewById<TextView>(R.id.tv_company).text.toString() == "Toko Besi" }
        AppRun.tap(add.findViewById<View>(R.id.btn_connect))
        val types = dialog(add.supportFragmentManager, "dialog_info_share")
        assertFalse(types.findViewById<View>(R.id.btn_dont_ask_again).isShown)
        AppRun.clickText(types, "Pemasok")
        AppRun.tap(types.findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { add.supportFragmentManager.findFragmentByTag("dialog_info_share")?.view.let { it != null && it != types } }
        val share = dialog(add.supportFragmentManager, "dialog_info_share")
        assertTrue(share.findViewById<View>(R.id.btn_dont_ask_again).isShown)
        AppRun.clickText(share, "Email")
        AppRun.tap(share.findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { add.findViewById<View>(R.id.success_request).isShown }

        val sent = mitra().single()
        assertEquals("WAITING", sent.s("status"))
        assertEquals("[\"CUSTOMER\"]", sent.a("types").toString())
        assertEquals(listOf(true, false, true), listOf("address", "email", "phone").map { sent.o("share")!!.b(it) })
        assertEquals("INVITED", mitra("pt-besi@example.com").single().s("status"))
        add.onBackPressedDispatcher.onBackPressed()
        shadowOf(screen).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        row(list(screen, R.id.rc_request), "Toko Besi")
    }

    @Test
    fun searchOpensPendingInvitation() {
        signIn("pt-pending@example.com")
        invite(company("pt-gula@example.com", "Toko Gula"), code(email))
        val screen = partners()
        AppRun.tap(screen.findViewById<View>(R.id.fab_add_item))
        val add = AppRun.nextScreen<PartnerAddActivity>(screen)
        add.type(R.id.et_id_partner, code("pt-gula@example.com"))
        AppRun.tap(add.findViewById<View>(R.id.btn_search))
        AppRun.tap(dialog(add.supportFragmentManager, "dialog_req_partner").findViewById<View>(R.id.btn_accept))
        AppRun.waitFor { add.findViewById<TextView>(R.id.success_request).let { it.isShown && it.text.toString() == "Terhubung" } }
        assertEquals("CONNECT", mitra().single().s("status"))
    }

    @Test
    fun detailSharesEditsDisconnectsAndDeletes() {
        signIn("pt-detail@example.com")
        connected("pt-kue@example.com", "Toko Kue")
        val detail = openPartner(partners(), "Toko Kue")
        val fragment = info(detail)

        AppRun.tap(detail.findViewById<View>(R.id.btn_setting_info))
        val share = dialog(fragment.childFragmentManager, "dialog_info_share")
        assertFalse(share.findViewById<View>(R.id.btn_dont_ask_again).isShown)
        AppRun.clickText(share, "Email")
        AppRun.tap(share.findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { mitra().single().o("share")?.b("address") == true }
        assertFalse(mitra().single().o("share")!!.b("email"))
        assertTrue(mitra().single().o("share")!!.b("phone"))

        detail.click(R.id.btn_show_info)
        AppRun.tap(detail.findViewById<View>(R.id.btn_edit_additional_info))
        val extra = AppRun.nextScreen<AdditionalInfoPartnerActivity>(detail)
        AppRun.waitFor { extra.findViewById<TextView>(R.id.tv_company).text.toString() == "Toko Kue" }
        extra.type(R.id.et_name, "Pak Joko")
        extra.type(R.id.et_other, "Kirim Senin")
        AppRun.tap(extra.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { extra.isFinishing }
        assertEquals(listOf("Pak Joko", "Kirim Senin"), listOf("name", "note").map { mitra().single().o("additional")!!.s(it) })

        AppRun.tap(detail.findViewById<View>(R.id.btn_disconnect))
        AppRun.tap(dialog(fragment.childFragmentManager, "dialog_confirm").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { detail.findViewById<View>(R.id.btn_connect).isShown }
        assertEquals("DISCONNECT", mitra().single().s("status"))
        assertEquals("DISCONNECT", mitra("pt-kue@example.com").single().s("status"))
        assertEquals("Terputus", detail.findViewById<TextView>(R.id.tv_status).text.toString())

        AppRun.tap(detail.findViewById<View>(R.id.btn_delete))
        AppRun.tap(dialog(fragment.childFragmentManager, "dialog_decision").findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { detail.isFinishing }
        assertTrue(mitra().isEmpty())
    }

    @Test
    fun reinvitesDisconnectedPartner() {
        signIn("pt-again@example.com")
        connected("pt-roti@example.com", "Toko Roti")
        AppRun.call("DELETE", "/contact/mitra/${mitra().single().s("id")}/connection", null, home.userToken)
        val detail = openPartner(partners(), "Toko Roti")
        AppRun.waitFor { detail.findViewById<View>(R.id.btn_connect).isShown }
        AppRun.tap(detail.findViewById<View>(R.id.btn_connect))
        val types = dialog(info(detail).childFragmentManager, "dialog_info_share")
        AppRun.clickText(types, "Pemasok")
        AppRun.tap(types.findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { info(detail).childFragmentManager.findFragmentByTag("dialog_info_share")?.view.let { it != null && it != types } }
        val share = dialog(info(detail).childFragmentManager, "dialog_info_share")
        AppRun.clickText(share, "Email")
        AppRun.clickText(share, "Jangan tanya lagi")
        AppRun.tap(share.findViewById<View>(R.id.btn_submit))
        AppRun.waitFor { mitra().single().s("status") == "WAITING" }
        assertTrue(AppRun.server.company(email)!!.profile.o("share")!!.b("notAskAgain"))
        assertEquals("[\"SUPPLIER\"]", mitra().single().a("types").toString())
        assertEquals(listOf(true, false, true), listOf("address", "email", "phone").map { mitra().single().o("share")!!.b(it) })
        assertEquals("INVITED", mitra("pt-roti@example.com").single().s("status"))
    }

    @Test
    fun historyListsTransactionsWithPartner() {
        signIn("pt-history@example.com")
        connected("pt-tahu@example.com", "Toko Tahu")
        val contact = mitra().single().s("contactId")
        for (total in listOf(40000, 60000))
            AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", total).put("contactId", contact), home.userToken)
        AppRun.call("POST", "/purchase/hybrid/nominal", JSONObject().put("total", 25000).put("contactId", contact), home.userToken)
        AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 9000), home.userToken)
        val detail = openPartner(partners(), "Toko Tahu")
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_receivable).text.toString() == "Rp100.000" }
        assertEquals("2", detail.findViewById<TextView>(R.id.tv_total_receivable).text.toString())

        detail.click(R.id.navigation_partner_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        AppRun.waitFor { history()?.adapter?.itemCount == 4 }
        detail.click(R.id.navigation_partner_info)
        AppRun.waitFor { detail.findViewById<View>(R.id.layout_payable) != null }
        AppRun.tap(detail.findViewById<View>(R.id.layout_payable))
        AppRun.waitFor { history()?.adapter?.itemCount == 2 }
        assertNull(AppRun.viewWithText(history(), "Rp40.000"))

        // a filter of types alone, set before the partner's header arrives, shows its rows once
        detail.navigateToTransaction(null, listOf(ConstantValues.LIST_TRANSACTION_PARTNER[0]), contact!!)
        AppRun.waitFor { detail.findViewById<TextView>(R.id.tv_code)?.text.toString() == "Toko Tahu" && history()?.adapter?.itemCount == 3 }
        Thread.sleep(300)  // a second first-page request, sent when the header came, has answered by now
        ShadowLooper.idleMainLooper()
        assertEquals(3, history().adapter!!.itemCount)
    }

    @Test
    fun historyLoadsNextPage() {
        signIn("pt-pages@example.com")
        connected("pt-garam@example.com", "Toko Garam")
        val contact = mitra().single().s("contactId")
        repeat(26) { AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", 1000).put("contactId", contact), home.userToken) }
        val detail = openPartner(partners(), "Toko Garam")
        detail.click(R.id.navigation_partner_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        AppRun.waitFor { history()?.adapter?.itemCount == 26 }
        history().scrollToPosition(25)
        AppRun.waitFor { history().adapter?.itemCount == 27 }
    }

    @Test
    fun favouritesAndSharedCompanyInfo() {
        signIn("pt-fav@example.com")
        connected("pt-ikan@example.com", "Toko Ikan")
        connected("pt-sayur@example.com", "Toko Sayur")
        val screen = partners()
        AppRun.waitFor { AppRun.viewWithText(list(screen, R.id.rc_all_partners), "Toko Sayur") != null }
        assertTrue(screen.findViewById<View>(R.id.tv_empty_fav).isShown)
        screen.type(R.id.edt_search, "ikan")
        Thread.sleep(300)  // the search box waits for a pause in typing, measured by the wall clock
        AppRun.waitFor { AppRun.viewWithText(list(screen, R.id.rc_all_partners), "Toko Sayur") == null }
        assertNotNull(AppRun.viewWithText(list(screen, R.id.rc_all_partners), "Toko Ikan"))
        screen.type(R.id.edt_search, "")
        Thread.sleep(300)
        AppRun.waitFor { AppRun.viewWithText(list(screen, R.id.rc_all_partners), "Toko Sayur") != null }

        AppRun.tap(screen.findViewById<View>(R.id.btn_setting_fav))
        val fav = AppRun.nextScreen<PartnerSettingFavActivity>(screen)
        AppRun.tap(row(list(fav, R.id.rc_partner), "Toko Sayur").findViewById<View>(R.id.btn_fav))
        row(list(fav, R.id.rc_fav), "Toko Sayur")
        AppRun.tap(fav.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { fav.isFinishing }
        val sayur = AppRun.server.company("pt-sayur@example.com")!!.id
        assertEquals(listOf(0, null), mitra().sortedBy { it.s("companyId") != sayur }.map { it.s("position")?.toInt() })
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) }
        row(list(screen, R.id.rc_fav), "Toko Sayur")

        AppRun.tap(screen.findViewById<View>(R.id.toolbar_additional_action))
        val setting = AppRun.nextScreen<CompanyInfoSettingActivity>(screen)
        AppRun.waitFor { setting.findViewById<TextView>(R.id.tv_company).text.toString() == "Toko Budi" }
        AppRun.waitFor { AppRun.viewWithText(list(setting, R.id.rc_setting), "No. Handphone") != null }
        AppRun.clickText(list(setting, R.id.rc_setting), "No. Handphone")
        AppRun.tap(setting.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { setting.isFinishing }
        val shared = AppRun.server.company(email)!!.profile.o("share")!!
        assertEquals(listOf(true, true, false), listOf("address", "email", "phone").map { shared.b(it) })
    }

    @Test
    fun detailShowsAfterItIsRecreated() {
        signIn("pt-recreate@example.com")
        connected("pt-teh@example.com", "Toko Teh")
        val screen = partners()
        AppRun.tap(row(list(screen, R.id.rc_all_partners), "Toko Teh"))
        val controller = Robolectric.buildActivity(PartnerDetailActivity::class.java, AppRun.nextStarted(screen)).setup()
        val card = { AppRun.viewWithText(controller.get().findViewById(R.id.card_partner), "Toko Teh") != null }
        AppRun.waitFor(condition = card)
        controller.recreate()
        AppRun.waitFor(condition = card)
        controller.get().click(R.id.navigation_partner_history)
        AppRun.waitFor { controller.get().findViewById<TextView>(R.id.tv_code)?.text.toString() == "Toko Teh" }
        controller.recreate()
        AppRun.waitFor(condition = card)
    }

    @Test
    fun historySortsOldestFirst() {
        signIn("pt-sort@example.com")
        connected("pt-kopi@example.com", "Toko Kopi")
        val contact = mitra().single().s("contactId")
        for ((date, total) in listOf("2025-01-10" to 11000, "2025-03-10" to 33000))
            AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", total).put("date", date).put("contactId", contact), home.userToken)
        val detail = openPartner(partners(), "Toko Kopi")
        detail.click(R.id.navigation_partner_history)
        val history = { detail.findViewById<RecyclerView>(R.id.rc_history) }
        val first = { text: String -> history()?.findViewHolderForAdapterPosition(0)?.itemView?.let { AppRun.viewWithText(it, text) } != null }
        AppRun.waitFor { history()?.adapter?.itemCount == 3 && first("Rp33.000") }
        AppRun.tap(detail.findViewById<View>(R.id.chip_sort))
        val fragments = detail.supportFragmentManager.findFragmentByTag("history_asset_fragment")!!.childFragmentManager
        AppRun.clickText(dialog(fragments, "dialog_sort_transaction"), "Terlama")
        AppRun.waitFor { history().adapter?.itemCount == 3 && first("Rp11.000") }
    }
}
