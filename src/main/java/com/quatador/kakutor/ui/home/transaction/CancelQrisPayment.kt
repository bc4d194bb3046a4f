/*
 * Asks the payment API to cancel a QRIS payment by id and calls onSuccess only when
 * isResponseValid accepts the response.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestCancelQrisPayment(
    token: String, id: String,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiLabaPay.cancelPaymentQris(token, id)
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        // Any exception shows the same localized connection-failure text, not the exception
        // message.
        liveError.value =
            DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
    }
}
