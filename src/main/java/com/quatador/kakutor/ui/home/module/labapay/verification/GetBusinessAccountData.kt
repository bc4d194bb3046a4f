/*
 * Fetches the business account for a token and hands the response body to
 * handleResponseBusinessAccount only when the HTTP status is 2xx.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun VerificationLabaPayViewModel.loadBusinessAccountData(token:String){
    try {
        val response = ApiLabaPay.getBusinessAccount(token)
        // Non-2xx responses are dropped without logging, so the view model keeps its earlier data.
        if(response.isSuccessful){
            handleResponseBusinessAccount(response.body())
        }
    }catch (e:java.lang.Exception){
        Log.e(TAG,e.message.toString())
    }
}
