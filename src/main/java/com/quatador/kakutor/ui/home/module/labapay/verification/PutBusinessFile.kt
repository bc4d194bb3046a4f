/*
 * Uploads one business document of the given documentType as a multipart "file" part, then has the
 * view model reload the business files. Exceptions from either call are logged, and their message
 * is posted on liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.response.DefaultError
import kotlinx.coroutines.joinAll
import okhttp3.MultipartBody

internal class PutBusinessFile(
    private val file: AttachmentModel?,
    private val token: String,
    private val documentType: String,
    private val viewModel: VerificationLabaPayViewModel,
) {
    suspend fun execute() {
        // Without a picked file an empty part is sent
        val part = if (file?.file != null){
            convertToMultiPartBody("file", file.file, file.fileName)
        }
        else{
            // The placeholder keeps the "file" field name with an empty file name and a PDF
            // content type.
            MultipartBody.Part.createFormData(
                "file", "", convertToRequestBody("application/pdf", "")
            )
        }

        try {
            ApiLabaPay.updateBusinessAccountFile(
                token = token,
                documentType = documentType,
                file = part
            )
            joinAll()
            // Runs as soon as the upload call returns, whatever status the server sent, because
            // the response is not read.
            viewModel.getBusinessFile(token)
        }
        catch (e:Exception)
        {
            Log.e(viewModel.TAG,e.message.toString())
            viewModel.liveError.value = DefaultError("",e.message.toString())
        }
    }
}
