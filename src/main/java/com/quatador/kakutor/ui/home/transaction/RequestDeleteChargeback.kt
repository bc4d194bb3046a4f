/*
 * Deletes a chargeback by id and runs onSuccess only when isResponseValid accepts the response.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.deleteChargeback(token: String, id: String, onSuccess:() -> Unit) {
    try {
        val response = ApiLabaPay.deleteChargeback(token,id)
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception){
        Log.e(TAG,e.message.toString())
        // Unlike refund and reload, the raw exception message is both logged and put on liveError.
        liveError.value = DefaultError("", e.message.toString())
    }
}
