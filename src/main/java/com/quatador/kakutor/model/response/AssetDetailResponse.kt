/*
 * Holds the details of one asset for a response: identifiers, acquisition amount and date,
 * depreciation settings, account codes, image URLs and current value figures. Most codes come with
 * a readable companion field, such as category with categoryName and coaAsset with coaAssetDesc.
 * Nested entries use AssetMultiple, ChartAsset and InvoiceAttachmentResponse.
 */
package com.quatador.kakutor.model.response

import com.quatador.kakutor.model.request.AssetMultiple

/**
 * As a data class, equality and copy use every field. Only attachments, refCategory, refTrxNo and
 * sellReleaseDate accept null, and only sellReleaseDate may be left out, in which case it is null.
 */
data class AssetDetailResponse(
    val id: String,
    val category: String,
    val name: String,
    val code: String,
    val evidenceNo: String,
    val acquisitionAmount: Long,
    val note: String,
    val date: String,
    val coaFrom: String,
    val group: String,
    val invoiceTaxNo: String,
    val isCustom: Boolean,
    val multiple: List<AssetMultiple>,
    val location: String,
    val depreciationMethod: String,
    val benefitPeriod: Long,
    val coaAsset: String,
    val coaDepreciationExpense: String,
    val coaAccumulatedDepreciation: String,
    val chart: List<ChartAsset>,
    val imageUrl: String,
    val imageThumbnailUrl: String,
    val assetValue: Long,
    val attachments: List<InvoiceAttachmentResponse>?,
    val categoryName: String,
    val categoryDesc: String,
    val locationName: String,
    val groupName: String,
    val coaFromDesc: String,
    val coaAssetDesc: String,
    val coaDepreciationExpenseDesc: String,
    val coaAccumulatedDepreciationDesc: String,
    val depreciationMethodDesc: String,
    val benefitPeriodDesc: String,
    val remainBenefitPeriodDesc: String,
    val refCategory: String?,
    val refTrxNo: String?,
    val accumulatedDepreciationAmount: Long,
    val lastDepreciationAmount: Long,
    val sellReleaseDate: String? = null
)
