/*
 * Immutable holder of a transfer's endpoints, date, Long amounts and notes.
 */
package com.quatador.kakutor.model.request

data class TransferRequest(
    val from: String,
    val to: String,
    val date: String,
    val total: Long,
    val adminCost: Long,
    val evidenceNo: String,
    val note: String
)
