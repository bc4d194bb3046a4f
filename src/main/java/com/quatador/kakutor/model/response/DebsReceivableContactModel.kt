package com.quatador.kakutor.model.response

/** A contact with its outstanding payable and receivable amounts. */
data class DebsReceivableContactModel(
    val contactId: String,
    val contactName: String,
    val payableAmount: Double,
    val receivableAmount: Double,
    val imgThumbnailUrl: String
)
