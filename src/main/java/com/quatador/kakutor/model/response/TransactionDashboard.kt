/*
 * Pairs a transaction count and a BigDecimal amount with an optional start and end date.
 */
package com.quatador.kakutor.model.response

import java.math.BigDecimal

data class TransactionDashboard(
    val endDate: String? = null,
    val startDate: String? = null,
    val qty: Long,
    val amount: BigDecimal,
)
