package com.quatador.kakutor.model.request

/** Carries the activation, registration or refresh token in the body. */
data class TokenBody(
    val token: String
)
