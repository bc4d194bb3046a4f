/*
 * Immutable record describing one asset, with its monetary figures held as BigDecimal and its
 * image given as both full and thumbnail URLs.
 */
package com.quatador.kakutor.model.response

import java.math.BigDecimal

data class AssetModel(
    val id: String,
    val name: String,
    val code: String,
    val imageUrl: String,
    val imageThumbnailUrl: String,
    val groupId: String,
    val date: String,
    val type: String,
    val typeDesc: String,
    val acquisitionAmount: BigDecimal,
    val profit: BigDecimal,
    val loss: BigDecimal,
    val amount: BigDecimal,
    val isActive: Boolean
)
