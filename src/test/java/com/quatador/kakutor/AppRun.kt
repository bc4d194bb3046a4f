package com.quatador.kakutor

import android.app.Activity
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.time.Duration

/** Runs the app against the stand-in backend: one server for the whole test JVM, the app's base-URL setting pointed at it. */
object AppRun {
    val server: StubServer by lazy {
        StubServer().also {
            it.start()
            System.setProperty("kakutor.baseUrl", it.baseUrl)
        }
    }

    /** Lets the main looper and the app's background calls run until [activity] starts another screen. */
    fun nextStarted(activity: Activity, seconds: Long = 20): Intent {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("${activity.javaClass.simpleName} started no screen")
    }

    /** Starts the screen an [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
