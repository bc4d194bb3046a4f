/*
 * Generic wrapper for a list of items with an optional count and totals; out T lets a
 * list-of-subtype request be used where a supertype request is expected.
 */
package com.quatador.kakutor.model.request

import java.math.BigDecimal

data class OpeningBalanceRequest<out T>(
    val count: Int? = null,
    val total: Long? = null,
    val depreciationTotal: BigDecimal? = null,
    val valueTotal: BigDecimal? = null,
    val items: List<T>
)
