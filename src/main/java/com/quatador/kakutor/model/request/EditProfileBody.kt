/*
 * Carries profile edits whose fields all default to null; Gson maps name to the JSON key fullName.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EditProfileBody(
    @Expose
    @SerializedName("fullName")
    var name: String? = null,
    @Expose
    @SerializedName("address")
    var address: String? = null,
    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null
)
