package com.quatador.kakutor.model.response

/** A status change of a history entry. */
data class Status(
    val from: String,
    val to: String
)
