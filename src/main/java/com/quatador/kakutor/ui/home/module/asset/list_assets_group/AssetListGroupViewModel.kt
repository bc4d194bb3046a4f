/*
 * Fetches one page of assets from the asset API and exposes it as LiveData for the asset-group
 * screen. getAssets and getAssetsSellRelease differ only in the ApiAsset endpoint they call. Both
 * run in viewModelScope, pass the response through isResponseValid from AppViewModel and hand the
 * body to handleResponseListAsset. That parser turns the "data" array into AssetModel objects and
 * replaces the list value. Any exception thrown during the request or the parsing is reported
 * through liveError as a connection-failed message.
 */
package com.quatador.kakutor.ui.home.module.asset.list_assets_group

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.model.response.AssetModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.math.BigDecimal

class AssetListGroupViewModel(context: Context) : AppViewModel(context) {
    /**
     * Null means no response has been parsed yet, while an empty list means a body was parsed but
     * no entries were added.
     */
    private val _listAssets = MutableLiveData<List<AssetModel>?>()
    val listAssets: LiveData<List<AssetModel>?> = _listAssets

    init {
        _listAssets.value = null
    }

    fun getAssets(token: String, group: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // The second argument is always passed as null, and each call's page replaces the
                // current list rather than adding to it.
                val response = ApiAsset.getAsset(token, null, group, pageNumber, pageSize)
                if (isResponseValid(response)) {
                    handleResponseListAsset(response.body())
                }
            } catch (e: Exception) {
                Log.e(TAG, "Request Profit", e)

                // Any exception ends here, including a JSONException from a malformed body thrown
                // inside handleResponseListAsset, and it shows the same connection-failed text
                // with an empty code.
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_message_connection_failed)
                )
            }
        }
    }
    fun getAssetsSellRelease(token: String, group: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val response = ApiAsset.getAssetSellRelease(token, null, group, pageNumber, pageSize)
                if (isResponseValid(response)) {
                    handleResponseListAsset(response.body())
                }
            } catch (e: Exception) {
                Log.e(TAG, "Request Profit", e)

                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_message_connection_failed)
                )
            }
        }
    }

    private fun handleResponseListAsset(responseBody: ResponseBody?){
        // A null body leaves the list unchanged, so observers keep the previous value.
        if (responseBody == null) return
        val json = try {
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Response to json", e)
            null
        }
        if (json == null)
            return

        val listData = arrayListOf<AssetModel>()
        JsonUtil.getJsonArray(json, "data") { datum: JSONArray ->
            for (i in 0 until datum.length()) {
                val jsonObject: JSONObject = datum.getJSONObject(i)
                // Amounts are read as longs, so each BigDecimal has scale 0: 1500 becomes 1500,
                // not 1500.00.
                listData.add(AssetModel(
                    id = jsonObject.getStringFromJson("id"),
                    code = jsonObject.getStringFromJson("code"),
                    name = jsonObject.getStringFromJson("name"),
                    acquisitionAmount = BigDecimal.valueOf(jsonObject.getLongFromJson("acquisitionAmount")),
                    date = jsonObject.getStringFromJson("date"),
                    imageUrl = jsonObject.getStringFromJson("imageUrl"),
                    imageThumbnailUrl = jsonObject.getStringFromJson("imageThumbnailUrl"),
                    groupId = jsonObject.getStringFromJson("groupId"),
                    isActive = jsonObject.getBoolFromJson("isActive"),
                    profit = BigDecimal.valueOf(jsonObject.getLongFromJson("profit")),
                    loss = BigDecimal.valueOf(jsonObject.getLongFromJson("loss")),
                    type = jsonObject.getStringFromJson("type"),
                    typeDesc = jsonObject.getStringFromJson("typeDesc"),
                    amount = BigDecimal.valueOf(jsonObject.getLongFromJson("amount")),
                ))
            }
        }
        // This runs even when the data callback added nothing, so the list becomes empty instead
        // of staying null.
        _listAssets.value = listData
    }
}
