/*
 * Fetches the merchant identity for a token from ApiLabaPay and hands a successful, possibly null,
 * body to handleResponseIdentity.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun VerificationLabaPayViewModel.loadIdentityData(token: String) {
    try {
        val response: Response<ResponseBody> =
            ApiLabaPay.getMerchantIdentity(token)
        // Unsuccessful responses are dropped without logging or any state change.
        if (response.isSuccessful) {
            handleResponseIdentity(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
