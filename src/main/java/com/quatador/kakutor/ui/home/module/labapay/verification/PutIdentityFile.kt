/*
 * Uploads the identity image as a multipart "file" part, then has the view model reload the
 * identity file with the same token. Exceptions from either call are logged, and their message is
 * posted on liveError.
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

internal class PutIdentityFile(
    private val image: AttachmentModel?,
    private val token: String,
    private val viewModel: VerificationLabaPayViewModel
) {
    suspend fun execute()
    {
        // Without a picked image an empty part is sent
        val part =  if(image?.file != null){
            convertToMultiPartBody("file", image.file , image.fileName)
        }
        else{
            // The placeholder has an empty file name and a JPEG content type under the same "file"
            // field.
            MultipartBody.Part.createFormData("file", "" , convertToRequestBody("image/jpeg" , ""))
        }
        try {
            ApiLabaPay.updateIdentityAccountFile(token,part)
            joinAll()
            // Runs as soon as the upload call returns, whatever status the server sent, because
            // the response is not read.
            viewModel.getIdentityFile(token)
        }
        catch (e:Exception)
        {
            Log.e(viewModel.TAG,e.message.toString())
            viewModel.liveError.value = DefaultError("",e.message.toString())
        }
    }
}
