/*
 * Fetches the asset code count and stores the response's "data" string in _countAssetCode. An
 * unsuccessful status, a null body or a body that can't be read leaves the value unchanged, and
 * any exception is only logged.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiAsset
import org.json.JSONObject
import java.io.IOException

internal suspend fun AddAssetViewModel.fetchCodeCount(token: String) {
    try {
        val response = ApiAsset.getCountAssetCode(token)
        if (response.isSuccessful) {
            response.body()?.let {
                val json = try {
                    JSONObject(it.string())
                } catch (e: IOException) {
                    Log.e(TAG, e.message, e)
                    null
                }

                json?.let { data ->
                    val code = getStringFromJson(data, "data")
                    _countAssetCode.value = code
                }
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error response", e)
    }
}
