/*
 * Data holder for a product entry where name, code, type and categoryId are required and the rest
 * may stay null; only code is reassignable.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.model.AttachmentModel
import java.math.BigDecimal

data class OpeningBalanceProductItem(
    val id: String? = null,
    val name: String,
    var code: String,
    val type: String,
    val categoryId: String,
    val stock: BigDecimal? = null,
    val sellingPrice: Double? = null,
    val imageUrl: String? = null,
    val imageThumbnailUrl: String? = null,
    val imageFile: AttachmentModel? = null
)
