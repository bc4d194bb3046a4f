/*
 * Carries invoice payment data as nullable fields; notifId may be omitted and then defaults to
 * null.
 */
package com.quatador.kakutor.model.request

data class InvoicePaymentBody(
    val paidDate: String?,
    val coaId: String?,
    val totalBill: Long?,
    val paidBill: Double?,
    val totalPaid: Long?,
    val restBill: Long?,
    val note: String?,
    val notifId: String? = null
)
