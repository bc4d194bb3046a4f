/*
 * Room row pairing a service name with a price that defaults to zero.
 */
package com.quatador.kakutor.model.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_service_table")
data class ProductServiceModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null, val service: String, val price: Long = 0L
)
