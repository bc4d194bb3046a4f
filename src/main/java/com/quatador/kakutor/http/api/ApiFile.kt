/*
 * Downloads files in two ways. One is a Retrofit call that returns the body to the caller. The
 * other hands a URL to Android's DownloadManager, which saves the file into the public Downloads
 * directory and shows a notification. The Context overload builds the URL from AppRetrofit's base
 * URL for FileServices and turns token and company id into headers, then delegates to the URL
 * overload. That overload enqueues the download, registers a receiver that matches its download
 * id, and shows a toast.
 */
package com.quatador.kakutor.http.api

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.FileServices
import okhttp3.ResponseBody
import retrofit2.Call

object ApiFile : BaseApi<FileServices> {

    override fun service(token: String?): FileServices =
        AppRetrofit.create(FileServices::class.java, token)

    fun downloadFile(
        token: String,
        companyId: String,
        fileName: String
    ): Call<ResponseBody> = service(token).downloadFile(companyId, fileName)

    /**
     * companyId is not part of the URL; the URL is the base URL followed by file/download/ and
     * fileName.
     */
    fun downloadFile(
        context: Context,
        token: String? = null,
        companyId: String? = null,
        fileName: String,
        outputFileName: String
    ) = downloadFile(
        context = context,
        url = "${AppRetrofit.getBaseUrl(FileServices::class.java)}file/download/$fileName",
        headers = buildMap {
            // A header is added only when its value is non-null, so token "abc" with companyId
            // null yields only Authorization: Bearer abc.
            token?.let { put("Authorization", "Bearer $it") }
            companyId?.let { put("company-id", it) }
        },
        outputFileName = outputFileName
    )

    fun downloadFile(
        context: Context,
        url: String,
        headers: Map<String, String> = mapOf(),
        outputFileName: String,
        onFinishDownload: (() -> Unit)? = null
    ) {
        // outputFileName is used both as the notification title and as the saved file name under
        // Downloads, and the notification stays visible after the download completes.
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(outputFileName)
            .setDescription("Mengunduh berkas...")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                outputFileName
            )
        // Headers are added one pair at a time after the builder chain; an empty map adds none.
        headers.forEach { (headerKey, headerValue) ->
            request.addRequestHeader(headerKey, headerValue)
        }

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        Log.i("AppDownloader", "downloadFile: ${Uri.parse(url)}")
        // The returned id identifies this download in the completion broadcast handled below; the
        // transfer runs in the system service, so this method does not wait for it.
        val downloadId = manager.enqueue(request)

        // A receiver is registered for this download and removed after the download-complete
        // broadcast carrying its id, on which it runs the callback; other downloads' are passed over.
        val appContext = context.applicationContext
        val finishReceiver = ApiFileDownloadFinishReceiver(onFinishDownload)
        appContext.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                    finishReceiver.onReceive(receiverContext, intent)
                    // The receiver was registered on the application context, so it must be
                    // unregistered there; this happens only after the matching broadcast has run
                    // the callback.
                    appContext.unregisterReceiver(this)
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
        // The toast appears as soon as the download is enqueued, not when it finishes.
        Toast.makeText(context, "Mengunduh file...", Toast.LENGTH_SHORT).show()
    }

}
