/*
 * Fetches the opening-balance asset data and hands a successful body to handleResponseAssetOB. An
 * exception is logged and also posted to liveError.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

suspend fun doGetAsset(
    token: String,
    model: OpeningBalanceViewModel
) {
    try {
        val response = ApiCoa.getAssetBO(token)
        // A failed status calls no handler and sets no error. Retrofit's body() may be null.
        if (response.isSuccessful) {
            model.handleResponseAssetOB(response.body())
        }

    } catch (e: Exception) {
        Log.e(model.TAG, e.message.toString())
        model.liveError.value = DefaultError("", e.message.toString())
    }
}
