/*
 * Request data for a payout where coaBankId and amount are required, while fees, total and pin
 * default to null.
 */
package com.quatador.kakutor.model

data class LabaPayDisbursmentBody(
    val coaBankId: String,
    val amount: Double,
    val adminFee: Long? = null,
    val serviceAmount: Long? = null,
    val total: Long? = null,
    val pin: String? = null
)
