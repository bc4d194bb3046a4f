/*
 * Carries a warehouse's number, name, address and description, all non-null strings.
 */
package com.quatador.kakutor.model.request

data class InventoryAddWarehouseBody(
    val no: String,
    val name: String,
    val address: String,
    val description: String
)
