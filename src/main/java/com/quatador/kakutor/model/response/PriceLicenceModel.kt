/*
 * Describes one priced licence, where offeringCode may be null, unlike every other field.
 */
package com.quatador.kakutor.model.response

data class PriceLicenceModel(
    val code: String,
    val name: String,
    val offeringCode: String?,
    val note: String,
    val price: Long,
    val periodDesc: String,
)
