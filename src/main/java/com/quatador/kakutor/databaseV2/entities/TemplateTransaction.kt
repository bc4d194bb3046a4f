/*
 * Holds one transaction template with a required id, name, total and companyId, plus optional
 * contact, note, account, down payment and mode fields; Kotlin data-class equality, hashing and
 * copy cover every constructor field.
 */
package com.quatador.kakutor.databaseV2.entities

/**
 * position is the only var and defaults to 0, so changing it in place changes equals and hashCode
 * results.
 */
data class TemplateTransaction(
    val id              : String,
    val name            : String,
    val contactId       : String?,
    val contactName     : String?,
    val contactPhone    : String?,
    val contactEmail    : String?,
    val note            : String?,
    val coaCashBank     : String?,
    val coaCashBankDesc : String?,
    val coaOtherIncomeDesc : String?,
    val downPayment     : Double?,
    val total           : Double,
    val totalModal      : Double? = null,
    val modeSales       : String? = null,
    val mode            : String? = null,
    val trxType         : String? = null,
    val trxTypeDesc : String? = null,
    val type        : String? = null,
    val typeDesc    : String? = null,
    var position    : Int = 0,
    val companyId   : String
)
