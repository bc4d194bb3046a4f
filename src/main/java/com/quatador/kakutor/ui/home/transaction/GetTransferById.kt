/*
 * Fetches one transfer by id and hands the response body, which may be null, to
 * handleTransferResponse only on a successful status.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiCashBank

internal suspend fun TransactionViewModel.requestTransferById(token: String, id: String) {
    try {
        val response = ApiCashBank.getTransferById(token, id)
        if (response.isSuccessful) {
            handleTransferResponse(response.body())
        }
    } catch (e: Exception) {
        // Exceptions are only logged and never reach liveError.
        Log.e(TAG, e.message.toString())
    }
}
