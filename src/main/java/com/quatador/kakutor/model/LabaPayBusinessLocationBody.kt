/*
 * Carries a business address: every text part may be null, but longitude and latitude must be
 * given.
 */
package com.quatador.kakutor.model

data class LabaPayBusinessLocationBody(
    val address: String?,
    val province: String?,
    val regency: String?,
    val postalCode: String?,
    val district: String?,
    val longitude: Double,
    val latitude: Double
)
