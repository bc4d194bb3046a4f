/*
 * Flags whether a chargeback applies, together with its description text.
 */
package com.quatador.kakutor.model

data class ChargebackLabaPay(
    val isChargeback: Boolean,
    val chargebackDesc: String
)
