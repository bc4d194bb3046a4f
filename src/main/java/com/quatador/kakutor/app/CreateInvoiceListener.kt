/*
 * Invoice form callbacks: submit result with status and optional new id and message, the running
 * total as Long, and a loading toggle.
 */
package com.quatador.kakutor.app

interface CreateInvoiceListener {
    fun onSubmitCallback(
        success: Boolean,
        status: Int,
        newId: String? = null,
        message: String? = null
    )

    fun onTotalValueChanged(totalValue: Long)
    fun showLoading(show: Boolean)
}
