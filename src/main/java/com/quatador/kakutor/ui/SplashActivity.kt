/*
 * Picks the first screen at app launch. It first asks Firebase Dynamic Links for a pending link: a
 * reset-password or verification link routes straight to the matching screen, and anything else
 * falls back to refreshing the stored token. The token refresh runs in lifecycleScope, saves the
 * new tokens and the phone-verified flag, registers the FCM token, then chooses Home or company
 * registration. Every navigation goes through moveToNext, which first asks Google Play whether an
 * update exists and shows an update dialog instead of navigating when one does.
 */
package com.quatador.kakutor.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.dialog.UpdateDialog
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.model.request.TokenBody
import com.quatador.kakutor.ui.change_password.CreateNewPasswordActivity
import com.quatador.kakutor.ui.home.HomeActivity
import com.quatador.kakutor.ui.registration.EmailConfirmationActivity
import com.quatador.kakutor.ui.registration.RegisterCompanyActivity
import com.quatador.kakutor.util.JsonUtil
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SplashActivity : AppActivity() {

    private var _isRequestTokenFinished = false
    /**
     * True only when the refresh call answered HTTP 200; this decides between Home and
     * RegisterCompanyActivity.
     */
    private var _isTokenRefreshed = false
    /**
     * Set after startActivity so any later moveToNext call returns immediately.
     */
    private var _isActivityMoved = false
    private var _isCountdownFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        initFunction()
    }

    /**
     * Both listeners are bound to this activity, so the Task API drops them when the activity
     * stops. Exactly one of checkDeepLink or refreshToken runs per launch.
     */
    private fun initFunction() {
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(
                this
            ) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    checkDeepLink(deepLink)
                } else refreshToken()
            }
            .addOnFailureListener(
                this
            ) { e ->
                Log.w(
                    TAG,
                    "getDynamicLink:onFailure",
                    e
                )

                refreshToken()
            }
    }

    /**
     * A null link, or a link without a path, is treated like no link at all and falls back to the
     * token refresh.
     */
    private fun checkDeepLink(deepLink: Uri?) {
        if (deepLink?.path == null) {
            refreshToken()
            return
        }
        if (deepLink != null) {
            val path = deepLink.path

            if (path != null) {

                // The last path segment is the payload. For example, the path
                // /reset-password/abc123 passes "abc123" under the key "data".
                val segments = deepLink.pathSegments

                val companyId = spManager.getString("user_company_id")
                //reset-password
                //verification
                when {
                    // Checked before verification, so a path containing both words opens the
                    // password screen.
                    path.contains("reset-password") -> {
                        val bundle = Bundle()
                        bundle.putString("data", segments.last())
                        moveToNext(CreateNewPasswordActivity::class.java, bundle)
                    }
                    path.contains("verification") -> {
                        val bundle = Bundle()
                        bundle.putString("value", segments.last())

                        // A stored company id means registration is finished, so the link opens
                        // Home and its bundle is dropped.
                        if (companyId.isNullOrEmpty()) {
                            moveToNext(EmailConfirmationActivity::class.java, bundle)
                        } else {
                            moveToNext(HomeActivity::class.java)
                        }
                    }
                    else -> {
                        refreshToken()
                    }
                }
            }
        }
    }

    private fun moveToNext(cls: Class<*>, bundle: Bundle? = null) {
        if (_isActivityMoved) return
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)

        val appUpdateManager = AppUpdateManagerFactory.create(appContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // A failed update check still navigates, so startup is never blocked by Play being
        // unreachable.
        appUpdateInfoTask.addOnFailureListener { e ->
            startActivity(intent)
            _isActivityMoved = true
            finish()
        }

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // When an update is available only the dialog is shown: no navigation happens and
                // _isActivityMoved stays false.
                val dialog = UpdateDialog(packageName)
                dialog.show(supportFragmentManager.beginTransaction(), "dialog_update")
            }
            else {
                startActivity(intent)
                _isActivityMoved = true
                finish()
            }
        }
    }

    private fun refreshToken() {

        val refreshToken = spManager.getString("refreshToken")
        // A missing token is treated as empty, which the coroutine takes to mean nobody is signed
        // in.
        val refreshTokenNonNull = refreshToken ?: ""

        lifecycleScope.launch {
            try {
                if (refreshTokenNonNull.isEmpty()) {
                    // After 1.2 s with no refresh token the user goes to the sign-in method
                    // screen, and no network call is made.
                    delay(1200)
                    moveToNext(AuthMethodActivity::class.java)
                    return@launch
                }

                val refreshTokenBody = TokenBody(refreshTokenNonNull)

                val refreshTokenResult = ApiAuthorization.requestRefreshToken(refreshTokenBody)

                _isRequestTokenFinished = true
                _isTokenRefreshed = refreshTokenResult.code() == HttpURLConnection.HTTP_OK

                if (_isTokenRefreshed) {

                    if (refreshTokenResult.isSuccessful) {
                        val refreshTokenResultBody = refreshTokenResult.body() ?: return@launch

                        val responseString = refreshTokenResultBody.string() ?: return@launch

                        val data = JSONObject(responseString)

                        // Save token
                        val dataObj = JsonUtil.getJsonObject(data, "data") ?: return@launch
                        val token = getStringFromJson(dataObj, "token")
                        val refreshToken = getStringFromJson(dataObj, "refreshToken")
                        JsonUtil.getJsonObject(dataObj, "user")?.let {
                            // getBoolean throws if the key is absent; that lands in the catch
                            // block and sends the user to Home.
                            val isPhoneVerified = it.getBoolean("isPhoneNumberVerified")
                            spManager.putBoolean("user_phone_verified_status", isPhoneVerified)
                        }
                        // Both tokens are overwritten together, so the stored refresh token is
                        // always the one returned by this response.
                        spManager.putString("token", token)
                        spManager.putString(
                            "refreshToken",
                            refreshToken
                        )
                    }

                    // Setup FCM
                    setupFCM()
                }

                val companyID = spManager.getString("user_company_id")
                delay(1000)
                // Refreshed with a company id goes to Home, and refreshed without one goes to
                // RegisterCompanyActivity. A non-200 answer such as 401 also goes to Home.
                val nextCls = if (_isTokenRefreshed) {
                    if (companyID != null) {
                        HomeActivity::class.java
                    } else {
                        RegisterCompanyActivity::class.java
                    }
                } else HomeActivity::class.java
                moveToNext(nextCls)
            } catch (e: Exception) {
                Log.e(TAG, "Refresh token failed", e)
                _isRequestTokenFinished = true
                _isTokenRefreshed = false
                delay(1000)
                moveToNext(HomeActivity::class.java)
            }
        }
    }

    /**
     * Fetches the FCM registration token asynchronously and hands it to putNotifToken together
     * with userToken.
     */
    private fun setupFCM() {
        // Get token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            // Get new token
            val token = task.result
            // Nothing is sent when userToken is null.
            val uToken = userToken ?: return@addOnCompleteListener

            // Set user token to backend
            putNotifToken(uToken, token!!)
        }
    }
}
