/*
 * Pairs type strings with Boolean flags for address, email and phone.
 */
package com.quatador.kakutor.model.request

data class PartnerRequestAction(
    val types : List<String>,
    val address: Boolean,
    val email: Boolean,
    val phone: Boolean
)
