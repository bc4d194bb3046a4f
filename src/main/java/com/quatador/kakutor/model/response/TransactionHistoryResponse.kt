/*
 * Describes one entry in a transaction's history, with deleted and actionAble flags; the nullable
 * detail fields carry per-kind data for payment creation, payment edits, return creation or a list
 * of goods receipts.
 */
package com.quatador.kakutor.model.response

data class TransactionHistoryResponse(
    val id: String,
    val refId: String,
    val baseRefId: String,
    val trxNo: String,
    val historyTrxNo: Int?,
    val description: String?,
    val type: String,
    val date: String,
    val by: String,
    val status: Status,
    val detailCreatePayment: DetailCreatePayment?,
    val detailEditPayment: DetailEditPayment?,
    val detailCreateReturn: DetailCreateReturn?,
    val detailGoodsReceipt: List<DetailGoodsReceipt>?,
    val deleted: Boolean,
    val actionAble: Boolean,
)
