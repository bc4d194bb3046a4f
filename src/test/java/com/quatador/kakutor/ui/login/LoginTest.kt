package com.quatador.kakutor.ui.login

import com.quatador.kakutor.AppRun
import com.quatador.kakutor.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun emailAndPasswordOpenHome() {
        assertEquals(HomeActivity::class.java, AppRun.signedIn().javaClass)
    }
}
