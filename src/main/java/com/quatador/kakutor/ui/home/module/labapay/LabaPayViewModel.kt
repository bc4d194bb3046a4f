/*
 * Fetches LabaPay account data (PIN flag, balances, merchant status, transactions, phone status)
 * with a caller-supplied token and publishes each result through LiveData. Each public fetch
 * launches a coroutine in viewModelScope and returns its Job. On a successful response it passes
 * the raw body to a private handler, which reads the "data" object and sets the matching
 * MutableLiveData. Exceptions are caught and logged. The fetches share no state except their own
 * holders and can be called in any order.
 */
package com.quatador.kakutor.ui.home.module.labapay

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiLabaPay
import com.quatador.kakutor.model.LabaPayStatusBody
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.model.LabapayPhoneStatus
import com.quatador.kakutor.model.response.DefaultError
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class LabaPayViewModel(context: Context) : AppViewModel(context){

    /**
     * Starts at 1 before any load. After a successful transaction fetch it holds the response's
     * totalPage, or 0 when the body or totalPage is null.
     */
    var totalPageList = 1

    //region LIVE DATA
    private val _isPinExist = MutableLiveData<Boolean?>().apply { value = null }
    /**
     * Like the PIN flag, every holder starts at null, so observers can tell "not loaded yet" from
     * a loaded value.
     */
    private val _activeBalance = MutableLiveData<Double?>().apply { value = null }
    private val _pendingBalance = MutableLiveData<Double?>().apply { value = null }
    private val _heldBalance = MutableLiveData<Double?>().apply { value = null }
    private val _lpMerchantStatus = MutableLiveData<LabaPayStatusBody?>().apply { value = null}
    private val _listTransaction = MutableLiveData<MutableList<LabaPayTransaction>?>().apply { value = null}

    private val _labapayPhoneStatus = MutableLiveData<LabapayPhoneStatus?>().apply { value = null}

    val activeBalance: LiveData<Double?> = _activeBalance
    val pendingBalance: LiveData<Double?> = _pendingBalance
    val heldBalance: LiveData<Double?> = _heldBalance
    val labaPayStatusBody: LiveData<LabaPayStatusBody?> = _lpMerchantStatus
    val listTransaction : LiveData<MutableList<LabaPayTransaction>?> = _listTransaction
    /**
     * Declared var, unlike the other views. If it is reassigned, it no longer follows
     * _labapayPhoneStatus.
     */
    var labapayPhoneStatus : LiveData<LabapayPhoneStatus?> = _labapayPhoneStatus

    //endregion

    fun isPinExist(): LiveData<Boolean?> {
        // Returns the mutable holder typed as read-only LiveData, the same way the val properties
        // do.
        return _isPinExist
    }


    /**
     * This fetch uses isResponseValid rather than isSuccessful. If the body or its parsed JSON is
     * null, the !! operators throw, the exception is caught and logged, and _isPinExist keeps its
     * value.
     */
    fun getPinExist(token: String) = viewModelScope.launch{
        try{
            val result = ApiLabaPay.getPinExist(token)
            if(result.isResponseValid()){
                result.body()!!.responseToJson()!!.getObjetFromJson("data"){
                    _isPinExist.value = it.getBoolFromJson("isUserPinSet")
                }
            }
        } catch (exception: Exception){
            Log.e(TAG, exception.message.toString())
        }
    }


    //region GET BALANCE
    fun getBalance(token: String) = viewModelScope.launch {
        try {
            val result = ApiLabaPay.getBalance(token)
            // A non-successful response changes nothing and logs nothing.
            if(result.isSuccessful){
                handleBalance(result.body())
            }
        } catch ( exception: Exception) {
            Log.e(TAG, exception.message.toString())
        }
    }

    fun getMerchantStatus(token: String) = viewModelScope.launch {
        try {
            val result = ApiLabaPay.getAccountStatus(token)
            if(result.isSuccessful){
                handleMerchantStatus(result.body())
            }
        } catch ( exception: Exception) {
            Log.e(TAG, exception.message.toString())
        }
    }

    fun getListTransaction(token: String,
                           startDate: String?,
                           endDate: String?,
                           type: String?,
                           paymentType: String?,
                           sortBy: String?,
                           sortType: String?,
                           pageSize: Int?,
                           pageNumber: Int?
    ) = viewModelScope.launch{
        try {
            val result = ApiLabaPay.getTransaction(token, startDate, endDate, type, paymentType, sortBy, sortType,
            pageSize, pageNumber)
            if(result.isSuccessful){
                if (result.isSuccessful){
                    // Replaces the whole list with a new list built from this page rather than
                    // appending to it. A null data field keeps the previous list.
                    result.body()?.data?.let { _listTransaction.value = it.toMutableList() }
                    totalPageList = result.body()?.totalPage ?: 0
                }
            }
        }catch (exception: Exception){
            Log.e("Failure", exception.message.toString())
            // Only this call and getPhoneNumber report failures to liveError. The other requests just log, so their
            // LiveData keeps its last value.
            liveError.value = DefaultError("",exception.message.toString())
        }
    }

    private fun handleBalance(responseBody : ResponseBody?){
        // A null body or a body that cannot be parsed returns early, so all three balances keep
        // their earlier values.
        if(responseBody == null) return

        val jsonValue = responseBody.responseToJson() ?: return

        jsonValue.getObjetFromJson("data") {
            // The three balances are set one at a time, so observers may see active updated before
            // pending and held.
            _activeBalance.value = it.getDoubleFromJson("activeBalance")
            _pendingBalance.value = it.getDoubleFromJson("pendingBalance")
            _heldBalance.value = it.getDoubleFromJson("heldBalance")
        }
    }



    private fun handleMerchantStatus(responseBody: ResponseBody?) {
        if(responseBody == null) return

        val jsonValue = responseBody.responseToJson() ?: return

        jsonValue.getObjetFromJson("data") {
            // The arguments are positional, so their order must match LabaPayStatusBody's
            // constructor parameters.
            _lpMerchantStatus.value = LabaPayStatusBody(
                it.getStringFromJson("status"),
                it.getStringFromJson("verificationStatus"),
                it.getBoolFromJson("isVerified"),
                it.getBoolFromJson("isUserPhoneVerified"),
                it.getBoolFromJson("isUserPinSet")
            )
        }
    }


    fun postOnBoardLabaPay(token: String) = viewModelScope.launch{
        try {
            // The response is ignored and no LiveData changes. To see a new state, callers must
            // call getMerchantStatus again.
            ApiLabaPay.postOnBoard(token)

        }catch (e: Exception){
            Log.e(TAG, e.message.toString())
        }
    }

    //endregion GET BALANCE


    //region GET PHONE NUMBER
    fun getPhoneNumber(token: String) = viewModelScope.launch {
        try {
            val result = ApiLabaPay.getPhoneNumber(token)
            if(result.isSuccessful){
                handlePhoneNumber(result.body())
            }
        }catch (exception: Exception){
            Log.e(TAG, exception.message.toString())
            // The first DefaultError field is left empty; only the exception message is passed.
            liveError.value = DefaultError("",exception.message.toString())
        }
    }

    private fun handlePhoneNumber(responseBody: ResponseBody?){
        if (responseBody == null) return

        val jsonValue = responseBody.responseToJson()?: return

        jsonValue.getObjetFromJson("data"){
            // Built only when a "data" object is present. Otherwise the previous phone status
            // stays.
            _labapayPhoneStatus.value = LabapayPhoneStatus(
                it.getStringFromJson("phoneNo"),
                it.getBoolFromJson("isPhoneNoVerified")
            )
        }

    }
    //endregion GET PHONE NUMBER


}
