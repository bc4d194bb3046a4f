/*
 * Mutable stock and minimum-stock values for one item that Android can pass through a Parcel. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.quatador.kakutor.model

import android.os.Parcel
import android.os.Parcelable

data class InputGoodsStockModel(
    val itemId: String,
    val itemName: String,
    var stock: Long,
    var minStock: Long
):  Parcelable {

    // Missing strings in the parcel fall back to empty values
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * Writes two strings, then two longs, in the order the Parcel constructor reads them back;
     * reordering either side makes fields be read into the wrong places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeLong(stock)
        parcel.writeLong(minStock)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for this companion through the name CREATOR. newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<InputGoodsStockModel> {
        override fun createFromParcel(parcel: Parcel): InputGoodsStockModel {
            return InputGoodsStockModel(parcel)
        }

        override fun newArray(size: Int): Array<InputGoodsStockModel?> {
            return arrayOfNulls(size)
        }
    }
}
