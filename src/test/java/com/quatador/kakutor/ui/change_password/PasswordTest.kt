/*
 * Walks the forgotten-password and change-password screens by starting each screen from the intent
 * the previous one started and, where a screen finishes with a result, handing that result back by
 * hand. Backend state is checked directly: the reset key the test server holds, and canLogIn for
 * the new password. forgotPassword stores the intent it started in methodIntent, so a test that
 * later returns a result to the login screen must call it first. Messages are matched as the app
 * shows them, in Indonesian.
 */
package com.quatador.kakutor.ui.change_password

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.SplashActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.ui.prefs
import com.quatador.kakutor.ui.shows
import com.quatador.kakutor.ui.splashWithLink
import com.quatador.kakutor.ui.type
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.resetKey

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    /**
     * True when the login endpoint's answer has a "data" field, that is, when the backend accepts
     * these credentials.
     */
    private fun canLogIn(email: String, password: String) =
        AppRun.call("POST", "/user/login", JSONObject().put("email", email).put("password", password)).has("data")

    /** The login screen opened from the app's start: Splash ▸ Masuk. */
    private fun loginFromStart(): LoginWithEmailActivity {
        AppRun.start()
        // Without a stored session the splash screen starts the auth-method screen, whose login
        // button then opens the email login.
        val auth = AppRun.launch<AuthMethodActivity>(AppRun.nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        auth.click(R.id.btn_login)
        return AppRun.launch(AppRun.nextStarted(auth))
    }

    /** The intent the login screen started the forgot-password screen with. */
    private lateinit var methodIntent: android.content.Intent

    /**
     * The default argument runs loginFromStart, which calls AppRun.start; a test that needs to
     * send a result to the login screen passes its own.
     */
    private fun forgotPassword(email: String, login: LoginWithEmailActivity = loginFromStart()): ChangePassMethodActivity {
        login.click(R.id.btn_forget_password)
        methodIntent = AppRun.nextStarted(login)
        val method = AppRun.launch<ChangePassMethodActivity>(methodIntent)
        method.type(R.id.et_email, email)
        method.click(R.id.btn_next)
        return method
    }

    /** Hands the result [screen] finished with to the screen that started it with [intent], as the system does. */
    private fun returnResult(from: Activity, intent: android.content.Intent, screen: Activity) =
        shadowOf(from).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    @Test
    fun forgottenPasswordSendsTheResetMail() {
        newAccount("lupa@example.com")
        val login = loginFromStart()
        val method = forgotPassword("lupa@example.com", login)
        // A known email makes the method screen start the "email sent" screen.
        val sentIntent = AppRun.nextStarted(method)
        val sent = AppRun.launch<ChangePassEmailSentActivity>(sentIntent)
        // A reset key on the test server shows the reset request reached the backend.
        assertTrue(AppRun.server.resetKey("lupa@example.com") != null)
        sent.onBackPressedDispatcher.onBackPressed()
        // Back on the sent screen returns its result to the method screen, which is then expected
        // to finish; its own result then goes to the login screen, which shows the confirmation.
        returnResult(method, sentIntent, sent)
        assertTrue(method.isFinishing)
        returnResult(login, methodIntent, method)
        AppRun.waitFor { login.shows("Email berhasil dikirim") }
    }

    @Test
    fun unknownOrMalformedEmailIsRefused() {
        // No account is created, so the backend refuses the address.
        val method = forgotPassword("siapa@example.com")
        AppRun.waitFor { method.shows("Email tidak terdaftar") }
        // "siapa@" is refused on the screen itself: the field shows an error and no screen is
        // started.
        method.type(R.id.et_email, "siapa@")
        method.click(R.id.btn_next)
        assertEquals("Email tidak valid.", method.findViewById<TextInputLayout>(R.id.et_email).error)
        assertNull(shadowOf(method).nextStartedActivity)
    }

    @Test
    fun resetLinkSetsANewPassword() {
        newAccount("reset@example.com")
        // The next screen is taken and not opened; what the test needs is the reset key the server
        // now holds.
        AppRun.nextStarted(forgotPassword("reset@example.com"))
        // The reset link carries that key in its path.
        val splash = splashWithLink("https://app.example/reset-password/${AppRun.server.resetKey("reset@example.com")}")
        val create = AppRun.launch<CreateNewPasswordActivity>(AppRun.nextStarted(splash))
        create.type(R.id.et_password, "Baru12345")
        // A confirmation that differs by one character sets the error and keeps the save button
        // disabled.
        create.type(R.id.et_password_confirm, "Baru1234")
        assertEquals("Kata sandi tidak sama.", create.findViewById<TextInputLayout>(R.id.et_password_confirm).error)
        assertFalse(create.findViewById<View>(R.id.btn_save).isEnabled)
        create.type(R.id.et_password_confirm, "Baru12345")
        create.click(R.id.btn_save)
        // Saving opens the login screen with a toast, and the backend then accepts the new
        // password.
        assertEquals(LoginWithEmailActivity::class.java.name, AppRun.nextStarted(create).component!!.className)
        assertEquals("Kata sandi diubah.", ShadowToast.getTextOfLatestToast())
        assertTrue(canLogIn("reset@example.com", "Baru12345"))
    }

    @Test
    fun changePasswordScreenChangesItWhenStartedDirectly() {
        // The screen is started without extras, so the session comes only from the stored token;
        // "Rahasia123" is newAccount's default password.
        prefs.putString("token", newAccount("ganti@example.com").getString("token"))
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        change.type(R.id.et_old_password, "Salah1234")
        change.type(R.id.et_new_password, "Ganti1234")
        change.type(R.id.et_new_password_confirm, "Ganti1234")
        change.click(R.id.btn_save)
        // A wrong old password brings the backend's message; the right one finishes the screen
        // with RESULT_OK.
        AppRun.waitFor { change.shows("Kata sandi lama salah") }
        change.type(R.id.et_old_password, "Rahasia123")
        change.click(R.id.btn_save)
        AppRun.waitFor { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertTrue(canLogIn("ganti@example.com", "Ganti1234"))
    }

    @Test
    fun otpScreensRunWhenStartedDirectly() {
        AppRun.start()
        // The OTP screens are started without extras: email leads to the sent screen, SMS to the
        // code screen, and continuing from it to creating a new password.
        val send = Robolectric.buildActivity(ChangePassOTPSendMethodActivity::class.java).setup().get()
        send.click(R.id.btn_via_email)
        assertEquals(ChangePassEmailSentActivity::class.java.name, AppRun.nextStarted(send).component!!.className)
        send.click(R.id.btn_via_sms)
        val otp = AppRun.launch<ChangePassOTPActivity>(AppRun.nextStarted(send))
        otp.click(R.id.fab_continue)
        assertEquals(CreateNewPasswordActivity::class.java.name, AppRun.nextStarted(otp).component!!.className)
    }
}
