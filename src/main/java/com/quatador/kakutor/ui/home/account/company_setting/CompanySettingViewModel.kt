/*
 * Asks the server whether an opening balance exists, parses the "data" object of a successful
 * response into an OpeningBalanceExist and publishes it through openingBalance, which starts as
 * null.
 */
package com.quatador.kakutor.ui.home.account.company_setting

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.OpeningBalanceExist
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class CompanySettingViewModel(context: Context) : AppViewModel(context) {
    private val _openingBalance = MutableLiveData<OpeningBalanceExist?>()

    val openingBalance: LiveData<OpeningBalanceExist?>
        get() = _openingBalance

    /**
     * Returns the launched Job so callers can wait for or cancel the request; a non-successful
     * response leaves openingBalance unchanged.
     */
    fun getOpeningBalanceExist(token: String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiCoa.getExistOB(token)
                if (response.isSuccessful) {
                    val res = response.body()
                    handleResponseOpeningBalance(res)
                }
            } catch (e: Exception) {
                // Any thrown exception is only logged, so observers see no change.
                Log.e(TAG, e.message.toString())
            }
        }
    }

    private fun handleResponseOpeningBalance(res: ResponseBody?) {
        if (res == null) return
        // A body that can't be turned into JSON, or that lacks "data", ends parsing without
        // touching the current value.
        val json: JSONObject = responseToJson(res) ?: return

        // parsing data
        val data = JsonUtil.getJsonObject(json, "data") ?: return
        val openingBalance = OpeningBalanceExist(
            getBoolFromJson(data, "isExists"),
            getStringFromJson(data, "date"),
            getIntFromJson(data, "page")
        )
        // Setting value directly relies on viewModelScope running on the main thread.
        _openingBalance.value = openingBalance
    }

    init {
        _openingBalance.value = null
    }
}
