package com.quatador.kakutor.model.request

/**
 * Only paymentToken and productOffer may be null; productCode must always be given.
 */
data class VerifyPaymentBody(
    val paymentToken: String?,
    val productCode: String,
    val productOffer: String?
)
