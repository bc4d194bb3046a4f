/*
 * Pairs two required strings, an option and a coa, for a return.
 */
package com.quatador.kakutor.model.response

data class DetailCreateReturn(
    val option: String,
    val coa: String
)
