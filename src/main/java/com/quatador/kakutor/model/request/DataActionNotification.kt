/*
 * Wraps the list of type strings for one notification action.
 */
package com.quatador.kakutor.model.request

data class DataActionNotification(
    val types: List<String>
)
