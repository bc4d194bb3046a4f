/*
 * Loads partner entries from the contact API into observable data, and sends invoice,
 * default-value and onboarding requests. Each request runs in viewModelScope, so it is cancelled
 * when the ViewModel is cleared. Exceptions are logged, and only the invoice send also reports
 * them through liveError. The partner list is only written after a successful response has been
 * parsed, so it stays null before that.
 */
package com.quatador.kakutor.ui.home.module.easymode.viewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class FinalizeTransactionViewModel(context: Context) : AppViewModel(context) {

    private val _dropListPartners = MutableLiveData<List<ExpandableItemModel>?>(null)
    val dropListPartners: LiveData<List<ExpandableItemModel>?> get() = _dropListPartners

    /**
     * Asks only for partners of the "CONNECT" kind; an unsuccessful response is ignored and leaves
     * the current list unchanged.
     */
    fun getDropListPartners(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getDropListPartner(
                token,
                listOf("CONNECT")
            )
            if (response.isSuccessful){
                handleResponseDropList(response.body())
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
    }

    fun requestSendToPartner(
        token: String,
        trxId: String,
        idPartner: String,
        onSuccess: () -> Unit
    ) : Job = viewModelScope.launch {
        try {
            val response = ApiSales.postSendInvoice(token, trxId, idPartner)
            // onSuccess runs only when isResponseValid accepts the response, so the caller gets no
            // callback on rejection.
            if (isResponseValid(response)){
                onSuccess.invoke()
            }
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
            // Unlike the other requests, this one also posts the exception message to liveError so
            // the screen can react to it.
            liveError.value = DefaultError("", ex.message.toString())
        }
    }

    fun setDefaultPartner(
        token: String,
        body: DefaultValue
    ) = viewModelScope.launch {
        try {
            // The response is not inspected; only thrown exceptions are logged.
            ApiEasyTransaction.putDefaultValue(token, "MOBILE_CASH_IN", body)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
    }

    private fun handleResponseDropList(responseBody: ResponseBody?){
        responseBody ?: return
        val json = responseToJson(responseBody) ?: return
        val list = mutableListOf<ExpandableItemModel>()
        // Each element of the "data" array becomes one item built from its key, value and
        // imageUrl, with the third constructor argument left null.
        JsonUtil.getJsonArray(json, "data"){
            for (i in 0 until it.length()){
                val data = it.getJSONObject(i)
                val key = getStringFromJson(data, "key")
                val value = getStringFromJson(data, "value")
                val imageURL = getStringFromJson(data, "imageUrl")
                list.add(
                    ExpandableItemModel(key, value, null, imageURL)
                )
            }
        }
        // Assigned even when nothing was added, so a parsed body with no entries replaces the list
        // with an empty one, not null.
        _dropListPartners.value = list
    }

    fun postOnBoardLabaPay(
        token: String
    ) = viewModelScope.launch {
        try {
            // The result is discarded; failures are only logged.
            ApiLabaPay.postOnBoard(token)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
    }
}
