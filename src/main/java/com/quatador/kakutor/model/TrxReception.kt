/*
 * Describes one received transaction, with amount as a Double and the other seven fields as
 * non-null strings.
 */
package com.quatador.kakutor.model

data class TrxReception constructor(
        val id: String,
        val date: String,
        val trxNo: String,
        val payerUserId: String,
        val amount: Double,
        val method: String,
        val methodDesc: String,
        val labaTrxType: String
)
