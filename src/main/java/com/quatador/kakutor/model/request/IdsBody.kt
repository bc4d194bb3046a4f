/*
 * Wraps a list of id strings as a single request body.
 */
package com.quatador.kakutor.model.request

data class IdsBody(val ids: List<String>)
