package com.quatador.kakutor.ui.home.module.easymode.viewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.ui.home.transaction.TransactionViewModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared by the easy-mode host activities and their child fragments: the transaction view model
 * plus the nominal typed in the main field.
 */
class EasyTransactionViewModel(context: Context) : TransactionViewModel(context) {

    private val _nominal = MutableLiveData(0.0)
    val nominal: LiveData<Double> = _nominal

    fun setNominal(value: Double) {
        _nominal.value = value
    }

    /**
     * Deletes a sales transaction, as left behind by a deleted QRIS payment.
     */
    fun requestDelete(token: String, id: String, onSuccess: () -> Unit) {
        ApiEasyTransaction.deleteSales(token, id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) onSuccess()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }
}
