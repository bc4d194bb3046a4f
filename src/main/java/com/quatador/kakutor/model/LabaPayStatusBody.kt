/*
 * Holds two status strings and three Boolean flags, all non-null.
 */
package com.quatador.kakutor.model

data class LabaPayStatusBody(
    val status: String,
    val verificationStatus: String,
    val isVerified: Boolean,
    val isUserPhoneVerified: Boolean,
    val isUserPinSet: Boolean
)
