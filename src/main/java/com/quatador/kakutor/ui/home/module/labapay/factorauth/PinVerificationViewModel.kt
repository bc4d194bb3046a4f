package com.quatador.kakutor.ui.home.module.labapay.factorauth

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.ChangePinRequest
import com.quatador.kakutor.model.LabaPayPin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Calls run in viewModelScope and are cancelled when the view model is cleared.
 */
class PinVerificationViewModel(context: Context) : AppViewModel(context) {
    fun validate(token: String, pin: String, onSuccess: (String) -> Unit, onError: () -> Unit): Job =
        viewModelScope.launch {
            // Exceptions are logged and a failed call or parse invokes onError.
            try {
                val response = ApiLabaPay.pinValidate(token, LabaPayPin(pin))
                if (response.isSuccessful)
                    response.body()?.let {
                        // A null result here throws into the catch below; a null body skips both
                        // callbacks.
                        responseToJson(it)!!.let { json ->
                            getObjetFromJson(json, "data") { data ->
                                onSuccess(getStringFromJson(data, "trxToken"))
                            }
                        }
                    }
                else
                    onError()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, e.message.toString())
                onError()
            }
        }


    fun create(token: String, pin: String, onSuccess: () -> Unit, onError: () -> Unit): Job =
        viewModelScope.launch {
            try {
                val response = ApiLabaPay.pinSet(token, LabaPayPin(pin))
                // A successful response reaches onSuccess; any other status, or a failed call,
                // invokes onError.
                if (response.isSuccessful)
                    onSuccess()
                else
                    onError()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, e.message.toString())
                onError()
            }
        }


    fun changePin(token: String, pin: ChangePinRequest, onSuccess: () -> Unit, onError: () -> Unit): Job =
        viewModelScope.launch {
            try {
                val response = ApiLabaPay.changePin(token, pin)
                if (response.isSuccessful)
                    onSuccess()
                else
                    onError()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, e.message.toString())
                onError()
            }
        }

}
