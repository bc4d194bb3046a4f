package com.quatador.kakutor.model

/** A null isExpired counts as not expired. */
data class PaymentReception(
    val labaTrxType: Any? = null,
    val isExpired: Boolean? = null
)
