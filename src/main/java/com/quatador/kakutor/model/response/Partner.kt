/*
 * Describes a partner with contact details, status and optional money totals and counts; every
 * property defaulting to null can be omitted when constructing it.
 */
package com.quatador.kakutor.model.response

import android.graphics.Bitmap

/**
 * Only the last three properties are var, so they can be changed after construction; imgDrawable
 * holds an in-memory Android Bitmap, unlike the URL strings.
 */
data class Partner(
    val id: String,
    val brand: String,
    val name: String,
    val code: String,
    val address: String,
    val imageUrl: String,
    val imageThumbnailUrl: String,
    val status: String,
    val statusDesc: String,
    val contactId: String,
    val email: String,
    val phone: String,
    val activityId: String? = null,
    val activityDesc: String? = null,
    val salesTotalAmount: Long? = null,
    val purchaseTotalAmount: Long? = null,
    val receivableTotalAmount: Long? = null,
    val receivableQty: Long? = null,
    val payableTotalAmount: Long? = null,
    val payableQty: Long? = null,

    val additionalInfoPartner: AdditionalInfoPartner? = null,

    var partnerType: List<String>? = null,
    var position: Int? = null,
    var imgDrawable: Bitmap? = null,
)
