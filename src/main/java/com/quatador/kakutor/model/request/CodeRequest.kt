package com.quatador.kakutor.model.request

/** Body of the promo-code redemption. */
data class CodeRequest(
    val code: String
)
