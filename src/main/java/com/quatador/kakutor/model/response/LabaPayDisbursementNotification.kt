/*
 * LabaPay disbursement notification: transaction id and number, amount and note.
 */
package com.quatador.kakutor.model.response

data class LabaPayDisbursementNotification(
    val trxId: String,
    val trxNo: String,
    val amount: Double,
    val note: String
)
