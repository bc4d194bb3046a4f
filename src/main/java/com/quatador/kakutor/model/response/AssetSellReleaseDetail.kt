/*
 * Holds the detail of one asset sale or release, pairing its money amounts with the asset record
 * and an optional contact.
 */
package com.quatador.kakutor.model.response

import com.quatador.kakutor.model.ContactItemModel

/**
 * Only contact and attachments are nullable, and attachments defaults to null when omitted; the
 * asset detail must always be given.
 */
data class AssetSellReleaseDetail(
    val id: String,
    val name: String,
    val status: String,
    val statusDesc: String,
    val assetValue: Long,
    val acquisitionAmount: Long,
    val sellAmount: Long,
    val profitAmount: Long,
    val evidenceNo: String,
    val lossAmount: Long,
    val date: String,
    val coaTo: String,
    val note: String,
    val coaToDesc: String,
    val contact: ContactItemModel?,
    val attachments: List<InvoiceAttachmentResponse>? = null,
    val asset: AssetDetailResponse
)
