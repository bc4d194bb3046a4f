/*
 * Submits cash or bank opening balances: the type picks the PUT endpoint, isResponseValid checks
 * the reply, and onSuccess runs only for a valid response.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.model.response.DefaultError

internal suspend fun OpeningBalanceViewModel.doRequestSubmitCashBankBo(
    type:String,
    token: String,
    body: OpeningBalanceRequest<OpeningBalanceCashBankItem>,
    onSuccess:()->Unit,
){
    try {
        val api =
            if (type == "BANK") {
                ApiCoa.putBankOB(token, body)
            }
            else {
                ApiCoa.putCashOB(token, body)
            }

        api.let {
            // isResponseValid posts a non-successful response's error message to liveError.
            if (isResponseValid(it)) {
                // onSuccess takes no arguments, so callers see failures only through liveError.
                onSuccess.invoke()
            }
        }
    }
    catch (e:Exception){
        // Exceptions reach observers through liveError with an empty first field.
        liveError.value = DefaultError("", e.message.toString())
    }
}
