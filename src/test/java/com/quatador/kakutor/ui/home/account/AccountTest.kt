/*
 * Signs in, opens the account tab of the home screen and exercises each entry: logout, session
 * expiry, profile edit, photo upload, company profile, the about page and the Bluetooth printer
 * setting. Screens started from the tab are launched from the intent the home screen started, and
 * results are handed back with receiveResult where a screen reports to home. Outcomes are checked
 * against the backend (profile, company record, notification token), the shared preferences and
 * the printer table in the app's database. Dialogs shown by the account fragment are found in its
 * child fragment manager, those shown by an activity in the activity's own manager.
 */
package com.quatador.kakutor.ui.home.account

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.EscPosPrinter
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.dialog
import com.quatador.kakutor.ui.home.account.company_setting.CompanySettingActivity
import com.quatador.kakutor.ui.home.account.company_setting.company.ProfileCompanyActivity
import com.quatador.kakutor.ui.home.account.printer.PrinterSettingActivity
import com.quatador.kakutor.ui.prefs
import com.quatador.kakutor.ui.shows
import com.quatador.kakutor.ui.type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Read on each use, so it always gives the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Tapping the profile item shows the fragment tagged "frg_nav_account"; the wait ends only
     * once its view exists, so callers can use requireView.
     */
    private fun openAccountTab(home: Activity): Fragment {
        AppRun.tap(home.findViewById(R.id.menu_profile))
        val fragments = (home as AppActivity).supportFragmentManager
        AppRun.waitFor { fragments.findFragmentByTag("frg_nav_account")?.view != null }
        return fragments.findFragmentByTag("frg_nav_account")!!
    }

    /** Presses the account-tab entry [id]; answers the screen it starts. */
    private fun <T : Activity> openFromAccount(id: Int): T {
        val home = AppRun.signedIn()
        AppRun.tap(openAccountTab(home).requireView().findViewById<View>(id))
        return AppRun.launch(AppRun.nextStarted(home))
    }

    /**
     * Needed because the fragment shows its dialogs through its childFragmentManager, which
     * Activity.dialog does not search.
     */
    private fun childDialog(fragment: Fragment, tag: String): DialogFragment {
        AppRun.waitFor { fragment.childFragmentManager.findFragmentByTag(tag) != null }
        return fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Reads the signed-in user's profile from the backend with the token the app stored.
     */
    private fun profile() = AppRun.call("GET", "/account/user", token = prefs.getString("token")).getJSONObject("data")

    /** Chooses "gallery" in the screen's photo dialog and answers the picker with a small PNG. */
    private fun pickFromGallery(screen: AppActivity, button: Int) {
        // READ_MEDIA_IMAGES is granted before the tap so the gallery choice can start the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.click(button)
        AppRun.tap(screen.dialog("dialog_pick_image").requireView().findViewById<View>(R.id.btn_choose_from_gallery))
        val picker = AppRun.nextStarted(screen)
        val file = File(app.cacheDir, "foto.png")
        // A 40×40 PNG in the cache is answered to the picker as a file URI.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun logoutClearsTheSessionAndOpensAuth() {
        val home = AppRun.signedIn()
        // The user record is taken from the server store first so its notification token can be
        // watched after logout.
        val user = AppRun.server.store.userByEmail(prefs.getString("user_email"))!!
        // A notification token is registered so logout has one to clear.
        AppRun.call("PUT", "/user/notif/token/fcm-1", token = prefs.getString("token"))
        val account = openAccountTab(home)
        AppRun.tap(account.requireView().findViewById<View>(R.id.btn_logout))
        AppRun.tap(childDialog(account, "dialog_decision_logout").requireView().findViewById<View>(R.id.btn_submit))
        assertEquals(AuthMethodActivity::class.java.name, AppRun.nextStarted(home).component!!.className)
        assertNull(prefs.getString("token"))
        AppRun.waitFor { user.notifToken == null }
    }

    @Test
    fun refusedRefreshShowsSessionEndedAndLogsOut() {
        val home = AppRun.signedIn() as AppActivity
        // A refresh token the backend does not know, with all tokens expired, makes the tab's
        // first request fail to renew the session, which brings the expired-session dialog.
        prefs.putString("refreshToken", "no-such-token")
        AppRun.server.expireTokens()
        openAccountTab(home)
        AppRun.tap(home.dialog("dialog_expired_token").requireView().findViewById<View>(R.id.btn_submit))
        assertEquals(AuthMethodActivity::class.java.name, AppRun.nextStarted(home).component!!.className)
        assertNull(prefs.getString("token"))
    }

    @Test
    fun editProfileSavesAndTheTabSaysSo() {
        val home = AppRun.signedIn()
        val account = openAccountTab(home)
        AppRun.tap(account.requireView().findViewById<View>(R.id.btn_edit_profile))
        val intent = AppRun.nextStarted(home)
        val edit = AppRun.launch<AccountEditProfileActivity>(intent)
        // The form is filled from the backend asynchronously, so edits wait until the name has
        // arrived.
        AppRun.waitFor { edit.findViewById<TextInputLayout>(R.id.et_fullname).editText!!.text.toString() == "Budi Santoso" }
        // A 4-digit phone number is refused with the 9-to-15-character message.
        edit.type(R.id.et_phone, "0812")
        edit.click(R.id.btn_save)
        AppRun.waitFor { edit.shows("No. Handphone terdiri dari 9 sampai 15 karakter") }
        edit.type(R.id.et_fullname, "Budi Hartono")
        // Back after changing the name brings the unsaved-changes warning; dialog only waits for
        // it, and the test goes on editing.
        edit.onBackPressedDispatcher.onBackPressed()
        edit.dialog("dialog_warning_unsaved")
        edit.type(R.id.et_phone, "081299998888")
        edit.type(R.id.et_address, "Jl. Sudirman 2")
        edit.click(R.id.btn_save)
        AppRun.waitFor { edit.isFinishing }
        assertEquals("Budi Hartono", profile().getString("fullName"))
        assertEquals("Jl. Sudirman 2", profile().getString("address"))
        // Home gets the edit screen's result and shows the saved message.
        shadowOf(home).receiveResult(intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        AppRun.waitFor { home.shows("Perubahan tersimpan.") }
    }

    @Test
    fun profilePhotoIsUploadedAndDeleted() {
        val edit = openFromAccount<AccountEditProfileActivity>(R.id.btn_edit_profile)
        pickFromGallery(edit, R.id.btn_pick_image)
        // After the upload the app stores the photo URL, which must match the backend profile;
        // removing the photo makes the backend's urlPhoto null.
        AppRun.waitFor { !prefs.getString("user_url_photo").isNullOrEmpty() }
        assertEquals(prefs.getString("user_url_photo"), profile().getString("urlPhoto"))
        edit.click(R.id.btn_pick_image)
        AppRun.tap(edit.dialog("dialog_pick_image").requireView().findViewById<View>(R.id.btn_remove))
        AppRun.waitFor { profile().isNull("urlPhoto") }
    }

    @Test
    fun companyProfileAndLogoAreSaved() {
        val setting = openFromAccount<CompanySettingActivity>(R.id.btn_profile_company)
        // The settings screen uses the same button id to open the company profile screen.
        setting.click(R.id.btn_profile_company)
        val company = AppRun.launch<ProfileCompanyActivity>(AppRun.nextStarted(setting))
        val name = company.findViewById<TextInputLayout>(R.id.et_name_company).editText!!
        AppRun.waitFor { name.text.toString() == "Toko Budi" }
        // The asterisk in the hint marks the name as required, and an empty name is refused on
        // save.
        assertEquals("Nama Usaha *", company.findViewById<TextInputLayout>(R.id.et_name_company).hint.toString())
        name.setText("")
        AppRun.tap(company.findViewById<View>(R.id.btn_save))
        AppRun.waitFor { company.shows("Nama usaha wajib diisi") }
        name.setText("Toko Budi Jaya")
        company.click(R.id.company_activity)
        val list = company.dialog("dialog_activities_company").requireView().findViewById<RecyclerView>(R.id.recycler_content)
        AppRun.waitFor { list.childCount > 0 }
        // Taps the first activity row whose views contain the text "Jasa"; the backend is later
        // expected to store it as "SERVICE".
        AppRun.tap((0 until list.childCount).map { list.getChildAt(it) }.first { ArrayList<View>().also { v -> it.findViewsWithText(v, "Jasa", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() })
        assertTrue(AppRun.viewWithText(company.findViewById(R.id.company_activity), "Aktivitas")!!.isShown)
        pickFromGallery(company, R.id.btn_add_image)
        // imageSelected is set once the picked logo has been taken in, so saving sends it too.
        AppRun.waitFor { company.imageSelected != null }
        AppRun.tap(company.findViewById<View>(R.id.btn_save))
        val email = prefs.getString("user_email")!!
        // The profile and the logo go by two requests; the screen says when the profile is saved.
        AppRun.waitFor { company.shows("Data berhasil disimpan") && AppRun.server.company(email)!!.profile.get("imageUrl")?.isJsonNull == false }
        val profile = AppRun.server.company(email)!!.profile
        assertEquals("Toko Budi Jaya", profile.get("name").asString)
        assertEquals("SERVICE", profile.get("activityId").asString)
    }

    @Test
    fun aboutPageOpensItsAddressInAWebView() {
        val page = openFromAccount<WebViewActivity>(R.id.btn_about_app)
        // The WebView shadow records the last URL the page loaded.
        assertEquals("https://app.example", shadowOf(page.findViewById<WebView>(R.id.webview_layout)).lastLoadedUrl)
    }

    @Test
    fun printerSettingWithoutPairedPrinterShowsTheAppsMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val printer = openFromAccount<PrinterSettingActivity>(R.id.btn_print_test)
        // With no bonded devices the screen shows its printer error dialog and an empty list.
        printer.dialog("dialog_error_printer")
        assertEquals(0, printer.findViewById<RecyclerView>(R.id.rc_printer).adapter!!.itemCount)
    }

    @Test
    fun pairedPrinterIsStoredAndPrintsATestReceipt() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // The adapter is enabled and given one bonded device with a known name and address.
        shadowOf(adapter).setEnabled(true)
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also { shadowOf(it).setName("Printer 58") }
        shadowOf(adapter).setBondedDevices(setOf(device))
        val printer = openFromAccount<PrinterSettingActivity>(R.id.btn_print_test)
        val list = printer.findViewById<RecyclerView>(R.id.rc_printer)
        AppRun.waitFor { list.childCount == 1 }
        AppRun.tap(list.getChildAt(0))
        // Tapping the row prints a test receipt; the test waits until a printed text contains the
        // device name.
        AppRun.waitFor { EscPosPrinter.PRINTED_TEXTS.any { it.contains("Printer 58") } }
        // single() fails unless exactly one printer row was stored.
        val stored = runBlocking { printer.db.printerDao().getPrinter() }
        assertEquals("00:11:22:33:44:55", stored.single().address)
    }
}
