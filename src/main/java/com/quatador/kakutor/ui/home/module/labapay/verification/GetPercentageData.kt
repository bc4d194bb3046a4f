/*
 * Fetches the merchant status for a token from ApiLabaPay and passes a successful, possibly null,
 * body to handleResponseMerchantPercentage.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun VerificationLabaPayViewModel.loadPercentageData(token: String) {
    try {
        val response: Response<ResponseBody> =
            ApiLabaPay.getMerchantStatus(token)
        if (response.isSuccessful) {
            handleResponseMerchantPercentage(response.body())
        }
    } catch (e: Exception) {
        // Exceptions, network failures included, are only logged under TAG.
        Log.e(TAG, e.message.toString())
    }
}
