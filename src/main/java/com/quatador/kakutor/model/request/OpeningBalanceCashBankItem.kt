/*
 * Data holder for one named entry with an optional parent and icon links; only amount can be
 * reassigned after creation.
 */
package com.quatador.kakutor.model.request

data class OpeningBalanceCashBankItem(
    val id: String?,
    val name: String,
    val parentId: String? = null,
    var amount: Long? = null,
    val iconId: String?,
    val iconUrl: String?,
    val iconThumbnailUrl: String?,
    val isEditable: Boolean = true
)
