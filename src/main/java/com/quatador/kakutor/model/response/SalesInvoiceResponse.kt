/*
 * Whole sales invoice: its header, customer and due data, then the tax and payment totals. It also
 * holds the line items as Product, the attached files, and the goods-return invoices made from it.
 * Nothing here computes or checks the totals. They are carried as read.
 */
package com.quatador.kakutor.model.response

/**
 * A sales invoice as JsonUtil.jsonToSalesInvoiceResponse reads it; the parameter order is the
 * order used there. Amounts are whole rupiah.
 */
data class SalesInvoiceResponse(
    val id: String,
    val contactId: String,
    val customerName: String,
    val customerAddress: String,
    val invoiceNo: String,
    val invoiceDate: String,
    val dueDate: String,
    val status: String,
    val term: String,
    val total: Long,
    val downPayment: Long,
    val totalBeforeTax: Long,
    val pph23: Long,
    val ppn: Long,
    val totalAfterTax: Long,
    val totalPaid: Long,
    val totalBill: Long,
    val invoiceRefId: String,
    val invoiceRefNo: String,
    val note: String,
    val termAndCondition: String,
    val fileName: String,
    val reasonEdit: String,
    val items: List<Product>,
    val attachments: List<InvoiceAttachmentResponse>,
    val returnInvoices: List<ReturnInvoice>
) {
    /**
     * One invoice line, with the warehouse it is taken from. qty is a whole Int and every money
     * field is a Long. discountType tells how discount is to be read, next to the per-unit value.
     */
    data class Product(
        val id: String,
        val itemId: String,
        val warehouseId: String,
        val warehouseName: String,
        val code: String,
        val name: String,
        val unit: String,
        val qty: Int,
        val unitPrice: Long,
        val totalPrice: Long,
        val discount: Long,
        val discountPerUnit: Long,
        val discountType: String,
        val total: Long
    )

    /** A goods-return invoice made from this invoice. */
    data class ReturnInvoice(
        val id: String,
        val invoiceNo: String
    )
}
