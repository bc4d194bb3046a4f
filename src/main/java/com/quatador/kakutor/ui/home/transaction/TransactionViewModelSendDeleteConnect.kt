/*
 * Sends a payment-connect request for idTransaction through ApiSales.sendPaymentConnect, the same
 * call the sales variant makes, and runs onSuccess only for a response that isResponseValid
 * accepts.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestSendDeleteConnect(
    token: String,
    idTransaction: String,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiSales.sendPaymentConnect(token, idTransaction)

        if(isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        // Unlike the invoice functions, a failure here goes to liveError without a Log entry.
        liveError.value = DefaultError("", e.message.toString())
    }
}
