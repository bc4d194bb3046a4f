/*
 * Loads one transaction's detail by id and hands the body to handleResponsePaymentDetail when
 * isResponseValid accepts the response.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun TransactionViewModel.requestDetailPaymentLabaPay(token: String, id: String) {
    try {
        val response = ApiLabaPay.getDetailTransaction(token, id)
        if (isResponseValid(response)) {
            handleResponsePaymentDetail(response.body())
        }
    } catch (e: Exception) {
        // Failures are only logged; liveError is not set here.
        Log.e(TAG, e.message.toString())
    }
}
