package com.quatador.kakutor.model.response

/** A goods or service item of the inventory; itemType is "GOODS" or "SERVICE". */
data class InventoryProduct(
    val id: String,
    val code: String,
    val name: String,
    var purchasePrice: Double,
    var sellingPrice: Double,
    val categoryId: String,
    val categoryDesc: String,
    val itemType: String,
    val stock: Double,
    val stockMin: Double,
    val unit: String,
    val note: String,
    val imageThumbnailUrl: String
)
