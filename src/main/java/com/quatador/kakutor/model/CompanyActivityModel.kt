/*
 * A plain class, not a data class, so equality is by reference and parent may be null.
 */
package com.quatador.kakutor.model

class CompanyActivityModel(
    var id: String,
    var name: String,
    var parent: String?
)
