/*
 * Fetches the business account file for a token and passes a 2xx response body to
 * handleResponseBusinessFile.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun VerificationLabaPayViewModel.loadBusinessFile(token:String){
    try {
        val response = ApiLabaPay.getBusinessAccountFile(token)
        if(response.isSuccessful) {
            handleResponseBusinessFile(response.body())
        }
    } catch (e:java.lang.Exception){
        Log.e(TAG,e.message.toString())
    }
}
