/*
 * Loads asset groups from the asset API into a LiveData list and creates new groups. Both fetch
 * methods send a valid response body to handleResponseGroupAsset, which parses the "data" array
 * and replaces the whole list. Any exception during a request is logged and reported as a
 * connection-failed DefaultError through liveError.
 */
package com.quatador.kakutor.ui.home.module.asset.ui.grup_assets

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.model.response.AssetGroupModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class GroupAssetsViewModel(context: Context) : AppViewModel(context) {
  /**
   * Observers see null until the first parsed response arrives; after that, the value is always
   * the parsed list.
   */
  private val _groupAssetList = MutableLiveData<List<AssetGroupModel>>().apply { value = null }
  val groupAssetList: LiveData<List<AssetGroupModel>> = _groupAssetList

  fun getGroupAsset(token: String) {
    viewModelScope.launch {
      try {
        val response = (ApiAsset.getAssetGroupCount(token))
        // When isResponseValid rejects the response, nothing is written to the list.
        if (isResponseValid(response)) {
          handleResponseGroupAsset(response.body())
        }
      } catch (e: Exception) {
        Log.e(TAG, "Request Profit", e)
        liveError.value =
          DefaultError("", context.getString(R.string.error_message_connection_failed))
      }
    }
  }

  fun getGroupAssetSellRelease(token: String) {
    viewModelScope.launch {
      try {
        // The extra false argument is the only difference from getGroupAsset.
        val response = (ApiAsset.getAssetGroupCount(token, false))
        if (isResponseValid(response)) {
          handleResponseGroupAsset(response.body())
        }
      } catch (e: Exception) {
        Log.e(TAG, "Request Profit", e)
        liveError.value =
          DefaultError("", context.getString(R.string.error_message_connection_failed))
      }
    }
  }

  fun postGroupAsset(
    token: String, name: String, icon: String,
    onSuccess: () -> Unit
  ) {
    viewModelScope.launch {
      try {
        val response = (ApiAsset.postAssetGroup(token, name, icon))
        if (isResponseValid(response)) {
          // onSuccess runs only for a valid response, and this method does not refresh the list.
          onSuccess.invoke()
        }
      } catch (e: Exception) {
        Log.e(TAG, "Request Profit", e)
        liveError.value =
          DefaultError("", context.getString(R.string.error_message_connection_failed))
      }
    }
  }

  fun handleResponseGroupAsset(responseBody: ResponseBody?) {
    if (responseBody == null) return
    // Only IOException is caught here. When this is called from the fetch methods, a JSONException
    // from a malformed body reaches their catch and is reported as a connection error.
    val response = try {
      JSONObject(responseBody.string())
    } catch (e: IOException) {
      Log.e(TAG, "Response to json", e)
      null
    } ?: return

    val collect: MutableList<AssetGroupModel> = mutableListOf()
    JsonUtil.getJsonArray(response, "data") { assetArray ->
      for (v in 0 until assetArray.length()) {
        // run makes each array element the receiver of the getStringFromJson, getLongFromJson and
        // getBoolFromJson calls.
        assetArray.getJSONObject(v).run {
          collect.add(
            AssetGroupModel(
              id = getStringFromJson("groupId"),
              groupName = getStringFromJson("groupName"),
              total = getLongFromJson("total"),
              icon = getStringFromJson("icon"),
              isEditable = getBoolFromJson("isEditable")
            )
          )
        }
      }
    }
    // The list is replaced, not appended to, so each fetch discards the previous result.
    _groupAssetList.value = collect
  }
}
