/*
 * Groups default contact, warehouse and coa values; only mitraId is mutable and can be reassigned
 * after construction.
 */
package com.quatador.kakutor.model.response

data class DefaultValue(
    val contact: String,
    val warehouse: String,

    val coaCategoryGoods: String,
    val coaCategoryService: String,

    val coaCashBank: String,
    val coaOtherIncomes: String,
    val coaExpenses: String,

    var mitraId: String
)
