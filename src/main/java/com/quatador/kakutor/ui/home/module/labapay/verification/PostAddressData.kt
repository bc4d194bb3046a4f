/*
 * Sends the business location to ApiLabaPay and runs onSuccess only when isResponseValid accepts
 * the response; a thrown exception becomes a connection error posted to liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabaPayBusinessLocationBody
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun VerificationLabaPayViewModel.saveAddressData(
    token: String,
    labaPayBusinessLocationBody: LabaPayBusinessLocationBody,
    onSuccess: () -> Unit
) {
    try {
        val response =
            ApiLabaPay.updateBusinessLocation(
                token,
                labaPayBusinessLocationBody
            )
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        // The error carries an empty first field and a localized retry message, and onSuccess is
        // not called on this path.
        liveError.value = DefaultError(
            "",
            context.getString(R.string.error_connection_failed_and_try_again),
        )
    }
}
