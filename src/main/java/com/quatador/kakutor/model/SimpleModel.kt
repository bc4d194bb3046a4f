/*
 * Pairs a nullable id and value with an optional integer icon.
 */
package com.quatador.kakutor.model

data class SimpleModel(
        val id: String?,
        val value: String?,
        val icon: Int? = null
) {
    /**
     * Prints only id and value on separate lines and leaves out icon.
     */
    override fun toString(): String {
        return "SimpleModel(\n\tid=$id, \n\tvalue=$value\n)"
    }
}
