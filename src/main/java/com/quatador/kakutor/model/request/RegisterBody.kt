/*
 * Holds a user registration request that Gson turns into JSON, with a captcha token sent next to
 * the account fields.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose matters only when Gson is set to skip fields that lack it.
 */
data class RegisterBody(
    @Expose @SerializedName("captchaToken")
    var captchaToken: String,
    @Expose @SerializedName("email")
    var email: String,
    @Expose @SerializedName("fullName")
    var fullName: String,
    @Expose @SerializedName("password")
    var password: String,
    @Expose @SerializedName("phoneNumber")
    var phoneNumber: String,
)
