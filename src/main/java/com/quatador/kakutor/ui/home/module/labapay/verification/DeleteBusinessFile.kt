/*
 * Asks the LabaPay API to delete the business account file for a token; exceptions are caught and
 * logged under TAG, not passed on.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun VerificationLabaPayViewModel.removeBusinessFile(token:String){
    try {
        ApiLabaPay.deleteBusinessAccountFile(token)
    }catch (e:java.lang.Exception){
        // A null exception message is logged as the text "null".
        Log.e(TAG,e.message.toString())
    }
}
