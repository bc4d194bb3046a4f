/*
 * Request body that carries one date, as a string.
 */
package com.quatador.kakutor.model.request

data class DateBody(
    val date: String
)
