/*
 * Backs the add-partner screen. It looks up a partner by code, loads which company details are
 * shared, sends a partnership request, fetches partner details and sends an accept or refuse
 * action, each in a coroutine on viewModelScope. Search and share results go into LiveData the
 * screen observes, while detail and action results go to the caller's callback. requestPartner
 * reads state set earlier: the partner code from livePartner, plus sharedInfoRequest, types and
 * notAskAgain, which the screen fills in. So it should run after searchPartner. Exceptions become
 * a DefaultError on liveError, except in getShareInfo, where they are only logged.
 */
package com.quatador.kakutor.ui.home.module.partners.add

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.constants.ActionAcceptRefuse
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.PartnerRequest
import com.quatador.kakutor.model.request.PartnerRequestAction
import com.quatador.kakutor.model.response.CompanyShare
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class PartnerAddViewModel(context: Context): AppViewModel(context) {

    /**
     * Holds the partner found by searchPartner, and stays null until a search parses successfully.
     * requestPartner reads its code.
     */
    private val _livePartner = MutableLiveData<Partner?>().apply { value = null }
    val livePartner: LiveData<Partner?> = _livePartner

    private val _sharedInfo = MutableLiveData<CompanyShare?>().apply { value = null }
    val sharedInfo: LiveData<CompanyShare?> = _sharedInfo

    /**
     * requestPartner checks only the ids ADDRESS, EMAIL and PHONE in this list. Other ids are
     * ignored, and a duplicate id counts the same as a single one.
     */
    val sharedInfoRequest: MutableList<SimpleModel> = mutableListOf()

    /**
     * Passed as it stands into the PartnerRequest built by requestPartner.
     */
    val types: MutableList<String> = mutableListOf()

    /**
     * Sent as dontAskAgain in the share flags of requestPartner.
     */
    var notAskAgain: Boolean = false

    fun searchPartner(token: String, code: String) = viewModelScope.launch {
        try {
            // The code is uppercased before sending, so "ab12" and "AB12" search for the same
            // partner.
            val response = ApiContact.searchPartnerByCode(token, code.uppercase())
            if (response.isResponseValid()){
                handleSearchPartnerResponse(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            // The error code is left empty and the exception message becomes the description.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    internal fun handleSearchPartnerResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return
        // A missing body, unparseable JSON or a missing data object returns early, so livePartner
        // keeps its previous value rather than being cleared.
        val json = responseToJson(responseBody) ?: return
        val data = JsonUtil.getJsonObject(json, "data") ?: return

        _livePartner.value = Partner(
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
            phone = data.getStringFromJson("phone")
        )
    }

    /**
     * Unlike the other calls, this one checks isSuccessful rather than isResponseValid.
     */
    fun getShareInfo(token: String) = viewModelScope.launch {
        try {
            val response = ApiAccount.getCompanyProfileShare(token)
            if (response.isSuccessful){
                handleShareInfoResponse(response.body())
            }
        } catch (e: Exception) {
            // A failure here is only logged, so sharedInfo simply stays at its last value.
            Log.e(TAG, e.message.toString())
        }
    }

    internal fun handleShareInfoResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseToJson(responseBody) ?: return
        val data = JsonUtil.getJsonObject(json, "data") ?: return
        // The JSON key notAskAgain maps to the dontAskAgain field.
        val shareInfo = CompanyShare(
            email = data.getBoolFromJson("email"),
            phone = data.getBoolFromJson("phone"),
            address = data.getBoolFromJson("address"),
            dontAskAgain = data.getBoolFromJson("notAskAgain")
        )
        _sharedInfo.value = shareInfo
    }

    fun requestPartner(token: String, onSuccess: () -> Unit) = viewModelScope.launch {
        // Each share flag is true only if an entry with exactly that id is present. For example,
        // entries [EMAIL, PHONE] give address=false, email=true and phone=true.
        val address = sharedInfoRequest.any { it.id == "ADDRESS" }
        val email = sharedInfoRequest.any { it.id == "EMAIL" }
        val phone = sharedInfoRequest.any { it.id == "PHONE" }
        val share = CompanyShare(address = address, email = email, phone = phone, dontAskAgain = notAskAgain)
        // If no partner has been found yet, the code falls back to an empty string instead of
        // stopping the request.
        val code = livePartner.value?.code?: ""
        val request = PartnerRequest(share, code, types)
        try {
            val response = ApiContact.postPartner(token, request)
            if (response.isResponseValid()){
                // onSuccess runs only after a valid response. If isResponseValid returns false,
                // this method does nothing further.
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * Unlike searchPartner, the parsed partner goes to the callback, not to livePartner. onSuccess
     * may receive null when the body cannot be parsed.
     */
    fun getInfoPartner(token: String, id: String, onSuccess: (Partner?) -> Unit) = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerDetail(token, id)
            if (response.isResponseValid()) {
                val partner = handleResponsePartner(response.body())
                onSuccess(partner)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * Parses the same fields as handleSearchPartnerResponse, plus activityId and activityDesc, and
     * returns null at the first missing piece.
     */
    internal fun handleResponsePartner(responseBody: ResponseBody?): Partner? {
        if (responseBody == null) return null
        val json = responseToJson(responseBody) ?: return null
        val data = JsonUtil.getJsonObject(json, "data") ?: return null
        return  Partner(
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
            phone = data.getStringFromJson("phone"),
            activityId = data.getStringFromJson("activityId"),
            activityDesc = data.getStringFromJson("activityDesc")
        )
    }

    fun actionRequestPartner(token: String, partner: Partner, action: ActionAcceptRefuse, onSuccess: () -> Unit) = viewModelScope.launch {
        // A null partnerType is sent as an empty list. The three boolean arguments are always true
        // here, whatever the action.
        val request = PartnerRequestAction(partner.partnerType ?: emptyList(), true, true, true)
        try {
            val response = ApiContact.putPartnerAction(token, request, partner.id, action)
            if (response.isResponseValid()){
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }
}
