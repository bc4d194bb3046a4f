/*
 * Wraps one business number string as a request value with a single field.
 */
package com.quatador.kakutor.model.request

data class BusinessDocument(
    val singleBusinessNo: String
)
