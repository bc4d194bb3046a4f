/*
 * Creates a product category by name, then clears the held category list and reloads it through
 * requestGetCategoryList, passing that reload's status on to onSuccess.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log

import com.quatador.kakutor.http.api.ApiInventory

internal suspend fun OpeningBalanceViewModel.doRequestAddNewCategory(
    token: String,
    name: String,
    onSuccess:(status:Boolean) -> Unit
){
    try {
        val api = ApiInventory.postCategoryProduct(token, name)

        api.let {
            if (it.isSuccessful) {
                (_listOfCategory.value as? MutableList)?.clear()
                requestGetCategoryList(token){ status->
                    onSuccess.invoke(status)
                }
            }
        }
    }
    catch (e:Exception){
        // onSuccess is not called when the create request fails or throws.
        Log.e(TAG, e.message.toString())
    }
}
