/*
 * Deletes a transfer through the cash-bank API and calls onSuccess only when isResponseValid
 * accepts the response.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestDeleteTransfer(
    token: String,
    id: String, onSuccess: () -> Unit
) {
    try {
        val response = ApiCashBank.deleteTransfer(token, id)
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        // The raw message is used, which becomes the text "null" when the exception has none.
        liveError.value = DefaultError("", e.message.toString())
    }
}
