/*
 * One chart entry with a count, a BigDecimal amount and a current flag; both labels can be
 * reassigned.
 */
package com.quatador.kakutor.model

import java.math.BigDecimal

data class ChartModel(
    var label: String?,
    val qty: Long,
    val amount: BigDecimal,
    val isCurrent: Boolean = false,
    var secondarylabel: String? = null
)
