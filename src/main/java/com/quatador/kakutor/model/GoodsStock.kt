/*
 * Immutable per-warehouse record of stock and stockMin as Long values.
 */
package com.quatador.kakutor.model

data class GoodsStock(
    val warehouseId: String,
    val warehouseName: String,
    val stock: Long,
    val stockMin: Long
)
