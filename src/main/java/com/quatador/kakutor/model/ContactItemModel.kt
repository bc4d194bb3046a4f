/*
 * Holds a contact and its type badges and passes them between screens as a Parcelable. Constructor
 * parameters are copied into properties that have different names. The mitra flag is private and
 * read through isMitra(). Equality and hashing use only id, so contacts with different names or
 * types but the same id count as equal, for example in a set. The parcel writes and reads the
 * eight fields in one fixed order, and the nested Type writes its three fields in the same way.
 */
package com.quatador.kakutor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

/**
 * A contact as listed and as handed back by the contact picker ("parcelize_data"). Two items are
 * the same contact when their ids are equal.
 */
class ContactItemModel(
    val id: String,
    val name: String?,
    company: String? = null,
    val address: String? = null,
    pictureUrl: String? = null,
    phoneNumber: String? = null,
    type: List<Type>? = null,
    isMitra: Boolean = false
) : Parcelable {
    val company: String? = company
    val urlPhoto: String? = pictureUrl
    val phone: String? = phoneNumber
    val types: List<Type>? = type
    private val mitra: Boolean = isMitra

    fun isMitra(): Boolean = mitra

    /** A type badge: its label with the text and background colours. */
    class Type(description: String, @ColorRes colorResId: Int, @ColorRes backgroundResId: Int) : Parcelable {
        val name: String = description
        val color: Int = colorResId
        val background: Int = backgroundResId

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(color)
            parcel.writeInt(background)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type =
                Type(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }
    }

    /**
     * Two contacts with the same id are equal even if every other field differs, and hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean = other is ContactItemModel && other.id == id

    override fun hashCode(): Int = id.hashCode()

    /** Write order must match the read order in CREATOR. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(company)
        parcel.writeString(address)
        parcel.writeString(urlPhoto)
        parcel.writeString(phone)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so the difference between no types and an empty list survives.
        parcel.writeTypedList(types)
        // A boolean is written as 1 or 0 and read back by comparing with 1.
        parcel.writeInt(if (mitra) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContactItemModel> {
        override fun createFromParcel(parcel: Parcel): ContactItemModel = ContactItemModel(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Type.CREATOR),
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<ContactItemModel?> = arrayOfNulls(size)
    }
}
