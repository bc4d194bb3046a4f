/*
 * Submits the opening capital amount through ApiCoa.putModalOB, ignores the response and only logs
 * failures.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.request.OpeningBalanceItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest

suspend fun OpeningBalanceViewModel.doSubmitModal(token: String, modalValue: Long) {
    try {
        // The amount goes in total with an empty items list, so 5000 becomes total = 5000, items =
        // [].
        val data = OpeningBalanceRequest<OpeningBalanceItem>(
            total = modalValue,
            items = arrayListOf()
        )

        ApiCoa.putModalOB(token, data)
    } catch (ex: Exception) {
        Log.e(TAG, ex.message.toString())
    }
}
