package com.quatador.kakutor

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.ui.login.LoginWithEmailActivity
import org.json.JSONObject
import stubserver.activationKey
import java.net.HttpURLConnection
import java.net.URL
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** Runs the app against the stand-in backend: one server for the whole test JVM, the app's base-URL setting pointed at it. */
object AppRun {
    val server: StubServer by lazy { StubServer().also { it.start() } }

    /**
     * What Android does when it starts the app's process and Robolectric leaves out: the stand-in backend is up and
     * the manifest's Firebase start-up provider is created. Each test calls it first.
     */
    fun start() {
        // Each Robolectric sandbox has its own copy of this object and server; the setting follows the current one.
        System.setProperty("kakutor.baseUrl", server.baseUrl)
        // Retrofit hands its callbacks to the main thread only where the VM is Dalvik, as on a device
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${BuildConfig.APPLICATION_ID}.firebaseinitprovider")
    }

    private var users = 0

    /** Calls the stand-in backend directly, for what a test needs done before the job under test. */
    fun call(method: String, path: String, body: JSONObject? = null, token: String? = null, headers: Map<String, String> = emptyMap()): JSONObject {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** Registers and activates a user with a company on the backend, then signs in through the app's login screen; returns the screen it opens. */
    fun signedIn(email: String = "user${++users}@example.com", password: String = "Rahasia123"): Activity {
        start()
        call("POST", "/user/mobile/register", JSONObject().put("email", email).put("password", password)
            .put("fullName", "Budi Santoso").put("phoneNumber", "081234567890"))
        val session = call("PUT", "/user/mobile/activation", JSONObject().put("token", server.activationKey(email)))
        call("PUT", "/user/mobile/account", JSONObject().put("fullName", "Budi Santoso").put("company", "Toko Budi")
            .put("address", "Jl. Merdeka 1"), session.getJSONObject("data").getString("token"))
        val login = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        login.findViewById<TextInputLayout>(R.id.et_email).editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.et_password).editText!!.setText(password)
        tap(login.findViewById(R.id.btn_login))
        return launch(nextStarted(login))
    }

    /**
     * How long a test waits at most for what the app does in the background: long enough for a busy machine with few
     * cores (a wait ends as soon as its condition holds).
     */
    private const val PATIENCE = 90L

    /** Lets the main looper and the app's background calls run until [activity] starts another screen. */
    fun nextStarted(activity: Activity, seconds: Long = PATIENCE): Intent {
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

    /** Lets the main looper and the app's background calls run until [condition] holds. */
    fun waitFor(seconds: Long = PATIENCE, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition not met in $seconds s")
    }
    /** The first view under [root] (depth first) whose text is [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view showing [text] under [root], or its nearest clickable parent, as a tap would. */
    fun clickText(root: View, text: String) {
        var view: View = viewWithText(root, text) ?: error("no view shows \"$text\"")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        tap(view)
    }

    /**
     * Taps [view] as a user would: scrolled into sight by its scrolling parents, it must be shown, have a size and lie
     * on the screen (not clipped away by its parents); then it is clicked.
     */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper()
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
        check(view.isShown) { "$name is hidden" }
        check(view.width > 0 && view.height > 0) { "$name has no size (${view.width}x${view.height})" }
        val seen = android.graphics.Rect()
        check(view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0) { "$name lies off the screen" }
        view.performClick()
    }

    /** Draws [view] (a screen's decor view, or a dialog's) as Robolectric's native graphics do, to the PNG [file]. */
    fun picture(view: View, file: java.io.File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { drawn(view).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** [view] drawn as Robolectric's native graphics do, once the main looper is idle. */
    fun drawn(view: View): android.graphics.Bitmap {
        ShadowLooper.idleMainLooper()
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /** Opens a module from the home screen's *Modul* tab by its button; returns the started screen. */
    fun openModule(home: Activity, button: Int): Activity {
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_module
        ShadowLooper.idleMainLooper()
        tap(home.findViewById(button))
        return nextScreen(home)
    }
    /** Like [nextStarted], passing over the system's permission prompts: starts the next screen of the app and returns it. */
    fun <T : Activity> nextScreen(activity: Activity): T {
        var intent = nextStarted(activity)
        while (intent.component == null) intent = nextStarted(activity)
        return launch(intent)
    }
    /** The view of the dialog fragment shown under [tag] in [fragments], once it is shown. */
    fun dialogView(fragments: androidx.fragment.app.FragmentManager, tag: String): View {
        waitFor { fragments.findFragmentByTag(tag)?.view != null }
        return fragments.findFragmentByTag(tag)!!.requireView()
    }
    /**
     * The app's latest DownloadManager request, carried out as the system would (its URL fetched with its headers):
     * returns the URL and the bytes the server sends.
     */
    fun lastDownload(): Pair<String, ByteArray> {
        val manager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.DownloadManager::class.java))
        val request = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowDownloadManager.ShadowRequest>(
            manager.getRequest(manager.requestCount - 1L) ?: manager.getRequest(manager.requestCount.toLong()))
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        return request.uri.toString() to connection.inputStream.readBytes()
    }
}
