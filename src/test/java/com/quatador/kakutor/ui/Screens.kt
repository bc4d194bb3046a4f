package com.quatador.kakutor.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.app.SPManager
import org.json.JSONObject
import org.robolectric.Robolectric
import stubserver.activationKey

/** Types [text] into the field with [id] (a TextInputLayout's edit text or an EditText). */
fun Activity.type(id: Int, text: String) {
    val field = findViewById<View>(id)
    (if (field is TextInputLayout) field.editText!! else field as EditText).setText(text)
}

/** Taps the view with [id] as a user would (see [AppRun.tap]). */
fun Activity.click(id: Int) = AppRun.tap(findViewById(id))

/** Whether the screen (popups and snackbars included, dialogs not) shows [text]. */
fun Activity.shows(text: String): Boolean =
    ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

/** The dialog shown under [tag], once it is on screen. */
fun AppCompatActivity.dialog(tag: String): DialogFragment {
    AppRun.waitFor { supportFragmentManager.findFragmentByTag(tag) != null }
    return supportFragmentManager.findFragmentByTag(tag) as DialogFragment
}

val prefs get() = SPManager(RuntimeEnvironment.getApplication())

/** A registered, activated user, with a company unless [company] is false; answers the backend's session data. */
fun newAccount(email: String, password: String = "Rahasia123", company: Boolean = true): JSONObject {
    AppRun.start()
    AppRun.call("POST", "/user/mobile/register", JSONObject().put("email", email).put("password", password))
    val session = AppRun.call("PUT", "/user/mobile/activation", JSONObject().put("token", AppRun.server.activationKey(email))).getJSONObject("data")
    if (!company) return session
    return AppRun.call("PUT", "/user/mobile/account", JSONObject().put("fullName", "Budi Santoso").put("company", "Toko Budi"),
        session.getString("token")).getJSONObject("data")
}

/** Opens the launcher screen with a Firebase dynamic link in its intent, as Play services hands it over. */
fun splashWithLink(link: String): Activity {
    AppRun.start()
    val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
    SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, link, 0, 0L, null, null), intent,
        "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
    return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
}
