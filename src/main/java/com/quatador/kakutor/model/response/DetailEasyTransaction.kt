/*
 * Immutable value holding two non-null strings, fromDesc and toDesc, compared by data-class
 * equality.
 */
package com.quatador.kakutor.model.response

data class DetailEasyTransaction(
    val fromDesc: String,
    val toDesc: String,
)
