/*
 * Immutable pairing of a status string with a StatusPaymentDetail; data class equality compares
 * both fields.
 */
package com.quatador.kakutor.model

data class LabaPayStatusPayment(
    val status: String,
    val detail: StatusPaymentDetail
)
