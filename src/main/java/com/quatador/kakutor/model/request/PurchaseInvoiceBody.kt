/*
 * Carries the request data for a purchase invoice, with header details, money amounts held as
 * Long, free-text note and terms, and its line items. Only invoiceNo, contactName, totalAfterTax,
 * note, termAndCondition and items must be passed; every other header field defaults to null.
 */
package com.quatador.kakutor.model.request

data class PurchaseInvoiceBody(
    val invoiceNo: String,
    var invoiceDate: String? = null,
    var dueDate: String? = null,
    val contactName: String,
    var contactAddress: String? = null,
    var sendTo: String? = null,
    var orderNo: String? = null,
    var returnSalesNo: String? = null,
    var term: String? = null,
    var periodDateFrom: String? = null,
    var periodDateTo: String? = null,
    var total: Long ?= null,
    var downPayment: Long? = null,
    var totalBeforeTax: Long? = null,
    var ppn: Long? = null,
    var pph: Long? = null,
    val totalAfterTax: Long,
    val note: String,
    val termAndCondition: String,
    val items: List<CartItem>,
) {
    /**
     * Only description is required; unitPrice, qty and the amount fields start at zero, and
     * discountType starts as "AMOUNT".
     */
    data class CartItem(
        var code: String? = null,
        var itemId: String? = null,
        val description: String,
        var unit: String? = null,
        var unitPrice: Long = 0L,
        var qty: Int = 0,
        var total: Long = 0L,
        var totalPrice: Long = 0L,
        var discount: Long = 0L,
        var discountType: String = "AMOUNT"
    )
}
