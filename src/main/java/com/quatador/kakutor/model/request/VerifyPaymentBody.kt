package com.quatador.kakutor.model.request

/**
 * Only token and offeringCode may be null; productCode must always be given.
 */
data class VerifyPaymentBody(
    val token: String?,
    val productCode: String,
    val offeringCode: String?
)
