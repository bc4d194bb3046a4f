/*
 * Loads a company's profile and the list of business activities from the account and master APIs,
 * holds the editable form values, and sends profile edits and a logo upload back. Each call runs
 * as a coroutine in viewModelScope and returns its Job. Parsed results are published through
 * LiveData. The activity the user picks through setSelectedActivityCompany supplies the activity
 * id that putCompanyProfile sends. Exceptions are always logged; the profile and upload calls also
 * post them to liveError, while a failed activities call is only logged.
 */
package com.quatador.kakutor.ui.home.account.company_setting.company

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiMaster
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.CompanyRequest
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.ResponseBody

class CompanyViewModel(context: Context) : AppViewModel(context) {

    /**
     * Stays null until a profile response with a "data" object has been parsed; only
     * handleCompanyProfileResponse sets it.
     */
    private val _profileCompany = MutableLiveData<Partner?>().apply { value = null }
    val profileCompany: LiveData<Partner?> = _profileCompany
    private val _activitiesCompany = MutableLiveData<List<SimpleModel>?>().apply { value = null }
    val activitiesCompany: LiveData<List<SimpleModel>?> = _activitiesCompany
    /**
     * Null until the user picks an activity; while null, putCompanyProfile sends an empty string
     * as the activity id.
     */
    private val _selectedActivitiesCompany =
        MutableLiveData<SimpleModel?>().apply { value = null }
    val selectedActivitiesCompany: LiveData<SimpleModel?> = _selectedActivitiesCompany

    /**
     * Form values are read when the putCompanyProfile coroutine runs, not when it is launched, so
     * edits made before it starts are included.
     */
    var name = ""
    var address = ""
    var email = ""
    var phone = ""
    var brand = ""

    fun getCompanyProfile(token: String): Job {
        return viewModelScope.launch {
            try {
                val res = ApiAccount.getCompanyProfile(token)
                if (isResponseValid(res)) {
                    handleCompanyProfileResponse(res.body())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    /**
     * Unlike the profile calls, this checks only isSuccessful, and a thrown exception is logged
     * without reaching liveError, so the list simply stays null.
     */
    fun getActivitiesCompany(token: String): Job {
        return viewModelScope.launch {
            try {
                val res = ApiMaster.getActivities()
                if (res.isSuccessful) {
                    handleActivitiesCompanyResponse(res.body())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    /**
     * onSuccess runs before the new name is saved under "user_company_name", so code in the
     * callback that reads that preference still sees the old name.
     */
    fun putCompanyProfile(token: String, onSuccess: () -> Unit): Job {
        return viewModelScope.launch {
            try {
                val req = CompanyRequest(
                    name,
                    brand,
                    email,
                    address,
                    phone.ifEmpty { null },
                    _selectedActivitiesCompany.value?.id ?: "",
                    ""
                )
                val res = ApiAccount.putCompanyProfile(token, req)
                if (isResponseValid(res)) {
                    onSuccess()
                    spManager.putString("user_company_name", name)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun putCompanyProfileImage(token: String, image: AttachmentModel?): Job {
        return viewModelScope.launch {
            try {
                // Without a chosen file an empty image part is sent
                val filePart = if (image?.file != null) {
                    convertToMultiPartBody("file", image.file, image.fileName)
                } else {
                    MultipartBody.Part.createFormData(
                        "file",
                        "",
                        convertToRequestBody("image/jpeg", "")
                    )
                }
                val res = ApiAccount.putCompanyLogo(
                    token,
                    filePart
                )
                // A rejected upload is only logged here and is not posted to liveError, so the
                // screen gets no error for it.
                if (!isResponseValid(res)) {
                    Log.e(TAG, "${res.code()} ${res.message()}")
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    /**
     * Returns without touching profileCompany when the body is null, when responseToJson yields
     * null, or when there is no "data" object.
     */
    private fun handleCompanyProfileResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val jsonObj = responseToJson(responseBody) ?: return

        val dataObj = JsonUtil.getJsonObject(jsonObj, "data") ?: return
        val id = dataObj.getStringFromJson("id")
        val partnerName = dataObj.getStringFromJson("name")
        val address = dataObj.getStringFromJson("address")
        val activityDesc = dataObj.getStringFromJson("activityDesc")
        val activityId = dataObj.getStringFromJson("activityId")
        val status = dataObj.getStringFromJson("status")
        val statusDesc = dataObj.getStringFromJson("statusDesc")
        val imageUrl = dataObj.getStringFromJson("imageUrl")
        val imageThumbnailUrl = dataObj.getStringFromJson("imageThumbnailUrl")
        val partnerCode = dataObj.getStringFromJson("code")
        val brand = dataObj.getStringFromJson("brand")
        val email = dataObj.getStringFromJson("email")
        val phone = dataObj.getStringFromJson("phone")
        val contactId = dataObj.getStringFromJson("contactId")

        val partner = Partner(
            id,
            brand,
            partnerName,
            partnerCode,
            address,
            imageUrl,
            imageThumbnailUrl,
            status,
            statusDesc,
            contactId,
            email,
            phone,
            activityId,
            activityDesc
        )
        // Glide loads the bitmap asynchronously, and the value is published below before the load
        // finishes. imgDrawable is later set on that same Partner object, which does not notify
        // observers, so a view must re-read it to show the logo.
        Glide.with(context).asBitmap()
            .load(partner.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    partner.imgDrawable = resource
                }

                // The bitmap is only stored on the partner, so there is nothing to release when
                // the target is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        _profileCompany.value = partner
    }

    private fun handleActivitiesCompanyResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val jsonObj = responseToJson(responseBody) ?: return

        val activities = arrayListOf<SimpleModel>()
        // Each element's "key" and "value" become one SimpleModel, kept in the same order as the
        // array.
        JsonUtil.getJsonArray(jsonObj, "data") { arr ->
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)

                activities += SimpleModel(
                    obj.getStringFromJson("key"),
                    obj.getStringFromJson("value")
                )
            }
        }
        // An empty array publishes an empty list rather than null, so observers can tell "loaded
        // but empty" apart from "not loaded".
        _activitiesCompany.value = activities
    }

    /**
     * The choice is kept until replaced and is read by the next putCompanyProfile call.
     */
    fun setSelectedActivityCompany(model: SimpleModel) {
        _selectedActivitiesCompany.value = model
    }
}
