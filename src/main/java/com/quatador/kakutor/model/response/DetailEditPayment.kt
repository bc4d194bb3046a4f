/*
 * Groups change details; every property is nullable, so any subset may be absent.
 */
package com.quatador.kakutor.model.response

data class DetailEditPayment(
    val totalPaid: TotalPaid?,
    val date: OldNewValue?,
    val coaTo: OldNewValue?,
    val note: OldNewValue?
)
