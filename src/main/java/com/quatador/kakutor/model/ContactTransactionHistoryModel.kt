package com.quatador.kakutor.model

/** One transaction in a contact's history; invoiceDate is the server string. */
data class ContactTransactionHistoryModel(
    val invoiceNumber: String?,
    val itemName: String?,
    val categoryInvoice: String?,
    val invoiceValue: Long?,
    val invoiceDate: String?
)
