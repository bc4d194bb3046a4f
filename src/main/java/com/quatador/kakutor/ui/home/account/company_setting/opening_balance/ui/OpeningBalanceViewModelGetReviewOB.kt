/*
 * Loads the opening-balance review with the token and hands a successful response's body to
 * handleResponseReviewOB; a thrown exception is logged and sent to liveError.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun OpeningBalanceViewModel.doGetReviewOB(token:String) {
    try {
        val api = ApiCoa.getReviewOB(token)

        api.let { response ->
            if (response.isSuccessful) {
                handleResponseReviewOB(response.body())
            }
        }

    }
    catch (e: Exception) {
        // The log gets the fixed connection-failed string, while liveError carries the exception's
        // own message.
        Log.e(TAG, context.getString(R.string.error_message_connection_failed))
        liveError.value = DefaultError("", e.message.toString())
    }
}
