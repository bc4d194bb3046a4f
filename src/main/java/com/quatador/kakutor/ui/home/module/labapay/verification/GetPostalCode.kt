/*
 * Looks up the postal code for a city and district pair through ApiMaster and passes a successful,
 * possibly null, body to handlePostalCodeResponse.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiMaster
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun VerificationLabaPayViewModel.loadPostalCode(city: String, district: String) {
    try {
        val response: Response<ResponseBody> =
            ApiMaster.getPostalCode(city, district)
        // Unsuccessful responses are ignored without logging.
        if (response.isSuccessful) {
            handlePostalCodeResponse(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
