/*
 * Fetches one page of assets from one of two ApiAsset endpoints, turns the JSON response body into
 * AssetModel objects and publishes them through listAssets. Each request runs in viewModelScope,
 * passes the response through isResponseValid and then hands the body to a shared parser. The
 * parser stores the server's totalPage and replaces the whole published list, so pages are not
 * appended. Exceptions that reach a request's catch block are logged and posted to liveError with
 * the connection-failure string.
 */
package com.quatador.kakutor.ui.home.module.asset.ui.all_assets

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
import java.io.IOException
import java.math.BigDecimal
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class AllAssetsViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts as null, so observers can tell "not loaded yet" apart from a loaded empty page.
     */
    private val _listAssets = MutableLiveData<List<AssetModel>?>(null)
    val listAssets: LiveData<List<AssetModel>?> = _listAssets

    /**
     * Overwritten by every parsed response, before the asset array is read.
     */
    var totalPage = 0

    fun getAssets(token: String, search: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val response = ApiAsset.getAsset(token, search, null, pageNumber, pageSize)

                if (isResponseValid(response))
                    // The true flag marks every parsed asset as active.
                    handleResponseListAsset(response.body(), true)

            } catch (e: Exception) {
                Log.e(TAG, "Request Profit", e)
                val message = context.getString(R.string.error_message_connection_failed)
                // The error code is empty, so observers get only the localized message.
                liveError.value = DefaultError("", message)
            }
        }
    }

    fun getAssetsSellRelease(token: String, search: String?, pageNumber: Int, pageSize: Int) {
        viewModelScope.launch {
            try {
                val response = ApiAsset.getAssetSellRelease(token, search, null, pageNumber, pageSize)
                if (isResponseValid(response))
                    // The same parser is used, but every asset is marked inactive.
                    handleResponseListAsset(response.body(), false)
            } catch (e: Exception) {
                Log.e(TAG, "Request Profit", e)
                val message = context.getString(R.string.error_message_connection_failed)
                liveError.value = DefaultError("", message)
            }
        }
    }

    /**
     * Exceptions other than IOException, such as a parse failure, are not caught here and reach
     * the caller's catch block, which reports the connection-failure message.
     */
    private fun handleResponseListAsset(responseBody: ResponseBody?, isActive: Boolean) {

        // A null body leaves both totalPage and the published list unchanged.
        if (responseBody == null)
            return

        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "Response to json", e)
            return
        }

        val list = ArrayList<AssetModel>()

        totalPage = JsonUtil.getInteger(jsonObject, "totalPage")

        JsonUtil.getJsonArray(jsonObject, "data") { data ->

            for (i in 0 until data.length()) {
                val jo = data.getJSONObject(i)
                val id = getStringFromJson(jo, "id")
                val code = getStringFromJson(jo, "code")
                val name = getStringFromJson(jo, "name")
                // The long is wrapped exactly with scale zero, so 1500 becomes BigDecimal 1500.
                val acquisitionAmount = BigDecimal.valueOf(getLongFromJson(jo, "acquisitionAmount"))
                val date = getStringFromJson(jo, "date")
                val imageUrl = getStringFromJson(jo, "imageUrl")
                val imageThumbnailUrl = getStringFromJson(jo, "imageThumbnailUrl")
                val groupId = getStringFromJson(jo, "groupId")
                val profit = BigDecimal.valueOf(getLongFromJson(jo, "profit"))
                val loss = BigDecimal.valueOf(getLongFromJson(jo, "loss"))
                val type = getStringFromJson(jo, "type")
                val typeDesc = getStringFromJson(jo, "typeDesc")
                val amount = BigDecimal.valueOf(getLongFromJson(jo, "amount"))
                val assetModel = AssetModel(
                    id, name, code,imageUrl, imageThumbnailUrl, groupId, date,
                    type, typeDesc, acquisitionAmount, profit, loss, amount, isActive
                )

                list.add(assetModel)
            }

            // Set inside the callback, so an empty data array still publishes an empty list.
            _listAssets.value = list
        }
    }
}
