/*
 * Request payload for a service sales invoice: customer details, dates, money amounts as Long
 * values and a list of nested Service lines.
 */
package com.quatador.kakutor.model.request

/**
 * Four properties (periodDateFrom, periodDateTo, downPayment and totalBeforeTax) are var and can
 * be set after construction. term is nullable but has no default, so callers must pass it.
 */
data class SalesInvoiceServiceBody(
    val invoiceNo: String,
    val customerName: String,
    val customerAddress: String,
    val invoiceDate: String? = null,
    val dueDate: String? = null,
    val term: String?,
    var periodDateFrom: String? = null,
    var periodDateTo: String? = null,
    val items: List<Service>,
    val total: Long,
    var downPayment: Long? = null,
    var totalBeforeTax: Long? = null,
    val pph23: Long,
    val ppn: Long,
    val totalAfterTax: Long,
    val note: String,
    val termAndCondition: String

){
    /**
     * One invoice line, where discount may be left out but discountType is required.
     */
    data class Service(
        val description: String,
        val discount: Long? = null,
        val discountType: String,
        val total: Long,
        val totalPrice: Long
    )
}
