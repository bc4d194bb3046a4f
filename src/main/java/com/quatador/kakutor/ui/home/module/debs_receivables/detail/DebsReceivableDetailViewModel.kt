/*
 * Loads a contact's debt and receivable transactions and its payable and receivable totals from
 * ApiDebsReceivable, parses the JSON replies and publishes the results through LiveData.
 * getListTrxDebsReceivable stores the full parsed list in baseListTrx. getTransaction then cuts
 * one page from that list and posts it on listTrxDebsReceivable, so paging needs the list to be
 * loaded first. getSummary fills summaryDebt and summaryReceivable on its own. Unsuccessful
 * responses and exceptions are only logged and leave earlier values in place.
 */
package com.quatador.kakutor.ui.home.module.debs_receivables.detail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiDebsReceivable
import com.quatador.kakutor.model.response.DebsReceivableTrxModel
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class DebsReceivableDetailViewModel(context: Context) : AppViewModel(context) {
    /**
     * Holds the running paging coroutine, so at most one page slice is computed at a time.
     */
    private var paginationJob : Job? = null

    private val _listTrxDebsReceivable = MutableLiveData<List<DebsReceivableTrxModel>?>().apply {
        value = null
    }

    val listTrxDebsReceivable: LiveData<List<DebsReceivableTrxModel>?> = _listTrxDebsReceivable

    /**
     * Public and mutable; it holds the whole unpaged list that getTransaction slices from.
     */
    val baseListTrx = MutableLiveData<List<DebsReceivableTrxModel>?>().apply {
        value = null
    }

    private val _summaryDebt = MutableLiveData<Double?>().apply {
        value = null
    }

    val summaryDebt: LiveData<Double?> = _summaryDebt

    private val _summaryReceivable = MutableLiveData<Double?>().apply {
        value = null
    }

    val summaryReceivable: LiveData<Double?> = _summaryReceivable


    /**
     * Returns the launched Job. A non-successful response changes nothing, and a thrown exception
     * is only logged.
     */
    fun getListTrxDebsReceivable(
        token: String,
        contactId: String,
        debtType: String,
        search: String? = null,
        startDate: String? = null,
        endDate: String? = null
    ) = viewModelScope.launch {
        try {
            val response = ApiDebsReceivable.getDetail(token, contactId, debtType, search, startDate, endDate)

            if(response.isSuccessful) {
                handleResponseListDetail(response.body())
            }
        } catch (e : Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Parsing runs in a second coroutine on viewModelScope. A null body or unparseable JSON
     * returns without touching baseListTrx.
     */
    private fun handleResponseListDetail(responseBody: ResponseBody?) = viewModelScope.launch {
        val json = responseToJson(responseBody ?: return@launch) ?: return@launch

        val listTrxDebsReceivable = mutableListOf<DebsReceivableTrxModel>()

        getArrayFromJson(json, "data") {
            for (i in 0 until it.length()) {
                // An unreadable element ends the loop, so the items after it are dropped while the
                // ones already parsed are still published.
                val obj = getJsonFromArray(it, i) ?: return@getArrayFromJson

                val id = getStringFromJson(obj, "id")
                val baseTrxId = getStringFromJson(obj, "baseTrxId")
                val trxNo = getStringFromJson(obj, "trxNo")
                val trxType = getStringFromJson(obj, "trxType")
                val trxTypeDesc = getStringFromJson(obj, "trxTypeDesc")
                val typeDesc = getStringFromJson(obj, "typeDesc")
                val type = getStringFromJson(obj, "type")
                val totalAmount = getDoubleFromJson(obj, "totalAmount")
                val date = getStringFromJson(obj, "date")
                val dueDate = getStringFromJson(obj, "dueDate")
                val restAmount = getDoubleFromJson(obj, "restAmount")
                val createdAt = getStringFromJson(obj, "createdAt")

                // The constructor order differs from the read order: type, typeDesc and date come
                // before trxType.
                listTrxDebsReceivable.add(
                    DebsReceivableTrxModel(
                        id,
                        baseTrxId,
                        type,
                        typeDesc,
                        date,
                        trxType,
                        trxTypeDesc,
                        trxNo,
                        totalAmount,
                        dueDate,
                        restAmount,
                        createdAt
                    )
                )
            }
        }

        // This replaces the whole list but does not post a page; the UI sees items only after
        // getTransaction runs.
        baseListTrx.value = listTrxDebsReceivable
    }

    fun getTransaction(pageSize: Int, page: Int, totalPage: Int){
        // A call made while the previous job is still active is dropped, not queued.
        if (paginationJob == null || paginationJob?.isActive == false) {
            paginationJob = viewModelScope.launch {
                // While no list is loaded, no page is posted.
                val items = baseListTrx.value ?: return@launch
                // page starts at 1. With 25 items, pageSize 10 and page 3 of 3, startIndex is 20
                // and endIndex is 25, giving 5 items. Page 2 gives indexes 10 to 19.
                val startIndex = (page - 1) * pageSize
                // The last page takes every remaining item
                val endIndex = if (page == totalPage) items.size else startIndex + pageSize

                val filteredItems = items.filterIndexed { index, _ ->
                     index >= startIndex && index < endIndex
                }
                _listTrxDebsReceivable.value = filteredItems.toMutableList()
            }
        }
    }

    /**
     * Only the base list is cleared; the page already posted on listTrxDebsReceivable stays.
     */
    fun clearAllData() {
        baseListTrx.value = null
    }

    fun getSummary(token: String, contactId: String) = viewModelScope.launch {
        try {
            val response = ApiDebsReceivable.getSummary(token, contactId)

            if(response.isSuccessful) {
                handleResponseSummary(response.body())
            }
        } catch (e : Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun handleResponseSummary(responseBody: ResponseBody?) {
        // Unlike the list handler, this runs inside the caller's coroutine instead of launching
        // its own.
        val json = responseToJson(responseBody ?: return) ?: return

        // If there is no "data" object, both totals keep their earlier values.
        val data = JsonUtil.getJsonObject(json, "data") ?: return

        _summaryDebt.value = getDoubleFromJson(data, "payableAmount")
        _summaryReceivable.value = getDoubleFromJson(data, "receivableAmount")
    }
}
