/*
 * Loads paged, searchable asset lists from two asset endpoints and publishes each through its own
 * LiveData. Each public call starts a coroutine in viewModelScope and sends the request. If
 * isResponseValid accepts the response, the body goes to handleResponseListAsset with a flag that
 * picks the target list. That helper parses the "data" array into AssetModel objects and replaces
 * the chosen list. Request or parse exceptions are logged and posted to liveError as a
 * connection-failure DefaultError.
 */
package com.quatador.kakutor.ui.home.module.asset.search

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
import com.quatador.kakutor.util.JsonUtil.getJsonArray

import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

class AssetSearchViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts as null, so observers can tell "not loaded yet" from an empty result.
     */
    private val _listAssets = MutableLiveData<List<AssetModel>?>().apply { value = null }
    val listAssets: LiveData<List<AssetModel>?> = _listAssets

    /**
     * Filled only by getAssetsSellRelease, through the false branch of handleResponseListAsset.
     */
    private val _listAssetsSell = MutableLiveData<List<AssetModel>?>().apply { value = null }
    val listAssetsSell: LiveData<List<AssetModel>?> = _listAssetsSell

    fun getAssets(token: String, search: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val response = ApiAsset.getAsset(token, search, null, pageNumber, pageSize)
                // A response that isResponseValid rejects is not parsed, so neither list changes
                // here.
                if (isResponseValid(response)) {
                    handleResponseListAsset(response.body(), true)
                }
            } catch (e: Exception) {
                // A JSONException thrown while parsing the body also ends up here and is shown as
                // a connection failure.
                Log.e(TAG, "Request Profit", e)
                liveError.value = DefaultError("", context.getString(R.string.error_message_connection_failed))
            }
        }
    }

    fun getAssetsSellRelease(token: String, search: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                // Same flow as getAssets, but the parsed list goes to listAssetsSell.
                val response = ApiAsset.getAssetSellRelease(token, search, null, pageNumber, pageSize)
                if (isResponseValid(response)) {
                    handleResponseListAsset(response.body(), false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Request Profit", e)
                liveError.value = DefaultError("", context.getString(R.string.error_message_connection_failed))
            }
        }
    }

    /**
     * isActive picks the target: true updates listAssets and false updates listAssetsSell.
     */
    private fun handleResponseListAsset(responseBody: ResponseBody?, isActive: Boolean) {
        // A null body returns quietly, with no list update and no error.
        responseBody ?: return
        var respJson: JSONObject? = null
        try {
            // Only IOException is caught here; malformed JSON throws JSONException, which reaches
            // the caller's catch block.
            respJson = JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Response to json", e)
        }
        respJson ?: return

        val listAset = ArrayList<AssetModel>()
        respJson.getJsonArray("data") {
            for (i in 0 until it.length()) {
                val json = it.getJSONObject(i)
                val id = json.getStringFromJson("id")
                val code = json.getStringFromJson("code")
                val name = json.getStringFromJson("name")
                // Amounts are read as Long and widened to BigDecimal, so 1500 becomes 1500 with
                // scale 0.
                val acquisition = json.getLongFromJson("acquisitionAmount").toBigDecimal()
                val date = json.getStringFromJson("date")
                val imageUrl = json.getStringFromJson("imageUrl")
                val thumbnail = json.getStringFromJson("imageThumbnailUrl")
                val assetGroupId = json.getStringFromJson("groupId")
                // This local shadows the parameter only inside the lambda; the branch below still
                // tests the method parameter.
                val isActive = json.getBoolFromJson("isActive")
                val profit = json.getLongFromJson("profit").toBigDecimal()
                val loss = json.getLongFromJson("loss").toBigDecimal()
                val type = json.getStringFromJson("type")
                val typeDesc = json.getStringFromJson("typeDesc")
                val amount = json.getLongFromJson("amount").toBigDecimal()
                // Arguments are positional and not in read order (name before code, date after
                // group id), so they must follow AssetModel's constructor order.
                val model = AssetModel(
                    id,
                    name,
                    code,
                    imageUrl,
                    thumbnail,
                    assetGroupId,
                    date,
                    type,
                    typeDesc,
                    acquisition,
                    profit,
                    loss,
                    amount,
                    isActive
                )
                listAset.add(model)
            }
        }

        // The parsed page replaces the whole list, so loading page 2 drops page 1 rather than
        // appending to it.
        if (isActive) {
            _listAssets.value = listAset
        } else {
            _listAssetsSell.value = listAset
        }

    }
}
