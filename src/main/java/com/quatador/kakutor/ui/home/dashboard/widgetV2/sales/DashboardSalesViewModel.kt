/*
 * Loads sales widget data for a filter and publishes it as a SalesPurchaseResponse on
 * liveSalesData. getSales runs in viewModelScope and first hands the body from getDataDashboard
 * for the filter to handleResponseSales. It then calls ApiSales, saves the raw response text
 * through saveDataDashboard, waits for the save, and runs getDataDashboard again so the handler
 * runs a second time after the save. handleResponseSales turns the JSON into chart points and
 * totals. Any exception is logged and becomes a connection-failed DefaultError on liveError.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.sales

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.SalesPurchaseResponse
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.launch

class DashboardSalesViewModel(context: Context) : DashboardViewModel(context) {

    private val type = "widget_sales"

    override fun getType(): String {
        return type;
    }

    val liveSalesData = MutableLiveData<SalesPurchaseResponse>()

    fun getSales(token: String, filter: String) = viewModelScope.launch {
        try {
            getDataDashboard(filter) { body ->
                handleResponseSales(body)
            };

            val response = ApiSales.getDashboardSales(token, filter);
            // A failed response ends the coroutine here, so nothing is saved and the handler has
            // run only for the first getDataDashboard call.
            if (!isResponseSuccess(response)) return@launch

            response.body()?.string()?.let { stringResponse ->
                saveDataDashboard(stringResponse, filter).join()
            }

            getDataDashboard(filter) { body ->
                handleResponseSales(body)
            };
        } catch (e: Exception) {
            Log.e(TAG, "Request Sales", e)
            liveError.value = DefaultError(
                "",
                context.getString(R.string.error_message_connection_failed),
            )
        }
    }

    private fun handleResponseSales(body: String) {
        // An unparsable body, or one without a data object, returns early and leaves liveSalesData
        // unchanged.
        val json = responseToJson(body) ?: return

        val data = JsonUtil.getJsonObject(json, "data") ?: return
        val dataList = arrayListOf<ChartModel>()
        // Each item of the inner data array becomes one ChartModel in array order, with its Double
        // amount converted to BigDecimal.
        JsonUtil.getJsonArray(data, "data") { array ->
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)

                var label = getStringFromJson(item,"label")
                val qty = getLongFromJson(item,"qty")
                val amount = getDoubleFromJson(item,"amount")
                val dataset = ChartModel(label, qty, amount.toBigDecimal())
                dataList.add(dataset);
            }
        }

        val result = SalesPurchaseResponse(
            totalQty = getLongFromJson(data,"totalQty"),
            totalAmount = getDoubleFromJson(data,"totalAmount").toBigDecimal(),
            startDate = getStringFromJson(data,"startDate"),
            endDate = getStringFromJson(data,"endDate"),
            data = dataList
        )
        liveSalesData.value = result;
    }

}
