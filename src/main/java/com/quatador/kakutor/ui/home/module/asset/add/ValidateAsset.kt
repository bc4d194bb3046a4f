/*
 * Validates an asset request with the server and, when there is no id, continues to
 * requestPostAsset on success. On failure it parses the JSON error body into warnings from "data"
 * and field errors from "errors", then publishes them with the top-level message through
 * _validateError. Any exception from the call or the parsing is logged and passed to
 * onResponseError.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.util.Log
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.model.request.AssetRequest
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import java.io.IOException
import org.json.JSONObject

internal suspend fun AddAssetViewModel.validateAsset(
    sessionToken: String,
    requestBody: AssetRequest,
    id: String?,
    onSuccess: (List<String>) -> Unit
) {
    try {
        val response = ApiAsset.validate(sessionToken, requestBody)

        if (response.isSuccessful) {
            // With a non-null id, a successful validation does nothing further here, and onSuccess
            // is not invoked by this function.
            if (id == null) requestPostAsset(sessionToken, onSuccess)
        } else {
            // create json object from error
            val errorBody = response.errorBody()?.let { errorBody ->
                try {
                    // An IOException while reading gives null, so nothing is published; a
                    // malformed body throws JSONException, which reaches the outer catch instead.
                    JSONObject(errorBody.string())
                } catch (e: IOException) {
                    Log.e(TAG, e.message, e)
                    null
                }
            }

            val warnings = ArrayList<OldNewValue>()
            val errors = ArrayList<DefaultError<String>>()

            errorBody?.let { jsonObject ->
                // get item from array
                getArrayFromJson(jsonObject, "data") {
                    for (i in 0 until it.length()) {
                        val warnObj = it.getJSONObject(i)
                        val newValue = getStringFromJson(warnObj, "newValue")
                        val oldValue = getStringFromJson(warnObj, "oldValue")
                        // OldNewValue takes newValue first, then oldValue.
                        warnings.add(OldNewValue(newValue, oldValue))
                    }
                }

                // get item from array
                getArrayFromJson(jsonObject, "errors") {
                    for (i in 0 until it.length()) {
                        val errorObj = it.getJSONObject(i)
                        val error = getStringFromJson(errorObj, "message")
                        val field = getStringFromJson(errorObj, "field")
                        // DefaultError takes the field first, then the message.
                        errors.add(DefaultError(field, error))
                    }
                }

                val message = getStringFromJson(jsonObject, "message")

                // create validation error object
                val failed = DefaultError<List<OldNewValue>>("", message, errors, warnings)
                _validateError.value = failed
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        // If e.message is null, toString() passes the text "null".
        onResponseError(e.message.toString())
    }
}
