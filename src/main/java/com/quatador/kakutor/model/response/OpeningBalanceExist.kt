/*
 * Reports whether an opening balance exists, along with a date and page.
 */
package com.quatador.kakutor.model.response

data class OpeningBalanceExist(
    val isExists: Boolean,
    val date: String,
    val page: Int
)
