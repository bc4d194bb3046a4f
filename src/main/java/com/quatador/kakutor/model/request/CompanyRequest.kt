/*
 * Holds company details for a request; callers may omit brand, email and activityId, while phone
 * may be null but still has to be passed explicitly.
 */
package com.quatador.kakutor.model.request

data class CompanyRequest(
    val name: String,
    val brand: String? = null,
    val email: String? = null,
    val address: String,
    val phone: String?,
    val activityId: String? = null,
    val note: String
)
