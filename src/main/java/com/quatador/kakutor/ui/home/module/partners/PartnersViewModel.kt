/*
 * Fetches partner lists and single-partner details through ApiContact, turns the JSON bodies into
 * Partner objects and publishes the lists through three LiveData streams. Each network call runs
 * in viewModelScope. getPartners passes a valid body to handleResponsePartners, which reads the
 * "data" object and fills one list each from its "waitList", "favorite" and "data" arrays using
 * generateListPartners. The accept/refuse, cancel and favorite calls share a pattern: the caller's
 * onSuccess runs only when isResponseValid accepts the response, and any exception is logged and
 * posted to liveError. getInfoPartner parses one partner and starts an image load that fills
 * imgDrawable later.
 */
package com.quatador.kakutor.ui.home.module.partners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.constants.ActionAcceptRefuse
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.model.request.PartnerRequestAction
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray

class PartnersViewModel(context: Context) : AppViewModel(context) {

    /**
     * A null value means no list has been parsed yet. After a parse the value is a list, which may
     * be empty, so observers can tell "not loaded" apart from "no partners".
     */
    private val _requestPartners = MutableLiveData<List<Partner>?>().apply {
        value = null
    }
    val requestPartners: LiveData<List<Partner>?> = _requestPartners

    private val _favPartners = MutableLiveData<List<Partner>?>().apply {
        value = null
    }
    val favPartners: LiveData<List<Partner>?> = _favPartners

    private val _partners = MutableLiveData<List<Partner>?>().apply {
        value = null
    }
    val partners: LiveData<List<Partner>?> = _partners

    /**
     * On an exception this call only logs. It does not set liveError, so the three lists keep
     * their previous values.
     */
    fun getPartners(token: String, search: String?, types: List<String>): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getPartners(token, search, types)

            if (isResponseValid(response)) {
                handleResponsePartners(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun actionRequestPartner(token: String, partner: Partner, action: ActionAcceptRefuse, onSuccess: () -> Unit): Job =
        viewModelScope.launch {
        // A null partnerType is sent as an empty list. The three flags are always sent as true.
        val partnerRequestAction = PartnerRequestAction(partner.partnerType ?: emptyList(), true, true, true)
        try {
            val response = ApiContact.putPartnerAction(token, partnerRequestAction, partner.id, action)

            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun requestCancelInvitation(token: String, partner: Partner, onSuccess: () -> Unit): Job = viewModelScope.launch {
        try {
            val response = ApiContact.putCancelInvitation(token, partner.id)

            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun putPartnerFav(token: String, partners: List<Partner>, onSuccess: () -> Unit): Job = viewModelScope.launch {
        try {
            // Only the ids are sent. An empty partners list sends an empty id list rather than
            // skipping the call.
            val contacts = partners.map {
                it.id
            }

            val response = ApiContact.putPartnerFav(token, contacts)

            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * A null body, unparseable JSON or a missing "data" object makes this return early without
     * touching any LiveData, so the earlier lists stay visible. Once "data" is found, all three
     * streams are replaced. A list whose array is not delivered to the callback is published as
     * empty.
     */
    fun handleResponsePartners(responseBody: ResponseBody?) {
        if (responseBody == null) return

        val json = responseToJson(responseBody) ?: return
        val jsonObject = JsonUtil.getJsonObject(json, "data") ?: return

        val listPersonsRequest = mutableListOf<Partner>()
        val listPersonsFav = mutableListOf<Partner>()
        val listPersons = mutableListOf<Partner>()

        JsonUtil.getJsonArray(jsonObject, "waitList") {
            generateListPartners(it, listPersonsRequest)
        }

        JsonUtil.getJsonArray(jsonObject, "favorite") {
            generateListPartners(it, listPersonsFav)
        }

        JsonUtil.getJsonArray(jsonObject, "data") {
            generateListPartners(it, listPersons)
        }

        // LiveData.value must be set on the main thread. That holds when this runs from
        // getPartners, because viewModelScope dispatches on the main dispatcher. Other callers of
        // this public method need the same.
        _requestPartners.value = listPersonsRequest
        _favPartners.value = listPersonsFav
        _partners.value = listPersons
    }

    /**
     * Appends to listContainer in array order and does not clear it first. position records the
     * index within the source array, so the third waitList entry gets position 2. getJSONObject
     * throws if an element is not an object, and getPartners's catch handles that.
     */
    private fun generateListPartners(datum: JSONArray, listContainer: MutableList<Partner>) {
        for (i in 0 until datum.length()) {
            val j = datum.getJSONObject(i)

            val id = getStringFromJson(j, "id")
            val brand = getStringFromJson(j, "brand")
            val email = getStringFromJson(j, "email")
            val address = getStringFromJson(j, "address")
            val name = getStringFromJson(j, "name")
            val imageThumbnailUrl = getStringFromJson(j, "imageThumbnailUrl")
            val imageUrl = getStringFromJson(j, "imageUrl")
            val code = getStringFromJson(j, "code")
            val status = getStringFromJson(j, "status")
            val statusDesc = getStringFromJson(j, "statusDesc")
            val phoneNumber = getStringFromJson(j, "phone")
            val contactId = getStringFromJson(j, "contactId")

            val partner = Partner(
                id,
                brand,
                name,
                code,
                address,
                imageUrl,
                imageThumbnailUrl,
                status,
                statusDesc,
                contactId,
                email,
                phoneNumber,
                position = i
            )

            listContainer.add(partner)
        }
    }

    /**
     * onSuccess is skipped entirely for an invalid response. It receives null when the body is
     * missing or has no "data" object.
     */
    fun getInfoPartner(token: String, id: String, onSuccess: (Partner?) -> Unit): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerDetail(token, id)
            if (isResponseValid(response)) {
                onSuccess.invoke(handleResponsePartner(response.body()))
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun handleResponsePartner(responseBody: ResponseBody?): Partner? {
        if (responseBody == null) return null

        val json = responseToJson(responseBody) ?: return null
        val jsonObject = JsonUtil.getJsonObject(json, "data") ?: return null

        val id = getStringFromJson(jsonObject, "id")
        val name = getStringFromJson(jsonObject, "name")
        val address = getStringFromJson(jsonObject, "address")
        val activityId = getStringFromJson(jsonObject, "activityId")
        val activityDesc = getStringFromJson(jsonObject, "activityDesc")
        val email = getStringFromJson(jsonObject, "email")
        val phoneNumber = getStringFromJson(jsonObject, "phone")
        val statusDesc = getStringFromJson(jsonObject, "statusDesc")
        val status = getStringFromJson(jsonObject, "status")
        val imageUrl = getStringFromJson(jsonObject, "imageUrl")
        val imageThumbnailUrl = getStringFromJson(jsonObject, "imageThumbnailUrl")
        val brand = getStringFromJson(jsonObject, "brand")
        val code = getStringFromJson(jsonObject, "code")
        val contactId = getStringFromJson(jsonObject, "contactId")

        // Unlike the list entries, the detail also carries activityId and activityDesc, and it
        // gets no position.
        val partner = Partner(id, brand, name, code, address, imageUrl, imageThumbnailUrl, status, statusDesc, contactId, email, phoneNumber, activityId, activityDesc)

        // Loads the partner image asynchronously and stores the bitmap on the partner once ready
        Glide.with(context).asBitmap().load(partner.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                // Nothing to release here, since the bitmap is referenced only through the
                // partner.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    partner.imgDrawable = resource
                }
            })

        // The partner is returned before the image load completes. imgDrawable is therefore
        // usually still unset when getInfoPartner's onSuccess receives it, and it is filled in on
        // the same object later.
        return partner
    }

}
