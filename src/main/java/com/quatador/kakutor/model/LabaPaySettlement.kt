/*
 * Immutable summary that nests LabaPayTransaction records in items, beside a Long trxCount and
 * three Double totals.
 */
package com.quatador.kakutor.model

data class LabaPaySettlement(
    val id: String,
    val date: String,
    val trxNo: String,
    val trxCount: Long,
    val serviceAmount: Double,
    val totalAmount: Double,
    val totalReceiptAmount: Double,
    val items: List<LabaPayTransaction>
)
