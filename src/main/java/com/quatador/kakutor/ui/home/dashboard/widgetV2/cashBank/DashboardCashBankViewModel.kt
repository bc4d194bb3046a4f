/*
 * Loads the cash and bank totals for the dashboard widget into three LiveData values.
 * `requestCashBank` first shows the stored data, then fetches from the API, saves the body and
 * reads it back, so observers can be updated twice. The empty string is passed as the filter for
 * both read and save. `handleResponse` reads the `data` object into the total, cash and bank
 * values.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.cashBank

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.launch

class DashboardCashBankViewModel(context: Context) : DashboardViewModel(context) {
    override fun getType(): String = "widget_cash_bank"

    val liveFund = MutableLiveData<Double>()
    val liveCash = MutableLiveData<Double>()
    val liveBank = MutableLiveData<Double>()

    /**
     * After a failed response it returns with only the stored values shown; any exception posts a
     * connection error to `liveError`.
     */
    fun requestCashBank(token: String) = viewModelScope.launch {
        try {
            getDataDashboard("") {
                handleResponse(it)
            }

            val response = ApiReport.getCashBank(token)
            if (!isResponseSuccess(response))
                return@launch

            // `join` waits until the save is done so the next read sees the new body; a null body
            // skips the save, but the read still runs.
            response.body()?.string()?.let { body ->
                saveDataDashboard(body, "").join()
            }

            getDataDashboard("") {
                handleResponse(it)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Request Sales", ex)
            liveError.value =
                DefaultError("", context.getString(R.string.error_message_connection_failed))
        }
    }

    private fun handleResponse(body: String) {
        // Without parseable JSON and a `data` object, all three values stay as they were.
        val json = responseToJson(body) ?: return
        val resultObject = JsonUtil.getJsonObject(json, "data") ?: return

        liveFund.value = JsonUtil.getDouble(resultObject, "total")
        liveCash.value = JsonUtil.getDouble(resultObject, "totalCash")
        liveBank.value = JsonUtil.getDouble(resultObject, "totalBank")
    }
}
