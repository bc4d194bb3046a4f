/*
 * Error payload whose nested field errors reuse this type with String data, plus optional typed
 * data.
 */
package com.quatador.kakutor.model.response

data class DefaultError<T>(
    val field: String = "",
    val message: String,
    val errors: List<DefaultError<String>>? = null,
    val data: T? = null,
    val code: String? = null,
    val messageType: String? = null
)
