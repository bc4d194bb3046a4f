/*
 * Immutable record of an item's stock level, selling price, unit and category.
 */
package com.quatador.kakutor.model.response

data class WarehouseStock(
    val itemId: String,
    val code: String,
    val name: String,
    val sellingPrice: Long,
    val stock: Long,
    val unit: String,
    val categoryId: String,
    val categoryName: String
)
