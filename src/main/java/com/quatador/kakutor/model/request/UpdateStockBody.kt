/*
 * Immutable pair of a Long stock value and a String type.
 */
package com.quatador.kakutor.model.request

data class UpdateStockBody(val stock: Long, val type: String)
