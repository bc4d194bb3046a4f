/*
 * Flat immutable record of one item line, with three Long quantity fields and status, warehouse
 * and image strings, all non-null.
 */
package com.quatador.kakutor.model.response

data class DetailGoodsReceipt(
    val id: String,
    val itemID: String,
    val itemName: String,
    val itemCode: String,
    val qty: Long,
    val qtyReceived: Long,
    val qtyTotal: Long,
    val status: String,
    val statusDesc: String,
    val warehouseName: String,
    val imageURL: String,
    val imageThumbnailURL: String
)
