/*
 * Fetches the business account document for one business number and passes the response body to
 * the view model; failures are only logged.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.util.Log
import com.quatador.kakutor.http.api.ApiLabaPay

internal class PutBusinessDocument(
    private val token: String,
    private val singleBusinessNo: String,
    private val viewModel: VerificationLabaPayViewModel
) {
    suspend fun execute(){
        try {
            val mResponse = ApiLabaPay.putBusinessAccountDocument(token = token, singleBusinessNo =  singleBusinessNo)

            // A non-2xx response is skipped, and no error reaches liveError.
            if (mResponse.isSuccessful) {
                viewModel.handleResponseBusinessFile(mResponse.body())
            }
        }
        catch (e: Exception){
            Log.e(viewModel.TAG, e.message.toString())
        }
    }

}
