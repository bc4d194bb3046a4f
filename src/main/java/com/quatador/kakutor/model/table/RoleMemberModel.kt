/*
 * Room row storing one member's profile fields, keyed by roleId; every profile field may be null.
 */
package com.quatador.kakutor.model.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("role_member_table")
data class RoleMemberModel(
    val fullName: String?,
    val email: String?,
    val phoneNumber: String?,
    val address: String?,
    val userType: String?,
    val urlPhoto: String?,
    @PrimaryKey(autoGenerate = false)
    val roleId: String
) {
    override fun toString(): String {
        return "RoleMemberModel(fullName=$fullName, email=$email, phoneNumber=$phoneNumber, address=$address, userType=$userType, urlPhoto=$urlPhoto, roleId='$roleId')"
    }
}
