package com.quatador.kakutor.ui.home.module.partners.detail.ui.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.await

/**
 * The partner whose history is shown and the pages of transactions with its contact. Null means
 * not loaded yet; each list emission is one page.
 */
class PartnerHistoryViewModel(context: Context) : AppViewModel(context) {
    private val _partner = MutableLiveData<Partner?>(null)
    val partner: LiveData<Partner?> = _partner

    private val _listTransaction = MutableLiveData<List<EasyTransaction>?>(null)
    val listTransaction: LiveData<List<EasyTransaction>?> = _listTransaction

    /** Pages of the last list answer; 0 until one arrives. */
    var totalPage = 0

    fun getInfoPartner(token: String, id: String): Job = viewModelScope.launch {
        try {
            val response = ApiContact.getPartnerDetail(token, id)
            if (!isResponseValid(response)) return@launch
            val json = responseToJson(response.body() ?: return@launch) ?: return@launch
            val data = JsonUtil.getJsonObject(json, "data") ?: return@launch
            _partner.value = Partner(
                id = getStringFromJson(data, "id"),
                brand = getStringFromJson(data, "brand"),
                name = getStringFromJson(data, "name"),
                code = getStringFromJson(data, "code"),
                address = getStringFromJson(data, "address"),
                imageUrl = getStringFromJson(data, "imageUrl"),
                imageThumbnailUrl = getStringFromJson(data, "imageThumbnailUrl"),
                status = getStringFromJson(data, "status"),
                statusDesc = getStringFromJson(data, "statusDesc"),
                contactId = getStringFromJson(data, "contactId"),
                email = getStringFromJson(data, "email"),
                phone = getStringFromJson(data, "phone")
            )
        } catch (e: Exception) {
            onResponseError(e.message.toString())
        }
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
        types: List<String?>?,
        search: String?,
        contactId: String?
    ): Job = viewModelScope.launch {
        // A partner without a contact has no transactions of its own.
        if (contactId.isNullOrBlank()) {
            _listTransaction.value = emptyList()
            return@launch
        }
        try {
            val response = ApiEasyTransaction.getListTransaction(
                token, types?.filterNotNull(), status, startDate, endDate, sortBy, sortType, limit, page, search, contactId
            ).await()
            totalPage = response.totalPage ?: 0
            _listTransaction.value = response.data
        } catch (e: Exception) {
            _listTransaction.value = emptyList()
            onResponseError(e.message.toString())
        }
    }
}
