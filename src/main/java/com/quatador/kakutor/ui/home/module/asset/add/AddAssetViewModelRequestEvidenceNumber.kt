/*
 * Asks the report API for a suggested evidence number for the given year and stores the response's
 * "data" string in _evidenceAssetCode. An unsuccessful status, a null body or an unreadable body
 * leaves the value unchanged, and exceptions are only logged.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiReport
import org.json.JSONObject
import java.io.IOException

internal suspend fun AddAssetViewModel.fetchEvidenceNumber(token: String, year: String) {
    try {
        val response = ApiReport.getSuggestNoEvidence(token, year)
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
                    _evidenceAssetCode.value = code
                }
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error response", e)
    }

}
