/*
 * Fetches product opening-balance data and forwards a successful body to handleResponseProductBo.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.response.DefaultError

suspend fun doGetDataProductBo(
    token: String,
    model: OpeningBalanceViewModel
) {
    try {
        val response = ApiCoa.getProductBO(token)
        // An unsuccessful status produces no callback and no error.
        if (response.isSuccessful) {
            model.handleResponseProductBo(response.body())
        }
    } catch (e: Exception) {
        // The exception message becomes the liveError text.
        model.liveError.value = DefaultError("", e.message.toString())
    }
}
