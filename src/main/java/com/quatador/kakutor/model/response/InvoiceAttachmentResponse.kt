package com.quatador.kakutor.model.response

/** A file attached to a transaction; link is its download URL, size in bytes. */
data class InvoiceAttachmentResponse(
    val id: String,
    val name: String,
    val originalName: String,
    val contentType: String,
    val size: Long,
    val link: String
)
