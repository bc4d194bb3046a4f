/*
 * Loads a company's profile and its contact-sharing settings from the account API, exposes each
 * through read-only LiveData, and sends changed sharing choices back. Each public call launches a
 * coroutine in viewModelScope. A valid response body is parsed from its JSON "data" object into a
 * Partner or a CompanyShare. Any exception is logged and published to liveError with an empty
 * code. putSharedInfo takes dontAskAgain from the last loaded sharedInfo, so calling getSharedInfo
 * first keeps that flag; otherwise it is sent as false.
 */
package com.quatador.kakutor.ui.home.module.partners.setting_info

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.CompanyShare
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class SettingInfoCompanyViewModel(context: Context) : AppViewModel(context) {

    private val _company: MutableLiveData<Partner?> = MutableLiveData(null)
    val company: LiveData<Partner?> = _company

    private val _sharedInfo: MutableLiveData<CompanyShare?> = MutableLiveData(null)
    val sharedInfo: LiveData<CompanyShare?> = _sharedInfo

    /**
     * When isResponseValid rejects the response, this method changes neither company nor
     * liveError.
     */
    fun getCompany(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiAccount.getCompanyProfile(token)
            if (isResponseValid(response)) {
                handleResponseCompany(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun getSharedInfo(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiAccount.getCompanyProfileShare(token)
            if (isResponseValid(response)) {
                handleResponseCompanySharedInfo(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun putSharedInfo(
        token: String,
        info: List<SimpleModel>,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch {
        // Each flag is true when any entry in info has that id, whatever the order or duplicates;
        // for example ids [EMAIL, EMAIL] give address=false, email=true, phone=false.
        val address = info.any { it.id == "ADDRESS" }
        val email = info.any { it.id == "EMAIL" }
        val phone = info.any { it.id == "PHONE" }
        // The user does not pick this flag in info; it comes from the last loaded settings, or
        // false when none have been loaded.
        val dontAskAgain = sharedInfo.value?.dontAskAgain ?: false

        val share = CompanyShare(
            address = address,
            email = email,
            phone = phone,
            dontAskAgain = dontAskAgain
        )

        try {
            val response = ApiAccount.putCompanyProfileShare(token, share)
            if (isResponseValid(response)) {
                // The callback runs only after a valid response, so the caller cannot tell a
                // rejected response from a pending one unless liveError is set.
                onSuccess.invoke()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    private fun handleResponseCompany(responseBody: ResponseBody?) {
        // A null body, unparsable JSON or a missing "data" object each return early and leave the
        // previous company value in place.
        if (responseBody == null) return
        val responseJson = responseToJson(responseBody) ?: return
        val jsonObj = JsonUtil.getJsonObject(responseJson, "data") ?: return

        val id = getStringFromJson(jsonObj, "id")
        val name = getStringFromJson(jsonObj, "name")
        val address = getStringFromJson(jsonObj, "address")
        val activityDesc = getStringFromJson(jsonObj, "activityDesc")
        val activityId = getStringFromJson(jsonObj, "activityId")
        val status = getStringFromJson(jsonObj, "status")
        val statusDesc = getStringFromJson(jsonObj, "statusDesc")
        val imageUrl = getStringFromJson(jsonObj, "imageUrl")
        val imageThumbnailUrl = getStringFromJson(jsonObj, "imageThumbnailUrl")
        val code = getStringFromJson(jsonObj, "code")
        val brand = getStringFromJson(jsonObj, "brand")
        val email = getStringFromJson(jsonObj, "email")
        val phone = getStringFromJson(jsonObj, "phone")

        val contactId = getStringFromJson(jsonObj, "contactId")

        val partner = Partner(
            id = id,
            brand = brand,
            name = name,
            code = code,
            address = address,
            imageUrl = imageUrl,
            imageThumbnailUrl = imageThumbnailUrl,
            status = status,
            statusDesc = statusDesc,
            contactId = contactId,
            email = email,
            phone = phone,
            activityId = activityId,
            activityDesc = activityDesc
        )
        // Setting value directly is allowed because viewModelScope runs on the main dispatcher
        // unless told otherwise.
        _company.value = partner
    }

    private fun handleResponseCompanySharedInfo(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val responseJson = responseToJson(responseBody) ?: return
        val jsonObj = JsonUtil.getJsonObject(responseJson, "data") ?: return

        val share = CompanyShare(
            address = getBoolFromJson(jsonObj, "address"),
            email = getBoolFromJson(jsonObj, "email"),
            phone = getBoolFromJson(jsonObj, "phone"),
            dontAskAgain = getBoolFromJson(jsonObj, "notAskAgain")
        )
        _sharedInfo.value = share
    }
}
