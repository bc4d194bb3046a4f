/*
 * Base fragment that puts the AppContext contract on top of Fragment: permission requests, loading
 * and empty-state views, error popups, lazily built preferences and database, and a license gate.
 * License state comes from getStatusLicense and getLimitLicense, whose callbacks parse JSON into
 * _isSuspend and _limitLicenseModel. isAccessGranted and the quota branch of onResponseError then
 * read that state. Network failures retry every three seconds while the fragment is attached, so a
 * limit must be loaded before a quota error can be shown.
 */
package com.quatador.kakutor.app

import android.content.Context
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.databaseV2.AppDatabaseV2
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AppFragment : Fragment(), AppContext {

    /**
     * Registered as a field initializer so the launcher exists before the fragment reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val _requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onAppPermissionResult(permissions)
        }

    override var TAG: String = javaClass.simpleName

    override var isPageLoading = false

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun requestAppPermissions(permissions: Array<String>) {
        _requestMultiplePermission.launch(permissions)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Reads through requireContext, so it throws when the fragment is not attached; assignments
     * are ignored.
     */
    override var appContext: Context
        get() = requireContext()
        set(value) {}

    override fun setMainLoadingVisibility(visible: Boolean) {
        // If the view or layout_loading is missing, the safe calls skip the visibility change but
        // isPageLoading is still updated.
        if (isDetached) return
        try {
            view?.findViewById<View>(R.id.layout_loading)?.visibility =
                if (visible) View.VISIBLE else View.GONE
            isPageLoading = visible
        } catch (e: Exception) {
            Log.e("AppActivity", "onCreate: Can't find view loading", e)
        }
    }

    override fun onResponseError(message: String, code: String?, messageType: String?) {
        // When no coordinator layout is found, the default AppContext handling is used instead of
        // a popup.
        val layout = findCoordinator(view)
        if (layout == null) {
            Log.e(TAG, "Coordinator layout not found")
            super<AppContext>.onResponseError(message, code, messageType)
            return
        }

        // The quota dialog is built from the first loaded limit's capacity and detail. It expects
        // _limitLicenseModel to be non-empty and the host activity to be an AppActivity.
        if(messageType == "LICENSE_QUOTA_LIMIT_REACHED") {
            val str = getString(R.string.dynamic_limit_error,
                _limitLicenseModel[0].capacity.toString(),
                _limitLicenseModel[0].detail
            )
            (activity as AppActivity).showDialogPaymentLabaSaku(str)
            return
        } else {
            showPopupWarning(layout, message, PopupState.ERROR)
        }
    }

    protected fun hideSoftInputKeyboard() {
        // When nothing has focus, a new unattached View stands in as the focus target.
        hideSoftInputKeyboard(activity?.currentFocus ?: View(requireContext()))
    }

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    private val _spManager by lazy { SPManager(requireContext()) }

    private val _db by lazy {
        AppDatabaseV2.shared(appContext)
    }

    override var spManager: SPManager
        get() = _spManager
        set(_) {}

    override var db: AppDatabaseV2
        get() = _db
        set(_) {}

    /**
     * Every create call runs viewModelInitialization whatever modelClass is asked for. viewModels
     * keeps the built instance in the store, so later reads reuse it.
     */
    inline fun <reified T : ViewModel> viewModelsFactory(
        noinline viewModelInitialization: () -> T,
    ): Lazy<T> =
        viewModels {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelInitialization() as T
                }
            }
        }

    fun setEmptyStateVisibility(visible: Boolean, text: String? = null) {
        // Text is replaced only when given, so a null keeps the previous empty-state message.
        if (isRemoving) return
        try {
            val layoutEmpty = view?.findViewById<View>(R.id.layout_empty)
            if (text != null) {
                view?.findViewById<AppTextView>(R.id.tv_empty)?.text = text
            }
            layoutEmpty?.visibility =
                if (visible) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Log.e("AppActivity", "onCreate: Can't find view loading", e)
        }
    }

    var _isSuspend = false
    var _limitLicenseModel: MutableList<FeatureLimitLicenseModel> = mutableListOf()

    /**
     * Access needs no suspension and every limit strictly under capacity. For example, limits
     * (used 5, capacity 10) and (10, 10) give false because 10 < 10 fails. An empty list without
     * suspension gives true.
     */
    fun isAccessGranted() : Boolean {
        var isGranted = !_isSuspend
        _limitLicenseModel.forEach {
            isGranted = isGranted && it.used < it.capacity
        }
        return isGranted
    }

    fun getStatusLicense(onSuccess: (Response<ResponseBody>) -> Unit) {
        // Without a token no request is made and onSuccess never runs.
        val token = userToken ?: return
        ApiAccount.getStatusLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // onSuccess gets every response, even unsuccessful ones, before the suspension
                // state is parsed.
                onSuccess(response)
                onSuccessGetStatus(response)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Retry after a short delay while the fragment is still attached
                lifecycleScope.launch {
                    // Attachment is checked before the three-second wait, and retries have no
                    // upper bound.
                    if (!isDetached) {
                        delay(3000)
                        getStatusLicense(onSuccess)
                    }
                }
            }
        })
    }

    fun getLimitLicense(
        field: List<String>? = null,
        onSuccess: (Response<ResponseBody>) -> Unit
    ) {
        val token = userToken ?: return
        ApiAccount.getLimitLicence(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only successful responses reach onSuccess, and limits are parsed only when a
                // field list was passed.
                if (response.isSuccessful) {
                    onSuccess(response)
                    if (field != null) onSuccessGetLimit(response, field)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Retry after a short delay while the fragment is still attached
                lifecycleScope.launch {
                    if (!isDetached) {
                        delay(3000)
                        getLimitLicense(field, onSuccess)
                    }
                }
            }
        })
    }

    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        response.body()?.let {
            try {
                val json = JSONObject(it.string())
                val data = json.getJSONObject("data")
                if (data.has("period") && !data.isNull("period")) {
                    data.getString("period")
                }
                // Any accessStatus other than INACTIVE clears the suspension. A missing data
                // object or field throws, is logged, and leaves _isSuspend unchanged.
                _isSuspend = data.getString("accessStatus") == "INACTIVE"
            } catch (err: Exception) {
                Log.e(TAG, err.message.toString())
            }
        }
    }

    /**
     * Appends to _limitLicenseModel without clearing it, so repeated calls add further entries. A
     * null body makes the !! throw, which is caught and logged.
     */
    fun onSuccessGetLimit(response: Response<ResponseBody>, fields: List<String>) {
        try {
            val string = response.body()!!.string()
            val json = JSONObject(string)
            val data = json.getJSONObject("data")
            fields.forEach { field ->
                if (field == "TRX") {
                    // TRX_YEAR is used only when no TRX entry exists, and only the first value of
                    // the returned map is kept.
                    var limit = JsonUtil.jsonGetLimitFeature(data, "TRX")
                    val yearly = JsonUtil.jsonGetLimitFeature(data, "TRX_YEAR")
                    if (limit == null) {
                        limit = yearly
                    }
                    if(limit != null) {
                        _limitLicenseModel.add(limit.values.first())
                    }
                } else {
                    val result = JsonUtil.jsonGetLimitFeature(data, field)
                    if (result != null) _limitLicenseModel.add(result.values.first())
                }
            }

        } catch (err: Exception) {
            Log.e(TAG, err.message.toString())
        }
    }
}
