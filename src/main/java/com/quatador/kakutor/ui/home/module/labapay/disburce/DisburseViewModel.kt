/*
 * Loads the figures a disbursement screen needs and submits a disbursement, publishing every
 * result through LiveData. Each public fetch launches a coroutine in viewModelScope and calls an
 * ApiLabaPay or ApiCashBank endpoint with the caller's token. A successful body goes to a private
 * handler, which parses the JSON "data" node into one or more backing fields. The fetches are
 * independent and each writes only its own fields. Fetch failures are only logged, while
 * submitDisbursement also pushes server errors and exceptions to liveError.
 */
package com.quatador.kakutor.ui.home.module.labapay.disburce

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabaPayDisbursmentBody
import com.quatador.kakutor.model.LabaPayDisbursmentDetail
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil.getJsonArray
import com.quatador.kakutor.util.JsonUtil.getJsonObject
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class DisburseViewModel(context: Context) : AppViewModel(context) {

    /**
     * Holds the activeBalance that handleBalance reads. The disbursement limit figures go to the
     * daily* fields instead, which getDisburseLimit fills.
     */
    private val _disburseBalance = MutableLiveData<Double?>()
    private val _disbursDetail = MutableLiveData<LabaPayDisbursmentDetail>()
    private val _usedBalance     = MutableLiveData<Double?>()
    private val _restBalance     = MutableLiveData<Double?>()
    private val _listCashBank       = MutableLiveData<List<com.quatador.kakutor.model.response.CashBankResponse>>()
    /**
     * Declared internal rather than private, so code elsewhere in the module can write it as well
     * as getPinExist.
     */
    internal val _isPinExist       = MutableLiveData<Boolean>()

    @Suppress("PrivatePropertyName", "VariableNaming")
    private val _parentId       = MutableLiveData<String>()

    /**
     * These seven limit fields are filled together by handleDisburseLimit from one response, so
     * after a successful call they describe the same snapshot.
     */
    private val _dailyLimitTrx      = MutableLiveData<Double?>()
    private val _dailyLimitAmount   = MutableLiveData<Double?>()
    private val _dailyQuotaTrx      = MutableLiveData<Double?>()
    private val _dailyQuotaAmount   = MutableLiveData<Double?>()
    private val _usedDailyQuotaTrx      = MutableLiveData<Double?>()
    private val _usedDailyQuotaAmount   = MutableLiveData<Double?>()
    private val _isLimited          = MutableLiveData<Boolean?>()
    private val _adminFee   = MutableLiveData<Double?>()

    /**
     * Every backing field starts as null, so observers see null until the matching fetch succeeds.
     * A field whose fetch fails keeps null.
     */
    init {
        _disburseBalance.value  = null
        _disbursDetail.value  = null
        _usedBalance.value      = null
        _restBalance.value      = null
        _listCashBank.value        = null
        _isPinExist.value        = null
        _parentId.value =  null
        _dailyLimitTrx.value = null
        _dailyLimitAmount.value = null
        _dailyQuotaTrx.value = null
        _dailyQuotaAmount.value = null
        _usedDailyQuotaTrx.value = null
        _usedDailyQuotaAmount.value = null
        _isLimited.value = null
        _adminFee.value = null
    }

    val restBalance: LiveData<Double?> get() = _restBalance

    val usedBalance: LiveData<Double?> get() = _usedBalance
    val disburseBalance: LiveData<Double?> get() = _disburseBalance

    val listCashBank: LiveData<List<com.quatador.kakutor.model.response.CashBankResponse>> get() = _listCashBank
    val parentId: LiveData<String> get() = _parentId
    val isPinExist: LiveData<Boolean> get() = _isPinExist

    val dailyLimitTrx: LiveData<Double?> get() = _dailyLimitTrx
    val dailyLimitAmount: LiveData<Double?> get() = _dailyLimitAmount
    val dailyQuotaTrx: LiveData<Double?> get() = _dailyQuotaTrx
    val dailyQuotaAmount: LiveData<Double?> get() = _dailyQuotaAmount
    val usedDailyQuotaTrx: LiveData<Double?> get() = _usedDailyQuotaTrx
    val usedDailyQuotaAmount: LiveData<Double?> get() = _usedDailyQuotaAmount
    val isLimited: LiveData<Boolean?> get() = _isLimited
    val adminFee: LiveData<Double?> get() = _adminFee


    val disbursmentDetail: LiveData<LabaPayDisbursmentDetail> get() = _disbursDetail

    /**
     * Runs on viewModelScope, whose dispatcher is the main thread, so the handlers can assign
     * LiveData values directly. A non-2xx response is dropped without logging, leaving
     * disburseBalance unchanged.
     */
    fun getBalance(token: String) = viewModelScope.launch {
        try {

            val response = ApiLabaPay.getBalance(token)
            if (response.isSuccessful){
                handleBalance(response.body())
            }

        } catch (e: Exception) {
            // log any error found
            Log.e(TAG, e.message.toString())
        }
    }

    fun getDisburseLimit(token: String) = viewModelScope.launch {
        try {

            val response = ApiLabaPay.getDisbursementBalance(token)
            if (response.isSuccessful){
                handleDisburseLimit(response.body())
            }

        } catch (e: Exception) {
            // log any error found
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Follows the same pattern as getBalance; only adminFee can change.
     */
    fun getDisburseFee(token: String) = viewModelScope.launch {
        try {

            val response = ApiLabaPay.getDisbursementFee(token)
            if (response.isSuccessful){
                handleDisburseFee(response.body())
            }

        } catch (e: Exception) {
            // log any error found
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Gates on isResponseValid rather than isSuccessful, as getPinExist and submitDisbursement do.
     * A JSONException thrown inside handleCashBankList is caught and logged here, and in that case
     * neither parentId nor listCashBank is updated.
     */
    fun getCashBank(token: String) = viewModelScope.launch {
        try {

            val response = ApiCashBank.getCashBankDroplist(token)
            if (response.isResponseValid()){
                handleCashBankList(response.body())
            }

        } catch (e: Exception) {
            // log any error found
            Log.e(TAG, e.message.toString())
        }
    }

    fun getPinExist(token: String) = viewModelScope.launch {
        try {

            val response = ApiLabaPay.getPinExist(token)
            if (response.isResponseValid()){
                // If the body or its parsed JSON is null, the non-null assertions throw
                // NullPointerException. The catch below only logs it, so isPinExist keeps its
                // previous value.
                val json = response.body()!!.responseToJson()
                json!!.getObjetFromJson("data") {
                    _isPinExist.value = it!!.getBoolFromJson("isUserPinSet")
                }

            }

        } catch (e: Exception) {
            // log any error found
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * trxToken is sent to the API alongside the session token. The request body carries only the
     * chosen bank account id and the amount.
     */
    fun submitDisbursement(token: String, coaId: String, amount: Double, trxToken: String) = viewModelScope.launch {
        try {

            val body = LabaPayDisbursmentBody(coaBankId = coaId, amount = amount)
            val response = ApiLabaPay.submitDisbursement(token, body, trxToken)

            // On success only disbursmentDetail changes. On failure, the server's error list is
            // turned into liveError values.
            if (response.isResponseValid()){

                handleResponseDisbursementDetail(response.body())

            } else {

                // The error body can be read only once, because string() consumes it. A body that
                // is not valid JSON throws JSONException rather than IOException, so it reaches
                // the outer catch instead.
                response.errorBody()?.let { body ->
                    val json = try { JSONObject(body.string()) } catch (e: IOException) { Log.e(
                        TAG, e.message, e); null }
                    json?.let {
                        // Each entry in errors posts its own DefaultError. setValue on the main
                        // thread dispatches to active observers at once, so with two errors an
                        // observer is called twice and liveError ends up holding the second.
                        it.getArrayFromJson("errors") { array ->
                            for (position in 0 until array.length()) {
                                val obj = array.getJSONObject(position)
                                val msg = obj.getStringFromJson("message")
                                val field = obj.getStringFromJson("field")
                                liveError.value = DefaultError<String>(field, msg)
                            }
                        }
                    }
                }


            }

        } catch (e: Exception) {
            // log any error found and report it to observers
            Log.e(TAG, e.message.toString())
            // Network failures and parsing exceptions from either branch arrive here. Unlike in
            // the fetch methods, which only log, the exception message is also reported to
            // observers.
            liveError.value = DefaultError<String>("", e.message.toString())
        }
    }

    /**
     * Returns without touching disbursmentDetail if the body, its JSON or its data object is
     * absent. Otherwise it builds the whole LabaPayDisbursmentDetail first and publishes it in one
     * assignment, so observers never see a partly filled detail.
     */
    private fun handleResponseDisbursementDetail(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseBody.responseToJson() ?: return
        val jObj = json.getJsonObject("data") ?: return

        val disburse = LabaPayDisbursmentDetail(
            id = jObj.getStringFromJson("id"),
            merchantId = jObj.getStringFromJson("merchantId"),
            merchantBrandName = jObj.getStringFromJson("merchantBrandName"),
            date = jObj.getStringFromJson("date"),
            trxNo = jObj.getStringFromJson("trxNo"),
            status = jObj.getStringFromJson("status"),
            statusDesc = jObj.getStringFromJson("statusDesc"),
            amount = jObj.getDoubleFromJson("amount"),
            bankTransferFee = jObj.getDoubleFromJson("bankTransferFee"),
            totalAmount = jObj.getDoubleFromJson("totalAmount"),
            coaBankId = jObj.getStringFromJson("coaBankId"),
            coaBankName = jObj.getStringFromJson("coaBankName"),
            bankName = jObj.getStringFromJson("bankName"),
            bankAccountOwner = jObj.getStringFromJson("bankAccountOwner"),
            bankAccountNo = jObj.getStringFromJson("bankAccountNo"),
            isBankAccountVerified = jObj.getBoolFromJson("isBankAccountVerified"),
            bankIconId = jObj.getStringFromJson("bankIconId"),
            bankIconDesc = jObj.getStringFromJson("bankIconDesc"),
            bankIconUrl = jObj.getStringFromJson("bankIconUrl"),
            bankIconThumbnailUrl = jObj.getStringFromJson("bankIconThumbnailUrl"),
            rejectionNote = jObj.getStringFromJson("rejectionNote")
        )

        _disbursDetail.value = disburse

    }

    /**
     * Only activeBalance is read from data. If data is missing, the block does not run and
     * disburseBalance keeps its value.
     */
    private fun handleBalance(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseBody.responseToJson() ?: return
        json.getObjetFromJson("data") { jObj ->
            _disburseBalance.value = jObj.getDoubleFromJson("activeBalance")

        }
    }

    /**
     * All seven fields are assigned inside one block, so they change together; none of them
     * changes when data is absent.
     */
    private fun handleDisburseLimit(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseBody.responseToJson() ?: return
        json.getObjetFromJson("data") { jObj ->
            _isLimited.value = jObj.getBoolFromJson("isLimited")
            _dailyLimitTrx.value = jObj.getDoubleFromJson("dailyLimitTrx")
            _dailyLimitAmount.value = jObj.getDoubleFromJson("dailyLimitAmount")
            _dailyQuotaTrx.value = jObj.getDoubleFromJson("dailyQuotaTrx")
            _dailyQuotaAmount.value = jObj.getDoubleFromJson("dailyQuotaAmount")
            _usedDailyQuotaTrx.value = jObj.getDoubleFromJson("usedDailyQuotaTrx")
            _usedDailyQuotaAmount.value = jObj.getDoubleFromJson("usedDailyQuotaAmount")

        }
    }

    /**
     * Reads the single adminFee value from data, leaving the other fields untouched.
     */
    private fun handleDisburseFee(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseBody.responseToJson() ?: return
        json.getObjetFromJson("data") { jObj ->
            _adminFee.value = jObj.getDoubleFromJson("adminFee")

        }
    }

    /**
     * Flattens the tree under data. Each top-level entry contributes only its key, and its
     * editable children become the list. Example: data = [{key: A, subs: [c1 editable, c2 not]},
     * {key: B, subs: [c3 editable]}] gives listCashBank [c1, c3] and parentId B, because keyId is
     * overwritten for each top-level entry.
     */
    private fun handleCashBankList(responseBody: ResponseBody?) {
        if (responseBody == null) return
        val json = responseBody.responseToJson() ?: return

        val listBank= mutableListOf<com.quatador.kakutor.model.response.CashBankResponse>()
        var keyId = ""

        json.getJsonArray("data") { jArray ->

            for (position in 0 until jArray.length()) {
                val jObj          = jArray.getJSONObject(position)
                // getString throws JSONException when key is absent, which aborts the whole parse
                // before anything is published.
                keyId = jObj.getString("key")

                jObj.getJsonArray("subs") { subsArray ->

                    for (i in 0 until subsArray.length()) {
                        val objDetail = subsArray.getJSONObject(i)
                        val responseData = parsingDataCashBank(objDetail)

                        // The editable test applies at this level only. The subs of a kept entry
                        // are copied by parsingDataCashBank whatever their own editable flag.
                        if (responseData.editable) {
                            listBank.add(responseData)
                        }
                    }
                }
            }
        }

        // Both values are assigned after the loop, so a complete parse publishes the list and the
        // parent key together. If data is absent or has no entries, parentId still receives
        // keyId's initial value and the list is published empty.
        _parentId.value = keyId
        _listCashBank.value = listBank

    }

    /**
     * Parses one node and, recursively, every node below it, depth first. Each child list is
     * filled before its parent is built, so the returned object holds the full subtree; the
     * recursion is as deep as the nesting of subs in the JSON.
     */
    private fun parsingDataCashBank(jObj: JSONObject): com.quatador.kakutor.model.response.CashBankResponse {

        val listBank= mutableListOf<com.quatador.kakutor.model.response.CashBankResponse>()

        jObj.getJsonArray("subs") { subsArray ->

            for (i in 0 until subsArray.length()) {
                val objDetail = subsArray.getJSONObject(i)
                listBank.add(parsingDataCashBank(objDetail))
            }
        }

        // accountBankName is read from the accountBankOwner key, not from a key of the same name.
        // level, qtyLeaf and total are read as longs.
        return com.quatador.kakutor.model.response.CashBankResponse(
            value = jObj.getStringFromJson("value"),
            key = jObj.getStringFromJson("key"),
            type = jObj.getStringFromJson("type"),
            code = jObj.getStringFromJson("code"),
            iconDesc = jObj.getStringFromJson("iconDesc"),
            iconThumbnailUrl = jObj.getStringFromJson("iconThumbnailUrl"),
            iconUrl = jObj.getStringFromJson("iconUrl"),
            level = jObj.getLongFromJson("level"),
            qtyLeaf = jObj.getLongFromJson("qtyLeaf"),
            accountBankNo = jObj.getStringFromJson("accountBankNo"),
            accountBankName = jObj.getStringFromJson("accountBankOwner"),
            total = jObj.getLongFromJson("total"),
            editable = jObj.getBoolFromJson("editable"),
            subs = listBank
        )
    }

}
