/*
 * Holds one payment transaction's details as an immutable data class, with amounts as Double and
 * dates kept as unparsed strings.
 */
package com.quatador.kakutor.model

/**
 * The chargeback and refund fields default to null, so callers may leave them out when
 * constructing an instance.
 */
data class LabaPayTransactionDetail(
    val id: String,
    val date: String,
    val method: String,
    val methodDesc: String,
    val trxNo: String,
    val referenceNo: String,
    val amount: Double,
    val adminFeeAmount: Double,
    val serviceAmount: Double,
    val totalReceiptAmount: Double,
    val trxRelationNo: String,
    val labaTrxType: String,
    val labaTrxBaseId: String,
    val qrContent: String,
    val qrExpiredDate: String,
    val status: String,
    val statusDesc: String,
    val payerUserId: String,
    val isExpired: Boolean,
    val isSettled: Boolean,
    val isReconciled: Boolean,
    val chargeback: ChargebackLabaPay? = null,
    val trxRefund: LabaPayRefund? = null
)
