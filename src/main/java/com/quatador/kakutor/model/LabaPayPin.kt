/*
 * Wraps a single PIN string, with no length or format checks.
 */
package com.quatador.kakutor.model

data class LabaPayPin(
    val pin: String
)
