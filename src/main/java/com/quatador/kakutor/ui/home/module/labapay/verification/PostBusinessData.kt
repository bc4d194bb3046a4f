/*
 * Sends the business account data through ApiLabaPay. If the view model accepts the response, it
 * uploads any picked logo and then calls onSuccess. Any exception becomes a generic connection
 * error on liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.LabaPayBusinessBody
import com.quatador.kakutor.model.response.DefaultError

internal class PostBusinessData(
    private val token: String,
    private val body: LabaPayBusinessBody,
    private val viewModel: VerificationLabaPayViewModel,
    private val image: AttachmentModel?,
    private val onSuccess: () -> Unit
) {
    suspend fun execute()
    {
        try {
            val mResponse = ApiLabaPay.updateBusinessAccount(token = token, body = body)

            if(viewModel.isResponseValid(mResponse)) {
                // Upload the logo first when one was picked
                image?.file?.let {
                    // join suspends until the logo upload job finishes, so onSuccess runs only
                    // after the upload is done.
                    viewModel.putCompanyProfileImage(token , image).join()
                }
                onSuccess()
            }
        }
        catch (e:Exception)
        {
            // The exception text is dropped, and the user sees only the localized retry message.
            viewModel.liveError.value = DefaultError("",viewModel.context.getString(R.string.error_connection_failed_and_try_again))
        }
    }
}
