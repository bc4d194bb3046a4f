/*
 * Loads cash or bank opening-balance data, choosing the endpoint from type, and sends a successful
 * body to handleResponseCashBankBo. An exception goes to liveError without being logged.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

suspend fun doGetDataCashBankBo(
    type: String,
    token: String,
    model: OpeningBalanceViewModel
) {
    try {
        // The match is exact and case-sensitive, so "bank" or any other value falls through to the
        // cash call.
        val response = if (type == "BANK") {
            ApiCoa.getBankBO(token)
        } else {
            ApiCoa.getCashBO(token)
        }

        if (response.isSuccessful) {
            model.handleResponseCashBankBo(response.body())
        }
    } catch (e: Exception) {
        model.liveError.value = DefaultError("", e.message.toString())
    }
}
