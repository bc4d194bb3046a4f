/*
 * Loads a contact's detail data and its transaction pages from the server. getContactDetail runs
 * five requests one after another in a single coroutine: the contact, the sales receivable value,
 * the purchase payable value, the receivable and the payable. Each response goes through dataOf,
 * and its LiveData is set only when a "data" object came back. An exception stops the remaining
 * requests and goes to onResponseError, so values after the failing call keep what they held.
 * getListTransaction runs on its own: it stores totalPage and emits one page, or an empty list on
 * failure.
 */
package com.quatador.kakutor.ui.home.module.contact.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiContact
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.TotalAmountModel
import com.quatador.kakutor.model.response.ContactModel
import com.quatador.kakutor.model.response.EasyTransaction
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.await

/**
 * Shared by ContactDetailActivity and its two tabs: the contact, its sales/purchase totals, its
 * open receivable/payable and a page of its transactions. Null means not loaded yet.
 */
class DetailContactViewModel(context: Context) : AppViewModel(context) {
    private val _contactModel = MutableLiveData<ContactModel?>(null)
    val contactModel: LiveData<ContactModel?> = _contactModel

    private val _salesReceivable = MutableLiveData<BigDecimal?>(null)
    val salesReceivable: LiveData<BigDecimal?> = _salesReceivable

    private val _purchasePayable = MutableLiveData<BigDecimal?>(null)
    val purchasePayable: LiveData<BigDecimal?> = _purchasePayable

    private val _payable = MutableLiveData<TotalAmountModel?>(null)
    val payable: LiveData<TotalAmountModel?> = _payable

    private val _receivable = MutableLiveData<TotalAmountModel?>(null)
    val receivable: LiveData<TotalAmountModel?> = _receivable

    /**
     * Each emission is one page; the history tab appends it to what it already shows.
     */
    private val _listTransaction = MutableLiveData<List<EasyTransaction>?>(null)
    val listTransaction: LiveData<List<EasyTransaction>?> = _listTransaction

    /**
     * Page count from the latest successful list response, 0 when the server sent none; a failed
     * request leaves it as it was.
     */
    var totalPage = 0

    fun getContactDetail(token: String, contactId: String) = viewModelScope.launch {
        try {
            val response = ApiContact.getContactById(token, contactId)
            // A missing or invalid response leaves the previous contact in place rather than
            // clearing it.
            dataOf(response)?.let { _contactModel.value = toContactModel(it) }
            dataOf(ApiContact.getSalesReceivableValue(token, contactId))?.let {
                // BigDecimal.valueOf goes through the double's string form, so 1500.5 becomes
                // 1500.5 with scale 1 instead of a long binary expansion.
                _salesReceivable.value = BigDecimal.valueOf(getDoubleFromJson(it, "totalAmount"))
            }
            dataOf(ApiContact.getPurchasePayableValue(token, contactId))?.let {
                _purchasePayable.value = BigDecimal.valueOf(getDoubleFromJson(it, "totalAmount"))
            }
            dataOf(ApiContact.getContactReceivable(token, contactId))?.let { _receivable.value = toTotalAmount(it) }
            dataOf(ApiContact.getContactPayable(token, contactId))?.let { _payable.value = toTotalAmount(it) }
        } catch (e: Exception) {
            // A null exception message is passed on as the text "null".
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
        contactId: String
    ): Job = viewModelScope.launch {
        try {
            val response = ApiEasyTransaction.getListTransaction(
                token, types?.filterNotNull(), status, startDate, endDate, sortBy, sortType, limit, page, search, contactId
            ).await()
            // With totalPage 0, a pager that loads only while page < totalPage asks for no further
            // pages.
            totalPage = response.totalPage ?: 0
            _listTransaction.value = response.data
        } catch (e: Exception) {
            // An empty list is still a non-null value, so observers can end their loading state;
            // appended to what is shown, it adds no rows.
            _listTransaction.value = emptyList()
            onResponseError(e.message.toString())
        }
    }

    /**
     * Returns null when the response is not valid, has no body, cannot be parsed, or has no "data"
     * object; optJSONObject also yields null when "data" is not an object.
     */
    private fun dataOf(response: Response<ResponseBody>): JSONObject? {
        if (!isResponseValid(response)) return null
        val json = responseToJson(response.body() ?: return null) ?: return null
        return json.optJSONObject("data")
    }

    private fun toTotalAmount(data: JSONObject) =
        TotalAmountModel(getIntFromJson(data, "qty"), BigDecimal.valueOf(getDoubleFromJson(data, "amount")))

    /**
     * Both arrays are copied in server order into separate lists, so typeIds and typeDesc line up
     * by index only as far as the server sends them aligned.
     */
    private fun toContactModel(data: JSONObject): ContactModel {
        val typeIds = mutableListOf<String>()
        val typeDesc = mutableListOf<String>()
        getArrayFromJson(data, "typeIds") { for (i in 0 until it.length()) typeIds.add(it.getString(i)) }
        getArrayFromJson(data, "typeDesc") { for (i in 0 until it.length()) typeDesc.add(it.getString(i)) }
        return ContactModel(
            id = getStringFromJson(data, "id"),
            name = getStringFromJson(data, "name"),
            email = getStringFromJson(data, "email"),
            phone = getStringFromJson(data, "phone"),
            countryCodePhone = getStringFromJson(data, "countryCodePhone"),
            companyAddress = getStringFromJson(data, "companyAddress"),
            urlPhoto = getStringFromJson(data, "urlPhoto"),
            typeIds = typeIds,
            typeDesc = typeDesc
        )
    }
}
