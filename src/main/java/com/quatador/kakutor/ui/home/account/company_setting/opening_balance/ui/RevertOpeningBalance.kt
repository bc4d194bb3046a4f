/*
 * Asks the backend, through ApiCoa.revertOB, to revert the opening balance, and calls onSuccess
 * only when isResponseValid accepts the response.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

suspend fun OpeningBalanceViewModel.doRevertOpeningBalance(
    token: String,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiCoa.revertOB(token)
        if (isResponseValid(response)) {
            onSuccess.invoke()
        }
    } catch (ex: Exception) {
        // Unlike the submit helpers, this shows every exception with the localized
        // connection-failed string instead of the exception message.
        val errorResponse = DefaultError<String>(
            code = "",
            message = context.getString(R.string.error_message_connection_failed)
        )
        liveError.value = errorResponse
    }
}
