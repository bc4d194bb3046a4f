/*
 * Carries a transaction's id, number, type and total paid as a Double.
 */
package com.quatador.kakutor.model.response

data class PaymentConnect(
    val trxId: String,
    val trxNo: String,
    val totalPaid: Double,
    val type: String
)
