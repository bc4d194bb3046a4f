package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

/**
 * Exceptions are logged and not rethrown, so the caller cannot tell the delete failed.
 */
suspend fun VerificationLabaPayViewModel.deleteBusinessFile(token:String){
    try {
        ApiLabaPay.deleteBusinessAccountFile(token)
    }catch (e:java.lang.Exception){
        Log.e(TAG,e.message.toString())
    }
}
