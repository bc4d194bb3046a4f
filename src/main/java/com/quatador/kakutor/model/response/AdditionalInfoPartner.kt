/*
 * Immutable record of a partner's name, address, phone and note strings.
 */
package com.quatador.kakutor.model.response

data class AdditionalInfoPartner(
    val name: String,
    val address: String,
    val phone: String,
    val note: String
)
