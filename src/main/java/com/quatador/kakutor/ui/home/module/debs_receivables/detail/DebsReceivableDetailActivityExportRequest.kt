package com.quatador.kakutor.ui.home.module.debs_receivables.detail

import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.ui.home.module.debs_receivables.DebsReceivableViewModel

/**
 * Same download as the contact list's export: the server builds the file for this contact from
 * the URL's query and the system DownloadManager saves it into Downloads.
 */
internal fun exportRequest(activity: DebsReceivableDetailActivity, url: String, token: String) {
    ApiFile.downloadFile(
        context = activity.appContext,
        url = url,
        headers = mapOf("Authorization" to "Bearer $token"),
        outputFileName = DebsReceivableViewModel.EXPORT_FILE_NAME
    )
}
