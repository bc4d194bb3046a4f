/*
 * Immutable key/value entry with an icon string and note, all non-null.
 */
package com.quatador.kakutor.model.response

data class AssetCategoryModel(
    val key: String,
    val value: String,
    val icon: String,
    val note: String
)
