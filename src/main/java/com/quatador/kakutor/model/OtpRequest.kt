package com.quatador.kakutor.model

/** type names the purpose of the code; otp is sent only when verifying. */
data class OtpRequest(
    val type: String? = null,
    val otp: String? = null
)
