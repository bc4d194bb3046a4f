package com.quatador.kakutor.ui.home.transaction

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.constants.NotificationStatus
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.ChargebackLabaPay
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.LabaPayQrisQueue
import com.quatador.kakutor.model.LabaPayRefund
import com.quatador.kakutor.model.LabaPayTransactionDetail
import com.quatador.kakutor.model.LabapayPhoneStatus
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DataLabapay
import com.quatador.kakutor.model.response.DetailCreatePayment
import com.quatador.kakutor.model.response.DetailEditPayment
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.model.response.PaymentResponse
import com.quatador.kakutor.model.response.Status
import com.quatador.kakutor.model.response.TotalPaid
import com.quatador.kakutor.model.response.TransactionHistoryResponse
import com.quatador.kakutor.model.response.TransferBalance
import com.quatador.kakutor.util.JsonUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class TransactionViewModel(context: Context) : AppViewModel(context) {

    /**
     * Setting null explicitly means a new observer is called with null right away. Screens can
     * treat null as "not loaded yet".
     */
    internal val _listTransaction = MutableLiveData<List<EasyTransaction>?>().apply {
        value = null
    }
    val listTransaction: LiveData<List<EasyTransaction>?> = _listTransaction

    private val _listHistoryTransaction = MutableLiveData<List<TransactionHistoryResponse>?>().apply {
        value = null
    }
    val listHistoryTransaction: LiveData<List<TransactionHistoryResponse>?> = _listHistoryTransaction

    private val _listAllQueueQris = MutableLiveData<List<LabaPayQrisQueue>?>().apply {
        value = null
    }
    val listAllQueueQris: LiveData<List<LabaPayQrisQueue>?> = _listAllQueueQris

    private val _transaction = MutableLiveData<EasyTransaction?>().apply {
        value = null
    }
    val transaction: LiveData<EasyTransaction?> = _transaction

    private val _payment = MutableLiveData<PaymentResponse?>().apply {
        value = null
    }
    val payment: LiveData<PaymentResponse?> = _payment

    private val _transferBalance = MutableLiveData<TransferBalance?>().apply {
        value = null
    }
    val transferBalance: LiveData<TransferBalance?> = _transferBalance

    private val _dropListPartners = MutableLiveData<List<ExpandableItemModel>?>().apply {
        value = null
    }
    val dropListPartners: LiveData<List<ExpandableItemModel>?> = _dropListPartners

    /**
     * Unlike the other streams, this one is public and mutable and starts with no value. Observers
     * are not called until the first list is set.
     */
    val coaList = MutableLiveData<List<CashBankResponse>>()

    private val _activeBalance = MutableLiveData<Double?>().apply {
        value = null
    }
    val activeBalance: LiveData<Double?> = _activeBalance

    private val _pendingBalance = MutableLiveData<Double?>().apply {
        value = null
    }
    val pendingBalance: LiveData<Double?> = _pendingBalance

    private val _heldBalance = MutableLiveData<Double?>().apply {
        value = null
    }
    val heldBalance: LiveData<Double?> = _heldBalance

    private val _transactionDetail = MutableLiveData<LabaPayTransactionDetail?>().apply {
        value = null
    }
    /**
     * The public name differs from its backing field _transactionDetail.
     */
    val transactionLabaPayDetail: LiveData<LabaPayTransactionDetail?> = _transactionDetail

    private val _labapayPhoneStatus = MutableLiveData<LabapayPhoneStatus?>().apply {
        value = null
    }
    val labapayPhoneStatus: LiveData<LabapayPhoneStatus?> = _labapayPhoneStatus

    fun getPhoneNumber(token: String) = viewModelScope.launch {
        requestPhoneNumber(token)
    }

    internal fun handlePhoneNumber(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                getObjetFromJson(this@run, "data") { dataPhone ->
                    _labapayPhoneStatus.value = LabapayPhoneStatus(
                        phoneNumber = dataPhone.getStringFromJson("phoneNo"),
                        isUserPhoneVerified = dataPhone.getBoolFromJson("isPhoneNoVerified"),
                    )

                }
            }
        }
    }

    fun getDropListPartners(
        token: String,
    ) = viewModelScope.launch {
        requestDropListPartners(token)
    }

    fun getListTransaction(
        token: String,
        page: Int,
        limit: Int,
        sortBy: String?,
        sortType: String?,
        startDate: String?,
        endDate: String?,
        status: String?,
        types: List<String>?,
        search: String?
    ) = viewModelScope.launch {
        // The helper takes its arguments in a different order from this function's parameters:
        // types, status, startDate, endDate, sortBy, sortType, limit, page, search. Changing
        // either signature means re-checking this mapping, since several neighbours share the
        // String? type and a swap would still compile.
        requestListTransaction(
            token,
            types,
            status,
            startDate,
            endDate,
            sortBy,
            sortType,
            limit,
            page,
            search
        )
    }

    fun getListTransactionCashBank(
        token: String,
        page: Int,
        limit: Int,
        sortBy: String?,
        sortType: String?,
        startDate: String?,
        endDate: String?,
        status: String?,
        types: List<String>?,
        coa: List<String>?,
        search: String?
    ) = viewModelScope.launch {
        // Same reordering as the list call above, with coa placed right after types. Keep the two
        // lists in sync when adding a filter.
        requestListTransactionCashBank(
            token,
            types,
            coa,
            status,
            startDate,
            endDate,
            sortBy,
            sortType,
            limit,
            page,
            search
        )
    }

    fun getTransactionById(token: String, idTransaction: String, typeTransaction: String?) {

        // Only the exact strings "SALES" and "SALES_HYBRID" use the sales endpoint. Any other
        // value, including null, fetches a purchase.
        val call = if (typeTransaction == "SALES" || typeTransaction == "SALES_HYBRID")
            ApiEasyTransaction.getSalesById(token, idTransaction)
        else ApiEasyTransaction.getPurchaseById(token, idTransaction)

        call.enqueue(object : Callback<GeneralResponse<EasyTransaction>> {
            override fun onResponse(
                call: Call<GeneralResponse<EasyTransaction>>,
                response: Response<GeneralResponse<EasyTransaction>>
            ) {
                // A rejected response or a null data leaves _transaction untouched, and onFailure
                // only logs. Observers therefore keep the last transaction they saw.
                if (isResponseValid(response)) {
                    response.body()?.data?.let {
                        // Retrofit on Android delivers enqueue callbacks on the main thread by
                        // default, which setting value requires.
                        _transaction.value = it
                    }
                }
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                // toString() turns a null message into the text "null", so Log.e always gets a
                // non-null message.
                Log.e("Error", t.message.toString())
            }
        })
    }

    /**
     * The inner call goes to the helper named after its API call (deleteChargeback), as do
     * requestSendToPartner, requestRefund and requestSendEditPartner.
     */
    fun requestDeleteChargeback(token: String, id: String, onSuccess: () -> Unit) =
        viewModelScope.launch {
            deleteChargeback(token, id, onSuccess)
        }

    fun getPaymentById(token: String, idPayment: String, type: String) = viewModelScope.launch {
        // type goes first, ahead of token and idPayment.
        requestPaymentById(type, token, idPayment)
    }

    fun getTransferById(token: String, id: String) = viewModelScope.launch {
        requestTransferById(token, id)
    }

    fun deleteTransfer(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        requestDeleteTransfer(token, id, onSuccess)
    }

    fun getNotificationDetail(
        token: String,
        id: String,
        onSuccess: (Notification) -> Unit
    ) = viewModelScope.launch {
        requestNotificationDetail(token, id, onSuccess)
    }

    fun requestSendToPartner(
        token: String,
        trxId: String,
        idPartner: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        postSendInvoice(token, trxId, idPartner, onSuccess)
    }

    /**
     * The type argument is not forwarded. The inner call is the one-argument helper, and the
     * result lands in coaList.
     */
    fun requestListCoa(token: String, type: String) = viewModelScope.launch {
        requestListCoa(token)
    }

    internal fun handleResponseCoa(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                // This local shadows the coaList property, which is why the assignment below needs
                // the this@TransactionViewModel qualifier.
                val coaList: MutableList<CashBankResponse> = mutableListOf()
                getArrayFromJson(this@run, "data") { coa ->
                    for (index in 0 until coa.length()) {
                        // "iconUrl" feeds both the thumbnail and the icon url. The balance comes
                        // from "value" as a Long.
                        coaList.add(
                            coa.getJSONObject(index).let { coaObject ->
                                CashBankResponse(
                                    coaObject.getStringFromJson("name"),
                                    null,
                                    coaObject.getStringFromJson("key"),
                                    coaObject.getStringFromJson("type"),
                                    "",
                                    coaObject.getStringFromJson("iconDesc"),
                                    coaObject.getStringFromJson("iconUrl"),
                                    coaObject.getStringFromJson("iconUrl"),
                                    coaObject.getLongFromJson("value"),
                                    0L,
                                    0L,
                                )
                            }
                        )
                    }
                }
                // The list is assigned whether or not the array lambda ran. If it never runs,
                // observers get an empty list rather than null.
                this@TransactionViewModel.coaList.value = coaList
            }
        }
    }

    fun actionConnectTransaction(
        token: String,
        notifType: String,
        action: NotificationStatus,
        idNotif: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        // The helper takes notifType and action before token, unlike most calls here.
        requestActionConnectTransaction(notifType, action, token, idNotif, onSuccess)
    }

    fun sendPaymentSalesConnect(
        token: String,
        idTransaction: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        requestSendPaymentSalesConnect(token, idTransaction, onSuccess)
    }

    fun sendDeleteConnect(
        token: String,
        idTransaction: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        requestSendDeleteConnect(token, idTransaction, onSuccess)
    }

    fun sendPaymentPurchaseConnect(
        token: String,
        idTransaction: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        requestSendPaymentPurchaseConnect(token, idTransaction, onSuccess)
    }

    fun requestSendEditPartner(
        token: String,
        trxId: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {

        putSendInvoice(token, trxId, onSuccess)


    }

    internal fun handlePaymentResponse(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                // Inside this lambda, it is the "data" object, shadowing the outer it that held
                // the ResponseBody.
                getObjetFromJson(this, "data") {
                    // The payment id is taken from "invoiceId", not from an "id" field.
                    val paymentData = PaymentResponse(
                        invoiceId = it.getStringFromJson("invoiceId"),
                        invoiceNo = it.getStringFromJson("invoiceNo"),
                        coaId = it.getStringFromJson("coaId"),
                        coaName = it.getStringFromJson("coaName"),
                        contactId = it.getStringFromJson("contactId"),
                        contactName = it.getStringFromJson("contactName"),
                        contactAddress = it.getStringFromJson("contactAddress"),
                        date = it.getStringFromJson("date"),
                        note = it.getStringFromJson("note"),
                        paymentNo = it.getStringFromJson("paymentNo"),
                        paymentType = it.getStringFromJson("paymentType"),
                        paymentTypeDesc = it.getStringFromJson("paymentTypeDesc"),
                        total = it.getLongFromJson("total"),
                    )

                    _payment.value = paymentData
                }

            }
        }
    }

    internal fun handleTransferResponse(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                getObjetFromJson(this, "data") {
                    // Attachments are gathered first so the transfer is built in one step. Without
                    // an "attachments" array the list stays empty.
                    val attachmentList = mutableListOf<InvoiceAttachmentResponse>()
                    getArrayFromJson(it, "attachments") { attachment ->
                        for (i in 0 until attachment.length()) {
                            attachment.getJSONObject(i).let { attachmentObject ->
                                attachmentList.add(
                                    InvoiceAttachmentResponse(
                                        id = attachmentObject.getStringFromJson("id"),
                                        name = attachmentObject.getStringFromJson("name"),
                                        originalName = attachmentObject.getStringFromJson("originalName"),
                                        contentType = attachmentObject.getStringFromJson("contentType"),
                                        size = attachmentObject.getLongFromJson("size"),
                                        link = attachmentObject.getStringFromJson("link"),
                                    )
                                )
                            }

                        }
                    }

                    val transfer = TransferBalance(
                        id = it.getStringFromJson("id"),
                        evidenceNo = it.getStringFromJson("evidenceNo"),
                        date = it.getStringFromJson("date"),
                        adminCost = it.getLongFromJson("adminCost"),
                        note = it.getStringFromJson("note"),
                        total = it.getLongFromJson("total"),
                        fromDesc = it.getStringFromJson("fromDesc"),
                        toDesc = it.getStringFromJson("toDesc"),
                        from = it.getStringFromJson("from"),
                        to = it.getStringFromJson("to"),
                        trxNo = it.getStringFromJson("trxNo"),
                        attachments = attachmentList
                    )

                    _transferBalance.value = transfer
                }

            }
        }
    }

    /**
     * The annotation only matters to Java callers. getJSONObject(index) throws JSONException when
     * an array element is not an object.
     */
    @Throws(JSONException::class)
    internal fun handleResponseDropList(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                val partnerList: MutableList<ExpandableItemModel> = mutableListOf()
                // Each item maps "key" to id, "value" to value and "imageUrl" to icon. The list is
                // published even if the array lambda never ran.
                JsonUtil.getJsonArray(this@run, "data") { partners ->
                    for (index in 0 until partners.length()) {
                        partnerList.add(
                            partners.getJSONObject(index).let { partnerObject ->
                                ExpandableItemModel(
                                    id = partnerObject.getStringFromJson("key"),
                                    value = partnerObject.getStringFromJson("value"),
                                    null,
                                    icon = partnerObject.getStringFromJson("imageUrl")
                                )
                            }
                        )
                    }
                }
                _dropListPartners.value = partnerList
            }
        }
    }

    fun requestHistoryTransaction(
        token: String,
        trxId: String,
        type: String
    ) {

        // Same type rule as getTransactionById. "HYBRID" is always sent, whichever side is
        // queried.
        val call = if (type == "SALES" || type == "SALES_HYBRID")
            ApiSales.getHistoryByID(token, "HYBRID", trxId)
        else ApiPurchase.getHistoryByID(token, "HYBRID", trxId)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only the HTTP status is checked here. A non-2xx reply leaves the previous
                // history list in place, and onFailure only logs.
                if (response.isSuccessful) {
                    handleGetHistoryTransactionResponse(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection failure", t.message.toString())
            }
        })
    }

    /**
     * The items are read with the strict org.json getters. Every item must carry id, refId,
     * baseRefId, trxNo, description, type, date, by, status.from, status.to, deleted and
     * actionAble. A missing key throws JSONException, which nothing here catches.
     */
    private fun handleGetHistoryTransactionResponse(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                val historyList = mutableListOf<TransactionHistoryResponse>()
                JsonUtil.getJsonArray(this, "data") { arrayData ->
                    for (index in 0 until arrayData.length()) {
                        val data = arrayData.getJSONObject(index)
                        // A missing or null detailCreatePayment yields null. When it is present,
                        // labaPay.id and labaPay.trxNo are both required and throw if absent.
                        val createLabaPay =
                            if (data.isNull("detailCreatePayment")) null else DetailCreatePayment(
                                DataLabapay(
                                    data.getJSONObject("detailCreatePayment").getJSONObject("labaPay")
                                        .getString("id"),
                                    data.getJSONObject("detailCreatePayment").getJSONObject("labaPay")
                                        .getString("trxNo"),

                                    )
                            )

                        val editPayment = if (data.isNull("detailEditPayment")) null else {

                            // org.json isNull is true both for an absent key and for an explicit
                            // null. In either case this falls back to 0L.
                            val oldValue = if (data.getJSONObject("detailEditPayment")
                                    .isNull("totalPaid")
                            ) 0L
                            else data.getJSONObject("detailEditPayment").getJSONObject("totalPaid")
                                .getLong("oldValue")


                            val newValue = if (data.getJSONObject("detailEditPayment")
                                    .isNull("totalPaid")
                            ) 0L
                            else data.getJSONObject("detailEditPayment").getJSONObject("totalPaid")
                                .getLong("newValue")


                            // The 0L fallbacks never reach observers. When totalPaid is absent,
                            // totalPaid itself is null. For example,
                            // {"totalPaid":{"oldValue":1000,"newValue":1500}} gives
                            // TotalPaid(1000, 1500), while a body without totalPaid gives
                            // totalPaid = null.
                            DetailEditPayment(
                                totalPaid = if (!data.getJSONObject("detailEditPayment")
                                        .isNull("totalPaid")
                                )
                                    TotalPaid(oldValue, newValue)
                                else null,
                                null,
                                null,
                                null,
                            )
                        }


                        historyList.add(TransactionHistoryResponse(
                            id = data.getString("id"),
                            refId = data.getString("refId"),
                            baseRefId = data.getString("baseRefId"),
                            trxNo = data.getString("trxNo"),
                            historyTrxNo = if (data.isNull("historyTrxNo")) null else data.getInt(
                                "historyTrxNo"
                            ),
                            description = data.getString("description"),
                            type = data.getString("type"),
                            date = data.getString("date"),
                            by = data.getString("by"),
                            status = Status(
                                from = data.getJSONObject("status").getString("from"),
                                to = data.getJSONObject("status").getString("to"),
                            ),
                            detailCreatePayment = createLabaPay,
                            detailEditPayment = editPayment,
                            null,
                            null,
                            deleted = data.getBoolean("deleted"),
                            actionAble = data.getBoolean("actionAble"),

                            ))
                    }
                }
                // The list is published only after the whole array has been read. If any item
                // throws, observers keep the previous history rather than getting a partial list.
                _listHistoryTransaction.value = historyList
            }
        }
    }

    fun getQrisQueue(token: String, trxId: String) = viewModelScope.launch {
        requestGetQrisQueue(token, trxId)
    }

    @Throws(JSONException::class)
    internal fun handleQrisQueue(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                val qrisQueueList = mutableListOf<LabaPayQrisQueue>()
                JsonUtil.getJsonArray(this, "data") { arrayData ->
                    for (index in 0 until arrayData.length()) {
                        val data = arrayData.getJSONObject(index)
                        // The queue entry's date holds "expiredDate", not a creation date.
                        val qrisQueue = LabaPayQrisQueue(
                          id = data.getString("id"),
                          expiredDate = data.getString("expiredDate"),
                          method =  data.getString("method"),
                          methodDesc =  data.getString("methodDesc"),
                          trxType = data.getString("trxType"),
                          trxTypeDesc = data.getString("trxTypeDesc"),
                          amount = data.getLong("amount"),
                          trxNo = data.getString("trxNo"),
                          status = data.getString("status"),
                          qrContent = data.getString("qrContent"),
                          expired = data.getBoolean("isExpired"),
                        )
                        qrisQueueList.add(qrisQueue)
                    }
                }
                // Like the history list, this is published only after every entry is parsed. All
                // fields are required and read with throwing getters.
                _listAllQueueQris.value = qrisQueueList
            }
        }
    }

    fun getPaymentQrisStatus(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        requestPaymentQrisStatus(token, id,onSuccess)
    }

    fun cancelQrisPayment(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        requestCancelQrisPayment(token, id, onSuccess)
    }

    fun deleteQrisPayment(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        requestDeleteQrisPayment(token, id, onSuccess)
    }

    fun reloadPaymentQris(token: String, id: String, onSuccess: () -> Unit)
    = viewModelScope.launch {
        requestReloadPaymentQris(token, id, onSuccess)
    }

    fun requestRefund(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        putPaymentRefund(token, id, onSuccess)
    }

    fun getBalance(token: String) = viewModelScope.launch {
        requestBalance(token)
    }

    /**
     * Each assignment dispatches on its own. An observer of activeBalance that reads
     * pendingBalance or heldBalance at that moment still sees their old values.
     */
    internal fun handleBalance(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                getObjetFromJson(this, "data") {
                    _activeBalance.value = it.getDoubleFromJson("activeBalance")
                    _pendingBalance.value = it.getDoubleFromJson("pendingBalance")
                    _heldBalance.value = it.getDoubleFromJson("heldBalance")
                }
            }
        }
    }

    fun getDetailPaymentLabaPay(token: String, id: String) = viewModelScope.launch {
        requestDetailPaymentLabaPay(token, id)
    }

    internal fun handleResponsePaymentDetail(responseBody: ResponseBody?) {
        responseBody?.let {
            responseToJson(it)?.run {
                // Because run is inline, this return leaves handleResponsePaymentDetail itself.
                // When "data" is absent, the previous detail stays published and nothing below
                // runs.
                val data = JsonUtil.getJsonObject(this, "data") ?: return

                // Both nested objects are optional. When absent, chargeback and trxRefund are null
                // in the published detail.
                val refundData = JsonUtil.getJsonObject(data, "trxRefund")
                val chargebackData = JsonUtil.getJsonObject(data, "chargeback")

                _transactionDetail.value = LabaPayTransactionDetail(
                    id = data.getStringFromJson("id"),
                    date = data.getStringFromJson("date"),
                    method = data.getStringFromJson("method"),
                    methodDesc = data.getStringFromJson("methodDesc"),
                    referenceNo = data.getStringFromJson("referenceNo"),
                    trxNo = data.getStringFromJson("trxNo"),
                    amount = data.getDoubleFromJson("amount"),
                    adminFeeAmount = data.getDoubleFromJson("adminFeeAmount"),
                    serviceAmount = data.getDoubleFromJson("serviceAmount"),
                    totalReceiptAmount = data.getDoubleFromJson("totalReceiptAmount"),
                    trxRelationNo = data.getStringFromJson("trxRelationNo"),
                    qrContent = data.getStringFromJson("qrContent"),
                    qrExpiredDate = data.getStringFromJson("qrExpiredDate"),
                    status = data.getStringFromJson("status"),
                    statusDesc = data.getStringFromJson("statusDesc"),
                    payerUserId = data.getStringFromJson("payerUserId"),
                    isExpired = data.getBoolFromJson("isExpired"),
                    isSettled = data.getBoolFromJson("isSettled"),
                    labaTrxType = data.getStringFromJson("labaTrxType"),
                    labaTrxBaseId = data.getStringFromJson("labaTrxBaseId"),
                    isReconciled = data.getBoolFromJson("isReconciled"),
                    chargeback = chargebackData?.let {
                        ChargebackLabaPay(
                            isChargeback = it.getBoolFromJson("isChargeback"),
                            chargebackDesc = it.getStringFromJson("chargebackDesc")
                        )
                    },
                    trxRefund = refundData?.let {
                        LabaPayRefund(
                            id = it.getStringFromJson("id"),
                            date = it.getStringFromJson("date"),
                            trxNo = it.getStringFromJson("trxNo"),
                            payerUserId = it.getStringFromJson("payerUserId"),
                            amount = it.getDoubleFromJson("amount"),
                            status = it.getStringFromJson("status"),
                            statusDesc = it.getStringFromJson("statusDesc"),
                            null,
                            null,
                        )
                    },
                )
            }
        }
    }

    fun postOnBoardLabaPay(token: String) = viewModelScope.launch {
        requestPostOnBoardLabaPay(token)
    }

}
