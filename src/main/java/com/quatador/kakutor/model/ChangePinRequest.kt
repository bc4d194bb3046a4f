/*
 * Pairs the current pin, in oldPin, with the replacement pin.
 */
package com.quatador.kakutor.model

data class ChangePinRequest(
    val oldPin: String,
    val pin: String
)
