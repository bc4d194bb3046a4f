/*
 * Holds the state of a merchant verification flow: identity, business account, business document
 * and file, identity file, location, completion percentages and verification status. Each piece of
 * state is a private or internal MutableLiveData with a read-only LiveData view. Public entry
 * points launch coroutines in viewModelScope and pass the work to load or save helpers, or to
 * command objects that are given this view model. The response handlers turn an okhttp
 * ResponseBody into JSON, read its "data" element and set LiveData values. Province, city,
 * district and postal code lists fill the address dropdowns.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiMaster
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.BusinessFileData
import com.quatador.kakutor.model.LabaPayBusinessBody
import com.quatador.kakutor.model.LabaPayBusinessLocationBody
import com.quatador.kakutor.model.LabaPayBusinessLogoBody
import com.quatador.kakutor.model.LabaPayMerchantBody
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

class VerificationLabaPayViewModel(context: Context) : AppViewModel(context) {

    /**
     * Starts at 0 so observers get a number before any response arrives.
     * handleResponseMerchantPercentage later sets it from a fraction multiplied by 100.
     */
    private val _dataIdentityPercentage: MutableLiveData<Long> = MutableLiveData<Long>().apply {
        value = 0L
    }
    val dataIdentityPercentage: LiveData<Long> = _dataIdentityPercentage

    private val _dataBusinessPercentage: MutableLiveData<Long> = MutableLiveData<Long>().apply {
        value = 0L
    }
    val dataBusinessPercentage: LiveData<Long> = _dataBusinessPercentage

    /**
     * Stays null until handleResponseIdentity parses a "data" object.
     */
    private val _dataIdentity: MutableLiveData<LabaPayMerchantBody?> =
        MutableLiveData<LabaPayMerchantBody?>().apply {
            value = null
        }
    val dataIdentity: LiveData<LabaPayMerchantBody?> = _dataIdentity

    private val _dataBusinessAccount: MutableLiveData<LabaPayBusinessBody?> =
        MutableLiveData<LabaPayBusinessBody?>().apply {
            value = null
        }
    val dataBusinessAccount: LiveData<LabaPayBusinessBody?> = _dataBusinessAccount

    /**
     * Null means no business file is known. handleResponseBusinessFile sets it back to null when a
     * response has no "data" object.
     */
    private val _dataBusinessFile: MutableLiveData<BusinessFileData?> =
        MutableLiveData<BusinessFileData?>().apply {
            value = null
        }
    val dataBusinessFile: LiveData<BusinessFileData?> = _dataBusinessFile

    /**
     * Internal rather than private, so code elsewhere in the same module can write it directly.
     * Observers should use dataBusinessDocument instead.
     */
    internal val _dataBusinessDocument: MutableLiveData<String?> =
        MutableLiveData<String?>().apply { value = null }
    val dataBusinessDocument: LiveData<String?> = _dataBusinessDocument

    /**
     * Internal for the same reason as _dataBusinessDocument. This one holds the uploaded identity
     * file's metadata.
     */
    internal val _dataIdentityFile: MutableLiveData<LabaPayBusinessLogoBody?> =
        MutableLiveData<LabaPayBusinessLogoBody?>().apply {
            value = null
        }

    val dataIdentityFile: LiveData<LabaPayBusinessLogoBody?> = _dataIdentityFile

    /**
     * Pairs verificationStatus with verificationStatusDesc. Both come from the percentage
     * response.
     */
    private val _verifStatus: MutableLiveData<SimpleModel?> = MutableLiveData<SimpleModel?>().apply {
        value =  null
    }
    val verifStatus: LiveData<SimpleModel?> = _verifStatus

    private val _dataBusinessLocation: MutableLiveData<LabaPayBusinessLocationBody?> =
        MutableLiveData<LabaPayBusinessLocationBody?>().apply {
            value = null
        }
    val dataBusinessLocation: LiveData<LabaPayBusinessLocationBody?> = _dataBusinessLocation

    /**
     * A plain property, not LiveData, so changing it notifies no observer.
     */
    var isPhoneNumberVerified: Boolean = false

    var phoneNumberVerif: String? = null

    /**
     * Created on first access, not in the constructor. Unlike the other state, the mutable object
     * is public, so any holder can write it.
     */
    val liveDataCity by lazy { MutableLiveData<List<SimpleModel>>() }

    val liveDataDistrict by lazy { MutableLiveData<List<SimpleModel>>() }

    val listProvince by lazy { MutableLiveData<List<String>>() }
    val listPostalCode by lazy { MutableLiveData<List<String>>() }

    /**
     * Like every launcher below, this returns the Job from launch, so a caller can cancel or join
     * the request.
     */
    fun getPercentageData(token: String) = viewModelScope.launch {
        loadPercentageData(token)
    }

    fun getIdentityData(token: String) = viewModelScope.launch {
        loadIdentityData(token)
    }

    fun getBusinessAccountData(token: String) = viewModelScope.launch {
        loadBusinessAccountData(token)
    }

    fun getBusinessAddressData(token: String) = viewModelScope.launch {
        loadBusinessAddressData(token)
    }

    fun postIdentityData(
        token: String,
        body: LabaPayMerchantBody,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        // The command receives this view model together with the success callback, and execute
        // runs inside the launched coroutine.
        PostIdentityData(token, body, this@VerificationLabaPayViewModel, onSuccess).execute()
    }

    fun postBusinessData(
        token: String,
        body: LabaPayBusinessBody,
        image: AttachmentModel?,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        PostBusinessData(token, body, this@VerificationLabaPayViewModel, image, onSuccess).execute()
    }

    fun submitVerification(
        token: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        submitVerificationRequest(token, onSuccess)
    }

    fun postAddressData(
        token: String,
        body: LabaPayBusinessLocationBody,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        saveAddressData(token, body, onSuccess)
    }

    /**
     * The image comes before the token here, unlike the token-first order of most other methods.
     */
    fun putCompanyProfileImage(token: String, image: AttachmentModel?) = viewModelScope.launch {
        PutCompanyProfileImage(image, token, this@VerificationLabaPayViewModel).execute()
    }

    fun putIdentityFile(token: String, image: AttachmentModel?) = viewModelScope.launch {
        PutIdentityFile(image, token, this@VerificationLabaPayViewModel).execute()
    }

    fun deleteIdentityFile(token: String) = viewModelScope.launch {
        removeIdentityFile(token)
    }

    fun deleteBusinessFile(token: String) = viewModelScope.launch {
        removeBusinessFile(token)
    }

    fun putBusinessFile(token: String, file: AttachmentModel?, documentType: String) = viewModelScope.launch {
        PutBusinessFile(file, token, documentType, this@VerificationLabaPayViewModel).execute()
    }

    fun getBusinessFile(token: String) = viewModelScope.launch {
        loadBusinessFile(token)
    }

    fun getBusinessDocument(token: String) = viewModelScope.launch {
        loadBusinessDocument(token)
    }

    fun putBusinessDocument(token: String, singleBusinessNo: String) = viewModelScope.launch {
        PutBusinessDocument(token, singleBusinessNo, this@VerificationLabaPayViewModel).execute()
    }

    fun getIdentityFile(token: String) = viewModelScope.launch {
        loadIdentityFile(token)
    }

    /**
     * Failures are only logged. On an unsuccessful response or an exception, listProvince keeps
     * whatever value it had before.
     */
    fun getProvince() = viewModelScope.launch {
        try {
            val data = ApiMaster.getProvinces()
            if(data.isSuccessful){
                handleProvinceResponse(data.body())
            }
        }catch (e: Exception){
            // e.message can be null, and toString then yields the text "null", so the log call
            // still gets a string.
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Builds the province list index by index from the "data" array. An empty array publishes an
     * empty list, not null.
     */
    private fun handleProvinceResponse(body: ResponseBody?) {
        if(body != null){
            responseToJson(body)?.run {
                // The lambda receives the "data" array. Each element is read with getString, so
                // the list keeps the array's order.
                JsonUtil.getJsonArray(this, "data"){ dataArray ->
                    (List(dataArray.length()){
                        dataArray.getString(it)
                    }).let {
                        listProvince.value = it
                    }
                }
            }
        }
    }

    fun getPostalCode(city: String, district: String) = viewModelScope.launch {
        loadPostalCode(city, district)
    }

    fun getCities(province: String) = viewModelScope.launch {
        loadCities(province)
    }

    fun getDistricts(city: String) = viewModelScope.launch {
        loadDistricts(city)
    }

    /**
     * Maps every entry of "data" to a dropdown model. Entries that map to null are dropped.
     */
    internal fun handleCitiesResponse(body: ResponseBody?) {
        if(body != null){
            responseToJson(body)?.run {
                JsonUtil.getJsonArray(this, "data"){ dataArray ->
                    (List(dataArray.length()){
                       // For example, three objects where one yields null publish a list of two
                       // cities.
                       dataArray.getJSONObject(it).toDropListSimpleModel()
                    }).let {
                        liveDataCity.value = it.mapNotNull {item -> item }
                    }
                }
            }
        }
    }

    /**
     * Same flow as handleCitiesResponse, but the result goes to liveDataDistrict.
     */
    internal fun handleDistrictsResponse(body: ResponseBody?) {
        if(body != null){
            responseToJson(body)?.run {
                JsonUtil.getJsonArray(this, "data"){ dataArray ->
                    (List(dataArray.length()){
                        dataArray.getJSONObject(it).toDropListSimpleModel()
                    }).let {
                        liveDataDistrict.value = it.mapNotNull {item -> item }
                    }
                }
            }
        }
    }

    /**
     * Same shape as handleProvinceResponse: "data" is a plain string array, stored in
     * listPostalCode.
     */
    internal fun handlePostalCodeResponse(body: ResponseBody?) {
        if(body != null){
            responseToJson(body)?.run {
                JsonUtil.getJsonArray(this, "data"){ dataArray ->
                    (List(dataArray.length()){
                        dataArray.getString(it)
                    }).let {
                        listPostalCode.value = it
                    }
                }
            }
        }
    }

    /**
     * If the body is null, or the JSON or its "data" object is absent, nothing is updated and the
     * previous values stay.
     */
    internal fun handleResponseMerchantPercentage(body: ResponseBody?) {
        if(body != null) {
            responseToJson(body)?.run {
                JsonUtil.getJsonObject(this, "data")?.run {
                    // toLong truncates toward zero. So 0.75 becomes 75, and 0.999 becomes 99.9 and
                    // then 99, not 100.
                    _dataIdentityPercentage.value = (getDoubleFromJson(this, "identityPercentage") * 100).toLong()
                    _dataBusinessPercentage.value = (getDoubleFromJson(this, "businessAndLocationPercentage") * 100).toLong()
                    _verifStatus.value = SimpleModel(
                        getStringFromJson(this, "verificationStatus"),
                        getStringFromJson(this, "verificationStatusDesc")
                    )
                }
            }
        }
    }

    /**
     * Builds the business account from the "data" object in constructor argument order. A change
     * to the LabaPayBusinessBody parameter order must be matched here.
     */
    internal fun handleResponseBusinessAccount(body: ResponseBody?) {
        if(body != null) {
            responseToJson(body)?.run {
                JsonUtil.getJsonObject(this, "data")?.run {
                    val businessAccount = LabaPayBusinessBody(
                        getStringFromJson(this, "businessType"),
                        getStringFromJson(this, "businessEntity"),
                        getStringFromJson(this, "businessEntityDesc"),
                        getStringFromJson(this, "companyName"),
                        getStringFromJson(this, "brandName"),
                        getStringFromJson(this, "category"),
                        getStringFromJson(this, "categoryDesc"),
                        getStringFromJson(this, "taxIdentificationNo"),
                        JsonUtil.getJsonObject(this, "logo")?.let {
                            // The logo is a nested optional object. When "logo" is absent, the
                            // body gets a null logo instead of failing.
                            handleFileResponse(it)
                        }
                    )
                    _dataBusinessAccount.value = businessAccount
                }
            }
        }
    }

    /**
     * Location fields are read as strings, except longitude and latitude, which are read as
     * doubles.
     */
    internal fun handleResponseLocation(body: ResponseBody?) {
        if(body != null) {
            responseToJson(body)?.run {
                JsonUtil.getJsonObject(this, "data")?.run {
                    val businessLocation = LabaPayBusinessLocationBody(
                        getStringFromJson(this, "address"),
                        getStringFromJson(this, "province"),
                        getStringFromJson(this, "regency"),
                        getStringFromJson(this, "postalCode"),
                        getStringFromJson(this, "district"),
                        getDoubleFromJson(this, "longitude"),
                        getDoubleFromJson(this, "latitude")
                    )
                    _dataBusinessLocation.value = businessLocation
                }
            }
        }
    }

    /**
     * Only fullName, phoneNo and identityNo are taken from "data". Any other fields in the
     * response are ignored.
     */
    internal fun handleResponseIdentity(body: ResponseBody?) {
        if(body != null) {
            responseToJson(body)?.run {
                JsonUtil.getJsonObject(this, "data")?.run {
                    val merchantBody = LabaPayMerchantBody(
                        getStringFromJson(this, "fullName"),
                        getStringFromJson(this, "phoneNo"),
                        getStringFromJson(this, "identityNo")
                    )
                    _dataIdentity.value = merchantBody
                }
            }
        }
    }

    /**
     * Handles three cases. With no "data" the file is cleared. With "data" but no "file" the
     * previous value is kept. With both, a new BusinessFileData is published.
     */
    internal fun handleResponseBusinessFile(body: ResponseBody?) {
        if(body != null) {
            responseToJson(body)?.run {
                // No "data" object means no business file has been uploaded
                val documentFile = JsonUtil.getJsonObject(this, "data")?.run{
                    this
                } ?: kotlin.run {
                    _dataBusinessFile.value = null
                    // The lambda passed to kotlin.run is inlined, so this return leaves
                    // handleResponseBusinessFile itself, not just the lambda.
                    return
                }
                JsonUtil.getJsonObject(documentFile, "file")?.run {
                    // documentType is read from the outer "data" object, while the file fields
                    // come from the nested "file" object.
                    _dataBusinessFile.value = BusinessFileData(
                        getStringFromJson(documentFile, "documentType"),
                        handleFileResponse(this)
                    )
                }
            }
        }
    }

    /**
     * Shared by the business logo and the business file paths, so both map file metadata the same
     * way. size is read as a Long; all other fields are read as strings.
     */
    internal fun handleFileResponse(data: JSONObject): LabaPayBusinessLogoBody {
        return LabaPayBusinessLogoBody(
            getStringFromJson(data, "id"),
            getStringFromJson(data, "name"),
            getStringFromJson(data, "originalName"),
            getStringFromJson(data, "contentType"),
            getLongFromJson(data, "size"),
            getStringFromJson(data, "link"),
            getStringFromJson(data, "imageThumbnailUrl")
        )
    }
}
