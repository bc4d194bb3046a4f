package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

/**
 * Exceptions are only logged, and the response status is never examined.
 */
suspend fun VerificationLabaPayViewModel.deleteIdentityFile(token:String){
    try {
        ApiLabaPay.deleteIdentityAccountFile(token)
    }catch (e:java.lang.Exception){
        Log.e(TAG,e.message.toString())
    }
}
