/*
 * Loads the account detail for one id and forwards a successful body, together with isParent, to
 * handleCashBankDetail.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa

suspend fun doGetCashBankDetail(
    token: String,
    id: String,
    model: OpeningBalanceViewModel,
    isParent: Boolean
) {
    try {
        val response = ApiCoa.getCoaDetail(token, id)
        if (response.isSuccessful) {
            model.handleCashBankDetail(response.body(), isParent)
        }

    } catch (e: Exception) {
        // Failures here are only logged, and liveError is not set.
        Log.e(model.TAG, e.message.toString())
    }
}
