/*
 * Immutable record where every field is non-null; amount is a Long, and expired is stored beside
 * expiredDate rather than computed from it.
 */
package com.quatador.kakutor.model

data class LabaPayQrisQueue(
    val id: String,
    val expiredDate: String,
    val method: String,
    val methodDesc: String,
    val trxType: String,
    val trxTypeDesc: String,
    val amount: Long,
    val trxNo: String,
    val status: String,
    val qrContent: String,
    val expired: Boolean
)
