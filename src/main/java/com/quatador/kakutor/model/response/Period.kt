/*
 * Holds a span as separate year, month and day counts with flags.
 */
package com.quatador.kakutor.model.response

data class Period(
    val years: Long,
    val months: Long,
    val days: Long,
    val units: List<Unit>,
    val zero: Boolean,
    val negative: Boolean,
    val chronology: Chronology,
)
