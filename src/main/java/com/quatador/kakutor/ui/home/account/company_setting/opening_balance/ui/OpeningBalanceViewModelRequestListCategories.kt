/*
 * Loads asset categories with the token and gives a successful response's body to
 * handleGetCategoriesAssetResponse.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.http.api.ApiAsset

internal suspend fun OpeningBalanceViewModel.doRequestListCategories(token: String){
    try {
        val api = ApiAsset.getAssetCategories(token)
        api.let {
            if(it.isSuccessful){
                handleGetCategoriesAssetResponse(it.body())
            }
        }
    }
    catch (ex: Exception) {
        // Only the log records the failure; the exception is passed whole, so its stack trace is
        // logged.
        Log.e(TAG, "Error response", ex)
    }
}
