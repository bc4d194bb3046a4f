/*
 * Sends one multipart update: each assets string becomes a plain-text part, each attachment that
 * has a file becomes a "files" part, and each filesId entry goes into the remove list. After a
 * successful response it may call requestUpdatePhotoAsset, depending on the master image and
 * isEditing. A failed response does nothing, and exceptions are not caught here.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.util.FileUtil
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal suspend fun AddAssetViewModel.updateAttachmentAsset(
    assets: List<String>,
    files: List<AttachmentModel>,
    filesId: List<String>?,
    token: String,
    isEditing: Boolean,
) {
    // create request parts
    val fields = ArrayList<RequestBody>()
    val removes = ArrayList<RequestBody>()
    val uploadFiles = ArrayList<MultipartBody.Part>()

    // assets as text fields
    for (item in assets) {
        fields.add(convertToRequestBody("text/plain", item))
    }

    // append files
    files.forEach { photo ->
        if (photo.file != null) {
            // Attachments whose file is null are skipped.
            val upload = convertToMultiPartBody("files", photo.file!!, photo.fileName)
            uploadFiles.add(upload)
        }
    }

    // hold list attachment id
    if (!filesId.isNullOrEmpty()) {
        for (item in filesId) {
            removes.add(convertToRequestBody("text/plain", item))
        }
    }

    val response =
            ApiAsset.updateAttachmentAsset(
                    token,
                    fields,
                    uploadFiles,
                    removes
            )
    if (response.isSuccessful) {
        // With no master image, the photo request is sent with null. When editing, a master image
        // that is already a valid URL sends no request; otherwise masterImage.value is passed.
        if (getImgMaster().isNullOrBlank()) {
            requestUpdatePhotoAsset(token, assets, null)
        } else {
            if (isEditing) {
                if (!FileUtil.isValidURL(getImgMaster().toString())) {
                    requestUpdatePhotoAsset(token, assets, masterImage.value)
                }
            } else {
                requestUpdatePhotoAsset(token, assets)
            }
        }
    }
}
