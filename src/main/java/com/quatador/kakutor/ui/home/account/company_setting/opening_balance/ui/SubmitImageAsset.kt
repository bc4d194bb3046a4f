/*
 * Uploads an optional asset photo for the given id as a multipart part named "photo" through
 * ApiCoa.putAssetPhotoOB. Failures are only logged and never reported to the caller.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.model.AttachmentModel
import okhttp3.MultipartBody

suspend fun OpeningBalanceViewModel.doSubmitImageAsset(
    image: AttachmentModel?,
    token: String,
    id: String
) {
    try {
        // A null image sends the same "photo" key with an empty value. When an image is given, a
        // null image.file makes the !! throw into the catch.
        val imagePartBody = if (image != null) {
            convertToMultiPartBody(
                key = "photo",
                file = image.file!!,
                fileName = image.fileName
            )
        } else {
            MultipartBody.Part.createFormData("photo", "")
        }

        ApiCoa.putAssetPhotoOB(token, id, imagePartBody!!)

    } catch (ex: Exception) {
        Log.e(TAG, ex.message.toString())
    }
}
