/*
 * Posts the opening-balance asset items to the asset calculation endpoint and passes a successful
 * response body to the view model's handler. A non-successful status is ignored. An exception is
 * logged, and liveError is left unchanged.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem

suspend fun doCalculateValueAsset(
    token: String,
    listAssets: List<OpeningBalanceAssetItem>,
    model: OpeningBalanceViewModel
) {
    try {
        // Copy only the fields the calculation needs; the remaining fields are sent as null
        val newListAssets = listAssets.map {
            OpeningBalanceAssetItem(it.id, it.name, it.categoryId, it.date, it.price, it.status, null, null, null)
        }

        // The trimmed copies are what get posted, not the caller's original items.
        val response = ApiCoa.postCalculateAsset(token, newListAssets)
        if (response.isSuccessful) {
            model.handleResponseCalculateAsset(response.body())
        }

    } catch (e: Exception) {
        Log.e(model.TAG, e.message.toString())
    }
}
