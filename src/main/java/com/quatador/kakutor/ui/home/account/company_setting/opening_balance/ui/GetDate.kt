package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

/**
 * Only successful responses reach the handler; other statuses are ignored and exceptions are
 * logged and posted to liveError.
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
        model.liveError.value = DefaultError("", e.message.toString())
    }
}
