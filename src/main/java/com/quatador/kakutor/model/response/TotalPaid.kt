/*
 * Holds a paid total as a pair of old and new Long values.
 */
package com.quatador.kakutor.model.response

data class TotalPaid(
    val oldValue: Long,
    val newValue: Long,
)
