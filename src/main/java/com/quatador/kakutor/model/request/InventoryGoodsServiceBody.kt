/*
 * Describes one goods or service entry with its prices, unit, category and stock levels.
 */
package com.quatador.kakutor.model.request

/**
 * Only code is nullable; every other field must be given.
 */
data class InventoryGoodsServiceBody(
    val name: String,
    val code: String?,
    val categoryId: String,
    val category: String,
    val unit: String,
    val sellingPrice: Double,
    val purchasePrice: Double,
    val note: String,
    val stock: Double,
    val stockMin: Double
)
