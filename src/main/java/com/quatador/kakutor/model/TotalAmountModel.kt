/*
 * Pairs an Int total with a BigDecimal amount, which keeps decimal values exact.
 */
package com.quatador.kakutor.model

import java.math.BigDecimal

data class TotalAmountModel(
        val total: Int,
        val amount: BigDecimal
)
