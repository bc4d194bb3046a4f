/*
 * Loads receivable and payable queue totals for the transaction queue widget and publishes them on
 * two LiveData fields. getQueue first passes the body from getDataDashboard for the SALES and
 * PURCHASE keys to handleResponse. It then calls both APIs, saves each raw body under its key,
 * waits for each save, and finally repeats both getDataDashboard calls. handleResponse parses qty
 * and amount into a TransactionDashboard and routes it by TransactionQueueType. Any exception is
 * logged and turned into a connection-failed DefaultError on liveError.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.transactionQueue

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.TransactionDashboard
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.launch

class DashboardTransactionQueueViewModel(context: Context) : DashboardViewModel(context) {

    val liveSalesQueue = MutableLiveData<TransactionDashboard>()
    val livePurchaseQueue = MutableLiveData<TransactionDashboard>()

    override fun getType(): String {
        return "widget_transaction_queue";
    }

    fun getQueue(token: String) = viewModelScope.launch {
        try {
            // The empty string and key used here match the arguments of the matching
            // saveDataDashboard call and the second getDataDashboard call below.
            getDataDashboard("", "SALES") { body ->
                handleResponse(TransactionQueueType.SALES, body)
            }
            getDataDashboard("", "PURCHASE") { body ->
                handleResponse(TransactionQueueType.PURCHASE, body)
            }

            // The two requests run one after the other in this coroutine, receivable first.
            val responseSales = ApiSales.getDashboardAccountReceivable(token);
            val responsePurchase = ApiPurchase.getDashboardAccountPayable(token);
            // Both responses are checked together, so if the check fails the coroutine returns
            // before either body is saved.
            if (!isMultipleResponseSuccess(listOf(responseSales, responsePurchase))) return@launch

            responseSales.body()?.string()?.let { stringResponse ->
                saveDataDashboard(stringResponse, "", "SALES").join()
            }

            responsePurchase.body()?.string()?.let { stringResponse ->
                saveDataDashboard(stringResponse, "", "PURCHASE").join()
            }

            getDataDashboard("", "SALES") { body ->
                handleResponse(TransactionQueueType.SALES, body)
            }
            getDataDashboard("", "PURCHASE") { body ->
                handleResponse(TransactionQueueType.PURCHASE, body)
            }


        } catch (e: Exception) {
            Log.e(TAG, "Request Transaction Queue", e)
            liveError.value = DefaultError(
                "",
                context.getString(R.string.error_message_connection_failed)
            )
        }
    }

    enum class TransactionQueueType {
        SALES,
        PURCHASE
    }

    /**
     * A null body, an unparsable body or a missing data object returns without touching either
     * LiveData.
     */
    private fun handleResponse(typeResponse: TransactionQueueType, responseBody : String?){
        if (responseBody == null) return
        val json = responseToJson(responseBody) ?: return
        val data = JsonUtil.getJsonObject(json, "data") ?: return

        val result = TransactionDashboard(
            qty = getLongFromJson(data,"qty"),
            amount = getDoubleFromJson(data,"amount").toBigDecimal(),
        )
        when(typeResponse) {
            TransactionQueueType.SALES -> {
                liveSalesQueue.value = result
            }
            TransactionQueueType.PURCHASE -> {
                livePurchaseQueue.value = result
            }
        }
    }


}
