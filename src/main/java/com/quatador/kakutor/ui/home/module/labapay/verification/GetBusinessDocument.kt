/*
 * Fetches the business account document and stores the singleBusinessNo string from its data
 * object in _dataBusinessDocument.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.util.JsonUtil

internal suspend fun VerificationLabaPayViewModel.loadBusinessDocument(token: String) {
    try {
        val response = ApiLabaPay.getBusinessAccountDocument(token)
        if (response.isSuccessful) {
            // A null body, unparseable JSON or a missing data object returns early, leaving the
            // previously stored value unchanged.
            val body = response.body() ?: return
            val json = responseToJson(body) ?: return
            val data = JsonUtil.getJsonObject(json, "data") ?: return
            // Assigning value means this must run on the main thread if _dataBusinessDocument is a
            // LiveData.
            _dataBusinessDocument.value = getStringFromJson(data, "singleBusinessNo")
        }
    } catch (e: java.lang.Exception) {
        Log.e(TAG, e.message.toString())
    }
}
