/*
 * Carries a merchant's name, phone and identity number, each of which may be null.
 */
package com.quatador.kakutor.model

data class LabaPayMerchantBody(
    val fullName: String?,
    val phoneNo: String?,
    val identityNo: String?
)
