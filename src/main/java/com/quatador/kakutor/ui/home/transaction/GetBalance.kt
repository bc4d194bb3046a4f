/*
 * Fetches the balance and passes the body, which may be null, to handleBalance only on an HTTP
 * success status; failures are just logged.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun TransactionViewModel.requestBalance(token: String) {
    try {
        val response = ApiLabaPay.getBalance(token)
        if (response.isSuccessful) {
            handleBalance(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
