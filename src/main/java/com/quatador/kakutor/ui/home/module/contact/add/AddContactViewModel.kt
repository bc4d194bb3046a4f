/*
 * Sends contact create, update, profile-image upload and profile-image delete requests through
 * ApiContact, each in a coroutine on viewModelScope so it is cancelled with the ViewModel. Every
 * method reports back only through its onSuccess callback, and only after isResponseValid passes
 * on the awaited response. Other outcomes reach no callback here.
 */
package com.quatador.kakutor.ui.home.module.contact.add

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.model.request.ContactNewBody
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.awaitResponse

class AddContactViewModel(context: Context) : AppViewModel(context) {

    // Creates a new contact when no reference id is given, otherwise updates the referenced one.
    fun getApiSubmit(token: String, model: ContactNewBody, referenceItemId: String?, onSuccess: ((String) -> Unit)) = viewModelScope.launch {

        // A null or empty referenceItemId picks the create call, so an empty string never reaches
        // updateContact.
        val result = if (referenceItemId.isNullOrEmpty()) {
            val request = ApiContact.addNewContact(token, model)
            request.awaitResponse()
        } else {
            val request = ApiContact.updateContact(token, referenceItemId, model)
            request.awaitResponse()
        }

        if (result.isResponseValid()) {
            // A missing body, or a body responseToJson cannot turn into JSON, ends the coroutine
            // without calling onSuccess.
            val responseBody = result.body() ?: return@launch
            val json = responseToJson(responseBody) ?: return@launch
            // The create path reads the "data" field and the update path reads "message", so
            // onSuccess gets different strings depending on the mode.
            if (referenceItemId.isNullOrEmpty()) {
                json.getStringFromJson("data") {
                    onSuccess(it)
                }
            } else {
                json.getStringFromJson("message") {
                    onSuccess(it)
                }
            }


        }
    }

    fun requestSubmitContactProfile(token: String, contactId: String, reqBody: MultipartBody.Part, onSuccess: ((ResponseBody?) -> Unit)) = viewModelScope.launch {

        val request = ApiContact.uploadContactProfile(token, contactId, reqBody)
        val result = request.awaitResponse()

        if (result.isResponseValid()) {
            // The raw body is passed on unparsed and may be null.
            onSuccess(result.body())
        }
    }

    fun requestDeleteContactProfile(token: String, contactId: String, onSuccess: ((ResponseBody?) -> Unit)) = viewModelScope.launch {

        val request = ApiContact.deleteContactProfile(token, contactId)
        val result = request.awaitResponse()

        if (result.isResponseValid()) {
            onSuccess(result.body())
        }
    }



}
