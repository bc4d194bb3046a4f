/*
 * Holds one transaction as a response model, with identifiers, contact fields, string dates,
 * BigDecimal amounts, status and type codes paired with descriptions, and optional nested items,
 * detail, attachments and payment objects.
 */
package com.quatador.kakutor.model.response

import java.math.BigDecimal

/**
 * Only id, trxNo, date and total must be supplied, and every other property defaults to null.
 * trxNo is the only mutable property, and because it is part of the generated equals and hashCode,
 * changing it alters equality.
 */
data class EasyTransaction(
    val id: String,
    var trxNo: String,
    val contactId: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val contactEmail: String? = null,
    val note: String? = null,
    val date: String,
    val dueDate: String? = null,
    val coaCashBank: String? = null,
    val coaCashBankDesc: String? = null,
    val coaOtherIncomeDesc: String? = null,
    val downPayment: BigDecimal? = null,
    val total: BigDecimal,
    val totalPaid: BigDecimal? = null,
    val totalModal: BigDecimal? = null,
    val status: String? = null,
    val statusDesc: String? = null,
    val modeSales: String? = null,
    val mode: String? = null,
    val trxType: String? = null,
    val trxTypeDesc: String? = null,
    val type: String? = null,
    val typeDesc: String? = null,
    val items: List<EasyProduct>? = null,
    val detail: DetailEasyTransaction? = null,
    val attachments: List<InvoiceAttachmentResponse>? = null,
    val connect: Connect? = null,
    val labaPay: LabaPay? = null
)
