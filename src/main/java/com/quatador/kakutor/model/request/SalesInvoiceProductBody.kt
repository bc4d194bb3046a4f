/*
 * Describes a sales invoice request: customer, dates, line items and money totals held as Long,
 * sent as JSON through Gson, which writes invoiceReturnNumber and invoiceReturnReferenceId under
 * the keys "invoiceNo" and "invoiceRefId".
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SalesInvoiceProductBody(
    val contactId: String? = null,
    var customerName: String? = null,
    var customerAddress: String? = null,
    val invoiceDate: String?,
    val dueDate: String?,
    val term: String?,
    @SerializedName("invoiceNo")
    @Expose
    val invoiceReturnNumber: String?,
    @SerializedName("invoiceRefId")
    @Expose
    val invoiceReturnReferenceId: String?,
    val items: List<Product>,
    val total: Long,
    var downPayment: Long? = null,
    var totalBeforeTax: Long? = null,
    val pph23: Long,
    val ppn: Long,
    val totalAfterTax: Long,
    val note: String,
    val termAndCondition: String,
    var reasonEdit: String? = null
) {
    /**
     * When totalPrice is omitted it is qty times unitPrice, so qty 3 at 2000 gives 6000. When
     * discountPerUnit is omitted it is discount divided by qty in whole numbers, so 1000 over 3
     * gives 333, and a qty of 0 throws ArithmeticException.
     */
    data class Product(
        val id: String? = null,
        val itemId: String,
        val warehouseId: String,
        var unit: String,
        val unitPrice: Long =  0L ,
        var qty: Int,
        var totalPrice: Long = qty * unitPrice,
        val discount: Long = 0L,
        val discountType: String = "AMOUNT",
        val discountPerUnit: Long = discount / qty,
        val total: Long,
    )
}
