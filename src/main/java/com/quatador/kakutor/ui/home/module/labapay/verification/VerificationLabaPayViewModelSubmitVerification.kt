/*
 * Submits a verification token through ApiLabaPay and calls onSuccess only when isResponseValid
 * accepts the response.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.response.DefaultError

suspend fun VerificationLabaPayViewModel.submitVerificationRequest(token: String, onSuccess: () -> Unit) {
    try {
        val response = ApiLabaPay.submitVerification(token)

        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (ex: Exception) {
        // Every exception, network or otherwise, becomes the same generic connection error with an
        // empty first field.
        liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
    }
}
