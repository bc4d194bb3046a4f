/*
 * Loads asset groups and passes a successful response's body to handleGetGroupsListResponse;
 * unsuccessful statuses are dropped and exceptions are logged.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiAsset

internal suspend fun AddAssetViewModel.fetchListGroups(token: String) {
    try {
        val response = ApiAsset.getAssetGroup(token)
        // handle response
        if (response.isSuccessful) {
            handleGetGroupsListResponse(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error response", e)
    }
}
