/*
 * Sends the opening-balance date through ApiCoa.putGenerateOB, ignores the response and only logs
 * exceptions, so callers get no outcome.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa

suspend fun OpeningBalanceViewModel.doSubmitDate(token: String, date: String) {
    try {
        ApiCoa.putGenerateOB(token, date)
    } catch (ex: Exception) {
        Log.e(TAG, ex.message.toString())
    }
}
