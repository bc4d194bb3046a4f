package com.quatador.kakutor.ui.home.transaction

import android.util.Log
import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.http.api.ApiPurchase
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.Notification
import retrofit2.await

internal suspend fun TransactionViewModel.requestPhoneNumber(token: String) {
    try {
        val response = ApiLabaPay.getPhoneNumber(token)
        if (response.isSuccessful) {
            handlePhoneNumber(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
    }
}

/**
 * One page of transactions; a failure reaches liveError and leaves listTransaction as it was.
 */
internal suspend fun TransactionViewModel.requestListTransaction(
    token: String,
    types: List<String>?,
    status: String?,
    startDate: String?,
    endDate: String?,
    sortBy: String?,
    sortType: String?,
    limit: Int,
    page: Int,
    search: String?
) {
    try {
        _listTransaction.value = ApiEasyTransaction.getListTransaction(
            token, types, status, startDate, endDate, sortBy, sortType, limit, page, search
        ).await().data
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}

/**
 * Same as requestListTransaction, limited to the transactions of the given cash and bank accounts.
 */
internal suspend fun TransactionViewModel.requestListTransactionCashBank(
    token: String,
    types: List<String>?,
    coa: List<String>?,
    status: String?,
    startDate: String?,
    endDate: String?,
    sortBy: String?,
    sortType: String?,
    limit: Int,
    page: Int,
    search: String?
) {
    try {
        _listTransaction.value = ApiCashBank.getListTransaction(
            token, types, coa, status, startDate, endDate, sortBy, sortType, limit, page, search
        ).await().data
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}

/**
 * A sales payment (PAYMENT_UPDATE) is read from the sales side, any other type from purchases.
 */
internal suspend fun TransactionViewModel.requestPaymentById(type: String, token: String, id: String) {
    try {
        val response = if (type == "PAYMENT_UPDATE") ApiSales.getPaymentData(token, id)
        else ApiPurchase.getPaymentData(token, id)
        if (isResponseValid(response)) {
            handlePaymentResponse(response.body())
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}

/**
 * onSuccess is skipped when the response carries no notification.
 */
internal suspend fun TransactionViewModel.requestNotificationDetail(
    token: String,
    id: String,
    onSuccess: (Notification) -> Unit
) {
    try {
        val response = ApiAccount.getNotificationById(token, id)
        if (isResponseValid(response)) {
            response.body()?.data?.let(onSuccess)
        }
    } catch (e: Exception) {
        Log.e(TAG, e.message.toString())
        liveError.value = DefaultError("", e.message.toString())
    }
}

internal suspend fun TransactionViewModel.requestPaymentQrisStatus(
    token: String, id: String,
    onSuccess: () -> Unit
) {
    try {
        val response = ApiLabaPay.getPaymentQrisStatus(token, id)
        if (isResponseValid(response)) {
            onSuccess()
        }
    } catch (e: Exception) {
        liveError.value =
            DefaultError("", context.getString(R.string.error_connection_failed_and_try_again))
    }
}
