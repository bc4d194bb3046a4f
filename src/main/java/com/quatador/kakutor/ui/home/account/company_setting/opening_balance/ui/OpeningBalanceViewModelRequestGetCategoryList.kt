/*
 * Fetches product categories and reports the outcome through onSuccess: true after
 * handleGetCategoryResponse processes a successful body, and false on a non-successful response or
 * an exception.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.http.api.ApiInventory

internal suspend fun OpeningBalanceViewModel.doRequestGetCategoryList(
    token:String,
    onSuccess:(status:Boolean) ->Unit
) {
    try {
        val api = ApiInventory.getCategoriesProduct(token)
        api.let {
            if (it.isSuccessful) {
                handleGetCategoryResponse(it.body())
                // This runs only after the body is handled.
                onSuccess.invoke(true)
            } else {
                onSuccess.invoke(false)
            }
        }
    }
    catch (e:Exception){
        Log.e(TAG, e.message.toString())
        // An exception thrown by handleGetCategoryResponse also lands here and reports false.
        onSuccess.invoke(false)
    }
}
