/*
 * Loads LabaPay records from ApiLabaPay, turns them into model objects, and publishes them through
 * LiveData for a detail screen to observe. Each public method starts its own coroutine in
 * viewModelScope and returns the Job. Fetch methods hand raw response bodies to private parsers,
 * which write to one LiveData each. If a fetch fails, the exception is only logged, so the
 * LiveData keeps its last value. Action methods (refund and QRIS operations) publish nothing: they
 * call the caller's onSuccess lambda or post a connection error to liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.detail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.ChargebackLabaPay
import com.quatador.kakutor.model.LabaPayDisbursmentDetail
import com.quatador.kakutor.model.LabaPayRefund
import com.quatador.kakutor.model.LabaPaySettlement
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.model.LabaPayTransactionDetail
import com.quatador.kakutor.model.PaymentReception
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * The inherited context is used only to read the localized connection-error string that the action
 * methods post to liveError.
 */
class LabaPayDetailViewModel(context: Context) : AppViewModel(context) {

    /**
     * Each private mutable holder backs a public read-only LiveData, so only this class can
     * publish. All start as null, so observers see null until the first successful load.
     */
    private val _transactionDetail: MutableLiveData<LabaPayTransactionDetail?> = MutableLiveData(null)
    private val _disbursDetail : MutableLiveData<LabaPayDisbursmentDetail?> = MutableLiveData(null)

    val transactionDetail : LiveData<LabaPayTransactionDetail?> = _transactionDetail
    val disbursDetail : LiveData<LabaPayDisbursmentDetail?> = _disbursDetail

    private val _refundDetail : MutableLiveData<LabaPayRefund?> = MutableLiveData(null)
    val refundDetail: LiveData<LabaPayRefund?> = _refundDetail

    /**
     * Both balances are written together by handleBalance, and only when the balance call
     * succeeds.
     */
    private val _activeBalance: MutableLiveData<Double?> = MutableLiveData(null)
    private val _pendingBalance: MutableLiveData<Double?> = MutableLiveData(null)

    val activeBalance: LiveData<Double?> = _activeBalance
    val pendingBalance: LiveData<Double?> = _pendingBalance

    private val _settlementDetail: MutableLiveData<LabaPaySettlement?> = MutableLiveData(null)
    val settlementDetail: LiveData<LabaPaySettlement?> = _settlementDetail
    /**
     * Holds every parsed item of the latest settlement, while settlementDetail.items keeps at most
     * five. It is a plain list, not observable, and is refilled in place on each settlement load.
     */
    val listSettlement: MutableList<LabaPayTransaction> = mutableListOf()

    /**
     * A response must pass isResponseValid before its body is parsed. Any exception, including a
     * parse error thrown inside handleResponsePaymentDetail, is caught here and only logged.
     */
    fun getDetailPaymentLabaPay(token: String, id: String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.getDetailTransaction(token, id)
                if (isResponseValid(response)) {
                    handleResponsePaymentDetail(response.body())
                }
            }catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

    /**
     * Unlike the other fetches, this checks only response.isSuccessful before parsing the body.
     */
    fun getBalance(token: String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.getBalance(token)
                if (response.isSuccessful) {
                    handleBalance(response.body())
                }
            } catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

    /**
     * On success the result goes to disbursDetail. On an invalid response or an exception, nothing
     * is published.
     */
    fun getDetailDisbursementLabaPay(token: String, id: String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.getDisbursementDetail(token, id)
                if (isResponseValid(response)) {
                    handleResponseDisbursementDetail(response.body())
                }
            }catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

    /**
     * Parsing runs inside this try block, so a JSONException thrown by the settlement parser lands
     * in this catch. In that case neither listSettlement nor settlementDetail changes.
     */
    fun getDetailSettlementLabaPay(token: String, id:String): Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.getSettlementDetail(token,id)
                if (isResponseValid(response)) {
                    handleResponseSettlementDetail(response.body())
                }
            } catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

    /**
     * Reads data.items into LabaPayTransaction objects, then reads the settlement's own fields
     * from data. Both item and settlement fields use JSONObject getters that throw on a missing or
     * mistyped key, which aborts the whole parse.
     */
    private fun handleResponseSettlementDetail(responseBody: ResponseBody?) {
        responseBody ?: return
        val root = responseToJson(responseBody) ?: return
        JsonUtil.getJsonObject(root, "data")?.let { dataObj ->
            /** EXTRACT JSON ARRAY TO LIST **/
            val listResult: MutableList<LabaPayTransaction> = mutableListOf()
            JsonUtil.getJsonArray(dataObj, "items") { jsArray ->
                for (i in 0 until jsArray.length()) {
                    val itemObj = jsArray.getJSONObject(i)
                    val id = itemObj.getString("id")
                    val method = itemObj.getString("method")
                    val methodDesc = itemObj.getString("methodDesc")
                    // Every settlement item gets a reception with labaTrxType false, the type
                    // "SALES_PAYMENT", blank status and type descriptions, and isConnectable
                    // false. These values are fixed here and are not read from the item JSON.
                    val paymentReception = PaymentReception(
                        labaTrxType = false,
                    )
                    val amount = itemObj.getDouble("amount")
                    val date = itemObj.getString("date")
                    val trxNo = itemObj.getString("trxNo")

                    val labaPayTransaction = LabaPayTransaction(
                        id = id,
                        type = "SALES_PAYMENT",
                        typeDesc = "",
                        date = date,
                        trxNo = trxNo,
                        method = method,
                        methodDesc = methodDesc,
                        status = "",
                        statusDesc = "",
                        amount = amount,
                        isConnectable = false,
                        paymentReception = paymentReception
                    )

                    listResult.add(labaPayTransaction)
                }
            }

            /** EXTRACT DATA OBJECT TO VARIABLES **/
            val idResult = dataObj.getString("id")
            val dateResult = dataObj.getString("date")
            // Caps the embedded list at five. For example, 8 parsed items give items 0 to 4, and 3
            // items pass through whole. subList is a view over listResult, and listResult is not
            // changed after this point.
            val sliceList = if (listResult.size <= 5) listResult else listResult.subList(0, 5)
            val serviceAmountResult = dataObj.getDouble("serviceAmount")
            val totalAmountResult = dataObj.getDouble("totalAmount")
            val totalReceiptResult = dataObj.getDouble("totalReceiptAmount")
            val trxNoResult = dataObj.getString("trxNo")
            // The count comes from the server, not from listResult.size, so it can differ from the
            // number of items parsed or shown.
            val trxCountResult = dataObj.getLong("trxCount")

            /** ASSIGN RESULT TO OBJECT DATA **/
            val result = LabaPaySettlement(
                date = dateResult,
                id = idResult,
                trxNo = trxNoResult,
                trxCount = trxCountResult,
                serviceAmount = serviceAmountResult,
                totalReceiptAmount = totalReceiptResult,
                totalAmount = totalAmountResult,
                items = sliceList
            )

            /** UPDATE DATA TO VIEW **/
            listSettlement.clear()
            // listSettlement is filled before the LiveData is set. An observer that reads
            // listSettlement when settlementDetail changes therefore sees the matching items.
            // viewModelScope runs on the main thread, which setting LiveData.value requires.
            listSettlement.addAll(listResult)
            _settlementDetail.value = result
        }
    }

    /**
     * Every field goes through the inherited getStringFromJson, getDoubleFromJson and
     * getBoolFromJson helpers, unlike the direct getters in the settlement parser. How a missing
     * key is handled depends on those helpers.
     */
    private fun handleResponseDisbursementDetail(responseBody: ResponseBody?) {
        responseBody ?: return
        val root = responseToJson(responseBody) ?: return
        JsonUtil.getJsonObject(root, "data")?.run {
            val result = LabaPayDisbursmentDetail(
                id = getStringFromJson(this, "id"),
                merchantId = getStringFromJson(this, "merchantId"),
                merchantBrandName = getStringFromJson(this, "merchantBrandName"),
                date = getStringFromJson(this, "date"),
                trxNo = getStringFromJson(this, "trxNo"),
                status = getStringFromJson(this, "status"),
                statusDesc = getStringFromJson(this, "statusDesc"),
                amount = getDoubleFromJson(this, "amount"),
                bankTransferFee = getDoubleFromJson(this, "bankTransferFee"),
                totalAmount = getDoubleFromJson(this, "totalAmount"), coaBankId = getStringFromJson(this, "coaBankId"),
                coaBankName = getStringFromJson(this, "coaBankName"),
                bankName = getStringFromJson(this,"bankName"),
                bankAccountOwner = getStringFromJson(this, "bankAccountOwner"),
                bankAccountNo = getStringFromJson(this, "bankAccountNo"),
                isBankAccountVerified = getBoolFromJson(this, "isBankAccountVerified"),
                bankIconId = getStringFromJson(this, "bankIconId"),
                bankIconDesc = getStringFromJson(this, "bankIconDesc"),
                bankIconUrl = getStringFromJson(this, "bankIconUrl"),
                bankIconThumbnailUrl = getStringFromJson(this, "bankIconThumbnailUrl"),
                rejectionNote = getStringFromJson(this, "rejectionNote"),
            )
            // The whole object replaces the previous disbursement at once, so observers never see
            // a half-filled record.
            _disbursDetail.value = result
        }
    }

    private fun handleResponsePaymentDetail(responseBody: ResponseBody?) {
        responseBody ?: return
        val root = responseToJson(responseBody) ?: return
        // trxRefund and chargeback are nested objects inside data. Each one that is absent leaves
        // the matching field of the result null.
        JsonUtil.getJsonObject(root, "data")?.let {
            val trxRefund = JsonUtil.getJsonObject(it, "trxRefund")
            val chargeback = JsonUtil.getJsonObject(it, "chargeback")
            val result = LabaPayTransactionDetail(
                id = getStringFromJson(it, "id"),
                date = getStringFromJson(it, "date"),
                method = getStringFromJson(it, "method"),
                methodDesc = getStringFromJson(it, "methodDesc"),
                trxNo = getStringFromJson(it, "trxNo"),
                referenceNo = getStringFromJson(it, "referenceNo"),
                amount = getDoubleFromJson(it, "amount"),
                adminFeeAmount = getDoubleFromJson(it, "adminFeeAmount"),
                serviceAmount = getDoubleFromJson(it, "serviceAmount"),
                totalReceiptAmount = getDoubleFromJson(it, "totalReceiptAmount"),
                trxRelationNo = getStringFromJson(it, "trxRelationNo"),
                labaTrxType = getStringFromJson(it, "labaTrxType"),
                labaTrxBaseId = getStringFromJson(it, "labaTrxBaseId"),
                qrContent = getStringFromJson(it, "qrContent"),
                qrExpiredDate = getStringFromJson(it, "qrExpiredDate"),
                status = getStringFromJson(it, "status"),
                statusDesc = getStringFromJson(it, "statusDesc"),
                payerUserId = getStringFromJson(it, "payerUserId"),
                isExpired = getBoolFromJson(it, "isExpired"),
                isSettled = getBoolFromJson(it, "isSettled"),
                isReconciled = getBoolFromJson(it, "isReconciled"),
                chargeback = if(chargeback != null) {
                    // Built only when a chargeback object is present. Its two fields are read from
                    // that nested object, not from data.
                    ChargebackLabaPay(
                        isChargeback = getBoolFromJson(chargeback, "isChargeback"),
                        chargebackDesc = getStringFromJson(chargeback, "chargebackDesc")
                    )
                } else null,
                trxRefund = if (trxRefund != null) {
                    // The refund is built from the nested trxRefund object. The last two
                    // constructor arguments are passed positionally as null.
                    LabaPayRefund(
                        id = getStringFromJson(trxRefund, "id"),
                        date = getStringFromJson(trxRefund, "date"),
                        trxNo = getStringFromJson(trxRefund, "trxNo"),
                        payerUserId = getStringFromJson(trxRefund, "payerUserId"),
                        amount = getDoubleFromJson(trxRefund, "amount"),
                        status = getStringFromJson(trxRefund, "status"),
                        statusDesc = getStringFromJson(trxRefund, "statusDesc"),
                        null,
                        null,
                    )
                } else null
            )

            // Replaces the whole transaction detail in one assignment. A later call to
            // getDetailPaymentLabaPay overwrites it.
            _transactionDetail.value = result

        }
    }

    /**
     * Reads data through getObjetFromJson, whose callback sets both balances. If data does not
     * reach the callback, neither value changes.
     */
    private fun handleBalance(responseBody: ResponseBody?) {
        responseBody ?: return
        val root = responseToJson(responseBody) ?: return
        // Active and pending balance are set one after the other in the same callback. An observer
        // of the first can fire before the second is updated.
        getObjetFromJson(root, "data") { data ->
            _activeBalance.value = getDoubleFromJson(data, "activeBalance")
            _pendingBalance.value = getDoubleFromJson(data, "pendingBalance")
        }
    }

    /**
     * onSuccess runs only when isResponseValid passes. An invalid response calls nothing and posts
     * no error. Only a thrown exception posts a DefaultError, with an empty first argument and the
     * localized connection-failure message.
     */
    fun requestRefund(token: String, id: String, onSuccess: () -> Unit) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.putPaymentRefund(token, id)
                if (isResponseValid(response)) {
                    onSuccess()
                }
            } catch (exception: Exception) {
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_connection_failed_and_try_again)
                )
            }
        }
    }

    /**
     * Follows the same pattern as requestRefund. The response body is not read, so the caller
     * learns of a valid response only through onSuccess.
     */
    fun getPaymentQrisStatus(token: String, id: String, onSuccess: () -> Unit) : Job {
        return viewModelScope.launch{
            try {
                val response = ApiLabaPay.getPaymentQrisStatus(token, id)
                if (isResponseValid(response)) {
                    onSuccess()
                }
            }catch (exception: Exception) {
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_connection_failed_and_try_again)
                )
            }
        }
    }

    /**
     * Same callback and error handling as the other QRIS actions, using the cancel endpoint.
     */
    fun cancelQrisPayment(token: String, id: String, onSuccess: () -> Unit) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.cancelPaymentQris(token, id)
                if (isResponseValid(response)) {
                    onSuccess()
                }
            }catch (exception: Exception) {
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_connection_failed_and_try_again)
                )
            }
        }
    }

    /**
     * Same pattern, using the reload endpoint. Any refreshed QR data has to be fetched again by
     * the caller, for example through getDetailPaymentLabaPay.
     */
    fun reloadPaymentQris(token: String, id: String, onSuccess: () -> Unit) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.reloadQris(token, id)
                if (isResponseValid(response)) {
                    onSuccess()
                }
            }catch (exception: Exception) {
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_connection_failed_and_try_again)
                )
            }
        }
    }

    /**
     * Same pattern, using the delete endpoint, with the same connection-error reporting on
     * exceptions.
     */
    fun deleteQrisPayment(token: String, id: String, onSuccess: () -> Unit) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.deletePaymentQris(token, id)
                if (isResponseValid(response)) {
                    onSuccess()
                }
            }catch (exception: Exception) {
                liveError.value = DefaultError(
                    "",
                    context.getString(R.string.error_connection_failed_and_try_again)
                )
            }
        }
    }

    /**
     * Takes id before token, the reverse of the other methods, and passes them to the API as token
     * then id. The response is typed, so its data goes straight to refundDetail with no manual
     * JSON parsing. A null body publishes null.
     */
    fun getDetailRefund(id: String, token: String) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.getPaymentRefund(token, id)
                if (isResponseValid(response)) {
                    _refundDetail.value = response.body()?.data
                }
            }catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

    /**
     * Publishes to the same refundDetail as getDetailRefund. Whichever call completes last decides
     * what observers see.
     */
    fun checkStatusRefund(id: String, token: String) : Job {
        return viewModelScope.launch {
            try {
                val response = ApiLabaPay.patchStatusPaymentRefund(token, id)
                if (isResponseValid(response)) {
                    _refundDetail.value = response.body()?.data
                }
            }catch (exception: Exception) {
                Log.e(TAG, "${exception.message}")
            }
        }
    }

}
