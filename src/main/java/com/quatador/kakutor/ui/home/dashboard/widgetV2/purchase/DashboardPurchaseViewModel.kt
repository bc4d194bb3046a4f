/*
 * Loads the purchase widget for a filter with the same cache-first flow: the stored data is
 * parsed, then a fresh response from ApiPurchase is saved under the filter, reloaded and parsed
 * again. Parsing yields a SalesPurchaseResponse holding the total quantity, total amount, date
 * range and chart points, which is posted to livePurchaseData. A thrown request error posts a
 * connection-failure message to liveError.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.purchase

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.SalesPurchaseResponse
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil

import java.math.BigDecimal

import kotlinx.coroutines.launch

class DashboardPurchaseViewModel(context: Context) : DashboardViewModel(context) {

    override fun getType(): String
        = "widget_purchase"

    fun getPurchase(token: String, filter: String) = viewModelScope.launch {
        // Show stored data first, then reload it after saving the fresh response
        getDataDashboard(filter) { handleResponsePurchase(it) }
        try {
            val response = ApiPurchase.getDashboardPurchase(token, filter)
            if (isResponseSuccess(response)) {
                response.body()?.string()?.let {
                    // Waiting on the save matters, because without join the reload could read the
                    // previous stored body.
                    saveDataDashboard(it, filter).join()
                }
                getDataDashboard(filter) { handleResponsePurchase(it) }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Request Purchase", ex)
            liveError.value = DefaultError("", context.getString(R.string.error_message_connection_failed))
        }
    }

    /**
     * May be set twice per getPurchase call, first from stored data and then from the fresh
     * response.
     */
    val livePurchaseData = MutableLiveData<SalesPurchaseResponse>()
    private fun handleResponsePurchase(body: String) {
        val jsonObject = responseToJson(body) ?: return
        val jsonResponse = JsonUtil.getJsonObject(jsonObject, "data") ?: return
        val listOfChart = mutableListOf<ChartModel>()
        // Chart points come from a data array nested inside the data object, and each entry
        // supplies a label, a qty and an amount.
        JsonUtil.getJsonArray(jsonResponse, "data") { array ->
            repeat(array.length()) { idx ->
                val mainObject = array.getJSONObject(idx)
                val label = getStringFromJson(mainObject, "label")
                val qty = getLongFromJson(mainObject, "qty")
                val amount = BigDecimal(getDoubleFromJson(mainObject, "amount").toString())
                listOfChart.add(ChartModel(label, qty, amount))
            }
        }

        val dataPurchase = SalesPurchaseResponse(
            totalQty = getLongFromJson(jsonResponse, "totalQty"),
            totalAmount = BigDecimal(getDoubleFromJson(jsonResponse, "totalAmount").toString()),
            startDate = getStringFromJson(jsonResponse, "startDate"),
            endDate = getStringFromJson(jsonResponse, "endDate"),
            data = listOfChart
        )
        livePurchaseData.value = dataPurchase
    }
}
