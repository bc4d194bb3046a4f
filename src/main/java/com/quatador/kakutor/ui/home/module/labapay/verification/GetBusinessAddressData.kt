/*
 * Fetches the business location for a token and hands a 2xx response body, possibly null, to
 * handleResponseLocation.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun VerificationLabaPayViewModel.loadBusinessAddressData(token:String){
    try {
        val response = ApiLabaPay.getBusinessLocation(token)
        if(response.isSuccessful){
            handleResponseLocation(response.body())
        }
    }catch (e:java.lang.Exception){
        // Network or parsing failures end up here and are only logged.
        Log.e(TAG,e.message.toString())
    }
}
