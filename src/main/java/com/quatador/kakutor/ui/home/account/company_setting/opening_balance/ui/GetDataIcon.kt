/*
 * Requests icons from ApiCashBank and passes a successful body to handleResponseIcon. A
 * non-successful status is ignored.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.model.response.DefaultError

suspend fun doGetDataIcon(
    token: String,
    model: OpeningBalanceViewModel,
) {
    try {
        val response = ApiCashBank.getIcon(token)
        if (response.isSuccessful) {
            model.handleResponseIcon(response.body())
        }
    } catch (e: Exception) {
        // Exceptions are posted to liveError but are not logged.
        model.liveError.value = DefaultError("", e.message.toString())
    }
}
