/*
 * Carries a purchase invoice for responses: header text fields, money amounts held as whole-number
 * Long values, a list of line items and a list of attachment responses. Both classes replace the
 * generated data class text form with one that wraps string values in single quotes.
 */
package com.quatador.kakutor.model.response

data class PurchaseInvoiceResponse(
    val invoiceNo: String,
    val contactName: String,
    val contactAddress: String,
    val sendTo: String,
    val termsId : String,
    val returnSalesNo: String,
    val orderNo: String,
    val invoiceDate: String,
    val dueDate: String,
    val periodDateFrom: String,
    val periodDateTo: String,
    val items: ArrayList<Product>,
    val total: Long,
    val downPayment: Long,
    val ppn: Long,
    val pph23: Long,
    val totalBeforeTax: Long,
    val totalAfterTax: Long,
    val note: String,
    val termAndCondition: String,
    val attachments: ArrayList<InvoiceAttachmentResponse>
) {
    // orderNo is left out of the text form
    override fun toString(): String {
        // Fields print in a different order from the constructor, so the text cannot be matched to
        // it by position. Items and attachments print through their own toString.
        return "PurchaseInvoiceResponse(invoiceNo='$invoiceNo', contactName='$contactName', " +
                "contactAddress='$contactAddress', sendTo='$sendTo', invoiceDate='$invoiceDate', " +
                "dueDate='$dueDate', termsId='$termsId', items=$items, total=$total, " +
                "downPayment=$downPayment, ppn=$ppn, pph23=$pph23, totalBeforeTax=$totalBeforeTax, " +
                "totalAfterTax=$totalAfterTax, returnSalesNo='$returnSalesNo', " +
                "periodDateFrom='$periodDateFrom', periodDateTo='$periodDateTo', note='$note', " +
                "termAndCondition='$termAndCondition', attachments=$attachments)"
    }

    /**
     * Line item nested in the invoice; qty is an Int while every money field is a Long, matching
     * the invoice totals.
     */
    data class Product(
        val code: String,
        val description: String,
        val discount: Long,
        val discountType: String,
        val qty: Int,
        val total: Long,
        val totalPrice: Long,
        val unit: String,
        val unitPrice: Long) {
        override fun toString(): String {
            // Wrapping string fields in quotes keeps empty codes, units or discount types visible
            // in logs as ''.
            return "Product(code='$code', description='$description', discount=$discount, " +
                    "discountType='$discountType', qty=$qty, total=$total, totalPrice=$totalPrice, " +
                    "unit='$unit', unitPrice=$unitPrice)"
        }
    }
}
