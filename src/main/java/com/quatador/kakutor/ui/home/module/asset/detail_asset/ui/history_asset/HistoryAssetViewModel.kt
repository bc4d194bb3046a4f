/*
 * Loads an asset's transaction history from the asset API and publishes it as a list through
 * LiveData. getHistoryAssetTransaction launches a coroutine, checks the response with the
 * inherited isResponseValid, and passes the body to handleResponseHistoryTrx, which turns the
 * "data" array into AssetHistoryModel items. Any exception on that path ends in the inherited
 * onResponseError.
 */
package com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.history_asset

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.model.response.AssetHistoryModel
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetViewModel
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class HistoryAssetViewModel(context: Context) : InfoAssetViewModel(context) {
    /**
     * Holds null until a response is parsed, and only handleResponseHistoryTrx writes it.
     */
    private val _historyTrxAsset = MutableLiveData<List<AssetHistoryModel>?>().apply {
        value = null
    }
    val historyTrxAsset: LiveData<List<AssetHistoryModel>?>
        get() = _historyTrxAsset

    fun getHistoryAssetTransaction(token: String, id: String): Job = viewModelScope.launch {
        try {
            val response = ApiAsset.getAssetHistory(token, id)
            if (isResponseValid(response))
                handleResponseHistoryTrx(response.body())
        } catch (e: Exception) {
            onResponseError(e.message.toString())
        }
    }

    private fun handleResponseHistoryTrx(responseBody: ResponseBody?) {
        if (responseBody == null)
            return
        // Only an IOException from reading the body is caught here; a JSONException from malformed
        // text reaches the catch in getHistoryAssetTransaction, because this runs inside that try.
        val json = try {
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Response to json", e)
            null
        } ?: return
        // Rows are added in array order, so three objects in "data" give three models in the same
        // order.
        val historyTransaction = mutableListOf<AssetHistoryModel>()
        JsonUtil.getJsonArray(json, "data") {
            for (i in 0 until it.length()) {
                val trx = it.getJSONObject(i)
                val date = trx.getStringFromJson("date")
                val type = trx.getStringFromJson("type")
                val coaDesc = trx.getStringFromJson("coaDesc")
                val credit = trx.getLongFromJson("credit")
                val debit = trx.getLongFromJson("debit")
                val desc = trx.getStringFromJson("trxTypeDesc")
                val no = trx.getStringFromJson("trxNo")
                val idHistory = trx.getStringFromJson("trxId")
                historyTransaction.add(
                    AssetHistoryModel(idHistory, no, date, type, desc, coaDesc, debit, credit)
                )
            }
            // The LiveData is set inside the block, so it only changes if JsonUtil runs the block.
            // The whole list then replaces the previous value.
            _historyTrxAsset.value = historyTransaction
        }
    }
}
