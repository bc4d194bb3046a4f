/*
 * One dated entry for a coa, with whole-number debit and credit amounts.
 */
package com.quatador.kakutor.model.response

data class DetailCoaHistoryModel (
    val date: String,
    val coaId: String,
    val coaName: String,
    val coaCode: String,
    val debit: Long,
    val credit: Long
)
