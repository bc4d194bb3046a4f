/*
 * Checks whether an opening balance exists and publishes the answer as LiveData.
 * getOpeningBalanceExist runs the request in viewModelScope, so it is cancelled along with the
 * ViewModel. A successful response's "data" object is mapped to OpeningBalanceExist and posted to
 * openingBalance.
 */
package com.quatador.kakutor.ui.home.account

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

class HomeAccountViewModel(context: Context): AppViewModel(context) {
    /**
     * Stays null until a successful response that has a "data" object arrives.
     */
    private val _openingBalance = MutableLiveData<OpeningBalanceExist?>().apply { value = null }
    val openingBalance: LiveData<OpeningBalanceExist?> = _openingBalance

    fun getOpeningBalanceExist(token: String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiCoa.getExistOB(token)
                // Unsuccessful status codes are dropped silently; thrown exceptions are only
                // logged.
                if(response.isSuccessful)
                    handleResponseOpeningBalance(response.body())
            } catch (ex: Exception) {
                Log.e(TAG, ex.message.toString())
            }
        }
    }

    private fun handleResponseOpeningBalance(body: ResponseBody?){
        if(body == null){
            return
        }
        val jsonObject = body.responseToJson()
        if(jsonObject == null){
            return
        }
        JsonUtil.getJsonObject(jsonObject, "data")?.let {
            val res = OpeningBalanceExist(
                isExists = it.getBoolFromJson("isExists"),
                date = it.getStringFromJson("date"),
                page = it.getIntFromJson("page")
            )
            // Safe to assign directly because viewModelScope runs on the main dispatcher.
            _openingBalance.value = res
        }
    }
}
