/*
 * Uploads the company logo as a multipart "file" part through ApiLabaPay. Unlike the document
 * uploads, nothing is reloaded afterwards, and exceptions are logged and posted as their message
 * on liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.response.DefaultError
import okhttp3.MultipartBody

internal class PutCompanyProfileImage(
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
            // The placeholder has an empty file name and a PNG content type under the same "file"
            // field.
            MultipartBody.Part.createFormData("file", "" , convertToRequestBody("image/png" , ""))
        }
        try {
            // The returned response is not examined, so only thrown exceptions reach liveError.
            ApiLabaPay.updateBusinessAccountLogo(token,part)
        }
        catch (e:Exception)
        {
            Log.e(viewModel.TAG,e.message.toString())
            viewModel.liveError.value = DefaultError("",e.message.toString())
        }
    }
}
