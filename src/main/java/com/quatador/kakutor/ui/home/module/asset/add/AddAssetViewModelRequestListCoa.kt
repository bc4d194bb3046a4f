/*
 * Loads the cash/bank drop list with totals into handleGetDepositListResponse, logging any
 * exception, then requests a COA drop list chosen by type.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiCoa

internal suspend fun AddAssetViewModel.fetchListCoa(token: String, type: String) {
    try {
        val response = ApiCashBank.getDropListWithTotal(token)
        //handle response
        if (response.isSuccessful) {
            handleGetDepositListResponse(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error response", e)
    }

    // the result of this request is not used
    val coaCode = if (type == "MOBILE_CASH_IN") "SALES_CASH_BANK" else "PURCHASE_CASH_BANK"
    // This call sits outside the try block, so an exception here reaches the caller.
    ApiCoa.getDropList(token, coaCode)
}
