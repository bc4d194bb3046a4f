/*
 * Uploads one photo through ApiAsset.updatePhotoAsset, together with only the file paths whose
 * positions appear in imageRequest.listIndex, each wrapped as a plain-text part; for example,
 * paths [a, b, c] with listIndex [0, 2] send a and c.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.request.ImageAssetRequest

/**
 * imageRequest.imageFile.file must be non-null, otherwise the !! below throws before any request
 * is made.
 */
internal suspend fun AddAssetViewModel.updatePhotoAssetsByIndex(
    listFilePath: List<String>,
    imageRequest: ImageAssetRequest,
    token: String
) {
    // keep only the paths whose index is selected, as text parts
    val filePath = listFilePath.filterIndexed { index, _ ->
        imageRequest.listIndex.contains(index)
    }.map { path ->
        convertToRequestBody("text/plain", path)
    }

    // create multipart body
    val file = imageRequest.imageFile.file!!
    val filePart = convertToMultiPartBody(
        "file",
        file,
        imageRequest.imageFile.fileName
    )

    // upload
    ApiAsset.updatePhotoAsset(
        token,
        filePath,
        filePart
    )
}
