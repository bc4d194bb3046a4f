/*
 * These are asynchronous contact requests run as AppActivity extensions, each showing the main
 * loading indicator until its Retrofit callback arrives. The upload request toasts an error but
 * still hands the result to its callback in every outcome. The delete request calls back only on a
 * valid response. On a network failure it passes control to handleResponseFailure, whose retry
 * snackbar re-runs the same request with the same arguments.
 */
package com.quatador.kakutor.ui.home.module.contact

import android.util.Log
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.http.api.ApiContact
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Any status other than 200 shows a toast and still invokes onSuccess; Retrofit's body() is null
 * for non-2xx codes, and a transport failure also passes null.
 */
fun AppActivity.requestSubmitContactProfile(
    token: String, contactId: String, reqBody: MultipartBody.Part, onSuccess: (ResponseBody?) -> Unit
) {
    setMainLoadingVisibility(true)
    ApiContact.uploadContactProfile(token, contactId, reqBody).enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() != HttpURLConnection.HTTP_OK) {
                var message: String? = null
                if (response.errorBody() != null) {
                    try {
                        // The error body is parsed as JSON for its "message" field; a missing
                        // field or non-JSON body throws JSONException and leaves message null.
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        message = jsonObject.getString("message")
                    } catch (e: IOException) {
                        Log.e(TAG, "connection error", e)
                    } catch (e: JSONException) {
                        Log.e(TAG, "invalid error body", e)
                    }
                }

                // Falls back to the HTTP status message when no server message was parsed.
                showToast(message ?: response.message()!!)
            }

            setMainLoadingVisibility(false)
            onSuccess(response.body())
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            showToast("Gagal upload gambar profil.")
            setMainLoadingVisibility(false)
            onSuccess(null)
        }
    })
}

fun AppActivity.requestDeleteContact(token: String, contactId: String, onSuccess: (ResponseBody?) -> Unit) {
    setMainLoadingVisibility(true)
    // The single id is wrapped in a one-element list for the endpoint.
    ApiContact.deleteContact(
        token, listOf(contactId)
    ).enqueue(object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // On an invalid response onSuccess is skipped and only the loading indicator is
            // hidden.
            if (response.isResponseValid()) {
                onSuccess(response.body())
            }
            setMainLoadingVisibility(false)
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            handleResponseFailure(t) { requestDeleteContact(token, contactId, onSuccess) }
        }
    })
}

// Logs the failure and offers a retry snackbar while the activity is alive.
private fun AppActivity.handleResponseFailure(throwable: Throwable, callback: () -> Unit) {
    Log.e(TAG, "connection failed", throwable)
    setMainLoadingVisibility(false)
    // Skips the snackbar once the activity is destroyed; a null coordinator also means no retry is
    // offered.
    if (isDestroyed.not()) {
        findCoordinator().let { view ->
            view?.showSnackBarConnectionRetry { callback() }
        }
    }
}
