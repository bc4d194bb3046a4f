/*
 * Requests a refund for a payment id and runs onSuccess only when isResponseValid accepts the
 * response.
 */
package com.quatador.kakutor.ui.home.transaction

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.putPaymentRefund(token: String, id: String, onSuccess:() -> Unit) {
    try {
        val response = ApiLabaPay.putPaymentRefund(token,id)
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e:Exception){
        // Exceptions show the generic connection-failure string on liveError, and a rejected
        // response skips onSuccess without setting liveError here.
        liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
    }
}
