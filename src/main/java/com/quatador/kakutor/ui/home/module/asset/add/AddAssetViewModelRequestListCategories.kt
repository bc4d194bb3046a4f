/*
 * Loads asset categories and passes a successful response's body, which may be null, to
 * handleGetCategoriesListResponse; failed statuses are ignored and exceptions logged.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiAsset

internal suspend fun AddAssetViewModel.fetchListCategories(token: String) {
    try {
        val response = ApiAsset.getAssetCategories(token)
        //handle response
        if (response.isSuccessful) {
            handleGetCategoriesListResponse(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error response", e)
    }
}
