/*
 * Base for dashboard widgets. It drives a shared loading and error overlay found inside the
 * widget's root view, and it checks Retrofit responses on the widget's behalf. Subclasses supply
 * getRootView and onRefresh. setLoading(true) shows the spinner and clears any earlier error. A
 * failed response goes through showDefaultError to showMessageError, which hides the spinner,
 * shows the helper text and points the retry button at onRefresh.
 */
package com.quatador.kakutor.ui.home.dashboard.widget

import android.content.Context
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentManager

import com.quatador.kakutor.R
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.util.AppDialogUtil

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

abstract class DashboardWidgetContext(
    val widgetContext: Context,
    val fragmentManager: FragmentManager) {

    val spManager = SPManager(widgetContext)
    val TAG = javaClass.name

    private var isLoading: Boolean = false

    abstract fun getRootView(): View
    abstract fun onRefresh()

    /**
     * Each of these getters calls findViewById on every access. If the layout lacks the id, the
     * result is null and the safe calls below quietly skip that view.
     */
    private val parentLoadingView get() = getRootView().findViewById<View>(R.id.layout_loading)
    private val progressView get() = getRootView().findViewById<View>(R.id.pb_loading)
    private val helperView get() = getRootView().findViewById<View>(R.id.layout_helper)
    private val messageView get() = getRootView().findViewById<AppTextView>(R.id.tv_loading_message)
    private val refreshButton get() = getRootView().findViewById<View>(R.id.btn_try_again)

    fun isLoading(): Boolean {
        return isLoading
    }

    /**
     * Passing false only hides the parent and progress views. The message, the retry listener and
     * the helper visibility stay as they were.
     */
    fun setLoading(value: Boolean) {
        isLoading = value
        parentLoadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading)
        {
            // Clearing the text and the listener drops any earlier error state, so a stale retry
            // cannot call onRefresh while a load is running.
            messageView?.text = null
            refreshButton?.setOnClickListener(null)
            helperView?.visibility = View.GONE
        }
    }

    fun showDatePickerDialog(defDate: DatePickerModel? = null, onlyEndDate: Boolean = false, onlyStartDate: Boolean = false,
        callback: (DatePickerModel?, String?) -> Unit
    ){
        AppDialogUtil.showDashboardDatePickerDialog(fragmentManager, defDate, onlyStartDate, onlyEndDate, callback)
    }

    fun getUserToken(): String? {
        return spManager.getString("token")
    }

    /**
     * For a non-2xx response, the error body is logged and the status code is shown. For example,
     * a 404 reaches showDefaultError as "[404]" inside the connection error string.
     */
    fun isResponseSuccess(response: Response<*>): Boolean {
        return if (response.isSuccessful) {
            true
        } else {
            response.errorBody()?.let {
                // string() reads the error body to the end, so it cannot be read again after this
                // check.
                Log.w(TAG, it.string())
            }
            showDefaultError(response.code())
            false
        }
    }

    /**
     * Returns null when reading the body throws IOException or the body is not valid JSON.
     */
    fun responseToJson(body: ResponseBody): JSONObject? {
        return try {
            // body.string() consumes the body, so each ResponseBody can be converted only once.
            JSONObject(body.string())
        } catch (ex: IOException) {
            Log.e(TAG, "convert to json", ex)
            null
        } catch (ex: JSONException) {
            Log.e(TAG, "convert to json", ex)
            null
        }
    }

    private fun showDefaultError(errorCode: Int) {
        val errorMessage = widgetContext.getString(R.string.error_connection_short_message, "[${errorCode}]")
        showMessageError(errorMessage)
    }

    /**
     * If any of the four views is missing, this returns before changing anything. It does not
     * reset the isLoading flag, and it leaves the parent loading layout as it is.
     */
    fun showMessageError(message: String) {
        val progress = progressView ?: return
        val helper = helperView ?: return
        val messageTv = messageView ?: return
        val retry = refreshButton ?: return
        messageTv.text = message
        retry.setOnClickListener { onRefresh() }
        progress.visibility = View.GONE
        helper.visibility = View.VISIBLE
    }

}
