/*
 * Requests a code with the token and passes a successful response's body to handleResponseCode; a
 * non-successful response is ignored and an exception is only logged.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.http.api.ApiInventory

internal suspend fun OpeningBalanceViewModel.doRequestGetCode(token: String) {
    try {
        val api = ApiInventory.getCode(token)

        api.let {
            if (it.isSuccessful) {
                handleResponseCode(it.body())
            }
        }
    }
    catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
