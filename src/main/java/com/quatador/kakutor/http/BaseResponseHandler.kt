/*
 * Turns failed Retrofit responses into one error callback for its implementers. isResponseValid
 * returns true for successful responses. Otherwise it reads the error body, takes message and
 * messageType from the first element of an "errors" array or from top-level fields, and passes
 * them with the HTTP status to onResponseError. An SSO messageType returns false without the
 * callback. getSsoErrorData separately collects the error body's "data" entries as strings.
 */
package com.quatador.kakutor.http

import android.util.Log
import com.quatador.kakutor.util.JsonUtil
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

interface BaseResponseHandler {

    /**
     * Parsed errors arrive with code as the HTTP status text, e.g. "401". Read or parse failures
     * pass only a fixed message, leaving code and messageType null.
     */
    fun onResponseError(message:  String, code: String? = null, messageType: String? = null)

    fun <T> isResponseValid(response: Response<T>): Boolean {
        if (response.isSuccessful) {
            return true
        } else {
            // A null errorBody gives false with no callback at all.
            response.errorBody()?.let { errorBody ->
                try {
                    val jsonUnWrap = JSONObject(errorBody.string())

                    var message = ""
                    var messageType = ""
                    // Example: {"errors":[{"message":"A","messageType":"B"}],"message":"C"} yields
                    // A and B. {"errors":[],"message":"C"} falls back to C, and messageType
                    // becomes "".
                    if (jsonUnWrap.has("errors") && !jsonUnWrap.isNull("errors")) {
                        JsonUtil.getJsonArray(jsonUnWrap, "errors") {
                            message = if (it.length() > 0) {
                                JsonUtil.getString(it.getJSONObject(0), "message") ?: ""
                            } else {
                                JsonUtil.getString(jsonUnWrap, "message") ?: ""
                            }
                            messageType = if (it.length() > 0) {
                                JsonUtil.getString(it.getJSONObject(0), "messageType") ?: ""
                            } else {
                                JsonUtil.getString(jsonUnWrap, "messageType") ?: ""
                            }
                        }
                    } else {
                        message = JsonUtil.getString(jsonUnWrap, "message") ?: ""
                        messageType = JsonUtil.getString(jsonUnWrap, "messageType") ?: ""
                    }

                    // This is an exact match, unlike the interceptor's substring check, and it
                    // skips onResponseError so the caller handles this case itself.
                    if (messageType == "USER_LOGIN_ACCOUNT_HAS_SSO") {
                        return false
                    }

                    // Any message mentioning the API host is replaced by the fixed
                    // connection-error text, so raw server details are not shown.
                    if (message.contains("app.example")) {
                        message = "Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!"
                    }

                    onResponseError(
                        message = message,
                        code = response.code().toString(),
                        messageType = messageType
                    )
                } catch (e: IOException) {
                    // Failing to read the body and failing to parse it both report the same fixed
                    // text.
                    Log.e(TAG, "isResponseValid: ${e.message}", e)
                    onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                } catch (e: JSONException) {
                    Log.e(TAG, "isResponseValid: ${e.message}", e)
                    onResponseError("Terjadi kesalahan koneksi, silakan coba lagi setelah beberapa saat!")
                }
            }

            return false
        }
    }

    /** Receiver form of isResponseValid(response); handler only keeps the two apart on the JVM. */
    fun <T> Response<T>.isResponseValid(handler: BaseResponseHandler = this@BaseResponseHandler): Boolean =
        handler.isResponseValid(this)

    /**
     * Read and parse failures propagate to the caller. A missing errorBody, or a "data" field that
     * is absent or null, gives an empty list.
     */
    @Throws(IOException::class, JSONException::class)
    fun <T> getSsoErrorData(response: Response<T>): List<String> {
        val listAccounts = ArrayList<String>()

        response.errorBody()?.let { errorBody ->
            val jsonUnWrap = JSONObject(errorBody.string())

            if (jsonUnWrap.has("data") && !jsonUnWrap.isNull("data")) {
                JsonUtil.getJsonArray(jsonUnWrap, "data") {

                    listAccounts.add(
                        it.toString()
                    )
                }
            }
        }

        return listAccounts
    }

    companion object {
        const val TAG = "BaseResponseHandler"
    }
}
