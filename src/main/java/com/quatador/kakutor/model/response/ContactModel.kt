package com.quatador.kakutor.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A contact's detail, also handed to the edit screen ("parcelize_data"). typeIds holds the
 * ContactType names and typeDesc their labels, index by index.
 */
data class ContactModel(
    val id: String,
    val name: String,
    val email: String,
    val phone: String,
    val countryCodePhone: String,
    val companyAddress: String,
    val urlPhoto: String,
    val typeIds: List<String>,
    val typeDesc: List<String>
) : Parcelable {

    /** Write order must match the read order in CREATOR. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(countryCodePhone)
        parcel.writeString(companyAddress)
        parcel.writeString(urlPhoto)
        parcel.writeStringList(typeIds)
        parcel.writeStringList(typeDesc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContactModel> {
        override fun createFromParcel(parcel: Parcel): ContactModel = ContactModel(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createStringArrayList() ?: emptyList(),
            parcel.createStringArrayList() ?: emptyList()
        )

        override fun newArray(size: Int): Array<ContactModel?> = arrayOfNulls(size)
    }
}
