/*
 * Fetches the districts of a city from ApiMaster and passes a successful body, which may be null,
 * to handleDistrictsResponse.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiMaster
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun VerificationLabaPayViewModel.loadDistricts(city: String) {
    try {
        val response: Response<ResponseBody> = ApiMaster.getDistrict(city)
        if (response.isSuccessful) {
            handleDistrictsResponse(response.body())
        }
    } catch (e: Exception) {
        // Failures are only logged, so no error state reaches the view model.
        Log.e(TAG, e.message.toString())
    }
}
