/*
 * Uploads the photo bytes for the item identified by refId through ApiCoa.putProductPhotoOb and
 * calls onSuccess only when isResponseValid accepts the response. Thrown exceptions become a
 * DefaultError on liveError, and onSuccess is not called.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

suspend fun OpeningBalanceViewModel.doRequestSubmitProductPhotoBo(
    token: String,
    refId: String,
    file: ByteArray,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiCoa.putProductPhotoOb(token, refId, file)
        // A non-successful response is reported through liveError, as are thrown exceptions.
        if (isResponseValid(response)) {
            onSuccess.invoke()
        }
    } catch (ex: Exception) {
        val errorResponse = DefaultError<String>(code = "", message = ex.message.toString())
        liveError.value = errorResponse
    }
}
