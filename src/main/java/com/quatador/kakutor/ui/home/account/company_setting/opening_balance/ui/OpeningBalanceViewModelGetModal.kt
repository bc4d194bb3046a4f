/*
 * Fetches the opening-balance modal data with the token and passes a successful response's body to
 * getHandleResponseModal; a thrown exception is logged and posted to liveError.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun OpeningBalanceViewModel.doGetModal(token: String) {
    try {
        val api = ApiCoa.getModalBO(token)

        api.let {
            // A non-successful response is ignored here, so only a thrown exception sets
            // liveError.
            if (it.isSuccessful) {
                getHandleResponseModal(it.body())
            }
        }
    }

    catch (e:Exception){
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}
