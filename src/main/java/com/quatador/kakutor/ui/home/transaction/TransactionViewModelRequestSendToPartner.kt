/*
 * Posts a transaction's invoice to the partner named by idPartner through ApiSales, calling
 * onSuccess only after isResponseValid passes; any exception is logged and published on liveError.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.postSendInvoice(token: String, trxId: String, idPartner: String, onSuccess: () -> Unit) {
    try {
        val response = ApiSales.postSendInvoice(token, idTrx = trxId, idPartner = idPartner)

        if(isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}
