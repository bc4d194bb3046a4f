/*
 * Holds QR content, its expiry date kept as unparsed text, and an amount.
 */
package com.quatador.kakutor.model

data class LabaPayQris(
    val id: String,
    val qrContent: String,
    val qrExpiredDate: String,
    val amount: Double,
)
