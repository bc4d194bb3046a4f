/*
 * Loads the partner drop-down list and hands the body to handleResponseDropList on an HTTP success
 * status; errors are only logged.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiContact

internal suspend fun TransactionViewModel.requestDropListPartners(token: String) {
    try {
        // Only partners of type CONNECT are requested.
        val types = listOf("CONNECT")
        val response = ApiContact.getDropListPartner(token, types)
        if (response.isSuccessful) {
            handleResponseDropList(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
