/*
 * Item record with Int description and icon, plus a mutable selection flag that defaults to false.
 */
package com.quatador.kakutor.model

data class LicenceItemModel(
    val id: String,
    val title: String,
    val description: Int,
    val icon: Int,
    var isSelected: Boolean = false
)
