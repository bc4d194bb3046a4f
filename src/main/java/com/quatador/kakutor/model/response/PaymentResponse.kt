/*
 * Holds one payment made against an invoice, with its account, contact, payment number and type,
 * note, date string and whole-number total.
 */
package com.quatador.kakutor.model.response

data class PaymentResponse(
    val invoiceId: String,
    val invoiceNo: String,
    val coaId: String,
    val coaName: String,
    val contactId: String,
    val contactName: String,
    val contactAddress: String,
    val date: String,
    val note: String,
    val paymentNo: String,
    val paymentType: String,
    val paymentTypeDesc: String,
    val total: Long,
)
