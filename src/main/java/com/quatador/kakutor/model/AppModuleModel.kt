/*
 * Holds a module id, with description and icon stored as Int values rather than text.
 */
package com.quatador.kakutor.model

data class AppModuleModel(
    val id: String,
    val description: Int,
    val icon: Int
)
