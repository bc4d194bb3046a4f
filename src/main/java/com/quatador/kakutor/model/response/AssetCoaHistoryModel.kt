/*
 * Immutable history entry holding transaction header fields, Long debit and credit totals, and a
 * list of DetailCoaHistoryModel lines.
 */
package com.quatador.kakutor.model.response

data class AssetCoaHistoryModel(
    val trxNo: String,
    val date: String,
    val type: String,
    val typeDesc: String,
    val refModule: String,
    val refModuleDesc: String,
    val totalDebit: Long,
    val totalCredit: Long,
    val details: List<DetailCoaHistoryModel>
)
