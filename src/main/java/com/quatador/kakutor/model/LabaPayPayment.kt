/*
 * Identifies one payment by its id and transaction number, along with the payer's name.
 */
package com.quatador.kakutor.model

data class LabaPayPayment(
    val id: String,
    val trxNo: String,
    val payerName: String
)
