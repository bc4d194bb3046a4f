/*
 * One license's active flag, product code, period and date strings.
 */
package com.quatador.kakutor.model.response

data class UsedLicense(
    val isActive: Boolean,
    val periodDesc: String,
    val productCode: String,
    val startDate: String,
    val endDate: String
)
