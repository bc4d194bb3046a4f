/*
 * Holds opening-balance figures as Long values, alongside a date, status text and a balance
 * difference.
 */
package com.quatador.kakutor.model.request

data class OpeningBalanceSummary(
    val date: String,
    val modalTotal: Long,
    val cashTotal: Long,
    val bankTotal: Long,
    val productCount: Long,
    val assetTotal: Long,
    val status: String,
    val statusDesc: String,
    val diffBalance: Long
)
