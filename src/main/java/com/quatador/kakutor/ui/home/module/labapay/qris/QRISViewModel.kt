/*
 * Calls the LabaPay QRIS endpoints inside viewModelScope coroutines and publishes the parsed
 * results through three LiveData streams. Each public method awaits an ApiLabaPay call and checks
 * the result with isResponseValid. It then either parses the body into a LiveData value or, for
 * cancel and delete, runs the caller's callback. Any Exception thrown in that block is turned into
 * the same connection-failed error on liveError. Timestamps are parsed and then reformatted
 * through a ServerOffsetZone built from the offset stored in spManager.
 */
package com.quatador.kakutor.ui.home.module.labapay.qris

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabaPayQris
import com.quatador.kakutor.model.LabaPayQrisBody
import com.quatador.kakutor.model.LabaPayStatusPayment
import com.quatador.kakutor.model.StatusPaymentDetail
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ServerOffsetZone

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class QRISViewModel(context: Context): AppViewModel(context) {

    /**
     * Set only by handleQrisResponse, so generateQRIS, getPaymentQris and reloadPaymentQris all
     * publish to this one stream.
     */
    private val _qrisLabaPay = MutableLiveData<LabaPayQris>()
    val qrisLabaPay: LiveData<LabaPayQris> = _qrisLabaPay

    /**
     * Set only by handlePaymentStatus, after a valid response from getPaymentQrisStatus.
     */
    private val _paymentStatus = MutableLiveData<LabaPayStatusPayment>()
    val paymentStatus: LiveData<LabaPayStatusPayment> = _paymentStatus

    /**
     * Set only by handleResponsePaymentDetail, from the trxNo field at the "data" level of the
     * transaction detail.
     */
    private val _paymentTrxNo = MutableLiveData<String>()
    val paymentTrxNo: LiveData<String> = _paymentTrxNo


    /**
     * If isResponseValid rejects the response, nothing is posted to qrisLabaPay and this method
     * adds no error of its own.
     */
    fun generateQRIS(token: String, body: LabaPayQrisBody) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.generateQris(token, body)
            if (isResponseValid(response))
                handleQrisResponse(response.body())
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }

    fun getPaymentQrisStatus(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.getPaymentQrisStatus(token, id)
            if (isResponseValid(response))
                handlePaymentStatus(response.body())
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }

    /**
     * The response body is never read here; a valid response is the only condition for running
     * onSuccess.
     */
    fun cancelQrisPayment(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.cancelPaymentQris(token, id)
            if (isResponseValid(response))
                onSuccess()
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }

    fun getPaymentQris(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.getPaymentQris(token, id)
            if (isResponseValid(response))
                handleQrisResponse(response.body())
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }

    /**
     * Passing reload = true makes the handler read the QRIS fields from the nested "detail"
     * object.
     */
    fun reloadPaymentQris(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.reloadQris(token, id)
            if (isResponseValid(response))
                handleQrisResponse(response.body(), reload = true)
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }


    /**
     * Returns without touching qrisLabaPay when the body is null, "data" is missing, a reload
     * lacks "detail", or the expiry string does not parse, so observers keep the previous value.
     */
    private fun handleQrisResponse(responseBody: ResponseBody?, reload: Boolean = false) {
        val responseJSON = responseBody?.responseToJson() ?: return
        val data = JsonUtil.getJsonObject(responseJSON, "data") ?: return
        val detail = JsonUtil.getJsonObject(data, "detail")

        val offsetTimeZone = spManager.serverOffsetTimeZone
        val serverOffsetZone = ServerOffsetZone(offsetTimeZone)
        // A reloaded QRIS carries its fields inside "detail" instead of directly in "data"
        val detailQris = if (reload) detail ?: return else data
        val qrExpiredDate = detailQris.getStringFromJson("qrExpiredDate")
        // In SimpleDateFormat-style patterns the quoted 'Z' is a literal character, not a zone
        // designator. A null calendar aborts the whole update.
        val resultCal = FormatterUtil.stringToCalendar(qrExpiredDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: return
        // The expiry is passed on as a string in the same pattern after ServerOffsetZone converts
        // the parsed millis, not as the raw server string.
        val resultExpTime = serverOffsetZone.formatFromServer(resultCal.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val qris = if (reload) {
            // The !! cannot throw here, because in the reload case the earlier step already
            // returned when detail was null.
            LabaPayQris(
                detail!!.getStringFromJson("id"),
                detail.getStringFromJson("qrContent"),
                qrExpiredDate = resultExpTime,
                amount = detailQris.getDoubleFromJson("amount")
            )
        } else {
            // For a freshly generated or fetched QRIS, id, qrContent and amount sit directly under
            // "data".
            LabaPayQris(
                data.getStringFromJson("id"),
                data.getStringFromJson("qrContent"),
                qrExpiredDate = resultExpTime,
                amount = data.getDoubleFromJson("amount")
            )
        }
        _qrisLabaPay.value = qris
    }

    /**
     * Unlike the QRIS handler, "detail" is required here. If it is missing, or its date does not
     * parse, paymentStatus is left unchanged.
     */
    private fun handlePaymentStatus(responseBody: ResponseBody?) {
        val responseJSON = responseBody?.responseToJson() ?: return
        val data = JsonUtil.getJsonObject(responseJSON, "data") ?: return
        val detail = JsonUtil.getJsonObject(data, "detail") ?: return

        val offsetTimeZone = spManager.serverOffsetTimeZone
        val serverOffsetZone = ServerOffsetZone(offsetTimeZone)
        val date = detail.getStringFromJson("date")
        // The status comes from the "data" level, while every other field comes from "detail".
        val status = data.getStringFromJson("status")
        val resultCal = FormatterUtil.stringToCalendar(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: return
        val resultDate = serverOffsetZone.formatFromServer(resultCal.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val statusPaymentDetail = StatusPaymentDetail(
            resultDate,
            detail.getStringFromJson("referenceNo"),
            detail.getDoubleFromJson("amount"),
            detail.getStringFromJson("method"),
            detail.getStringFromJson("methodDesc"),
            detail.getStringFromJson("trxNo"),
            detail.getStringFromJson("payerName")
        )
        _paymentStatus.value = LabaPayStatusPayment(status, statusPaymentDetail)
    }


    /**
     * This is the only request path that also writes the exception message to the log.
     */
    fun getDetailPaymentLabaPay(token: String, id: String) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.getDetailTransaction(token, id)
            if (isResponseValid(response))
                handleResponsePaymentDetail(response.body())
        } catch (ex: Exception) {
            // Failures are logged and reported through liveError; paymentTrxNo keeps its previous
            // value.
            Log.e(TAG, ex.message.toString())
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }

    /**
     * A missing "data" object leaves paymentTrxNo unchanged rather than clearing it.
     */
    private fun handleResponsePaymentDetail(responseBody: ResponseBody?) {
        val responseJSON = responseBody?.responseToJson() ?: return
        val data = JsonUtil.getJsonObject(responseJSON, "data") ?: return
        _paymentTrxNo.value = data.getStringFromJson("trxNo")
    }

    /**
     * It follows the same flow as cancelQrisPayment: it calls a different endpoint, ignores the
     * body and runs onSuccess only on a valid response.
     */
    fun deleteQrisPayment(token: String, id: String, onSuccess: () -> Unit) = viewModelScope.launch {
        try {
            val response = ApiLabaPay.deletePaymentQris(token, id)
            if (isResponseValid(response))
                onSuccess()
        } catch (ex: Exception) {
            liveError.value = DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
        }
    }
}
