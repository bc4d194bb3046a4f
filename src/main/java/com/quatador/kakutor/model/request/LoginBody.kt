/*
 * Request body that carries the email and password for logging in.
 */
package com.quatador.kakutor.model.request

data class LoginBody(
    val email: String,
    val password: String
)
