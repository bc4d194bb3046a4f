/*
 * Wraps a single password string as a one-field request body.
 */
package com.quatador.kakutor.model.request

data class PasswordBody(
	val password: String
)
