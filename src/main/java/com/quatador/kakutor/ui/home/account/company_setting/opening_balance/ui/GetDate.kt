package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa

/**
 * Only successful responses reach the handler; other statuses are ignored and exceptions are only
 * logged.
 */
suspend fun doGetDate(
    token: String,
    model: OpeningBalanceViewModel
) {
    try {
        val response = ApiCoa.getGenerateBO(token)
        if (response.isSuccessful) {
            model.getHandleResponseDate(response.body())
        }

    } catch (e: Exception) {
        Log.e(model.TAG, e.message.toString())
    }
}
