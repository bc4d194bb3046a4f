/*
 * Pairs a value before and after a change, both kept as strings.
 */
package com.quatador.kakutor.model.response

data class OldNewValue(
    val newValue: String,
    val oldValue: String
)
