/*
 * Loads notifications, their filter drop-downs and partner data from the account, contact and
 * master APIs, and passes the results to the UI. Each public method launches a coroutine in
 * viewModelScope and returns its Job. List loaders parse the raw ResponseBody JSON in a private
 * handler and set one of four LiveData fields. Detail, partner and action calls pass their result
 * to an onSuccess callback instead. Values are set with .value, which LiveData requires on the
 * main thread, and viewModelScope runs on the main dispatcher.
 */
package com.quatador.kakutor.ui.home.notification

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiMaster
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.DataActionNotification
import com.quatador.kakutor.model.request.DataNotificationRequest
import com.quatador.kakutor.model.request.NotificationActionRequest
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.LabaPayDisbursementNotification
import com.quatador.kakutor.model.response.LabaPayNotification
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.model.response.NotificationData
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class NotificationViewModel(
    context: Context
) : AppViewModel(context) {

    /**
     * Starts as null rather than an empty list, so an observer can tell "not loaded yet" from
     * "loaded with nothing". Each successful page replaces the whole list instead of appending to
     * it.
     */
    private val _notifications = MutableLiveData<List<Notification>?>().apply {
        value = null
    }
    val notifications: LiveData<List<Notification>?> = _notifications

    /**
     * Filled by getDropListPartners and null until its first parsed response.
     */
    private val _dropListPartners = MutableLiveData<List<ExpandableItemModel>?>().apply {
        value = null
    }
    val dropListPartners: LiveData<List<ExpandableItemModel>?> = _dropListPartners

    /**
     * Filled by getDropDownNotif through the "type" domain.
     */
    private val _dropListType = MutableLiveData<List<SimpleModel>?>().apply {
        value = null
    }
    val dropListType: LiveData<List<SimpleModel>?> = _dropListType

    /**
     * Filled by getDropDownNotif through the "status" domain.
     */
    private val _dropListStatus = MutableLiveData<List<SimpleModel>?>().apply {
        value = null
    }
    val dropListStatus: LiveData<List<SimpleModel>?> = _dropListStatus

    fun getNotifications(
        token: String,
        pageSize: Int,
        pageNumber: Int,
        queryType: String,
        queryStatus: String,
        partner: String?,
        search: String?,
    ): Job? {
        // The returned Job lets the caller cancel a page request that is still running.
        return viewModelScope.launch {
            try {
                // A null partner or search is sent as an empty string. pageSize and pageNumber
                // pass through unchanged.
                val response = ApiAccount.getNotification(
                    token,
                    pageSize,
                    pageNumber,
                    queryType,
                    queryStatus,
                    partner ?: "",
                    search ?: ""
                )
                if (isResponseValid(response)) {
                    handleNotificationResponse(response.body())
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // reported through liveError.
                throw e
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                // The error code is empty, so only the exception message reaches the UI.
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun getDropListPartners(token: String): Job? {
        return viewModelScope.launch {
            try {
                // Only partners in these two statuses are requested.
                val listStatus = listOf("CONNECT", "DISCONNECT")
                val response = ApiContact.getDropListPartner(token, listStatus)
                // This checks isSuccessful rather than isResponseValid. A failure is only logged,
                // so the partner drop list keeps its previous value.
                if (response.isSuccessful) {
                    handleResponseDropList(response.body())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    fun getNotificationDetail(
        token: String,
        id: String,
        onSuccess: ((notif: Notification) -> Unit)
    ): Job? {
        return viewModelScope.launch {
            try {
                val response = ApiAccount.getNotificationById(token, id)
                if (isResponseValid(response)) {
                    val bodyData = response.body()?.data
                    // If a valid response has null data, nothing is called, so the caller gets
                    // neither onSuccess nor an error.
                    if (bodyData != null) onSuccess(bodyData)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun actionNotif(
        token: String,
        action: NotificationStatus,
        notif: Notification,
        actionTypes: List<String>? = null,
        onSuccess: (() -> Unit?)
    ): Job? {
        return viewModelScope.launch {
            try {
                // Only partner-add requests carry the selected action types
                val body = NotificationActionRequest(
                    type = notif.type,
                    action = action.name,
                    data = if (notif.type == "MITRA_ADD_REQUEST") DataNotificationRequest(
                        DataActionNotification(actionTypes ?: listOf())
                    ) else null
                )
                // The action is sent as the enum constant's name. For a MITRA_ADD_REQUEST with
                // actionTypes null, the body carries an empty list. For any other type, data is
                // null and actionTypes is ignored.
                val response = ApiAccount.actionNotification(token, notif.id, body)
                if (isResponseValid(response)) {
                    // onSuccess runs only after isResponseValid accepts the response, and its
                    // return value is discarded.
                    onSuccess.invoke()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun getInfoPartner(
        token: String, id: String,
        onSuccess: ((partner: Partner?) -> Unit)
    ): Job? {
        return viewModelScope.launch {
            try {
                val response = ApiContact.getPartnerDetail(token, id)
                if (isResponseValid(response)) {
                    // handleResponsePartner can return null, so onSuccess may receive null even
                    // after a valid response.
                    val bodyData = handleResponsePartner(response.body())
                    onSuccess.invoke(bodyData)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun getDropDownNotif(token: String): Job? {
        return viewModelScope.launch {
            try {
                // These evaluate to "TYPE" and "STATUS" for the API. The lowercase literals below
                // choose the target LiveData in handleResponseDropListNotif.
                val type = "type".uppercase()
                val status = "status".uppercase()

                // Both requests run one after the other before either is handled. If either
                // request throws, neither drop list is updated, and the failure is only logged.
                val typeResponse = ApiMaster.getDropDownNotif(token, type)
                val statusResponse = ApiMaster.getDropDownNotif(token, status)

                // The two lists are handled independently, so an unsuccessful type response does
                // not stop the status list from loading.
                if (typeResponse.isSuccessful) handleResponseDropListNotif(
                    resp = typeResponse.body(),
                    domain = "type"
                )
                if (statusResponse.isSuccessful) handleResponseDropListNotif(
                    resp = statusResponse.body(),
                    domain = "status"
                )
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    private fun handleResponseDropListNotif(resp: ResponseBody?, domain: String) {
        if (resp == null) return
        // A null body or JSON that cannot be read leaves both drop lists unchanged.
        val jObj = responseToJson(resp) ?: return

        val listResult = mutableListOf<SimpleModel>()
        jObj.getArrayFromJson("data") {
            for (i in 0 until it.length()) {
                val jData = it.getJSONObject(i)
                // Entries that toDropListSimpleModel cannot convert are skipped, so the published
                // list can be shorter than the array.
                jData.toDropListSimpleModel()?.let { model ->
                    listResult.add(model)
                }
            }
        }

        // For any domain other than "type" or "status", the list is built and then discarded.
        when (domain) {
            "type" -> _dropListType.value = listResult
            "status" -> _dropListStatus.value = listResult
        }
    }

    /**
     * Copies the fields of the "data" object of a partner-detail body into a Partner. Returns null
     * when the body is null, the JSON cannot be read, or JsonUtil.getJsonObject yields no data
     * object.
     */
    private fun handleResponsePartner(response: ResponseBody?): Partner? {
        if (response == null) return null
        val jObj = responseToJson(response) ?: return null
        val jData = JsonUtil.getJsonObject(jObj, "data") ?: return null

        val id = jData.getStringFromJson("id")
        val name = jData.getStringFromJson("name")
        val address = jData.getStringFromJson("address")
        val activityId = jData.getStringFromJson("activityId")
        val activityDesc = jData.getStringFromJson("activityDesc")
        val email = jData.getStringFromJson("email")
        val phone = jData.getStringFromJson("phone")
        val statusDesc = jData.getStringFromJson("statusDesc")
        val status = jData.getStringFromJson("status")
        val imageUrl = jData.getStringFromJson("imageUrl")
        val thumbUrl = jData.getStringFromJson("imageThumbnailUrl")
        val brand = jData.getStringFromJson("brand")
        val code = jData.getStringFromJson("code")
        val contactId = jData.getStringFromJson("contactId")

        return Partner(
            id = id,
            brand = brand,
            name = name,
            code = code,
            address = address,
            imageUrl = imageUrl,
            imageThumbnailUrl = thumbUrl,
            status = status,
            statusDesc = statusDesc,
            contactId = contactId,
            email = email,
            phone = phone,
            activityId = activityId,
            activityDesc = activityDesc
        )
    }

    /**
     * Builds one Notification per element of the "data" array. Optional nested sections come from
     * each element's own "data" object.
     */
    private fun handleNotificationResponse(resp: ResponseBody?) {
        if (resp == null) return
        val jObj = responseToJson(resp) ?: return

        val listResult = mutableListOf<Notification>()
        JsonUtil.getJsonArray(jObj, "data") {
            for (i in 0 until it.length()) {
                val jData = it.getJSONObject(i)

                val id = jData.getStringFromJson("id")
                val date = jData.getStringFromJson("date")
                val desc = jData.getStringFromJson("message")
                val status = jData.getStringFromJson("status")
                val statusDesc = jData.getStringFromJson("statusDesc")
                val type = jData.getStringFromJson("type")
                // Stays null when the element has no data object. It is a var because the callback
                // below assigns it.
                var data: NotificationData? = null
                jData.getObjetFromJson("data") { jDataNotif ->
                    val thumbImg =
                        jDataNotif.getStringFromJson("imageThumbnailUrl")
                    // Every element with a data object gets a NotificationData holding the
                    // thumbnail, even if none of the four nested sections is present. The sections
                    // are attached to it afterwards.
                    data = NotificationData(thumbImg, null)

                    // isNull is true for a missing key and for JSON null, so either case skips
                    // this section and leaves mitra unset. The !! below depends on this check.
                    if (!jDataNotif.isNull("mitra")) {
                        JsonUtil.getJsonObject(
                            jsonObject = jDataNotif,
                            key = "mitra"
                        )!!.apply {
                            val mitraId = getStringFromJson("id")
                            val mitraBrand = getStringFromJson("brand")
                            val mitraEmail = getStringFromJson("email")
                            val mitraAddress = getStringFromJson("address")
                            val mitraName = getStringFromJson("name")
                            val mitraIconUrl =
                                getStringFromJson("imageThumbnailUrl")
                            val mitraImgUrl = getStringFromJson("imageUrl")
                            val mitraCode = getStringFromJson("code")
                            val mitraStatus = getStringFromJson("status")
                            val mitraStatusDesc = getStringFromJson("statusDesc")
                            val mitraPhone = getStringFromJson("phone")
                            val mitraContactId = getStringFromJson("contactId")
                            // Unlike handleResponsePartner, this Partner is given no activityId or
                            // activityDesc.
                            val mitra = Partner(
                                id = mitraId,
                                brand = mitraBrand,
                                name = mitraName,
                                code = mitraCode,
                                email = mitraEmail,
                                phone = mitraPhone,
                                contactId = mitraContactId,
                                address = mitraAddress,
                                imageUrl = mitraImgUrl,
                                imageThumbnailUrl = mitraIconUrl,
                                status = mitraStatus,
                                statusDesc = mitraStatusDesc
                            )
                            // data is a var captured and assigned in this lambda, so the compiler
                            // cannot smart-cast it to non-null. That is why a safe call is used
                            // even though data was just set.
                            data?.mitra = mitra
                        }
                    }

                    if (!jDataNotif.isNull("labaPay")) {
                        JsonUtil.getJsonObject(
                            jsonObject = jDataNotif,
                            key = "labaPay"
                        )!!.apply {
                            val laba = LabaPayNotification(
                                trxId = getStringFromJson("trxId"),
                                trxNo = getStringFromJson("trxNo"),
                                desc = getStringFromJson("desc"),
                                isConfirmable = getBoolFromJson("isConfirmable")
                            )
                            data?.labaPay = laba
                        }
                    }

                    // Absent or null sections are skipped the same way as mitra and labaPay.
                    if (!jDataNotif.isNull("labaPayDisbursement")) {
                        JsonUtil.getJsonObject(
                            jsonObject = jDataNotif,
                            key = "labaPayDisbursement"
                        )!!.apply {
                            // amount stays a Double here, unlike the invoice total below, which
                            // becomes a BigDecimal.
                            val labaDisburses = LabaPayDisbursementNotification(
                                trxId = getStringFromJson("trxId"),
                                trxNo = getStringFromJson("trxNo"),
                                amount = getDoubleFromJson("amount"),
                                note = getStringFromJson("note")
                            )
                            data?.labaPayDisbursement = labaDisburses
                        }
                    }

                    if (!jDataNotif.isNull("invoice")) {
                        JsonUtil.getJsonObject(
                            jsonObject = jDataNotif,
                            key = "invoice"
                        )!!.apply {
                            val invoiceId = getStringFromJson("id")
                            val invoiceNo = getStringFromJson("trxNo")
                            val invoiceDate = getStringFromJson("date")
                            // The total goes from Double to String to BigDecimal. A JSON total of
                            // 250000 reads as 250000.0, becomes "250000.0", and ends as a
                            // BigDecimal with scale 1. Going through the string keeps the Double's
                            // shortest decimal form rather than its exact binary value.
                            val total = getDoubleFromJson("total").toString()
                            val invoice = EasyTransaction(
                                id = invoiceId,
                                trxNo = invoiceNo,
                                date = invoiceDate,
                                total = total.toBigDecimal()
                            )
                            data?.invoice = invoice
                        }
                    }
                }

                // Each element is added even when its data is null. An array element that is not
                // an object makes getJSONObject throw, which aborts the whole parse and ends in
                // the catch of getNotifications.
                listResult.add(
                    Notification(
                        id = id,
                        date = date,
                        status = status,
                        statusDesc = statusDesc,
                        data = data,
                        message = desc,
                        type = type
                    )
                )

            }
            // This is assigned inside the getJsonArray callback, so a page replaces the list only
            // when that callback runs. Otherwise the previous list stays.
            _notifications.value = listResult
        }
    }

    /**
     * Turns the "data" array of the partner drop-list response into ExpandableItemModel entries,
     * keeping their order.
     */
    private fun handleResponseDropList(resp: ResponseBody?) {
        if (resp == null) return
        val jObj = responseToJson(resp) ?: return

        val listResult = mutableListOf<ExpandableItemModel>()
        JsonUtil.getJsonArray(jObj, "data") {
            for (i in 0 until it.length()) {
                val jData = it.getJSONObject(i)

                val key = jData.getStringFromJson("key")
                val value = jData.getStringFromJson("value")
                // An empty imageUrl is replaced by the literal "PARTNER". For example,
                // {"key":"p1","value":"Shop","imageUrl":""} yields an entry whose imageUrl is
                // "PARTNER".
                val imageUrl = jData.getStringFromJson("imageUrl").ifEmpty { "PARTNER" }
                val model = ExpandableItemModel(key, value, null, imageUrl)
                listResult.add(model)

            }
        }
        // Unlike in handleNotificationResponse, this assignment is outside the callback. It runs
        // whenever the JSON was read, and publishes an empty list when no entries were added.
        _dropListPartners.value = listResult
    }
}
