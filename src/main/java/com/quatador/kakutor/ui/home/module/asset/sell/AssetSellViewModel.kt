/*
 * Holds the form state for selling or releasing an asset and sends it to the server. The screen
 * loads the account list, the server defaults and a suggested evidence number, and feeds the
 * user's choices in through the setters and the public vars. On submit, one of the request methods
 * builds an AssetSellReleaseRequest from that shared state, posts or edits it, calls onSuccess
 * with the record id, and then uploads attachments in a separate coroutine. The account and
 * contact fall back to serverDefaultValue, so they only take effect once requestDefaultValue has
 * returned.
 */
package com.quatador.kakutor.ui.home.module.asset.sell

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.model.request.AssetSellReleaseRequest
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.util.FormatterUtil

import java.io.IOException
import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssetSellViewModel(context: Context) : AppViewModel(context) {

    /**
     * Starts as null and is replaced with a whole new list each time handleGetDepositListResponse
     * parses a response.
     */
    private val _listCoa = MutableLiveData<List<CashBankResponse>?>(null)
    val listCoa: LiveData<List<CashBankResponse>?> = _listCoa

    private val _selectedCoaAsset = MutableLiveData<CashBankResponse?>(null)
    val selectedCoaAsset: LiveData<CashBankResponse?> = _selectedCoaAsset

    private val _selectedCustomer = MutableLiveData<ContactItemModel?>(null)
    val selectedCustomer: LiveData<ContactItemModel?> = _selectedCustomer

    /**
     * Defaults to the time the view model was created; both submit methods format whatever
     * Calendar is held here.
     */
    private val _selectedInvoiceAsset = MutableLiveData(Calendar.getInstance())
    val selectedInvoiceAsset: LiveData<Calendar> = _selectedInvoiceAsset

    /**
     * The list instance is mutated in place and then reassigned to itself, so observers always see
     * the same object.
     */
    private val _listAttachments = MutableLiveData<MutableList<AttachmentModel>>(mutableListOf())
    val listAttachments: LiveData<MutableList<AttachmentModel>> = _listAttachments

    private val _evidenceAssetCode = MutableLiveData<String?>(null)
    val evidenceAssetCode: LiveData<String?> = _evidenceAssetCode

    /**
     * Filled in asynchronously by requestDefaultValue. While it is null, the request falls back to
     * "" for any account or contact the user has not picked.
     */
    var serverDefaultValue: DefaultValue? = null

    var evidenceNo: String? = null
    /**
     * Sent as the sell amount, except that requestSellReleaseAsset replaces it with 0 when type is
     * "RELEASE".
     */
    var priceSell: Long = 0L
    var note: String = ""

    /**
     * Exceptions are only logged, and a non-2xx response is ignored, so listCoa keeps its previous
     * value in both cases.
     */
    fun requestListCoa(token: String, type: String) = viewModelScope.launch {
        try {
            val response = ApiCashBank.getDropListWithTotal(token)

            if (response.isSuccessful) {
                handleGetDepositListResponse(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error response", e)
        }
    }

    private fun handleGetDepositListResponse(responseBody: ResponseBody?) {
        if (responseBody == null) return

        // Returns early when the body cannot be turned into JSON, leaving listCoa untouched.
        val json = responseToJson(responseBody) ?: return
        val listBankBalance = mutableListOf<CashBankResponse>()

        getArrayFromJson(json, "data") { dt ->
            for (index in 0 until dt.length()) {
                val itemJson = dt.getJSONObject(index)
                val id = getStringFromJson(itemJson, "key")
                val bankName = getStringFromJson(itemJson, "name")
                val balance = getLongFromJson(itemJson, "value")
                val iconDesc = getStringFromJson(itemJson, "iconDesc")
                val imageString = getStringFromJson(itemJson, "iconUrl")
                val iconThumbnailUrl = getStringFromJson(itemJson, "iconUrl")
                val type = getStringFromJson(itemJson, "type")

                // Only the parsed name, key, type, icon fields and value are placed; the other
                // constructor slots get fixed empty, zero or null values.
                listBankBalance.add(
                    CashBankResponse(
                        bankName,
                        null,
                        id,
                        type,
                        "",
                        iconDesc,
                        iconThumbnailUrl,
                        imageString,
                        balance,
                        0L,
                        0L,
                        null,
                        null,
                        mutableListOf()
                    )
                )
            }
        }

        // When no items were parsed, observers get an empty list rather than null, so they can
        // tell "loaded, nothing" from "not loaded".
        _listCoa.value = listBankBalance
    }

    /**
     * Uses an enqueued Retrofit call. The result is only stored in a plain var, so no observer is
     * notified when the defaults arrive.
     */
    fun requestDefaultValue(token: String, type: String) {
        val callback = ApiEasyTransaction.getDefaultValue(token, type)
        callback.enqueue(object : Callback<GeneralResponse<DefaultValue>> {
            override fun onResponse(
                call: Call<GeneralResponse<DefaultValue>>,
                response: Response<GeneralResponse<DefaultValue>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.data?.let { defValue ->
                        serverDefaultValue = defValue
                    }
                }
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }

    fun requestSellReleaseAsset(
        token: String,
        assetId: String,
        type: String,
        onSuccess: (String) -> Unit
    ) = viewModelScope.launch {
        try {
            val invoiceDate = FormatterUtil.dateToString(
                selectedInvoiceAsset.value ?: Calendar.getInstance(),
                FormatterUtil.DATE_PATTERN_TO_SERVER()
            ) ?: ""

            // A release never carries a price. For example, type "RELEASE" with priceSell 500000
            // sends sellAmount 0.
            val price = if (type == "RELEASE") 0L else priceSell

            // Each of coaTo and contact resolves in order: the user's selection, then the server
            // default, then "". For example, with no account picked and a default coaCashBank of
            // "X", coaTo becomes "X".
            val sellReleaseRequest = AssetSellReleaseRequest(
                status = type,
                date = invoiceDate,
                sellAmount = price,
                coaTo = selectedCoaAsset.value?.id ?: serverDefaultValue?.coaCashBank ?: "",
                contact = selectedCustomer.value?.id ?: serverDefaultValue?.contact ?: "",
                evidenceNo = evidenceNo,
                note = note
            )

            val response = ApiAsset.postSellRelease(token, assetId, sellReleaseRequest)

            if (response.isSuccessful) {
                // handle response of return if success
                val jsonData = try {
                    // If reading or parsing the body fails, jsonData is null, and neither
                    // onSuccess nor the attachment upload runs.
                    response.body()?.string()?.let { JSONObject(it) }
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    null
                }

                // The string under "data" is used as the id of the new record. It is both passed
                // to onSuccess and used as the target for the attachments, which are uploaded only
                // when the list is non-empty.
                jsonData?.let { json ->
                    val assetResult = getStringFromJson(json, "data")

                    // submit result id on success
                    onSuccess(assetResult)

                    // coroutines request update attachment
                    if (!listAttachments.value.isNullOrEmpty()) {
                        // Passes no existing file ids, which requestUpdateAttachmentAsset turns
                        // into an empty list.
                        requestUpdateAttachmentAsset(token, assetResult, null)
                    }
                }
            } else {
                // Error bodies from non-2xx responses go to handleError instead of liveError
                // directly.
                handleError(response.errorBody())
            }
        } catch (e: Exception) {
            // Network and other thrown errors reach the UI through liveError with an empty code
            // and the exception message.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun requestEditSellReleaseAsset(
        token: String,
        assetId: String,
        type: String,
        onSuccess: (String) -> Unit
    ) = viewModelScope.launch {
        try {
            val invoiceDate = FormatterUtil.dateToString(
                selectedInvoiceAsset.value ?: Calendar.getInstance(),
                FormatterUtil.DATE_PATTERN_TO_SERVER()
            ) ?: ""

            // Unlike the create path, this sends priceSell as it stands, even when type is
            // "RELEASE".
            val sellReleaseRequest = AssetSellReleaseRequest(
                status = type,
                date = invoiceDate,
                sellAmount = priceSell,
                coaTo = selectedCoaAsset.value?.id ?: serverDefaultValue?.coaCashBank ?: "",
                contact = selectedCustomer.value?.id ?: serverDefaultValue?.contact ?: "",
                evidenceNo = evidenceNo,
                note = note
            )

            val response = ApiAsset.editSellRelease(token, assetId, sellReleaseRequest)

            if (response.isSuccessful) {
                // handle response of return if success
                val jsonData = try {
                    response.body()?.string()?.let { JSONObject(it) }
                } catch (e: Exception) {
                    Log.e(TAG, e.message.toString())
                    null
                }

                // Reports the assetId passed in, not anything read from the response.
                jsonData?.let { json ->
                    // submit result id on success
                    onSuccess(assetId)

                    // Ids of attachments that already exist on the server are sent as filesId
                    // alongside the new files. For example, [A(id "1"), B(id null, with file)]
                    // gives filesId ["1"] and one file part for B.
                    val nonNullId = listAttachments.value
                        ?.filter { it.id != null }
                        ?.map { it.id ?: "" }

                    // Runs on every successful edit, even when the attachment list is empty.
                    requestUpdateAttachmentAsset(token, assetId, nonNullId)
                }
            } else {
                handleError(response.errorBody())
            }
        } catch (e: Exception) {
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * An IOException from reading the body is logged here, while a JSON parse error falls through
     * to the outer catch. In both cases evidenceAssetCode keeps its previous value.
     */
    fun requestEvidenceNumber(token: String, year: String) = viewModelScope.launch {
        try {
            val response = ApiReport.getSuggestNoEvidence(
                token = token,
                year = year
            )

            if (response.isSuccessful) {
                response.body()?.let {
                    val json = try {
                        JSONObject(it.string())
                    } catch (e: IOException) {
                        Log.e(TAG, e.message, e)
                        null
                    }

                    json?.let { js ->
                        val evidenceNo = getStringFromJson(js, "data")
                        _evidenceAssetCode.value = evidenceNo
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error response", e)
        }
    }

    /**
     * Launches its own coroutine, so callers return immediately. The server's reply is discarded,
     * and only thrown exceptions reach liveError.
     */
    private fun requestUpdateAttachmentAsset(
        token: String,
        assets: String,
        filesId: List<String>?,
        isEditing: Boolean = false
    ) {

        viewModelScope.launch {
            try {
            val multipartFiles = mutableListOf<MultipartBody.Part>()

            listAttachments.value?.let { attachments ->
                attachments.forEach {
                    // Only attachments holding a local file become multipart parts under the field
                    // name "files". Entries that have just an id contribute nothing here.
                    it.file?.let { file ->
                        multipartFiles.add(
                            convertToMultiPartBody("files", file, it.fileName)
                        )
                    }
                }

                // send a placeholder part when there are no new files
                if (multipartFiles.isEmpty()) {
                    val bodyEmpty = MultipartBody.Part.createFormData("empty", "empty")
                    multipartFiles.add(bodyEmpty)
                }

                // A null filesId is sent as an empty list.
                ApiAsset.updateAttachmentAssetSellRelease(token, assets, multipartFiles, filesId ?: emptyList())
            }
            } catch (e: Exception) {
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun setSelectedCoa(item: CashBankResponse) {
        _selectedCoaAsset.value = item
    }

    fun setSelectedInvoiceDate(item: Calendar) {
        _selectedInvoiceAsset.value = item
    }

    fun setSelectedCustomer(item: ContactItemModel) {
        _selectedCustomer.value = item
    }

    fun addNewAttachment(attachment: AttachmentModel) {
        // Reassigning the same list instance calls setValue, so observers are notified even though
        // the reference is unchanged.
        _listAttachments.value?.add(attachment).also {
            _listAttachments.value = _listAttachments.value
        }
    }

    fun removeAttachment(attachment: AttachmentModel) {
        // Removal uses equals. When the item is absent, the list stays the same but observers are
        // still notified.
        _listAttachments.value?.remove(attachment).also {
            _listAttachments.value = _listAttachments.value
        }
    }

}
