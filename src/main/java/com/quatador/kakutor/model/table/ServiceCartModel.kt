/*
 * Room row for one service in a cart, with price, total, an optional discount and invoice category
 * and module.
 */
package com.quatador.kakutor.model.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * discountType defaults to AMOUNT when not given.
 */
@Entity(tableName = "service_cart_table")
data class ServiceCartModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val service: String, val price: Long = 0L, val totalPrice: Long = 0L,
    val discount: Long? = null, val discountType:String = "AMOUNT",
    val invoiceCategory: String, val invoiceModule: String
)
