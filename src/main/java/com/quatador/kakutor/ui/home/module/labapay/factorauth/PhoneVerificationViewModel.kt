/*
 * A view model for a LabaPay phone verification flow that saves a phone number, requests a
 * one-time code, verifies it and posts onboarding. Each method wraps one ApiLabaPay call with a
 * caller-supplied token and reports results only through the callbacks passed in. The methods keep
 * no state of their own, so the order of calls is left to the caller.
 */
package com.quatador.kakutor.ui.home.module.labapay.factorauth

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabapayUserRequest
import com.quatador.kakutor.model.OtpRequest
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each call launches in viewModelScope and returns its Job. Failures are logged or ignored, except
 * in verifyOtp, which reports them through onError.
 */
class PhoneVerificationViewModel(context: Context): AppViewModel(context) {

    fun setPhoneNumber(
        token: String,
        phoneNumber: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        try {
            val labapayUserRequest = LabapayUserRequest(phoneNo = phoneNumber)
            val response = ApiLabaPay.setPhoneNumber(
                token = token,
                phoneNumber = labapayUserRequest
            )
            // When isResponseValid returns false, nothing is logged and onSuccess is not called.
            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun requestOtp(
        token: String,
        type: String,
        onSuccess: (Int) -> Unit
    ) = viewModelScope.launch {
        try {
            val otpRequest = OtpRequest(type = type)
            val response = ApiLabaPay.requestOtp(
                token = token,
                body = otpRequest
            )
            if (isResponseValid(response)) {
                // A null body throws here, and the empty catch below swallows it, so onSuccess is
                // not called.
                val bodyJson = responseToJson(response.body()!!)
                val dataJson = bodyJson?.let { JsonUtil.getJsonObject(it, "data") }
                dataJson?.let {
                    // If the data object has no integer countToday, getInt throws and the catch
                    // swallows it, so the callback is skipped.
                    onSuccess(it.getInt("countToday"))
                }
            }
        } catch (_: Exception) {
        }
    }

    fun verifyOtp(
        token: String,
        type: String,
        otp: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) = viewModelScope.launch {
        try {
            val otpRequest = OtpRequest(
                type = type,
                otp = otp
            )
            val response = ApiLabaPay.verifyOtp(
                token = token,
                body = otpRequest
            )
            // isSuccessful checks only the HTTP status, so any 2xx response counts as verified
            // whatever its body holds.
            if (response.isSuccessful) {
                onSuccess()
            } else {
                // If there is no error body, neither onSuccess nor onError is called.
                response.errorBody()?.let {
                    try {
                        // The error body can be read only once, so it is parsed here directly. If
                        // there is no "message" string, this is logged and onError is called
                        // with the parse error text.
                        val responseJson = JSONObject(it.string())
                        onError(responseJson.getString("message"))
                    } catch (e: Exception) {
                        Log.e(TAG, "verifyOtp: $e")
                        onError(e.message.toString())
                    }
                }
            }
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported to
            // onError.
            if (e is CancellationException) throw e
            onError(e.message.toString())
        }
    }

    fun postOnBoardLabaPay(token: String) = viewModelScope.launch {
        try {
            // The response is discarded, so only thrown exceptions are noticed.
            ApiLabaPay.postOnBoard(token = token)
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }
}
