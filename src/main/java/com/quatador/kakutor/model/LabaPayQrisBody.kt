/*
 * Holds a nullable refId and trxType plus a non-null Double amount.
 */
package com.quatador.kakutor.model

data class LabaPayQrisBody(
    val refId: String?,
    val trxType: String?,
    val amount: Double
)
