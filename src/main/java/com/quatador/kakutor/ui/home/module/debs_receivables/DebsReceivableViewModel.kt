/*
 * Loads a debt and receivable summary plus a per-contact breakdown from the API, and starts a
 * server-built export download. Each fetch runs as a coroutine in viewModelScope, checks that the
 * HTTP call succeeded, and parses the body as JSON. Parsed values are written to private
 * MutableLiveData that is exposed read-only. Failed responses, unreadable bodies and exceptions
 * leave the current values unchanged, so observers keep seeing null until the first good load.
 */
package com.quatador.kakutor.ui.home.module.debs_receivables

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.api.ApiDebsReceivable
import com.quatador.kakutor.model.response.DebsReceivableContactModel
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

class DebsReceivableViewModel(context: Context) : AppViewModel(context) {
    private val _summaryDebt = MutableLiveData<Double?>()
    val summaryDebt: LiveData<Double?> = _summaryDebt

    private val _summaryReceivable = MutableLiveData<Double?>()
    val summaryReceivable: LiveData<Double?> = _summaryReceivable

    private val _listDebsReceivable = MutableLiveData<List<DebsReceivableContactModel>?>()
    val listDebsReceivable: LiveData<List<DebsReceivableContactModel>?> = _listDebsReceivable

    /**
     * Null means nothing has loaded yet, which is distinct from an empty list or a zero amount.
     */
    init {
        _summaryDebt.value = null
        _summaryReceivable.value = null
        _listDebsReceivable.value = null
    }

    /**
     * The returned Job lets callers await or cancel the fetch; viewModelScope cancels it when the
     * ViewModel is cleared.
     */
    fun getSummary(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiDebsReceivable.getSummary(token, null)
            // A non-2xx response is ignored without logging, unlike a thrown exception.
            if (response.isSuccessful) {
                // Setting .value here is allowed because viewModelScope resumes on the main
                // dispatcher.
                handleResponseSummary(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun getListDebsReceivable(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiDebsReceivable.getList(token)
            if (response.isSuccessful) {
                handleResponseList(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun handleResponseSummary(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val jsonObject: JSONObject = responseToJson(responseBody) ?: return
        // Both amounts are updated together from the "data" object; if that object is missing,
        // neither changes.
        val dataJson = JsonUtil.getJsonObject(jsonObject, "data") ?: return
        _summaryDebt.value = getDoubleFromJson(dataJson, "payableAmount")
        _summaryReceivable.value = getDoubleFromJson(dataJson, "receivableAmount")
    }

    /**
     * Builds a fresh list on every call, so a reload replaces the previous contacts rather than
     * appending to them.
     */
    private fun handleResponseList(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val jsonObject: JSONObject = responseToJson(responseBody) ?: return
        val lst = mutableListOf<DebsReceivableContactModel>()
        getArrayFromJson(jsonObject, "data") {
            for (i in 0 until it.length()) {
                // Stops reading the array at the first entry that is not an object
                val json = JsonUtil.getJsonObject(it, i) ?: return@getArrayFromJson
                lst.add(
                    DebsReceivableContactModel(
                        getStringFromJson(json, "contactId"),
                        getStringFromJson(json, "contactName"),
                        getDoubleFromJson(json, "payableAmount"),
                        getDoubleFromJson(json, "receivableAmount"),
                        getStringFromJson(json, "contactImageThumbnailUrl")
                    )
                )
            }
        }
        // Posted after the array block, so entries read before an early stop are still published.
        _listDebsReceivable.value = lst
    }

    /**
     * The server builds the export file from the URL's query; the system DownloadManager saves it
     * into Downloads.
     */
    fun exportDebsReceivables(url: String, token: String) {
        // The token is sent as a Bearer Authorization header on the download request.
        ApiFile.downloadFile(
            context = context,
            url = url,
            headers = mapOf("Authorization" to "Bearer $token"),
            outputFileName = EXPORT_FILE_NAME
        )
    }

    companion object {
        /**
         * Every export uses this fixed file name.
         */
        const val EXPORT_FILE_NAME = "utang-piutang.xls"
    }
}
