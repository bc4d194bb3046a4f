package com.quatador.kakutor.model

/**
 * An entry of the drop lists and expandable lists: id is sent back to the server, value is shown.
 * subItems nest the entries as a tree; icon is an image URL or an icon key.
 */
open class ExpandableItemModel(
    open val id: String,
    open val value: String,
    open val subItems: List<ExpandableItemModel>? = null,
    open val icon: String? = null,
    open val desc: String? = null,
    open val iconId: String? = null,
    open val total: Long? = null
)
