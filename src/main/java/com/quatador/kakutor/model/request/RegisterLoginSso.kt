package com.quatador.kakutor.model.request

/** The identity token from the sign-in provider. */
data class RegisterLoginSso(
    val idToken: String
)
