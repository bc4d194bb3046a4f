/*
 * Request body that carries one email address.
 */
package com.quatador.kakutor.model.request

data class ForgetPasswordBody(
    val email: String
)
