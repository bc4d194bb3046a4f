/*
 * Submits the opening balance with the given status through ApiCoa.putSubmitOB and calls onSuccess
 * only when the view model accepts the response.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun sendOpeningBalanceSubmission(
    viewModel: OpeningBalanceViewModel,
    token: String,
    status: String,
    onSuccess: () -> Unit
) {
    try {
        val res = ApiCoa.putSubmitOB(token, status)
        if (viewModel.isResponseValid(res)) {
            onSuccess()
        }
    } catch (err: Exception) {
        // Any failure is posted as an error instead of being rethrown, and a null exception
        // message becomes the text "null".
        viewModel.liveError.value = DefaultError("", err.message.toString())
    }
}
