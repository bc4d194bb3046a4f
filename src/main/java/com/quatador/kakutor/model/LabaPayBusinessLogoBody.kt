/*
 * Describes a logo file by identifier, names, content type, size and two links; no field accepts
 * null.
 */
package com.quatador.kakutor.model

data class LabaPayBusinessLogoBody(
        val id: String,
        val name: String,
        val originalName: String,
        val contentType: String,
        val size: Long,
        val link: String,
        val imageThumbnailURL: String
)
