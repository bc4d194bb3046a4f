/*
 * Holds one licence record, pairing coded fields such as period, type and payment status with
 * description strings.
 */
package com.quatador.kakutor.model.response

data class Licence(
    val id: String,
    val name: String,
    val period: Period,
    val periodDesc: String,
    val type: String,
    val typeDesc: String,
    val note: String,
    val startDate: String,
    val endDate: String,
    val accessStatus: String,
    val paymentStatus: String,
    val paymentStatusDesc: String
)
