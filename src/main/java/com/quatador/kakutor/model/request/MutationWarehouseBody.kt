/*
 * Wraps a list of items, each an id with a Long quantity; toString gives e.g. Item(id='a1',
 * qty=3).
 */
package com.quatador.kakutor.model.request

data class MutationWarehouseBody(
    val items: List<Item>
) {
    data class Item(
        val id: String,
        val qty: Long
    ) {
        override fun toString(): String {
            return "Item(id='$id', qty=$qty)"
        }
    }
}
