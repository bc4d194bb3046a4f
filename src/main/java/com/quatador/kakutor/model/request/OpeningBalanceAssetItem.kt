/*
 * Describes an asset by name, category, date and price, plus optional image data; every field
 * except id and categoryId can be reassigned.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.model.AttachmentModel

data class OpeningBalanceAssetItem(
    val id: String?,
    var name: String,
    val categoryId: String,
    var date: String,
    var price: Long,
    var status: String?,
    var imageUrl: String?,
    var imageThumbnailUrl: String?,
    var imageFile: AttachmentModel?
)
