/*
 * Pairs a nullable message with a nullable string data payload.
 */
package com.quatador.kakutor.model.response

data class CodeResponse(
    val message: String?,
    val data: String?
)
