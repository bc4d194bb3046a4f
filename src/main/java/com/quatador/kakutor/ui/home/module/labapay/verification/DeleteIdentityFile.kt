/*
 * Asks the LabaPay API to delete the identity account file for a token; exceptions are caught and
 * logged, not passed on.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal suspend fun VerificationLabaPayViewModel.removeIdentityFile(token:String){
    try {
        ApiLabaPay.deleteIdentityAccountFile(token)
    }catch (e:java.lang.Exception){
        Log.e(TAG,e.message.toString())
    }
}
