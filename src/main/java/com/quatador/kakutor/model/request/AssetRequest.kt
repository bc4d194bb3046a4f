/*
 * Bundles an asset's category, acquisition amount, date and codes, while multiple may hold
 * per-item entries and evidenceNo may be null.
 */
package com.quatador.kakutor.model.request

data class AssetRequest(
    val category: String,
    val name: String,
    val code: String,
    val acquisitionAmount: Long,
    val note: String,
    val date: String,
    val coaFrom: String,
    val evidenceNo: String?,
    val group: String,
    val invoiceTaxNo: String,
    val isCustom: Boolean,
    val multiple: List<AssetMultiple>?
)
