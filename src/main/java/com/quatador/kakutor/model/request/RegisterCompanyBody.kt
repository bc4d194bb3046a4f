/*
 * Holds a company registration request for Gson to serialize, where only the referral may be null.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson writes the referral property under the JSON key referralCode.
 */
data class RegisterCompanyBody(
    @Expose @SerializedName("fullName")
    var fullName: String,
    @Expose @SerializedName("company")
    var company: String,
    @Expose @SerializedName("address")
    var address: String,
    @Expose @SerializedName("referralCode")
    var referral: String?,
)
