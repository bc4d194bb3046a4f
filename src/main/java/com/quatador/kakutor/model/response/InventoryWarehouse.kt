package com.quatador.kakutor.model.response

/** code is the warehouse number ("no" in the server data). */
data class InventoryWarehouse(
    val id: String,
    val code: String,
    val name: String,
    val desc: String,
    val address: String
)
