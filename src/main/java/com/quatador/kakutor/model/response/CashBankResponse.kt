/*
 * Models a cash or bank account as a tree node that carries its child accounts in subs, and passes
 * its key, value and total up to the expandable item base.
 */
package com.quatador.kakutor.model.response

import com.quatador.kakutor.model.ExpandableItemModel

/**
 * The base gets iconThumbnailUrl as its icon, falling back to type when that URL is null or blank;
 * its other three slots get null.
 */
class CashBankResponse(
    override var value: String,
    override val desc: String? = null,
    val key: String,
    val type: String,
    val code: String,
    val iconDesc: String?,
    val iconThumbnailUrl: String?,
    val iconUrl: String?,
    override val total: Long,
    val level: Long,
    val qtyLeaf: Long,
    var accountBankNo: String? = null,
    var accountBankName: String? = null,
    val subs: List<CashBankResponse> = emptyList(),
    var parent: String? = null,
    val editable: Boolean = false,
    override var iconId: String? = null,
    var disburseSelected: Boolean = false
) : ExpandableItemModel(
    key,
    value,
    null,
    if (iconThumbnailUrl.isNullOrBlank()) type else iconThumbnailUrl,
    null,
    null,
    total
)
