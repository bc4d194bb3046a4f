/*
 * A broadcast receiver that ignores its context and intent and runs the optional callback it was
 * built with, doing nothing when that callback is null.
 */
package com.quatador.kakutor.http.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ApiFileDownloadFinishReceiver(
    private val onFinishDownload: (() -> Unit)? = null
): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onFinishDownload?.invoke()
    }
}
