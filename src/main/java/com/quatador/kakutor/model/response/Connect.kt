/*
 * Holds one transaction's identifiers and status, the mitra's name and thumbnail, and optional
 * send flags.
 */
package com.quatador.kakutor.model.response

/**
 * Status, statusDesc and name are var; by and both flags default to null.
 */
data class Connect(
    val trxNo: String,
    val trxId: String,
    var status: String,
    var statusDesc: String,
    val mitraId: String,
    var name: String,
    val imageThumbnailUrl: String?,
    val by: String? = null,
    val isAllowSendEdit: Boolean? = null,
    val isAllowSendPayment: Boolean? = null
)
