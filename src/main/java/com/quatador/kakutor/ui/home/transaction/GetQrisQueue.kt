/*
 * Fetches the QRIS queue for one transaction and hands the response body, which may be null, to
 * handleQrisQueue only on a successful status.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun TransactionViewModel.requestGetQrisQueue(token: String, trxId: String) {
    try {
        val response = ApiLabaPay.getPaymentQrisQueue(token, trxId)
        if (response.isSuccessful) {
            handleQrisQueue(response.body())
        }
    } catch (e: Exception) {
        // Exceptions are only logged, so the caller gets no error signal.
        Log.e(TAG, e.message.toString())
    }
}
