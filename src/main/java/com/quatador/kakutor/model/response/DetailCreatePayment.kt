/*
 * Wraps a single required DataLabapay value under the labapay field.
 */
package com.quatador.kakutor.model.response

data class DetailCreatePayment(
    val labapay: DataLabapay
)
