package com.quatador.kakutor

import android.app.Activity
import android.content.Intent
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Runs the app against the stand-in backend: one server for the whole test JVM, the app's base-URL setting pointed at it. */
object AppRun {
    val server: StubServer by lazy {
        StubServer().also {
            it.start()
            System.setProperty("kakutor.baseUrl", it.baseUrl)
        }
    }

    /**
     * What Android does when it starts the app's process and Robolectric leaves out: the stand-in backend is up and
     * the manifest's Firebase start-up provider is created. Each test calls it first.
     */
    fun start() {
        server
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${BuildConfig.APPLICATION_ID}.firebaseinitprovider")
    }

    /** Lets the main looper and the app's background calls run until [activity] starts another screen. */
    fun nextStarted(activity: Activity, seconds: Long = 20): Intent {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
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
