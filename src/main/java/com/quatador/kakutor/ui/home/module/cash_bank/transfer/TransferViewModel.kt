package com.quatador.kakutor.ui.home.module.cash_bank.transfer

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.http.convertToMultiPartBody
import com.quatador.kakutor.http.convertToRequestBody
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.request.TransferRequest
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.model.response.TransferBalance
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.FormatterUtil.DATE_PATTERN_TO_SERVER
import com.quatador.kakutor.util.FormatterUtil.dateToString
import com.quatador.kakutor.util.FormatterUtil.longToSeparateNumber
import com.quatador.kakutor.util.ServerOffsetZone

import java.util.Calendar

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class TransferViewModel(context: Context) : AppViewModel(context) {

    private val _listCoaCashBank = MutableLiveData<List<CashBankResponse>>(mutableListOf())
    val listCoaCashBank: LiveData<List<CashBankResponse>> = _listCoaCashBank

    private val _transferBalance = MutableLiveData<TransferBalance?>(null)
    val transferBalance: LiveData<TransferBalance?> = _transferBalance

    private val _listAttachments = MutableLiveData<MutableList<AttachmentModel>>()
    /**
     * Starts with an empty mutable list so addNewAttachment and removeAttachment have a list to
     * change before any transfer is loaded.
     */
    val listAttachments: LiveData<MutableList<AttachmentModel>> = _listAttachments.apply { value = mutableListOf() }

    val selectedCoaFrom = MutableLiveData<CashBankResponse?>(null)

    val selectedCoaTo = MutableLiveData<CashBankResponse?>(null)

    val evidenceNo = MutableLiveData<String?>(null)

    val selectedDate = MutableLiveData<Calendar?>(Calendar.getInstance())

    var adminFee = 0L

    var total = 0L

    var note = ""

    var noEvidence = ""

    /**
     * A failed or unsuccessful response leaves the previous list in place.
     */
    fun getListCoa(token: String) = viewModelScope.launch {
        try {
            val response = ApiCashBank.getDropListWithTotal(token)
            if(response.isSuccessful) {
                response.body().handleResponseCoa()
            }
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
        }
    }

    fun getEvidenceNo(token: String, year: String? = null) = viewModelScope.launch {
        try {
            // Without a selected date no request is made; a given year overrides the year of the
            // selected date.
            if(selectedDate.value == null) return@launch
            val yearDate = year ?: selectedDate.value!!.get(Calendar.YEAR).toString()
            val response = ApiReport.getSuggestNoEvidence(token, yearDate)
            if(response.isSuccessful) {
                // evidenceNo keeps its previous value when the response has no "data" string.
                response.body()?.responseToJson()?.getStringFromJson("data")?.also {
                    evidenceNo.value = it
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
        }
    }

    fun postTransfer(token: String, onSuccess: (transferId: String) -> Unit) = viewModelScope.launch {
        val calendar = (selectedDate.value ?: Calendar.getInstance())
        // If the date cannot be formatted, no request is sent and neither callback fires.
        val calendarInformat = dateToString(calendar, DATE_PATTERN_TO_SERVER()) ?: return@launch
        val request = TransferRequest(
            from = selectedCoaFrom.value?.key.orEmpty(),
            to = selectedCoaTo.value?.key.orEmpty(),
            date = calendarInformat,
            total = total,
            adminCost = adminFee,
            evidenceNo = noEvidence,
            note = note
        )
        try {
            val response = ApiCashBank.postTransfer(token, request)

            // On an invalid response nothing else runs: no attachments are uploaded and onSuccess
            // is not called.
            if (!response.isResponseValid()) return@launch
            val transferId = response.body()
                ?.responseToJson()
                ?.getStringFromJson("data") ?: return@launch

            listAttachments.value?.let {
                // join() holds onSuccess back until the attachment upload finishes;
                // updateAttachments catches its own errors, so a failed upload still reaches
                // onSuccess.
                updateAttachments(token, transferId, it, null).join()
            }
            joinAll()
            onSuccess(transferId)
        } catch (e: Exception) {
            // postTransfer and updateTransfer both report failures through onResponseError.
            onResponseError("${e.message}")
        }
    }

    private fun updateAttachments(token: String, id: String, files: MutableList<AttachmentModel>, filesId: MutableList<String>?) = viewModelScope.launch {
        val listFilesIdBody = arrayListOf<RequestBody>()
        val listFilesBody = arrayListOf<MultipartBody.Part>()

        files.forEach {
            if(it.file != null)
                listFilesBody.add(
                    convertToMultiPartBody("files", it.file, it.fileName)
                )
        }
        // Null and empty filesId both add no id parts.
        if (!filesId.isNullOrEmpty())
            filesId.forEach {
                listFilesIdBody.add(convertToRequestBody("text/plain", it))
            }
        // Send a placeholder part when there is no new file to upload
        if(listFilesBody.isEmpty())
            listFilesBody.add(MultipartBody.Part.createFormData("empty", "empty"))

        try {
            ApiCashBank.updateTransferAttachment(token, id, listFilesBody, listFilesIdBody)
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
        }
    }

    fun getTransferById(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiCashBank.getTransferById(token, id)
            if(response.isSuccessful) {
                // A null body is ignored inside handleTransferResponse.
                response.body().handleTransferResponse()
            }
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
        }
    }

    fun updateTransfer(token: String, id: String, onSuccess: (transferId: String) -> Unit) = viewModelScope.launch {
        val calendar = selectedDate.value ?: Calendar.getInstance()
        // Falls back to the current time when no date is selected, as postTransfer does.
        val calendarInformat = dateToString(calendar, DATE_PATTERN_TO_SERVER()) ?: return@launch
        val request = TransferRequest(
            from = selectedCoaFrom.value?.key.orEmpty(),
            to = selectedCoaTo.value?.key.orEmpty(),
            date = calendarInformat,
            total = total,
            adminCost = adminFee,
            evidenceNo = noEvidence,
            note = note
        )

        try {
            val response = ApiCashBank.editTransfer(token, id, request)
            // Attachments are only updated after the transfer edit itself succeeds.
            if (!response.isResponseValid()) return@launch

            listAttachments.value?.let {
                val listKeptAttachmentId = mutableListOf<String>()
                it.forEach { file ->
                    file.id?.let { listKeptAttachmentId.add(it) }
                }
                // Every attachment goes into updateAttachments, but only those with a local file
                // are uploaded as parts; the ids of those already on the server travel as
                // plain-text parts.
                updateAttachments(token, id, it, listKeptAttachmentId).join()
            }

            onSuccess(id)
        } catch (e: Exception) {
            Log.e(TAG, "${e.message}")
            onResponseError("${e.message}")
        }
    }

    private fun ResponseBody?.handleResponseCoa() {
        if (this == null) return
        responseToJson()?.also { jsonObject ->
            val listResponse = mutableListOf<CashBankResponse>()
            jsonObject.getArrayFromJson("data") { array ->
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    val key = item.getStringFromJson("key")
                    val name = item.getStringFromJson("name")
                    val value = item.getLongFromJson("value")
                    val iconUrl = item.getStringFromJson("iconUrl")
                    val iconDesc = item.getStringFromJson("iconDesc")
                    val url = item.getStringFromJson("iconUrl")
                    val type = item.getStringFromJson("type")
                    // desc is the formatted display text built from the same "value" field;
                    // total keeps the raw number.
                    listResponse.add(
                        CashBankResponse(
                            value = name,
                            desc = context.getString(
                                R.string.dynamic_currency,
                                item.getLongFromJson("value").longToSeparateNumber()
                            ),
                            key = key,
                            subs = arrayListOf(),
                            type = type,
                            iconUrl = iconUrl,
                            iconDesc = iconDesc,
                            iconThumbnailUrl = url,
                            total = value,
                            code = "", level = 0L, qtyLeaf = 0L
                            )
                    )
                }
            }
            // The list is replaced as a whole, so a response without "data" leaves an empty list.
            _listCoaCashBank.value = listResponse
        }
    }

    private fun ResponseBody?.handleTransferResponse() {
        if (this == null) return
        responseToJson()?.also { jsonObject ->

            jsonObject.getObjetFromJson("data") {
                val listAttachments = arrayListOf<InvoiceAttachmentResponse>()
                it.getArrayFromJson("attachments") {
                    for (indexFile in 0 until it.length()) {
                        val item = it.getJSONObject(indexFile)
                        listAttachments.add(
                            InvoiceAttachmentResponse(
                                id = item.getStringFromJson("id"),
                                name = item.getStringFromJson("name"),
                                originalName = item.getStringFromJson("originalName"),
                                contentType = item.getStringFromJson("contentType"),
                                size = item.getLongFromJson("size"),
                                link = item.getStringFromJson("link")
                            )
                        )
                    }
                }
                val serverOffset = ServerOffsetZone(spManager.getServerOffsetTimeZone())
                // The date is read as yyyy-MM-dd and reformatted through the stored server offset;
                // if parsing fails, date becomes an empty string.
                val stringCalendar = FormatterUtil.stringToCalendar(it.getStringFromJson("date"), "yyyy-MM-dd")
                val formattedCalendar = stringCalendar?.let { date ->
                    serverOffset.formatFromServer(date.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }
                val transferBalance = TransferBalance(
                    id = it.getStringFromJson("id"),
                    from = it.getStringFromJson("from"),
                    to = it.getStringFromJson("to"),
                    date = formattedCalendar.orEmpty(),
                    total = it.getLongFromJson("total"),
                    note = it.getStringFromJson("note"),
                    adminCost = it.getLongFromJson("adminCost"),
                    evidenceNo = it.getStringFromJson("evidenceNo"),
                    fromDesc = it.getStringFromJson("fromDesc"),
                    toDesc = it.getStringFromJson("toDesc"),
                    trxNo = it.getStringFromJson("trxNo"),
                    attachments = listAttachments
                )
                // Attachments rebuilt from the server carry an id and a link but no file, so a
                // later updateAttachments sends them by id and does not upload them again.
                val listAttachment = listAttachments.map {
                    AttachmentModel(
                        id = it.id,
                        fileName = it.originalName,
                        link = it.link
                    )
                }.toMutableList()
                _listAttachments.value = listAttachment
                // Attachments are published before transferBalance, so an observer of
                // transferBalance already sees the matching attachment list.
                _transferBalance.value = transferBalance
            }
        }
    }

    fun setSelectedCoaTo(cashBank: CashBankResponse) {
        selectedCoaTo.value = cashBank
    }

    fun setSelectedCoaFrom(cashBank: CashBankResponse) {
        selectedCoaFrom.value = cashBank
    }

    fun setSelectedDate(date: Calendar) {
        selectedDate.value = date
    }

    fun addNewAttachment(attachment: AttachmentModel) {
        // The same list instance is mutated and then reassigned so LiveData observers are
        // notified; if the value is null, nothing is added and null is set again.
        _listAttachments.value = _listAttachments.value.apply {
            this?.add(attachment)
        }
    }

    fun removeAttachment(attachment: AttachmentModel) {
        _listAttachments.value = _listAttachments.value.apply {
            this?.remove(attachment)
        }
    }

}
