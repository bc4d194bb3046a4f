package com.quatador.kakutor.app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.constants.LabaPayStatusMerchant
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import com.quatador.kakutor.dialog.AppModuleDialog
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.DialogTokenExpired
import com.quatador.kakutor.dialog.LabaPayFreezeDialog
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiAuthorization
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.request.TokenBody
import com.quatador.kakutor.ui.AuthMethodActivity
import com.quatador.kakutor.ui.home.account.WebViewActivity
import com.quatador.kakutor.ui.home.account.payment.AccountPurchaseActivity
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AppActivity : AppCompatActivity(), AppContext {

    interface LogoutListener {
        fun onAppLogout()
    }

    /**
     * javaClass gives the runtime subclass, so logs are tagged with the concrete activity name.
     */
    override var TAG: String = javaClass.simpleName
    override var isPageLoading: Boolean = false

    internal var _isSuspend: Boolean = false

    /**
     * Get the application context.
     */
    override var appContext: Context
        get() = applicationContext
        set(_) {}

    /**
     * Coroutine job of the running refresh token request.
     */
    var refreshTokenJob: Job? = null

    /**
     * Lazy instance of [SPManager] to manage shared preferences.
     */
    private val _spManager: SPManager by lazy {
        SPManager(appContext)
    }

    /**
     * Assignments are ignored; the getter always returns the lazy instance.
     */
    override var spManager: SPManager
        get() = _spManager
        set(_) {}

    /**
     * Lazy instance of [AppDatabaseV2] to manage database access.
     */
    private val _db: AppDatabaseV2 by lazy {
        // All activities and fragments share one Room object for "app-database".
        AppDatabaseV2.shared(appContext)
    }

    override var db: AppDatabaseV2
        get() = _db
        set(_) {}

    override fun onResponseError(message: String, code: String?, messageType: String?) {
        // Without a coordinator there is nothing to anchor the popup to, so handling falls back to
        // the AppContext default.
        val coordinator = findCoordinator() ?: run {
            Log.e(TAG, "Coordinator layout not found")
            super.onResponseError(message, code, messageType)
            return
        }
        // A reached quota is shown as the purchase dialog, with its text built from the first
        // cached limit, instead of the warning popup.
        if (messageType == "LICENSE_QUOTA_LIMIT_REACHED") {
            val message = getString(R.string.dynamic_limit_error, _limitLicenseModel[0].capacity.toString(), _limitLicenseModel[0].detail)
            showDialogPaymentLabaSaku(message)
        } else showPopupWarning(coordinator, message, PopupState.ERROR)
    }

    override fun findCoordinator(root: View?): View? {
        // Layouts use one of three coordinator ids. The first one found wins, and null means the
        // current content view has none.
        return findViewById<View?>(R.id.coordinator)
            ?: findViewById(R.id.coordinatorLayout)
            ?: findViewById(R.id.parentCoordinatorLayout)
    }

    /**
     * Activity result launcher for requesting multiple permissions.
     */
    private val _requestMultiplePermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onAppPermissionResult(result)
    }

    /**
     * Requests multiple permissions using the ActivityResultLauncher.
     */
    override fun requestAppPermissions(permissions: Array<String>) {
        _requestMultiplePermission.launch(permissions)
    }

    /**
     * Launchers are registered as property initializers so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.onResultWithAction { data ->
            if (data == "purchased") {

                // After a purchase, license status and limits are both refreshed before the
                // success dialog is shown.
                getStatusLicense {
                    onSuccessGetStatus(it)
                }

                // With no feature list, a successful response only clears _limitLicenseModel
                // without refilling it, so isAccessGranted then depends on the suspend flag alone.
                getLimitLicense {

                }
                val fullAccessSuccessDialog = FullAccessSuccessDialog()

                fullAccessSuccessDialog.show(supportFragmentManager, "dialog_full_access_success")
            }
        }
    }

    /**
     * Called when the activity is starting.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * This code is setting the requested orientation of the current activity to portrait mode. The
         * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT parameter is used to specify that the screen
         * orientation should be in portrait mode.
         */
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every activity registers its own default-network callback. Only loss of the network is
        // handled.
        connectivityManager.registerDefaultNetworkCallback(callbackConnection)

        // The night mode setting is process-wide, so the app stays in light theme on every screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        AppRetrofit.activity = this
    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    override fun onStart() {
        super.onStart()
        /**
         * This code is finding the view with the ID `R.id.btn_back` and setting an OnClickListener to
         * it. When the button is clicked, it forwards the press to the activity's
         * `onBackPressedDispatcher`.
         */
        findViewById<View?>(R.id.btn_back)?.setOnClickListener {
            // Going through the dispatcher lets any registered OnBackPressedCallback run before
            // the default back handling.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sets the visibility of the main loading indicator.
     * @param visibility True to show the loading indicator, false to hide it.
     */
    override fun setMainLoadingVisibility(visibility: Boolean) {
        if (isDestroyed) return
        // When the layout has no layout_loading, the null view fails the non-null assignment. The
        // catch logs it, and isPageLoading stays unchanged.
        try {
            val loadingLayout = findViewById<View>(R.id.layout_loading)
            loadingLayout.visibility = if (visibility) View.VISIBLE else View.GONE
            isPageLoading = visibility
        } catch (e: Exception) {
            Log.e("AppActivity", "onCreate: Can't find view loading", e)
        }
    }

    /**
     * Sets the visibility of the empty state layout.
     * @param visibility True to show the empty state, false to hide it.
     * @param desc Optional text shown in the empty state.
     */
    fun setEmptyStateVisibility(visibility: Boolean, desc: String? = null) {
        if (isDestroyed) return
        try {
            val emptyLayout = findViewById<View>(R.id.layout_empty)
            // The text is replaced only when desc is given; otherwise the previous text stays.
            if (desc != null) {
                val emptyText = findViewById<AppTextView>(R.id.tv_empty)
                emptyText.text = desc
            }
            emptyLayout.visibility = if (visibility) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Log.e("AppActivity", "onCreate: Can't find view loading", e)
        }
    }

    /**
     * Launches a coroutine that requests a new token using the stored refresh token.
     */
    fun requestRefreshToken() {
        // The job is kept so callers can tell a refresh is in flight. It is cleared once the
        // server answers.
        refreshTokenJob = lifecycleScope.launch {
            // With no stored refresh token the request is still sent, with an empty token.
            val token = spManager.getString("refreshToken") ?: ""
            try {
                val response = ApiAuthorization.requestRefreshToken(
                    TokenBody(
                        token
                    )
                )
                if (response.isSuccessful) {
                    // A missing body or data object ends the refresh without storing any token.
                    val body = response.body() ?: return@launch
                    val json = JSONObject(body.string() ?: return@launch)
                    val data = JsonUtil.getJsonObject(json, "data") ?: return@launch
                    val newToken = getStringFromJson(data, "token")
                    val refreshToken = getStringFromJson(data, "refreshToken")

                    // Both tokens are overwritten together so the stored pair always comes from
                    // the same response.
                    spManager.putString("token", newToken)
                    spManager.putString("refreshToken", refreshToken)

                    val user = JsonUtil.getJsonObject(data, "user")
                    user?.apply {
                        spManager.putBoolean(
                            "user_phone_verified_status",
                            getBoolean("isPhoneNumberVerified")
                        )
                    }
                } else {
                    // A non-2xx answer means the refresh was refused, so the user is asked to log
                    // in again. The isDestroyed check avoids showing a dialog on a destroyed
                    // activity.
                    if (!isDestroyed) showModalTokenExpired()
                }
                refreshTokenJob = null
            } catch (e: Exception) {
                if (!isDestroyed) showModalTokenExpired()
            }
        }
    }

    /**
     * Function to handle logout action.
     */
    fun actionLogout() {
        // The session is cleared before navigating, so AuthMethodActivity starts with no stored
        // credentials.
        spManager.clearSession()
        val intent = Intent(appContext, AuthMethodActivity::class.java)
        // finishAffinity closes this activity and those below it with the same affinity, so back
        // cannot return to logged-in screens.
        finishAffinity()
        startActivity(intent)
    }

    /**
     * Sends the device's FCM token for the signed-in user. The upload is not tied to this
     * activity, which often finishes right after; a failed upload is only logged.
     */
    fun putNotifToken(userToken: String, notifToken: String) {
        GlobalScope.launch {
            try {
                ApiAccount.putNotifToken(userToken, notifToken)
            } catch (e: Exception) {
                Log.e(TAG, "putNotifToken: ${e.message}", e)
            }
        }
    }

    /**
     * Shows a snackbar with a message and an action button.
     * @param message The message to display in the snackbar.
     * @param actionMessage The text for the action button.
     * @param listener The listener to handle the button click action.
     */
    fun showSnackbar(message: String, actionMessage: String, listener: (View) -> Unit) {
        val coordinator = findCoordinator() ?: run {
            Log.e(TAG, "Coordinator layout not found")
            return
        }
        showSnackBar(coordinator, message, actionMessage, listener)
    }

    /**
     * Shows a snackbar with the specified message.
     * @param message The message to be displayed in the snackbar.
     */
    fun showSnackbar(message: String) {
        val coordinator = findCoordinator() ?: run {
            Log.e(TAG, "Coordinator layout not found")
            return
        }
        showSnackBar(coordinator, message)
    }

    /**
     * Shows a snackbar for connection retry with a callback to handle retry action.
     * @param callback The callback to handle retry action.
     */
    fun showSnackbarConnectionRetry(callback: () -> Unit) {
        val coordinator = findCoordinator() ?: return
        showSnackBarConnectionRetry(coordinator, callback)
    }

    /**
     * Shows a popup warning with the specified message.
     * @param message The message to be displayed in the popup warning.
     */
    fun showPopupWarning(message: String) {
        val coordinator = findCoordinator() ?: return
        showPopupWarning(coordinator, message, PopupState.ERROR)
    }

    /**
     * Shows the module list dialog and handles module selection.
     */
    fun showModuleListDialog() {
        hideSoftInputKeyboard()
        // A module with an activity replaces the current screen. Other modules show the
        // coming-soon warning, but only on layouts using the coordinatorLayout id.
        val dialog = AppModuleDialog { moduleName ->
            val moduleActivity = getActivityByModule(moduleName)
            moduleActivity?.apply {
                startActivity(Intent(appContext, this))
                finish()
            } ?: run {
                val coordinator = findViewById<View>(R.id.coordinatorLayout)
                if (coordinator != null) {
                    showPopupWarning(
                        coordinator,
                        getString(R.string.warning_feature_coming_soon),
                        PopupState.ERROR
                    )
                }
            }
        }
        dialog.show(supportFragmentManager, "dialog_app_module")
    }

    fun get_isSuspend(): Boolean {
        return _isSuspend
    }

    fun set_isSuspend(isSuspend: Boolean) {
        _isSuspend = isSuspend
    }

    fun isAccessGranted(): Boolean {
        // Access is denied when any cached limit is used up (used >= capacity, e.g. 100 of 100) or
        // the account is suspended. An empty list counts as no limit reached.
        return _limitLicenseModel.firstOrNull { it.used >= it.capacity } == null &&  !get_isSuspend() // Accessible if no model has used >= capacity
    }

    fun getLimitLicence() : FeatureLimitLicenseModel? {
        // Uses the same test as isAccessGranted and returns the first exhausted limit, or null
        // when none is.
        return _limitLicenseModel.firstOrNull { it.used >= it.capacity }
    }

    fun getStatusLicense(onSuccess: (Response<ResponseBody>) -> Unit) {
        // Without a token nothing is requested and onSuccess is never called.
        val token = userToken ?: return
        ApiAccount.getStatusLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Called for every HTTP response, error statuses included, before the status is
                // parsed.
                onSuccess(response)
                onSuccessGetStatus(response)
            }

            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                // Network failures retry every 5 seconds for as long as the activity lives.
                // lifecycleScope is cancelled on destroy, which ends the loop.
                lifecycleScope.launch {
                    if (!isDestroyed) {
                        delay(5000)
                        getStatusLicense(onSuccess)
                    }
                }
            }
        })
    }

    fun showModalTokenExpired() {
        // No expired-token dialog is shown to a user who is not logged in.
        val token = userToken
        if (token.isNullOrBlank()) return
        // AppRetrofit.isOpenDialogExpired is shared by every activity, so only one expired-token
        // dialog appears even when several requests fail at once. It is reset only when the user
        // confirms, which also logs out.
        if (AppRetrofit.isOpenDialogExpired) return

        AppRetrofit.isOpenDialogExpired = true
        val dialogTokenExpired = DialogTokenExpired {
            AppRetrofit.isOpenDialogExpired = false
            actionLogout()
        }
        dialogTokenExpired.show(supportFragmentManager, "dialog_expired_token")
    }

    var _limitLicenseModel: MutableList<FeatureLimitLicenseModel> = mutableListOf()
    /**
     * Stays ACTIVE until getStatusMerchant succeeds, so isFreeze is false before then.
     */
    var _statusmerchantLabaSaku: LabaPayStatusMerchant = LabaPayStatusMerchant.ACTIVE

    fun getLimitLicense(list: List<String>? = null, onSuccess: (Response<ResponseBody>) -> Unit) {
        val token = userToken ?: return
        ApiAccount.getLimitLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The cache is cleared only on a successful response, so a failed fetch keeps the
                // previous limits.
                if (response.isSuccessful) {
                    _limitLicenseModel.clear()
                    onSuccess(response)
                    list?.let {
                        onSuccessGetLimit(response, list)
                    }
                }
            }
            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                lifecycleScope.launch {
                    // Here the isDestroyed check runs after the delay rather than before it.
                    delay(5000)
                    if (!isDestroyed) getLimitLicense(list, onSuccess)
                }
            }
        })
    }

    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        response.body()?.let {
            try {
                val jsonObject = JSONObject(it.string())
                val data = jsonObject.getJSONObject("data")
                var period : String? = null

                // period is optional; a missing key or a JSON null leaves it null.
                if (data.has("period") && !data.isNull("period")) {
                    period = data.getString("period")
                }
                val accessStatus = data.getString("accessStatus")
                val productType = data.getString("productType")
                spManager.putString("productType", productType)

                // Only "INACTIVE" suspends; any other accessStatus lifts the suspension. A parse
                // error keeps the previous flag.
                _isSuspend = accessStatus == "INACTIVE"
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    fun onSuccessGetLimit(response: Response<ResponseBody>, list: List<String>) {

        try {
            // A missing body or data object lands in the catch below, keeping whatever entries
            // were added before the failure.
            val jsonObject = JSONObject(response.body()!!.string())
            val data = jsonObject.getJSONObject("data")
            for (i in list) {
                // TRX falls back to the TRX_YEAR limit when the data has no TRX entry. Only the
                // first value of each returned map is kept, so each feature adds at most one
                // entry.
                if (i == "TRX") {
                    val jsonGetLimitFeature = JsonUtil.jsonGetLimitFeature(data, "TRX")
                    val jsonGetLimitFeatureYear = JsonUtil.jsonGetLimitFeature(data, "TRX_YEAR")
                    val jsonModelGetLimitFeature = jsonGetLimitFeature?: jsonGetLimitFeatureYear
                    jsonModelGetLimitFeature?.let {
                        _limitLicenseModel.add(it.values.first())
                    }
                } else {
                    val jsonModelGetLimitFeature = JsonUtil.jsonGetLimitFeature(data, i)
                    jsonModelGetLimitFeature?.let {
                        _limitLicenseModel.add(it.values.first())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    protected fun hideSoftInputKeyboard() {
        // When nothing has focus, a new View is passed so the overload always receives a view.
        hideSoftInputKeyboard(currentFocus ?: View(appContext))
    }

    fun showDialogPaymentLabaSaku(message: String) {
        val title = getString(R.string.buka_laba_saku_full_access)
        val confirmText = getString(R.string.buka_akses_sekarang)
        val btnBg = ContextCompat.getDrawable(appContext, R.drawable.bg_button_gradient)
        val type = DecisionDialogV2.Companion.DecisionType.PAYMENT_LABA_SAKU
        val cancelText = getString(R.string.nanti)
        DecisionDialogV2(
            title,
            confirmText,
            message,
            positiveButtonColor = btnBg,
            type = type,
            negativeText = cancelText,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    // Launched through activityLauncher so a "purchased" result refreshes license
                    // data.
                    activityLauncher.launch(Intent(appContext, AccountPurchaseActivity::class.java))
                }
                override fun onCancel() {}
            }
        ).show(supportFragmentManager, "dialog_purchase_account")
    }

    /**
     * Returns the Job so callers can wait for it before checking isFreeze.
     */
    fun getStatusMerchant() : Job {
        return lifecycleScope.launch {
            try {
                val token = userToken ?: return@launch
                val response = ApiLabaPay.getAccountStatus(token)
                // An IOException while reading the body is handled here. A null body becomes the
                // text "null", which JSONObject rejects with an exception caught by the outer
                // handler.
                val json = try {
                    JSONObject(response.body()?.string().toString())
                } catch (e: IOException) {
                    Log.e(TAG, "convert to json", e)
                    return@launch
                }
                val data = JsonUtil.getJsonObject(json, "data") ?: return@launch
                val status = data.getString("status")

                // valueOf throws for a status not in LabaPayStatusMerchant. The catch below then
                // keeps the previous status.
                _statusmerchantLabaSaku = LabaPayStatusMerchant.valueOf(status)

            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    fun isFreeze(): Boolean {
        return _statusmerchantLabaSaku == LabaPayStatusMerchant.FREEZE
    }

    fun showDialogErrorFreezeLabaPay() {
        val dialog = LabaPayFreezeDialog {
            activityLauncher.launch(Intent(appContext, WebViewActivity::class.java)
                .putExtra("data", "https://api.whatsapp.com/send/?phone=620000000000&app_absent=0"))
        }
        dialog.show(supportFragmentManager, "dialog_freeze")
    }

    private val callbackConnection = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
            val coordinator = findCoordinator() ?: return
            showPopupErrorConnection(coordinator)
        }
    }

    /**
     * Creates a lazily initialized ViewModel using a factory built from the given lambda.
     * @param viewModelInitialization A lambda to create the instance of ViewModel. Should be typically calling
     * its constructor.
     * @return The ViewModel instance.
     */
    inline fun <reified T : ViewModel> viewModelsFactory(
        crossinline viewModelInitialization: () -> T
    ): Lazy<T> {
        // The factory ignores modelClass and always returns the lambda's result, so it only suits
        // the single T requested below.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelInitialization() as T
            }
        }
        // ViewModelLazy creates the instance on first access and keeps it in viewModelStore, so
        // later accesses return the stored instance.
        return ViewModelLazy(T::class,
            { viewModelStore },
            { factory },
            { defaultViewModelCreationExtras })
    }
}
