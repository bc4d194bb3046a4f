/*
 * Pairs a list of integer indices with one attachment as an image file.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.model.AttachmentModel

data class ImageAssetRequest(
    var listIndex: List<Int>,
    var imageFile: AttachmentModel
)
