/*
 * Contract for a cash or bank opening-balance form: it submits an OpeningBalanceCashBankItem or
 * cancels.
 */
package com.quatador.kakutor.app

import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem

interface ActionCashBankListener {
    fun onSubmit(model: OpeningBalanceCashBankItem)
    fun onCancel()
}
