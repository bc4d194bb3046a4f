/*
 * Fetches the identity account file for a token, parses the body to JSON and stores the result of
 * handleFileResponse on its data object in _dataIdentityFile.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.util.JsonUtil
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun VerificationLabaPayViewModel.loadIdentityFile(token: String) {
    try {
        val response: Response<ResponseBody> =
            ApiLabaPay.getIdentityAccountFile(token)
        if (response.isSuccessful) {
            // If the body is null or responseToJson yields null, nothing is assigned and
            // _dataIdentityFile keeps its previous value.
            response.body()?.let { responseToJson(it) }?.let { json ->
                val data = JsonUtil.getJsonObject(json, "data") ?: run {
                    _dataIdentityFile.value = null
                    return
                }

                _dataIdentityFile.value =
                    handleFileResponse(data)
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
