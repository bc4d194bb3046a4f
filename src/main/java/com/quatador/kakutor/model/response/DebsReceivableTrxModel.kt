/*
 * Holds one transaction row: total and remaining amounts, due date, type codes paired with their
 * descriptions, and an optional creation time.
 */
package com.quatador.kakutor.model.response

data class DebsReceivableTrxModel(
    val id: String,
    val baseTrxId: String,
    val type: String,
    val typeDesc: String,
    val date: String,
    val trxType: String,
    val trxTypeDesc: String,
    val trxNo: String,
    val totalAmount: Double,
    val dueDate: String,
    val restAmount: Double,
    val createdAt: String? = null
)
