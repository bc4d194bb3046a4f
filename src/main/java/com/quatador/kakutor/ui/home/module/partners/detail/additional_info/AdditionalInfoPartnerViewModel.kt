/*
 * Loads a partner's detail and its additional info through ApiContact, turns the "data" object of
 * each JSON reply into a Partner or AdditionalInfoPartner, and publishes them through read-only
 * LiveData. Edits live in four mutable string fields that the screen sets before calling
 * putAdditionalInfoPartner, which sends them as a CompanyRequest. Every call runs in
 * viewModelScope. A thrown exception is logged and posted to liveError with an empty code. A
 * response that isResponseValid rejects leaves this class's state unchanged. The two loads are
 * independent and can run in either order.
 */
package com.quatador.kakutor.ui.home.module.partners.detail.additional_info

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.model.request.CompanyRequest
import com.quatador.kakutor.model.response.AdditionalInfoPartner
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

class AdditionalInfoPartnerViewModel(context: Context) : AppViewModel(context) {

//    partner detail

    private val _partner = MutableLiveData<Partner?>().apply {
        value = null
    }
    val partner: LiveData<Partner?> = _partner

//    partner detail additional

    private val _additionalInfo = MutableLiveData<AdditionalInfoPartner?>().apply {
        value = null
    }
    val additionalInfo: LiveData<AdditionalInfoPartner?> = _additionalInfo

//    editable

    var name: String = ""
    var address: String = ""
    var phone: String = ""
    var note: String = ""

    /**
     * Success only sets additionalInfo; the editable fields keep their current values.
     */
    fun getAdditionalInfoPartner(token: String, id: String): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerAdditionalInfo(token, id)
            if (isResponseValid(response)) {
                handleResponsePartnerAdditional(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun putAdditionalInfoPartner(token: String, id: String, onSuccess: () -> Unit): Job =
        viewModelScope.launch {
            // The fields are read when the coroutine body runs, so edits made after that point are
            // not in this request.
            val body = CompanyRequest(name = name, address = address, phone = phone, note = note)
            try {
                val response = ApiContact.putPartnerAdditionalInfo(token, id, body)
                if (isResponseValid(response)) {
                    // onSuccess runs only on a valid response, and neither partner nor
                    // additionalInfo is reloaded afterwards.
                    onSuccess.invoke()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }

    private fun handleResponsePartnerAdditional(response: ResponseBody?) {
        // Each early return in this chain leaves the previous additionalInfo in place instead of
        // clearing it.
        if (response == null) return
        val body: JSONObject = responseToJson(response) ?: return
        val json = JsonUtil.getJsonObject(body, "data") ?: return
        val additional = AdditionalInfoPartner(
            name = getStringFromJson(json, "name"),
            address = getStringFromJson(json, "address"),
            phone = getStringFromJson(json, "phone"),
            note = getStringFromJson(json, "note")
        )
        // Replaces the whole object, so fields missing from this reply are not merged with earlier
        // values.
        _additionalInfo.value = additional
    }

    fun getInfoPartner(token: String, id: String): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerDetail(token, id)
            if (isResponseValid(response)) {
                handleResponsePartner(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * Follows the same null, JSON and "data" checks as handleResponsePartnerAdditional, each
     * returning silently.
     */
    private fun handleResponsePartner(response: ResponseBody?) {
        if (response == null) return
        val body: JSONObject = responseToJson(response) ?: return
        val json = JsonUtil.getJsonObject(body, "data") ?: return
        val partner = Partner(
            id = getStringFromJson(json, "id"),
            brand = getStringFromJson(json, "brand"),
            name = getStringFromJson(json, "name"),
            code = getStringFromJson(json, "code"),
            address = getStringFromJson(json, "address"),
            imageUrl = getStringFromJson(json, "imageUrl"),
            imageThumbnailUrl = getStringFromJson(json, "imageThumbnailUrl"),
            status = getStringFromJson(json, "status"),
            statusDesc = getStringFromJson(json, "statusDesc"),
            contactId = getStringFromJson(json, "contactId"),
            email = getStringFromJson(json, "email"),
            phone = getStringFromJson(json, "phone"),
            activityId = getStringFromJson(json, "activityId"),
            activityDesc = getStringFromJson(json, "activityDesc")
        )
        _partner.value = partner
    }
}
