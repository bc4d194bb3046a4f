/*
 * Immutable record with a Double amount; trxReception and trxRelation are nullable, so readers
 * must handle their absence.
 */
package com.quatador.kakutor.model

data class LabaPayRefund(
    val id: String,
    val date: String,
    val trxNo: String,
    val payerUserId: String,
    val amount: Double,
    val status: String,
    val statusDesc: String,
    val trxReception: TrxReception?,
    val trxRelation: TrxRelation?
)
