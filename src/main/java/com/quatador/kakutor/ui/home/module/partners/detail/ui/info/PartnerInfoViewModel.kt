/*
 * Loads one partner's details and the company's sharing settings from the API, parses the JSON by
 * hand into Partner and CompanyShare, and publishes them through LiveData. Delete, disconnect,
 * share-update and partner-request calls report success only through the caller's callback, while
 * exceptions are logged and, for most calls, also posted to liveError. State carries across calls:
 * putShareInfo and requestPartner read the partner loaded by getInfoPartner, and requestPartner
 * sends the notAskAgain flag stored by getShareInfo, so those loads should finish first. Callers
 * fill types and sharedInfoRequest before calling requestPartner.
 */
package com.quatador.kakutor.ui.home.module.partners.detail.ui.info

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.PartnerRequest
import com.quatador.kakutor.model.response.AdditionalInfoPartner
import com.quatador.kakutor.model.response.CompanyShare
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class PartnerInfoViewModel(
    context: Context
): AppViewModel(context) {

    private val _partner = MutableLiveData<Partner?>()
    val partner: LiveData<Partner?> = _partner

    private val _sharedInfo = MutableLiveData<CompanyShare?>()
    val sharedInfo: LiveData<CompanyShare?> = _sharedInfo

    /**
     * Read by requestPartner and sent as the request's types.
     */
    val types: MutableList<String> = mutableListOf()
    /**
     * Only each entry's id is used: an entry whose id is ADDRESS, EMAIL or PHONE turns that share
     * flag on in requestPartner.
     */
    val sharedInfoRequest = mutableListOf<SimpleModel>()
    /**
     * Overwritten whenever a share-info response is parsed, and sent as the fourth CompanyShare
     * argument by requestPartner.
     */
    var notAskAgain: Boolean = false

    /**
     * Gives both LiveData an explicit null value, so observers receive null until a load publishes
     * real data.
     */
    init {
        _partner.value = null
        _sharedInfo.value = null
    }

    fun getInfoPartner(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerDetail(
                token,
                id
            )
            // When isResponseValid is false, nothing is published and no error is posted from this
            // method.
            if (response.isResponseValid()) {
                handleResponsePartner(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            // The error carries an empty first field and the exception message; a null message
            // becomes the text "null" through toString.
            liveError.value =
                DefaultError("", e.message.toString())
        }
    }

    fun deletePartner(token: String, id: String, onSuccess: ()-> Unit) = viewModelScope.launch {
        try {
            val response = ApiContact.deletePartner(
                token,
                id
            )
            if (response.isResponseValid()) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value =
                DefaultError("", e.message.toString())
        }
    }

    fun disconnectPartner(token: String, id: String, onSuccess: ()-> Unit) = viewModelScope.launch {
        try {
            val response = ApiContact.deleteConnectionPartner(
                token,
                id
            )
            if (response.isResponseValid()) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value =
                DefaultError("", e.message.toString())
        }
    }

    /**
     * Returns without touching _partner at each missing level: a null body, JSON that cannot be
     * parsed, or no data object.
     */
    private fun handleResponsePartner(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseToJson(responseBody) ?: return
        val data = JsonUtil.getJsonObject(json, "data") ?: return
        // additionalInfo is optional, so additionalInfoPartner stays null when the key is absent.
        val additionalInfoPartner = JsonUtil.getJsonObject(data, "additionalInfo")?.let {
            AdditionalInfoPartner(
                name = it.getStringFromJson("name"),
                address = it.getStringFromJson("address"),
                phone = it.getStringFromJson("phone"),
                note = it.getStringFromJson("note"),
            )
        }
        // Only phone is special-cased: if the key is missing or holds JSON null it becomes an
        // empty string instead of going through getStringFromJson. The amount and quantity fields
        // are read as Long.
        _partner.value = Partner(
            id = data.getStringFromJson("id"),
            brand = data.getStringFromJson("brand"),
            name = data.getStringFromJson("name"),
            code = data.getStringFromJson("code"),
            address = data.getStringFromJson("address"),
            imageUrl = data.getStringFromJson("imageUrl"),
            imageThumbnailUrl = data.getStringFromJson("imageThumbnailUrl"),
            status = data.getStringFromJson("status"),
            statusDesc = data.getStringFromJson("statusDesc"),
            contactId = data.getStringFromJson("contactId"),
            email = data.getStringFromJson("email"),
            phone = if(data.isNull("phone") || !data.has("phone")) "" else data.getStringFromJson("phone"),
            activityId = data.getStringFromJson("activityId"),
            activityDesc = data.getStringFromJson("activityDesc"),
            salesTotalAmount = data.getLongFromJson("salesTotalAmount"),
            purchaseTotalAmount = data.getLongFromJson("purchaseTotalAmount"),
            receivableTotalAmount = data.getLongFromJson("receivableTotalAmount"),
            receivableQty = data.getLongFromJson("receivableQty"),
            payableTotalAmount = data.getLongFromJson("payableTotalAmount"),
            payableQty = data.getLongFromJson("payableQty"),
            additionalInfoPartner = additionalInfoPartner,
        )
    }

    fun getShareInfo(token: String) = viewModelScope.launch {
        try {
            val response = ApiAccount.getCompanyProfileShare(
                token
            )
            // Unlike the other calls, this one checks isSuccessful, and a failure is only logged,
            // with nothing posted to liveError.
            if(response.isSuccessful){
                handleShareInfoResponse(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun putShareInfo(token: String, body: CompanyShare, onSuccess: () -> Unit) = viewModelScope.launch {
        try {
            // If no partner has been loaded yet, the coroutine ends here silently and onSuccess is
            // not called.
            val id = partner.value?.id ?: return@launch
            val response = ApiContact.putPartnerShareInfo(
                token,
                id,
                body = body
            )
            if(response.isSuccessful){
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun requestPartner(
        token: String, onSuccess: ()-> Unit
    ) = viewModelScope.launch {
        // Example: entries with ids EMAIL and PHONE give address=false, email=true and phone=true.
        val address = sharedInfoRequest.firstOrNull { it.id == "ADDRESS" } != null
        val email = sharedInfoRequest.firstOrNull { it.id == "EMAIL" } != null
        val phone = sharedInfoRequest.firstOrNull { it.id == "PHONE" } != null
        // notAskAgain is passed positionally as the fourth argument.
        val companyShare = CompanyShare(
            address = address,
            email = email,
            phone = phone,
            notAskAgain
        )
        // If no partner is loaded, the code falls back to an empty string, and the request is
        // still sent.
        val request = PartnerRequest(
            settingShare = companyShare,
            code = partner.value?.code ?: "",
            types = types
        )
        try {
            val response = ApiContact.postPartner(
                token,
                body = request
            )
            if (response.isResponseValid()) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value =
                DefaultError("", e.message.toString())
        }
    }

    private fun handleShareInfoResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseToJson(responseBody) ?: return
        val data = JsonUtil.getJsonObject(json, "data") ?: return
        // The JSON key notAskAgain is mapped onto dontAskAgain.
        val companyShare = CompanyShare(
            email = data.getBoolFromJson("email"),
            phone = data.getBoolFromJson("phone"),
            address = data.getBoolFromJson("address"),
            dontAskAgain = data.getBoolFromJson("notAskAgain"),
        )
        // Stores the flag so that a later requestPartner sends the value the server returned.
        notAskAgain = companyShare.dontAskAgain
        _sharedInfo.value = companyShare
    }
}
