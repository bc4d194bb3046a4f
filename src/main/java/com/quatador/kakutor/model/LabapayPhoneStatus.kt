/*
 * Pairs a phone number with a boolean flag for its verification.
 */
package com.quatador.kakutor.model

data class LabapayPhoneStatus(
    val phoneNumber: String,
    val isUserPhoneVerified: Boolean
)
