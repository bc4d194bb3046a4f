/*
 * Sends the merchant identity data through ApiLabaPay and calls onSuccess only if the view model
 * accepts the response; any exception is shown as a generic connection error.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabaPayMerchantBody
import com.quatador.kakutor.model.response.DefaultError

internal class PostIdentityData(
    private val token: String,
    private val body: LabaPayMerchantBody,
    private val viewModel: VerificationLabaPayViewModel,
    private val onSuccess: () -> Unit
) {
    suspend fun execute()
    {
        try {
            val mResponse = ApiLabaPay.updateMerchantIdentity(token = token, body = body)

            // When isResponseValid rejects the response, this class neither calls onSuccess nor
            // sets liveError.
            if(viewModel.isResponseValid(mResponse)) {
                onSuccess()
            }
        }
        catch (e:Exception)
        {
            viewModel.liveError.value = DefaultError("",viewModel.context.getString(R.string.error_connection_failed_and_try_again))
        }
    }
}
