/*
 * Carries sort state as three booleans, each set independently by whoever builds it.
 */
package com.quatador.kakutor.model.response

data class Sort(
    val unsorted: Boolean,
    val sorted: Boolean,
    val empty: Boolean
)
