/*
 * Covers sign-up from the start screen's register button through email confirmation, activation
 * and company setup, plus the OTP and licence screens started on their own. Accounts and sessions
 * are prepared against AppRun.server. A session is handed to a screen by writing its token into
 * prefs before the screen is launched. The server's activation key for an email is read back so
 * that the activation link can be opened as the launcher screen would receive it. Each next screen
 * is reached by launching the intent the previous one started, so extras travel as they do in the
 * app.
 */
package com.quatador.kakutor.ui.registration

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.click
import com.quatador.kakutor.ui.dialog
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.ui.newAccount
import com.quatador.kakutor.ui.prefs
import com.quatador.kakutor.ui.shows
import com.quatador.kakutor.ui.splashWithLink
import com.quatador.kakutor.ui.type
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.activationKey
import stubserver.googleIdToken
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    /**
     * Read on each use, so it is the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * confirm defaults to the password. The mismatch test retypes that field afterwards instead.
     */
    private fun register(email: String, password: String, confirm: String = password): RegisterUserActivity {
        AppRun.start()
        val auth = Robolectric.buildActivity(AuthMethodActivity::class.java).setup().get()
        auth.click(R.id.btn_register)
        val register = AppRun.launch<RegisterUserActivity>(AppRun.nextStarted(auth))
        register.type(R.id.et_email, email)
        register.type(R.id.et_password, password)
        register.type(R.id.et_password_confirm, confirm)
        register.click(R.id.btn_register)
        return register
    }

    /** Opens the activation link the server e-mailed, as the launcher screen receives it. */
    private fun openActivationLink(email: String): EmailConfirmationActivity {
        // The key is looked up by email, so the account must be registered first. With no key, the
        // string template puts the text null into the link.
        val splash = splashWithLink("https://app.example/verification/${AppRun.server.activationKey(email)}")
        // The launcher only forwards the link; the confirmation screen it started is the one
        // launched and returned.
        return AppRun.launch(AppRun.nextStarted(splash))
    }

    @Test
    fun registerOpensEmailConfirmationThatResendsTheMail() {
        // Mixed-case email: the server keeps the key under the lower-case form, while the
        // confirmation text shows the email as typed.
        val register = register("Baru@Example.com", "Rahasia123")
        val intent = AppRun.nextStarted(register)
        assertEquals(EmailConfirmationActivity::class.java.name, intent.component!!.className)
        // Kept so the resend can be shown to issue a different key.
        val firstKey = AppRun.server.activationKey("baru@example.com")!!
        val confirm = AppRun.launch<EmailConfirmationActivity>(intent)
        assertTrue(confirm.shows("Silakan cek email Baru@Example.com untuk melanjutkan."))
        // Resend starts disabled behind a countdown. 121 seconds of main-looper time, just over
        // two minutes, is enough to enable it.
        assertFalse(confirm.findViewById<View>(R.id.btn_send_email).isEnabled)
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS)
        confirm.click(R.id.btn_send_email)
        AppRun.waitFor { confirm.shows("Email Berhasil Dikirim") }
        assertNotEquals(firstKey, AppRun.server.activationKey("baru@example.com"))
    }

    @Test
    fun takenEmailAndMismatchedPasswordsAreRefused() {
        newAccount("ada@example.com")
        // The email is taken, so the server's refusal appears on the same screen.
        val register = register("ada@example.com", "Rahasia123")
        AppRun.waitFor { register.shows("Email sudah terdaftar") }
        // Retyping the confirmation after the failure is checked locally: the field shows the
        // mismatch error and register is disabled.
        register.type(R.id.et_password_confirm, "Rahasia124")
        assertEquals("Kata sandi tidak sama.", register.findViewById<TextInputLayout>(R.id.et_password_confirm).error)
        assertFalse(register.findViewById<View>(R.id.btn_register).isEnabled)
    }

    @Test
    fun emailOfAGoogleAccountOffersGoogleSignIn() {
        AppRun.start()
        AppRun.call("POST", "/user/login/sso/GOOGLE", JSONObject().put("idToken", AppRun.server.googleIdToken("google@example.com")))
        // The test passes only if the connect-with-login dialog is found on the register screen
        // for an email first used with Google.
        register("google@example.com", "Rahasia123").dialog("dialog_connect_with_login")
    }

    @Test
    fun activationLinkActivatesAndOpensCompanyRegistration() {
        AppRun.start()
        // Registering through the API skips the screens but leaves an activation key for the link.
        AppRun.call("POST", "/user/mobile/register", JSONObject().put("email", "aktif@example.com").put("password", "Rahasia123"))
        val confirm = openActivationLink("aktif@example.com")
        // Activation signs the user in. The email and token are stored, and the account endpoint
        // accepts that token.
        assertEquals(RegisterCompanyActivity::class.java.name, AppRun.nextStarted(confirm).component!!.className)
        assertEquals("aktif@example.com", prefs.getString("user_email"))
        assertTrue(AppRun.call("GET", "/account/user", token = prefs.getString("token")).has("data"))
    }

    @Test
    fun unknownActivationKeySendsToLogin() {
        AppRun.start()
        // The key arrives in the value extra, as from a link. A key the server does not know leads
        // to email login.
        val confirm = AppRun.launch<EmailConfirmationActivity>(Intent(app, EmailConfirmationActivity::class.java).putExtra("value", "used-key"))
        assertEquals(LoginWithEmailActivity::class.java.name, AppRun.nextStarted(confirm).component!!.className)
    }

    @Test
    fun companyRegistrationOpensHome() {
        // The token belongs to an account made with company = false, so the company screen acts
        // for that user.
        prefs.putString("token", newAccount("usaha@example.com", company = false).getString("token"))
        val company = AppRun.launch<RegisterCompanyActivity>(Intent(app, RegisterCompanyActivity::class.java).putExtra("fullname", "Sari"))
        // Only the company name is typed; the name comes from the fullname extra.
        company.type(R.id.et_company, "Warung Sari")
        company.click(R.id.btn_create)
        assertEquals(HomeActivity::class.java.name, AppRun.nextStarted(company).component!!.className)
        val profile = AppRun.server.company("usaha@example.com")!!.profile
        assertEquals("Warung Sari", profile.get("name").asString)
        // The server holds an address the test never typed, so the screen sends one of its own.
        assertEquals("Alamat LabaSaku", profile.get("address").asString)
        // Afterwards the user is marked new and the company id the server assigned is stored.
        assertTrue(prefs.getBoolean("new_user"))
        assertEquals(AppRun.server.company("usaha@example.com")!!.id, prefs.getString("user_company_id"))
    }

    @Test
    fun companyRegistrationNeedsANameAndBackLogsOut() {
        AppRun.start()
        // Any non-empty token serves; the test only checks that back removes it.
        prefs.putString("token", "t")
        val company = AppRun.launch<RegisterCompanyActivity>(Intent(app, RegisterCompanyActivity::class.java))
        assertFalse(company.findViewById<View>(R.id.btn_create).isEnabled)
        company.type(R.id.et_fullname, "   ")
        // Without the fullname extra, create starts disabled, and a name of spaces alone still
        // leaves it disabled.
        assertFalse(company.findViewById<View>(R.id.btn_create).isEnabled)
        // Back on company setup logs out: the token is removed and the start screen opens.
        company.onBackPressedDispatcher.onBackPressed()
        assertNull(prefs.getString("token"))
        assertEquals(AuthMethodActivity::class.java.name, AppRun.nextStarted(company).component!!.className)
    }

    @Test
    fun backDuringTheOtpWaitDoesNotCrash() {
        AppRun.start()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Crashes on other threads reach the default handler, so it is swapped for one that
        // records them. The finally restores it so later tests keep the usual handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val loading = Robolectric.buildActivity(RegisterOTPLoadingActivity::class.java).setup()
            loading.get().onBackPressedDispatcher.onBackPressed()
            // The activity is torn down while its wait may still be running.
            loading.pause().stop().destroy()
            // Real time passes so that work on other threads can run. Idling then runs what it
            // posted to the main looper, and neither a crash nor a new screen may follow.
            Thread.sleep(3_500)
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<Throwable>(), crashes)
            assertNull(shadowOf(loading.get()).nextStartedActivity)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun otpAndLicenceChoiceScreensRunWhenStartedDirectly() {
        AppRun.start()
        val otp = Robolectric.buildActivity(RegisterOTPActivity::class.java).setup().get()
        // Continue needs no code here: the loading screen comes next and leads to company setup.
        otp.click(R.id.fab_continue)
        val loading = AppRun.launch<RegisterOTPLoadingActivity>(AppRun.nextStarted(otp))
        assertEquals(RegisterCompanyActivity::class.java.name, AppRun.nextStarted(loading).component!!.className)

        val session = newAccount("lisensi@example.com")
        prefs.putString("token", session.getString("token"))
        val choose = Robolectric.buildActivity(RegisterVersionChooseActivity::class.java).setup().get()
        choose.click(R.id.fab_continue)
        // Continuing before a licence is chosen shows the message and stays on the screen.
        AppRun.waitFor { choose.shows("Belum memilih lisensi.") }
        // Taps the first licence row. The server then records PRO, so that row is the PRO licence.
        AppRun.tap(choose.findViewById<LinearLayout>(R.id.linearList).getChildAt(0).findViewById<View>(R.id.view_container))
        choose.click(R.id.fab_continue)
        assertEquals(HomeActivity::class.java.name, AppRun.nextStarted(choose).component!!.className)
        assertEquals("PRO", AppRun.server.company("lisensi@example.com")!!.profile.get("productChoice").asString)
    }
}
