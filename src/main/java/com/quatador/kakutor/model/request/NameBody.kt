/*
 * Request body that carries one name.
 */
package com.quatador.kakutor.model.request

data class NameBody(
    val name: String
)
