/*
 * Lists the source files in the databinding directory, turns each file name into a class name, and
 * calls its static inflate(LayoutInflater) by reflection with an inflater themed as the app. Every
 * binding that throws is collected, and comparing with an empty list makes a failure name them
 * all.
 */
package com.quatador.kakutor.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.quatador.kakutor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // Wrapping in the app theme lets layouts that resolve theme attributes inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Kakutor))
        // The path is relative to the working directory; if the directory is missing, list()
        // returns null and the !! fails the test.
        val names = File("src/main/java/com/quatador/kakutor/databinding").list()!!.map { it.removeSuffix(".java") }
        val failed = names.filter { name ->
            runCatching {
                Class.forName("com.quatador.kakutor.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            }.isFailure
        }
        assertEquals(emptyList<String>(), failed)
    }
}
