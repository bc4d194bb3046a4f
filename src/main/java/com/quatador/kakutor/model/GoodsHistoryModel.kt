/*
 * Immutable record of one goods-history entry, holding stock and prevStock as BigDecimal
 * quantities, with id and description pairs for module, category and warehouse.
 */
package com.quatador.kakutor.model

import java.math.BigDecimal

data class GoodsHistoryModel (
    val id: String,
    val transactionNumber: String,
    val transactionDate: String,
    val module: String,
    val moduleDesc: String,
    val category: String,
    val categoryDesc: String,
    val warehouseId: String,
    val warehouseDesc: String,
    val stock: BigDecimal,
    val prevStock: BigDecimal,
    val stockType: String
)
