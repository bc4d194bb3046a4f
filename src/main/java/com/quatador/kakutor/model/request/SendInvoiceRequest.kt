/*
 * Request payload that carries only the mitraId for sending an invoice.
 */
package com.quatador.kakutor.model.request

data class SendInvoiceRequest(val mitraId: String)
