/*
 * Each test puts session data in the shared preferences, and sometimes an account on the backend,
 * then launches SplashActivity and checks which activity it starts next. nextAfterSplash does the
 * launch and answers the class name of the started component, so every case is told apart by that
 * name alone.
 */
package com.quatador.kakutor.ui

import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import com.quatador.kakutor.ui.registration.RegisterCompanyActivity
import com.quatador.kakutor.ui.registration.RegisterUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun nextAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return AppRun.nextStarted(splash).component!!.className
    }

    @Test
    fun withoutStoredSessionMovesToAuthMethod() {
        AppRun.start()
        // A leftover user name is stored so the test can see the splash screen clear it when there
        // is no session.
        prefs.putString("user_name", "Budi")
        val auth = AppRun.launch<AuthMethodActivity>(AppRun.nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        assertNull(prefs.getString("user_name"))
        auth.click(R.id.btn_login)
        assertEquals(LoginWithEmailActivity::class.java.name, AppRun.nextStarted(auth).component!!.className)
        auth.click(R.id.btn_register)
        assertEquals(RegisterUserActivity::class.java.name, AppRun.nextStarted(auth).component!!.className)
    }

    @Test
    fun acceptedRefreshTokenRenewsSessionAndOpensHome() {
        // newAccount registers, activates and adds a company, answering session data with a
        // refresh token and the company's id.
        val session = newAccount("splash@example.com")
        prefs.putString("refreshToken", session.getString("refreshToken"))
        prefs.putString("user_company_id", session.getJSONObject("company").getString("id"))
        assertEquals(HomeActivity::class.java.name, nextAfterSplash())
        // A different stored refresh token shows the splash screen renewed the session, and the
        // stored access token must then be accepted by /account/user.
        assertNotEquals(session.getString("refreshToken"), prefs.getString("refreshToken"))
        assertEquals(true, AppRun.call("GET", "/account/user", token = prefs.getString("token")).has("data"))
    }

    @Test
    fun acceptedRefreshTokenWithoutCompanyOpensCompanyRegistration() {
        // With company = false the session has no company and no company id is stored, so company
        // registration is expected.
        prefs.putString("refreshToken", newAccount("nocompany@example.com", company = false).getString("refreshToken"))
        assertEquals(RegisterCompanyActivity::class.java.name, nextAfterSplash())
    }

    @Test
    fun refusedRefreshTokenStillOpensHome() {
        AppRun.start()
        // A refresh token the backend does not know is refused; the test expects Home anyway, with
        // the stored token left as it was.
        prefs.putString("refreshToken", "no-such-token")
        assertEquals(HomeActivity::class.java.name, nextAfterSplash())
        assertEquals("no-such-token", prefs.getString("refreshToken"))
    }

    @Test
    fun verificationLinkOfAUserWithCompanyOpensHome() {
        AppRun.start()
        // A stored company id is what makes the verification link lead to Home here.
        prefs.putString("user_company_id", "company-1")
        val splash = splashWithLink("https://app.example/verification/abc")
        assertEquals(HomeActivity::class.java.name, AppRun.nextStarted(splash).component!!.className)
    }
}
