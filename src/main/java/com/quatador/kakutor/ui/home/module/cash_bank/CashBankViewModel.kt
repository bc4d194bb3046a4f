/*
 * Loads cash and bank data from the API in viewModelScope coroutines, parses each JSON response
 * body and publishes the result through three LiveData values: an account tree, a chart series and
 * a total. Each public method launches its own request independently; when the response check
 * passes, a private handler turns the body into domain objects and assigns the matching LiveData.
 * Failed fetches are only logged and leave the previous values in place, while a failed delete is
 * reported through liveError.
 */
package com.quatador.kakutor.ui.home.module.cash_bank

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.math.BigDecimal

class CashBankViewModel(context: Context):AppViewModel(context) {

    /**
     * Starts as null, so observers can tell "not loaded yet" apart from a loaded empty list.
     */
    private val _listCashBank = MutableLiveData<List<CashBankResponse>?>(null)
    val listCashBank: LiveData<List<CashBankResponse>?>
        get() =  _listCashBank

    private val _listDataChart = MutableLiveData<List<ChartModel>?>(null)
    val listDataChart: LiveData<List<ChartModel>?>
        get() =  _listDataChart

    private val _totalCashBank = MutableLiveData<Long?>(null)
    val totalCashBank: LiveData<Long?>
        get() =  _totalCashBank

    /**
     * Uses isResponseValid as its gate, whereas the two total fetches below check only
     * isSuccessful.
     */
    fun getCashBank(token: String) = viewModelScope.launch {
        try {
            val results = ApiCashBank.getCashBank(token)
            if (results.isResponseValid()) {
                results.body()?.let { handleCashBankList(it) }
            }
        }catch (e: Exception)
        {
            Log.e(TAG, e.message.toString())
        }
    }

    fun getTotal(token:String) = viewModelScope.launch {
        try {
            val results = ApiCashBank.getTotalCashBank(token)
            if (results.isSuccessful) {
                results.body()?.let { handleTotalCashBank(it) }
            }
        }catch (e: Exception)
        {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Both dateRange and date are passed to the API unchanged; the result feeds listDataChart
     * rather than totalCashBank.
     */
    fun getTotalRange(token:String
                      , dateRange: String
                      , date : String) = viewModelScope.launch {
        try {
            val results = ApiCashBank.getTotalRangeCashBank(token, dateRange,date)
            if (results.isSuccessful) {
                results.body()?.let { handleTotalRangeCashBank(it) }
            }
        }catch (e: Exception)
        {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * The id is sent to ApiCoa.deleteCoa, and onSuccess runs only when isResponseValid passes; the
     * list is not refreshed here, so a caller wanting fresh data must request it again, for
     * example from onSuccess.
     */
    fun deleteCashBank(token: String, id:String, onSuccess:()->Unit)= viewModelScope.launch {
        try {
            val results = ApiCoa.deleteCoa(token, id)
            if (results.isResponseValid()) {
                onSuccess()
            }
        }catch (e: Exception)
        {
            // Unlike the fetch methods, an exception here is surfaced to observers with an empty
            // first field and the exception message.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    private fun handleTotalCashBank(responseBody : ResponseBody) {
        responseToJson(responseBody)?.let {
            getObjetFromJson(it,"data"){data->
                val total = data.getLongFromJson("total")
                _totalCashBank.value = total
            }
        }
    }

    private fun handleTotalRangeCashBank(responseBody : ResponseBody) {
        // A fresh list on every call means each response replaces the chart series instead of
        // appending to it.
        var listData = mutableListOf<ChartModel>()
        responseToJson(responseBody)?.let {
            JsonUtil.getJsonArray(it, "data") { data ->
                data.run {
                    for (index in 0 until this.length()) {
                        this.getJSONObject(index)?.let {
                            // Only amount becomes BigDecimal; a JSON amount of 1500 yields
                            // BigDecimal 1500 while qty stays a Long.
                            val amount = BigDecimal.valueOf(it.getLongFromJson("amount"))
                            val qty = it.getLongFromJson("qty")
                            val label = it.getStringFromJson("label")
                            listData.add(ChartModel(label,qty,amount))

                        }
                    }
                }
                // Assigned inside the getJsonArray callback, so the chart is only updated when
                // that callback runs; handleCashBankList instead assigns after its callback.
                _listDataChart.value = listData
            }
        }
    }

    private fun handleCashBankList(responseBody:ResponseBody){
        val cashBankList = mutableListOf<CashBankResponse>()
        responseToJson(responseBody)?.let {

            JsonUtil.getJsonArray(it,"data"){cashBanks->
                cashBanks.run {
                    for (index in 0 until this.length()) {
                        this.getJSONObject(index)?.let {
                            cashBankList.add(parsingDataCashBank(it))
                        }
                    }
                }
            }

            // Sitting outside the getJsonArray callback, this assigns the list whenever the body
            // parses to JSON, even if no "data" entries were added, giving an empty list.
            _listCashBank.value = cashBankList
        }
    }

    // Parses one entry, including its nested "subs" entries recursively
    private fun parsingDataCashBank(json:JSONObject) : CashBankResponse{
        // Children are parsed before the parent's own fields, and nesting depth follows "subs": a
        // root with two subs, each holding one sub, yields root.subs of size 2, each with subs of
        // size 1.
        var listSubs = mutableListOf<CashBankResponse>()
        JsonUtil.getJsonArray(json,"subs") { subCashBank ->
            subCashBank.run {
                for (itemSub in 0 until this.length()) {
                    this.getJSONObject(itemSub)?.let {
                        listSubs.add(parsingDataCashBank(it))
                    }
                }
            }
        }
        val level = json.getLongFromJson("level")
        val total = json.getLongFromJson("total")
        val qtyLeaf = json.getLongFromJson("qtyLeaf")
        val code = json.getStringFromJson("code")
        // The JSON key is "iconDesc"; the local name differs but the value goes to the iconDesc
        // parameter.
        val iconName = json.getStringFromJson("iconDesc")
        val iconUrl = json.getStringFromJson("iconUrl")
        val iconThumbnailUrl = json.getStringFromJson("iconThumbnailUrl")
        val key = json.getStringFromJson("key")
        val value = json.getStringFromJson("value")
        val type = json.getStringFromJson("type")
        val editable = json.getBoolFromJson("editable")
        val accountBankNo = json.getStringFromJson("accountBankNo")
        val accountBankName = json.getStringFromJson("accountBankName")


        return CashBankResponse(
            value = value,
            key = key,
            type = type,
            code = code,
            iconDesc = iconName,
            iconThumbnailUrl = iconThumbnailUrl,
            iconUrl = iconUrl,
            total = total,
            editable = editable,
            level = level,
            qtyLeaf = qtyLeaf,
            accountBankName = accountBankName,
            accountBankNo = accountBankNo,
            subs = listSubs)
    }
}
