/*
 * Immutable group summary with an id, name, Long total, icon and editability flag.
 */
package com.quatador.kakutor.model.response

data class AssetGroupModel(val id: String, val groupName: String, val total: Long, val icon: String, val isEditable: Boolean)
