/*
 * Drives the email login screen and its neighbours under Robolectric: a successful sign-in, a
 * wrong password, field validation, the password eye toggle, Google sign-in, and the method, phone
 * and OTP screens. Accounts are prepared against AppRun.server with newAccount or AppRun.call, so
 * the server already knows an email before login is tapped. loginScreen and login reach the screen
 * the way a user does. googleFails holds the checks that every Google path ends in when no Google
 * services answer.
 */
package com.quatador.kakutor.ui.login

import android.app.Activity
import android.content.Intent
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.dialog
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.ui.prefs
import com.quatador.kakutor.ui.shows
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
import org.robolectric.shadows.ShadowLooper
import stubserver.googleIdToken

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** The login screen as the start screen opens it (*Masuk*). */
    private fun loginScreen(): LoginWithEmailActivity {
        AppRun.start()
        // setup() takes the activity through create, start and resume, so its views exist and the
        // click can land.
        val auth = Robolectric.buildActivity(AuthMethodActivity::class.java).setup().get()
        auth.click(R.id.btn_login)
        // The login screen is not built bare: the intent the start screen started is handed to
        // AppRun.launch, so it opens with whatever the start screen put in that intent.
        return AppRun.launch(AppRun.nextStarted(auth))
    }

    /**
     * Types both fields and taps login without waiting. Callers wait for a server answer
     * themselves, as with AppRun.waitFor.
     */
    private fun login(email: String, password: String): LoginWithEmailActivity {
        val login = loginScreen()
        login.type(R.id.et_email, email)
        login.type(R.id.et_password, password)
        login.click(R.id.btn_login)
        return login
    }

    /** Google sign-in opens Google's own screen; with no Google here it answers as a cancelled or failed sign-in. */
    private fun googleFails(screen: Activity) {
        val signIn = AppRun.nextStarted(screen)
        // Matches only the package prefix of the started component, so any Google sign-in activity
        // passes, not one exact class.
        assertTrue(signIn.component!!.className.startsWith("com.google.android.gms.auth"))
        // RESULT_CANCELED with an empty intent is the answer the screen gets when Google's sign-in
        // is backed out of.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, Intent())
        // Lets the screen handle the result on the main looper before the checks below.
        ShadowLooper.idleMainLooper()
        // The screen stays open and no token is saved, so a failed Google sign-in leaves the user
        // where they were, signed out.
        assertFalse(screen.isFinishing)
        assertNull(prefs.getString("token"))
    }

    @Test
    fun emailAndPasswordOpenHome() {
        // Whatever AppRun.signedIn ends on must be the home screen.
        assertEquals(HomeActivity::class.java, AppRun.signedIn().javaClass)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        newAccount("salah@example.com")
        // The email differs from the account's only by case and a trailing space, so the login is
        // expected to reach that account and fail on the password.
        val login = login("Salah@Example.com ", "Keliru123")
        // The server's answer arrives asynchronously, so the check is polled with waitFor rather
        // than asserted once.
        AppRun.waitFor { login.shows("Email atau kata sandi salah") }
        // A failed login must not start any activity.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun malformedEmailAndShortPasswordKeepLoginOff() {
        // The email lacks a domain and the password has three characters, so both fields show
        // errors and the button stays disabled even after the tap.
        val login = login("budi@", "abc")
        // The error is read from the TextInputLayout, not from its EditText.
        assertEquals("Email tidak valid", login.findViewById<TextInputLayout>(R.id.et_email).error)
        assertEquals("Kata sandi minimal 8 karakter.", login.findViewById<TextInputLayout>(R.id.et_password).error)
        assertFalse(login.findViewById<android.view.View>(R.id.btn_login).isEnabled)
    }

    @Test
    fun eyeIconShowsThenMasksThePasswordAndSwitchesItsImage() {
        val login = loginScreen()
        val field = login.findViewById<TextInputLayout>(R.id.et_password)
        val eye = field.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)
        // createdFromResId tells which drawable resource the end icon came from, since the
        // drawables themselves cannot be compared.
        fun shown() = shadowOf(field.endIconDrawable).createdFromResId
        // Starts masked, with the open-eye icon.
        assertEquals(R.drawable.ic_eye_open, shown())
        AppRun.tap(eye)
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it. Each tap switches between the two and swaps the
        // icon with it.
        assertTrue(field.editText!!.transformationMethod is android.text.method.HideReturnsTransformationMethod)
        assertEquals(R.drawable.ic_eye_close, shown())
        AppRun.tap(eye)
        assertTrue(field.editText!!.transformationMethod is android.text.method.PasswordTransformationMethod)
        assertEquals(R.drawable.ic_eye_open, shown())
    }

    @Test
    fun googleSignInFailsWithoutGoogle() {
        val login = loginScreen()
        login.click(R.id.btn_google_signIn)
        googleFails(login)
    }

    @Test
    fun accountMadeWithGoogleOffersGoogleSignIn() {
        AppRun.start()
        // A sign-in through the Google SSO endpoint first creates the account as a Google one, so
        // the email login that follows finds it.
        AppRun.call("POST", "/user/login/sso/GOOGLE", JSONObject().put("idToken", AppRun.server.googleIdToken("sso@example.com")))
        val login = login("sso@example.com", "Rahasia123")
        // Instead of logging in, the screen shows the connect dialog. Its Google button leads to
        // the same cancelled sign-in.
        val connect = login.dialog("dialog_connect_with_login")
        AppRun.tap(connect.requireView().findViewById<android.view.View>(R.id.btn_google_signIn))
        googleFails(login)
    }

    @Test
    fun phoneAndMethodScreensLeadToEmailLoginOrHome() {
        AppRun.start()
        val method = Robolectric.buildActivity(LoginMethodActivity::class.java).setup().get()
        // Continuing with an empty field sets the error on the input and opens nothing.
        method.click(R.id.fab_continue)
        assertEquals("Isi dengan No. Handpone atau Email anda.", method.findViewById<android.widget.TextView>(R.id.txt_input_login).error)
        method.type(R.id.txt_input_login, "budi@example.com")
        method.click(R.id.fab_continue)
        val email = AppRun.launch<LoginWithEmailActivity>(AppRun.nextStarted(method))
        // An email typed on the method screen arrives already filled in on the email login screen.
        assertEquals("budi@example.com", email.findViewById<TextInputLayout>(R.id.et_email).editText!!.text.toString())

        val phone = Robolectric.buildActivity(LoginWithPhoneActivity::class.java).setup().get()
        phone.click(R.id.btn_via_sms)
        val otp = AppRun.launch<LoginOTPActivity>(AppRun.nextStarted(phone))
        // Continuing on the OTP screen opens home without any code being typed.
        otp.click(R.id.fab_continue)
        assertEquals(HomeActivity::class.java.name, AppRun.nextStarted(otp).component!!.className)
    }
}
