/*
 * Wraps a list of stock quantities, each held in its own Item.
 */
package com.quatador.kakutor.model.request

data class InputStockBody(
    val stocks: List<Item>
) {
    data class Item(
        val stock: Double
    )
}
