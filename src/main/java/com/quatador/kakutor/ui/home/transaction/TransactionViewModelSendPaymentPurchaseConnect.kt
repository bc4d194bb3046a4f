/*
 * Requests a payment connect for a purchase transaction through ApiPurchase, calling onSuccess
 * only when isResponseValid accepts the response; a thrown exception becomes a DefaultError on
 * liveError.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestSendPaymentPurchaseConnect(
    token: String,
    idTransaction: String,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiPurchase.sendPaymentConnect(token, idTransaction)

        if(isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        liveError.value = DefaultError("", e.message.toString())
    }
}
