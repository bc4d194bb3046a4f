/*
 * Carries an invoice's customer name, address, and paid and total amounts as Long values.
 */
package com.quatador.kakutor.model

data class ActionUpdateInvoiceModel(
    val invoice: String,
    val customerName: String,
    val address: String,
    val paidValue: Long,
    val total: Long
)
