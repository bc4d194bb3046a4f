/*
 * Parcelable product line of an easy-mode transaction, passed between screens as a Parcel.
 * writeToParcel writes the thirteen fields in constructor order, and CREATOR reads them back in
 * that same order. The two nullable strings, itemType and imageThumbnailUrl, keep a null through
 * the round trip. The other strings come back as "" if null is read.
 */
package com.quatador.kakutor.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A product line of an easy-mode transaction. The parameter order is the one
 * ProductTransactionDao_Impl builds it with; total is qty times unitPrice.
 */
data class EasyProduct(
    val id: String,
    val itemId: String,
    val itemType: String?,
    val name: String,
    val code: String,
    var unitPrice: Double,
    var purchasePrice: Double,
    val price: Double = 0.0,
    var cogsPrice: Double = 0.0,
    val stock: Double,
    var qty: Double = 0.0,
    var total: Double = 0.0,
    var imageThumbnailUrl: String?
) : Parcelable {

    /** Write order must match the read order in CREATOR. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemId)
        // Written as is, even when null; readString gives the null back in createFromParcel.
        parcel.writeString(itemType)
        parcel.writeString(name)
        parcel.writeString(code)
        // Doubles cannot be null, so they are read back directly, with no fallback.
        parcel.writeDouble(unitPrice)
        parcel.writeDouble(purchasePrice)
        parcel.writeDouble(price)
        parcel.writeDouble(cogsPrice)
        parcel.writeDouble(stock)
        parcel.writeDouble(qty)
        parcel.writeDouble(total)
        parcel.writeString(imageThumbnailUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EasyProduct> {
        /**
         * The third and last readString have no ?: fallback, because itemType and
         * imageThumbnailUrl are nullable. Every other string becomes "" if null is read.
         */
        override fun createFromParcel(parcel: Parcel): EasyProduct = EasyProduct(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()
        )

        /**
         * Used by the platform to build arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<EasyProduct?> = arrayOfNulls(size)
    }
}
