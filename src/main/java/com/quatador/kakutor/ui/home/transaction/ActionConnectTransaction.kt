/*
 * Posts a notification action to the account API and calls onSuccess only when isResponseValid
 * accepts the response; exceptions are logged and surfaced through liveError.
 */
package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.request.NotificationActionRequest
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun TransactionViewModel.requestActionConnectTransaction(
    notifType: String,
    action: NotificationStatus,
    token: String,
    idNotif: String,
    onSuccess: () -> Unit
) {
    // The action enum is sent by its name, and the third field is always null.
    val request = NotificationActionRequest(
        notifType,
        action.name,
        null
    )
    try {
        val response = ApiAccount.actionNotification(
            token, idNotif, request
        )

        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}
