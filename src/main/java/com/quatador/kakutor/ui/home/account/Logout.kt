package com.quatador.kakutor.ui.home.account

import android.util.Log
import com.quatador.kakutor.http.api.ApiAccount

/**
 * Removes this device's notification token from the account, so a logged-out device gets no more
 * notifications. Failures are only logged; logging out goes on regardless.
 */
internal suspend fun logout(fragment: HomeAccountFragment) {
    val token = fragment.userToken ?: return
    try {
        ApiAccount.deleteNotifToken(token)
    } catch (e: Exception) {
        Log.e(fragment.TAG, e.message.toString())
    }
}
