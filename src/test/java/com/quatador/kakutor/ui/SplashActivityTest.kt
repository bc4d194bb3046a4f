package com.quatador.kakutor.ui

import com.quatador.kakutor.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun withoutStoredSessionMovesToAuthMethod() {
        AppRun.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AuthMethodActivity::class.java.name, AppRun.nextStarted(splash).component!!.className)
    }
}
