/*
 * Pairs an identifier with a calendar type as a plain data class.
 */
package com.quatador.kakutor.model.response

data class Chronology(
    val calendarType: String,
    val id: String
)
