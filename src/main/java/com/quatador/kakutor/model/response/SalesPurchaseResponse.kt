/*
 * Holds quantity and BigDecimal amount totals plus chart points between two date strings.
 */
package com.quatador.kakutor.model.response

import com.quatador.kakutor.model.ChartModel
import java.math.BigDecimal

data class SalesPurchaseResponse(
    val totalQty: Long,
    val totalAmount: BigDecimal,
    val startDate: String,
    val endDate: String,
    val data: List<ChartModel>
)
