/*
 * Payment status details where amount is a Double and the other six fields are non-null strings.
 */
package com.quatador.kakutor.model

data class StatusPaymentDetail(
        val date: String,
        val referenceNo: String,
        val amount: Double,
        val method: String,
        val methodDesc: String,
        val trxNo: String,
        val payerName: String
)
