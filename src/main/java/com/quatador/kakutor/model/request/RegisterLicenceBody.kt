/*
 * Holds one licence name as a Gson request body under the key licenseName.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterLicenceBody(
    @Expose @SerializedName("licenseName")
    var licenseName: String,
)
