/*
 * Holds the old and new password, serialized by Gson under the keys oldPassword and newPassword.
 */
package com.quatador.kakutor.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangePasswordBody(
    @SerializedName("oldPassword")
    @Expose
    var oldPassword: String,
    @SerializedName("newPassword")
    @Expose
    var newPassword: String
)
