/*
 * Requests the city list for a province from the master-data API and hands a 2xx body to
 * handleCitiesResponse.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiMaster

internal suspend fun VerificationLabaPayViewModel.loadCities(province:String){
    try {
        val response = ApiMaster.getCities(province)
        if(response.isSuccessful){
            handleCitiesResponse(response.body())
        }
    }catch (e:java.lang.Exception){
        // Failed statuses are ignored and exceptions are only logged.
        Log.e(TAG,e.message.toString())
    }
}
