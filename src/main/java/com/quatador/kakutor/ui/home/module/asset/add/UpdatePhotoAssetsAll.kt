package com.quatador.kakutor.ui.home.module.asset.add

import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel

/**
 * Sends every path. The file part is null when image or its file is null, and the call
 * is still made.
 */
internal suspend fun AddAssetViewModel.updatePhotoAssetsAll(
    listFilePath: List<String>,
    image: AttachmentModel?,
    token: String
) {
    // create a list of file path
    val filePath = listFilePath.map { path -> convertToRequestBody("text/plain", path) }

    // create multipart body
    val filePart = if (image?.file != null) convertToMultiPartBody(
        "file",
        image.file,
        image.fileName
    ) else null

    // upload
    ApiAsset.updatePhotoAsset(
        token,
        filePath,
        filePart
    )
}
