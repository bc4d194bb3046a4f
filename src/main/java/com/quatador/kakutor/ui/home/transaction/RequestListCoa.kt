/*
 * Loads the COA drop list with totals and hands the body, possibly null, to handleResponseCoa only
 * on a successful status.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiCashBank

internal suspend fun TransactionViewModel.requestListCoa(token: String) {
    try {
        val response = ApiCashBank.getDropListWithTotal(token)
        if (response.isSuccessful) {
            handleResponseCoa(response.body())
        }
    } catch (e: Exception) {
        // The throwable is passed along, so the stack trace is logged too.
        Log.e(TAG, "Error response", e)
    }
}
