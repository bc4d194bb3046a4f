package com.quatador.kakutor

import android.app.Activity
import com.quatador.kakutor.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: launches the launcher activity, follows it to the next screen, prints it and saves its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppRun.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen: Activity = AppRun.launch(AppRun.nextStarted(splash))
        val file = File(System.getProperty("startScreen", "target/start-screen.png")).absoluteFile
        AppRun.picture(screen.window.decorView, file)
        println("Started activity: ${screen.javaClass.name}")
        println("Screenshot: $file")
    }
}
