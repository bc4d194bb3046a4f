/*
 * Sends the on-board request for the token and ignores the response; any exception is only logged.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun TransactionViewModel.requestPostOnBoardLabaPay(token: String) {
    try {
        ApiLabaPay.postOnBoard(token)
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}
