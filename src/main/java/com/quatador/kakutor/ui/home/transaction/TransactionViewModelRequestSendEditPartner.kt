/*
 * Sends a transaction's invoice through a PUT call on ApiSales and runs onSuccess only when
 * isResponseValid accepts the response.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.putSendInvoice(token: String, trxId: String, onSuccess: () -> Unit) {
    try {
        val response = ApiSales.putSendInvoice(token, idTrx = trxId)

        if(isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        // A null exception message reaches liveError as the text "null", because toString on a
        // null String returns that.
        liveError.value = DefaultError("", e.message.toString())
    }
}
