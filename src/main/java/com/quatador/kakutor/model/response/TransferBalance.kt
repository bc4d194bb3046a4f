/*
 * Describes a transfer of balance from one side to another, with its total, admin cost, evidence
 * number, descriptions of both sides and attached files.
 */
package com.quatador.kakutor.model.response

data class TransferBalance(
    val from: String,
    val to: String,
    val date: String,
    val total: Long,
    val adminCost: Long,
    val evidenceNo: String,
    val note: String,
    val id: String,
    val trxNo: String,
    val fromDesc: String,
    val toDesc: String,
    val attachments: List<InvoiceAttachmentResponse>,
)
