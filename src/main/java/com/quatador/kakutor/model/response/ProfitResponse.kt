/*
 * Holds profit, income and expenses as BigDecimal, plus a percentage, start and end dates, and
 * chart points.
 */
package com.quatador.kakutor.model.response

import com.quatador.kakutor.model.ChartModel
import java.math.BigDecimal

data class ProfitResponse(
    val profit: BigDecimal,
    val income: BigDecimal,
    val expenses: BigDecimal,
    val percentage: Double,
    val startDate: String,
    val endDate: String,
    val data: List<ChartModel>
)
