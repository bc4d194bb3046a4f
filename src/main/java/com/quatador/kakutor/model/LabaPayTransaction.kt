/*
 * Immutable transaction record; the data class generates equals, hashCode and copy, so two
 * instances with identical fields compare equal.
 */
package com.quatador.kakutor.model

data class LabaPayTransaction(
    val id: String,
    val type: String,
    val typeDesc: String,
    val date: String,
    val trxNo: String,
    val method: String,
    val methodDesc: String,
    val status: String,
    val statusDesc: String,
    val amount: Double,
    val isConnectable: Boolean,
    val paymentReception: PaymentReception
)
