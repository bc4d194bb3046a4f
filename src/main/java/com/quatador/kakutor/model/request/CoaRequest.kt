/*
 * Groups the strings for this request; every one of the eight properties is non-null and has no
 * default, so callers must supply all of them.
 */
package com.quatador.kakutor.model.request

data class CoaRequest(
    val type: String,
    val name: String,
    val code: String,
    val parent: String,
    val description: String,
    val iconId: String,
    val accountBankNo: String,
    val accountBankOwner: String,
)
