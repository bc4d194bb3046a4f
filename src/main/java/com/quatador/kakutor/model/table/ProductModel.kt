/*
 * Describes a product as a Room row in tb_product, with price kept as a Long and stock defaulting
 * to zero.
 */
package com.quatador.kakutor.model.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_product")
data class ProductModel(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "code") val code: String? = null,
    @ColumnInfo(name = "productName") val productName: String,
    @ColumnInfo(name = "stock") val stock: Int = 0,
    @ColumnInfo(name = "price") val price: Long,
    @ColumnInfo(name = "unitId") val unitId: String? = null,
    @ColumnInfo(name = "productType") val productType: String,
) {
    /**
     * Replaces the data-class toString and prints every column. productName, unitId and
     * productType are quoted, so a null unitId prints as 'null' inside quotes.
     */
    override fun toString(): String {
        return "ProductModel(id=$id, code=$code, productName='$productName', stock=$stock, price=$price, unitId='$unitId',productType='$productType')"
    }
}
