/*
 * Robolectric tests of the notifications screen and of the push service, run through the app
 * against the test server. invitedBy makes a second account send a supplier partner request. That
 * request puts a notification in the target company's stored notif collection, and invitedBy
 * returns the message text the screen is expected to show. row and rows then find that text in the
 * loaded list. The tests cover filtering and search, accepting and refusing requests, a
 * notification of unknown type, and how a pushed message and a new push token are handled.
 */
package com.quatador.kakutor.ui.home.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.dialog
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.home.module.partners.PartnersActivity
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.service.NotificationService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.put
import stubserver.s

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /** A partner company named [name] asks [email]'s company to connect; answers the notification's message. */
    private fun invitedBy(name: String, email: String): String {
        val token = newAccount("${name.replace(" ", "").lowercase()}@example.com").getString("token")
        AppRun.call("PUT", "/account/company/profile", JSONObject().put("name", name), token)
        // The request addresses the invited company by the code the server holds for [email]'s
        // company.
        AppRun.call("POST", "/contact/mitra", JSONObject().put("code", AppRun.server.company(email)!!.code)
            .put("types", JSONArray().put("SUPPLIER")), token)
        return "$name ingin terhubung sebagai mitra"
    }

    private fun notifications(email: String) = AppRun.server.company(email)!!.col("notif")

    /** The list row showing [message], scrolled into view once it is loaded. */
    private fun row(screen: NotificationActivity, message: String): View {
        val list = screen.findViewById<RecyclerView>(R.id.rc_notif)
        // Waits for the data first, then scrolls to its index so the RecyclerView binds that row
        // before its view is searched.
        AppRun.waitFor { screen.listNotification.any { it.message == message } }
        list.scrollToPosition(screen.listNotification.indexOfFirst { it.message == message })
        AppRun.waitFor { AppRun.viewWithText(list, message) != null }
        var view = AppRun.viewWithText(list, message)!!
        // Climbs from the text to the list's direct child, which is the whole row.
        while (view.parent != list) view = view.parent as View
        return view
    }

    private fun rows(screen: NotificationActivity) = screen.listNotification.map { it.message }

    @Test
    fun browseWithFiltersAndOpen() {
        val email = "notif-browse@example.com"
        val home = AppRun.signedIn(email) as HomeActivity
        val first = invitedBy("Toko Satu", email)
        val second = invitedBy("Toko Dua", email)
        // Fetching the first stored notification by id counts as reading it: the Dibaca filter
        // below expects only that one.
        AppRun.call("GET", "/user/notif/${notifications(email).first().s("id")}", null, home.userToken)
        home.click(R.id.btn_notification)
        val screen = AppRun.launch<NotificationActivity>(AppRun.nextStarted(home))
        row(screen, first); row(screen, second)

        screen.click(R.id.chip_filter_status)
        AppRun.clickText(screen.dialog("dialog_filter_status").requireView(), "Dibaca")
        AppRun.waitFor { rows(screen) == listOf(first) }

        screen.click(R.id.chip_filter_status)
        AppRun.clickText(screen.dialog("dialog_filter_status").requireView(), "Semua")
        AppRun.waitFor { rows(screen).size == 2 }
        // The search is applied to the Semua list, so only the matching partner remains.
        screen.findViewById<android.widget.EditText>(R.id.edt_search).setText("Dua")
        Thread.sleep(300) // the search runs once typing has paused, timed by the wall clock
        AppRun.waitFor { rows(screen) == listOf(second) }

        AppRun.tap(row(screen, second))
        // Tapping a partner request opens the partners screen.
        assertEquals(PartnersActivity::class.java.name, AppRun.nextStarted(screen).component!!.className)
    }

    @Test
    fun acceptAndRefusePartnerRequests() {
        val email = "notif-action@example.com"
        AppRun.signedIn(email)
        val accept = invitedBy("Toko Tiga", email)
        val refuse = invitedBy("Toko Empat", email)
        // Here the screen is built on its own, without going through home.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()

        AppRun.tap(row(screen, accept).findViewById(R.id.btn_accept))
        val dialog = screen.dialog("dialog_request_partner").requireView()
        val types = dialog.findViewById<RecyclerView>(R.id.rc_type)
        val save = dialog.findViewById<View>(R.id.btn_accept)
        // After every type checkbox is toggled, the test expects save to be disabled. It then
        // ticks the first type again before saving.
        for (i in 0 until types.childCount) AppRun.tap(types.getChildAt(i).findViewById<CheckBox>(R.id.check_content))
        assertFalse(save.isEnabled)
        AppRun.tap(types.getChildAt(0).findViewById<CheckBox>(R.id.check_content))
        AppRun.tap(save)
        AppRun.waitFor { screen.listNotification.first { it.message == accept }.status == "ACCEPT" }
        // Accepting changes both the notification's status and the server's partner record, which
        // becomes CONNECT.
        assertTrue(AppRun.server.company(email)!!.col("mitra").any { it.s("status") == "CONNECT" })

        AppRun.tap(row(screen, refuse).findViewById(R.id.btn_reject))
        AppRun.tap(screen.dialog("dialog_confirm_action_refuse").requireView().findViewById(R.id.btn_submit))
        // The refusal is checked at the server first, then in the list, whose status text reads
        // Ditolak.
        AppRun.waitFor { notifications(email).first { it.s("message") == refuse }.s("status") == "REFUSE" }
        AppRun.waitFor { screen.listNotification.first { it.message == refuse }.statusDesc == "Ditolak" }
    }

    @Test
    fun notificationOfUnknownTypeAndStatusIsListedAndTapped() {
        val email = "notif-unknown@example.com"
        AppRun.signedIn(email)
        val message = invitedBy("Toko Lima", email)
        // The stored notification is given a type and status made up by the test. The screen must
        // still list it, with its action buttons hidden, and take a tap without failing.
        notifications(email).first { it.s("message") == message }.put("type", "NEW_KIND").put("status", "NEW_STATE")
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertFalse(row(screen, message).findViewById<View>(R.id.layout_action).isShown)
        AppRun.tap(row(screen, message))
    }

    @Test
    fun pushedMessageIsPostedAndOpensNotificationsAndNewTokenIsSent() {
        val email = "notif-push@example.com"
        AppRun.signedIn(email)
        val app = RuntimeEnvironment.getApplication() as Application
        // Posting notifications needs this runtime permission on recent Android versions, so it is
        // granted to the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // The message carries only data keys, and the posted title is expected to come from the
        // "title" key.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Mitra baru"); putString("description", "Toko Lima ingin terhubung"); putString("type", "MITRA_ADD_REQUEST")
        }))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppRun.waitFor { manager.allNotifications.isNotEmpty() }
        val posted = manager.allNotifications.single()
        assertEquals("Mitra baru", posted.extras.getString(Notification.EXTRA_TITLE))
        // The notification's tap target is read from the shadow PendingIntent, whose last saved
        // intent is the one it starts.
        val opens = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(NotificationActivity::class.java.name, opens.component!!.className)
        // A new push token must reach the server's stored user record.
        service.onNewToken("fcm-token-1")
        AppRun.waitFor { AppRun.server.store.userByEmail(email)!!.notifToken == "fcm-token-1" }
    }
}
