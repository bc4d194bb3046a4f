/*
 * Requests a payment connect for a sales transaction through ApiSales, calling onSuccess only when
 * isResponseValid accepts the response and posting a thrown exception's message to liveError.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestSendPaymentSalesConnect(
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
        liveError.value = DefaultError("", e.message.toString())
    }
}
