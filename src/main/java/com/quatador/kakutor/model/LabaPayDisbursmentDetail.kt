/*
 * Holds one disbursement's amounts, status and destination bank account details as immutable
 * values; the bank account owner and the rejection note are the only nullable fields.
 */
package com.quatador.kakutor.model

/**
 * Equality and copy cover every constructor field, so any field difference makes two records
 * unequal.
 */
data class LabaPayDisbursmentDetail(
    val id: String,
    val merchantId: String,
    val merchantBrandName: String,
    val date: String,
    val trxNo: String,
    val status: String,
    val statusDesc: String,
    val amount: Double,
    val bankTransferFee: Double,
    val totalAmount: Double,
    val coaBankId: String,
    val coaBankName: String,
    val bankName: String,
    val bankAccountOwner: String?,
    val bankAccountNo: String,
    val isBankAccountVerified: Boolean,
    val bankIconId: String,
    val bankIconDesc: String,
    val bankIconUrl: String,
    val bankIconThumbnailUrl: String,
    val rejectionNote: String?,
)
