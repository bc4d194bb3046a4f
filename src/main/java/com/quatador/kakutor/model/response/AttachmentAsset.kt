/*
 * Describes one stored file attachment by name, content type, size and link.
 */
package com.quatador.kakutor.model.response

data class AttachmentAsset(
    val id: String,
    val name: String,
    val originalName: String,
    val contentType: String,
    val size: Long,
    val link: String
)
