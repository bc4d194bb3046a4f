/*
 * Pairs a document type string with a LabaPayBusinessLogoBody file payload.
 */
package com.quatador.kakutor.model

data class BusinessFileData(
    val documentType: String,
    val file: LabaPayBusinessLogoBody
)
