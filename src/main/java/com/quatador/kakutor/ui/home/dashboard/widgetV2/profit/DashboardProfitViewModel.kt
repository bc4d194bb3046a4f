/*
 * Loads the profit widget for a filter in two passes: any stored body is parsed and shown first,
 * then a fresh response is fetched with the token, saved under the same filter, read back and
 * parsed again. Parsing builds a ProfitResponse with chart points and posts it to
 * liveProfitResponse. A thrown request error posts a connection-failure message to liveError.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.profit

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.ProfitResponse
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil

import java.math.BigDecimal

import kotlinx.coroutines.launch

class DashboardProfitViewModel(context: Context) :
    DashboardViewModel(context) {

    override fun getType(): String
        = "widget_profit"

    fun getProfit(token: String, filter: String) = viewModelScope.launch {
        // Show stored data first, then reload it after saving the fresh response
        getDataDashboard(filter) { handleResponseProfit(it) }
        try {
            val response = ApiReport.getProfit(token, filter)
            if (isResponseSuccess(response)) {
                response.body()?.string()?.let {
                    // join waits for the save to finish, so the reload below reads the fresh body
                    // rather than the older stored one.
                    saveDataDashboard(it, filter).join()
                }
                getDataDashboard(filter) { handleResponseProfit(it) }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Request Profit", ex)
            liveError.value = DefaultError("", context.getString(R.string.error_message_connection_failed))
        }
    }

    val liveProfitResponse = MutableLiveData<ProfitResponse>()
    private fun handleResponseProfit(body: String) {
        // Returns without posting when responseToJson yields null or there is no data object, so
        // observers keep their last value.
        val jsonObject = responseToJson(body) ?: return
        val jsonResponse = JsonUtil.getJsonObject(jsonObject, "data") ?: return
        val listOfChart = mutableListOf<ChartModel>()
        JsonUtil.getJsonArray(jsonResponse, "data") { array ->
            repeat(array.length()) { idx ->
                val mainObject = array.getJSONObject(idx)
                val label = getStringFromJson(mainObject, "label")
                val qty = getLongFromJson(mainObject, "qty")
                // Going through toString keeps the printed decimal, so an amount of 0.1 becomes
                // exactly 0.1 rather than the long binary expansion BigDecimal(Double) would give.
                val amount = BigDecimal(getDoubleFromJson(mainObject, "amount").toString())
                listOfChart.add(ChartModel(label, qty, amount))
            }
        }
        val dataProfit = ProfitResponse(
            profit = BigDecimal(getDoubleFromJson(jsonResponse, "profit").toString()),
            income = BigDecimal(getDoubleFromJson(jsonResponse, "income").toString()),
            expenses = BigDecimal(getDoubleFromJson(jsonResponse, "expenses").toString()),
            percentage = getDoubleFromJson(jsonResponse, "percentage"),
            startDate = getStringFromJson(jsonResponse, "startDate"),
            endDate = getStringFromJson(jsonResponse, "endDate"),
            data = listOfChart
        )
        liveProfitResponse.value = dataProfit
    }
}
