package com.quatador.kakutor.model

/** A picked contact photo: the upload file name and the compressed image bytes. */
class ProfilePhotoModel(
    val filename: String?,
    val file: ByteArray?
)
