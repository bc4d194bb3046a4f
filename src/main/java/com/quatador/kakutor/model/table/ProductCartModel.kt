/*
 * Holds one product line of a cart as a Room row in tb_product_cart, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both places together. The
 * price fields are Long and default to zero, and discountType defaults to AMOUNT.
 */
package com.quatador.kakutor.model.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id when it is null on insert. The warehouseName property is stored under the
 * column spelled warehoseName, so raw queries must use that spelling.
 */
@Entity(tableName = "tb_product_cart")
data class ProductCartModel(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "cartId")  val cartId: String? = null,
    @ColumnInfo(name = "productId") val productId: String,
    @ColumnInfo(name = "productCode") val productCode: String,
    @ColumnInfo(name = "productName") val productName: String,
    @ColumnInfo(name = "productStock") val productStock: Int,
    @ColumnInfo(name = "unit") val unit: String,
    @ColumnInfo(name = "warehouseId") val warehouseId: String,
    @ColumnInfo(name = "warehoseName") val warehouseName: String,
    @ColumnInfo(name = "qty") val qty: Int,
    @ColumnInfo(name = "unitPrice") val unitPrice: Long = 0L,
    @ColumnInfo(name = "totalPrice") val totalPrice: Long = 0L,
    @ColumnInfo(name = "discount") val discount: Long = 0L,
    @ColumnInfo(name = "discountType") val discountType: String = "AMOUNT",
    @ColumnInfo(name = "total") val total: Long = 0L,
    @ColumnInfo(name = "invoiceCategory") val invoiceCategory: String,
    @ColumnInfo(name = "invoiceModel") val invoiceModel: String,
    @ColumnInfo(name = "imageThumbnailUrl") val imageThumbnailUrl: String
) : Parcelable {

    // Reads the fields in the same order as writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id distinct from zero, and the constructor reads it back with
        // readValue and a safe cast to Int.
        parcel.writeValue(id)
        parcel.writeString(cartId)
        // When a non-null string field comes back as null from the parcel, the constructor's ?:
        // fallbacks rebuild it as an empty string; only cartId stays nullable.
        parcel.writeString(productId)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeInt(productStock)
        parcel.writeString(unit)
        parcel.writeString(warehouseId)
        parcel.writeString(warehouseName)
        parcel.writeInt(qty)
        parcel.writeLong(unitPrice)
        parcel.writeLong(totalPrice)
        parcel.writeLong(discount)
        parcel.writeString(discountType)
        parcel.writeLong(total)
        parcel.writeString(invoiceCategory)
        parcel.writeString(invoiceModel)
        parcel.writeString(imageThumbnailUrl)
    }

    /**
     * Returns zero because none of the fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductCartModel> {
        override fun createFromParcel(parcel: Parcel): ProductCartModel {
            return ProductCartModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductCartModel?> {
            return arrayOfNulls(size)
        }
    }
}
