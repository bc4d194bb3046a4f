/*
 * Carries an asset's status, sell amount and date, and only evidenceNo may be null.
 */
package com.quatador.kakutor.model.request

data class AssetSellReleaseRequest(
    val status: String,
    val date: String,
    val sellAmount: Long,
    val coaTo: String,
    val contact: String,
    val evidenceNo: String?,
    val note: String
)
