/*
 * Immutable value pairing a Duration with three flags describing it.
 */
package com.quatador.kakutor.model.response

data class Unit(
    val duration: Duration,
    val durationEstimated: Boolean,
    val dateBased: Boolean,
    val timeBased: Boolean
)
