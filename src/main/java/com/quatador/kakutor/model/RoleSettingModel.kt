/*
 * A role setting that carries nothing but its name.
 */
package com.quatador.kakutor.model

data class RoleSettingModel(
    val name: String
)
