/*
 * Immutable record of one transaction line, with the debit and credit amounts held as whole Long
 * values.
 */
package com.quatador.kakutor.model.response

data class AssetHistoryModel(
    val trxId: String,
    val trxNo: String,
    val date: String,
    val type: String,
    val trxTypeDesc: String,
    val coaDesc: String,
    val debit: Long,
    val credit: Long
)
