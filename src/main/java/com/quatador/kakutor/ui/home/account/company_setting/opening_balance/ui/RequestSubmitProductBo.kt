/*
 * Submits opening-balance product items through ApiCoa.putProductOB and reports the outcome both
 * to the caller and to the view model's observable error state. On success,
 * handleResponseSubmitProductBo converts the body and its result goes to onSuccessFail. On
 * failure, the JSON error body is parsed into a DefaultError holding old/new value pairs and field
 * errors, stored in _validateError, and then onSuccessFail receives null. Any exception thrown
 * along the way ends up in liveError, and the callback is not called.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.util.Log
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import java.io.IOException
import org.json.JSONObject

suspend fun OpeningBalanceViewModel.doRequestSubmitProductBo(
    token: String,
    body: OpeningBalanceRequest<OpeningBalanceProductItem>,
    onSuccessFail: (List<OpeningBalanceProductItem>?) -> Unit
) {
    try {
        val response = ApiCoa.putProductOB(token, body)
        if (response.isSuccessful) {
            // The converted body goes to the callback unchanged, so the callback receives whatever
            // list, or null, the handler yields.
            val data = handleResponseSubmitProductBo(response.body())
            onSuccessFail.invoke(data)
        } else {
            // Validation failures come back as old/new values plus per-field errors
            response.errorBody()?.let {
                // Only an IOException from reading the body is handled here. Malformed JSON text
                // throws a JSONException, which reaches the outer catch and also ends up in
                // liveError.
                val jsonError: JSONObject? = try {
                    JSONObject(it.string())
                } catch (e: IOException) {
                    Log.e(TAG, e.message, e)
                    liveError.value = DefaultError<String>(code = "", message = e.message.toString())
                    null
                }

                val listValueError = arrayListOf<OldNewValue>()
                val listFieldError = arrayListOf<DefaultError<String>>()

                // If the error body is missing, no error is published and the callback is not
                // invoked. An unreadable body is published through liveError.
                jsonError?.let { jErr ->
                    getArrayFromJson(jErr, "data") {
                        val listDataSize: Int = it.length()
                        for (index in 0 until listDataSize) {
                            val dataError = it.getJSONObject(index)
                            val newValue: String = getStringFromJson(dataError, "newValue")
                            val oldValue: String = getStringFromJson(dataError, "oldValue")
                            val errorValueItem = OldNewValue(
                                newValue = newValue,
                                oldValue = oldValue
                            )
                            listValueError.add(errorValueItem)
                        }
                    }

                    // Each "errors" element maps its field to code: for example,
                    // {"field":"qty","message":"required"} becomes DefaultError(code = "qty",
                    // message = "required").
                    getArrayFromJson(jErr, "errors") {
                        val listDataSize: Int = it.length()
                        for (index in 0 until listDataSize) {
                            val dataError = it.getJSONObject(index)
                            val message: String = getStringFromJson(dataError, "message")
                            val field: String = getStringFromJson(dataError, "field")
                            listFieldError.add(
                                DefaultError(code = field, message = message)
                            )
                        }
                    }

                    // The top-level message is kept alongside both lists, and code stays empty
                    // because the HTTP status is not copied.
                    val defaultErrorModel = DefaultError<List<OldNewValue>>(
                        code = "",
                        message = getStringFromJson(jErr, "message"),
                        data = listValueError,
                        errors = listFieldError
                    )
                    // Publishing _validateError before the callback runs lets the caller treat
                    // null as the cue to read the validation details.
                    _validateError.value = defaultErrorModel
                    onSuccessFail.invoke(null)
                }
            }
        }
    } catch (ex: Exception) {
        // This catches network failures and exceptions raised inside the callback alike, and a
        // null message becomes the text "null" through toString().
        val errorResponse = DefaultError<String>(code = "", message = ex.message.toString())
        liveError.value = errorResponse
    }
}
