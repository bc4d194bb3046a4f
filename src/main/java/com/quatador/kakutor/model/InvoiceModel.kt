/*
 * Invoice record with all fields nullable. Every field except id defaults to null, so an instance
 * can be built by passing only id, which may itself be null.
 */
package com.quatador.kakutor.model

data class InvoiceModel (
    val id: String?,
    val invoiceNo: String? = null,
    val customerName: String? = null,
    val invoiceDate: String? = null,
    val dueDate: String? = null,
    val category: String? = null,
    val categoryName: String? = null,
    val total: Long? = null,
    val status: String? = null,
    val fileName: String? = null,
    val statusDesc: String? = null,
    val fileLink: String? = null,
)
