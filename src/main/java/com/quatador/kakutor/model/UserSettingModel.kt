/*
 * Holds one user's profile and role fields, and every field may be null.
 */
package com.quatador.kakutor.model

data class UserSettingModel(
    val id: String?,
    val fullName: String?,
    val email: String?,
    val status: String?,
    val roleId: String?,
    val roleName: String?,
    val urlPhoto: String?,
)
