/*
 * Holds seconds and nano as Long, with the zero and negative flags stored as given rather than
 * computed.
 */
package com.quatador.kakutor.model.response

data class Duration(
    val seconds: Long,
    val zero: Boolean,
    val negative: Boolean,
    val nano: Long
)
