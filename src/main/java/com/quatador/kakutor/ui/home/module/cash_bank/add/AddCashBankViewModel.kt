/*
 * Loads cash and bank chart-of-account data from ApiCashBank and ApiCoa in viewModelScope
 * coroutines and exposes the parsed results as LiveData for the add/edit cash-bank screen. The
 * screen writes form input into plain vars (name, note, code, parentId, accountNo, accountName).
 * postCreateCoa and editCoa combine those vars with the suggested prefix and the selected category
 * into a CoaRequest. Detail loading can take two requests: a BANK account with no account number
 * triggers a second call whose account fields are copied into the first parsed model before it is
 * published. JSON objects are turned into CashBankResponse trees by the recursive
 * parsingDataCashBank.
 */
package com.quatador.kakutor.ui.home.module.cash_bank.add

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.app.SuccessFailListener
import com.quatador.kakutor.http.api.ApiCashBank
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.CoaRequest
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.util.JsonUtil.getJsonArray
import com.quatador.kakutor.util.JsonUtil.getJsonObject
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class AddCashBankViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts as an empty list, not null, so observers get an empty list before getDataIcon
     * finishes; each load replaces the whole list.
     */
    private val _listIconBank = MutableLiveData<List<CashBankResponse>>().apply { value = mutableListOf() }
    val listIconBank: LiveData<List<CashBankResponse>> = _listIconBank

    private val _listCashBank = MutableLiveData<List<CashBankResponse>>().apply { value = mutableListOf() }
    val listCashBank: LiveData<List<CashBankResponse>> = _listCashBank

    /**
     * Prepended to the typed code when a request is built; it comes from getSuggestCode or
     * setPrefixCode, and null adds nothing.
     */
    private val _suggestPrefixCode = MutableLiveData<String?>().apply { value = null }
    val suggestPrefixCode: LiveData<String?> = _suggestPrefixCode

    /**
     * Filled together with the prefix from the suggest-code response; request building in this
     * class never reads it.
     */
    private val _suggestSequenceCode = MutableLiveData<String?>().apply { value = null }
    val suggestSequenceCode: LiveData<String?> = _suggestSequenceCode

    /**
     * Its id becomes the request's iconId; with nothing selected an empty iconId is sent.
     */
    private val _selectedCategoryBank = MutableLiveData<ExpandableItemModel?>().apply { value = null }
    val selectedCategoryBank: LiveData<ExpandableItemModel?> = _selectedCategoryBank

    /**
     * Published by the detail loaders when isParent is false; _detailParentCoa receives the result
     * when it is true.
     */
    private val _detailCoa = MutableLiveData<CashBankResponse?>().apply { value = null }
    val detailCoa: LiveData<CashBankResponse?> = _detailCoa

    private val _detailParentCoa = MutableLiveData<CashBankResponse?>().apply { value = null }
    val detailParentCoa: LiveData<CashBankResponse?> = _detailParentCoa

    /**
     * Form state written directly by the screen before postCreateCoa or editCoa; empty strings are
     * sent unchanged.
     */
    var name = ""
    var note = ""
    var code = ""
    var parentId = ""

    var accountName = ""
    var accountNo = ""

    /**
     * A non-successful response is ignored and an exception is only logged, so listIconBank keeps
     * its previous value in both cases.
     */
    fun getDataIcon(token: String) = viewModelScope.launch {
        try {
            val response = ApiCashBank.getIcon(token)
            when {
                response.isSuccessful -> {
                    handleResponseIcon(response.body())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * parentId is passed straight to the API; the result lands in suggestPrefixCode and
     * suggestSequenceCode.
     */
    fun getSuggestCode(token: String, parentId: String) = viewModelScope.launch {
        try {
            val response = ApiCoa.getSuggestCode(token, parentId)
            when {
                response.isSuccessful -> {
                    handleResponseSuggestCode(response.body())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * onSuccess gets the created id only when the response is valid and its body holds a "data"
     * object; otherwise nothing is reported here.
     */
    fun postCreateCoa(token: String, type: String, onSuccess: (id: String) -> Unit) = viewModelScope.launch {
        try {
            // This local shadows the code property; prefix "1-1" and typed code "005" give
            // "1-1005".
            val code = "${_suggestPrefixCode.value ?: ""}${code}"
            val iconId = "${_selectedCategoryBank.value?.id ?: ""}"

            val data = CoaRequest(
                type, name, code, parentId, note, iconId, accountNo, accountName
            )
            val response = ApiCoa.postCoa(token, data)
            when {
                response.isResponseValid() -> {
                    response.body()?.responseToJson()?.let {
                        it.getObjetFromJson("data") {
                            onSuccess(it.getStringFromJson("id"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures reach observers through liveError with an empty code and the exception
            // message.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * Builds the same CoaRequest as postCreateCoa, but sends it to the existing record identified
     * by id.
     */
    fun editCoa(token: String, id: String, type: String, onSuccess: (id: String) -> Unit) = viewModelScope.launch {
        try {
            val code = "${_suggestPrefixCode.value ?: ""}${code}"
            val iconId = "${_selectedCategoryBank.value?.id ?: ""}"

            val data = CoaRequest(
                type, name, code, parentId, note, iconId,
                accountNo, accountName
            )
            val response = ApiCoa.editCoa(token, id, data)
            when {
                response.isResponseValid() -> {
                    response.body()?.responseToJson()?.let {
                        it.getObjetFromJson("data") {
                            onSuccess(it.getStringFromJson("id"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    /**
     * A successful status calls listener.onSuccess; a non-successful status or a thrown exception
     * calls listener.onError.
     */
    fun validateParent(
        token:     String,
        parentId: String,
        listener: SuccessFailListener
    ) = viewModelScope.launch {
        try {
            val response = ApiCoa.validateParent(token, parentId)
            when {
                response.isSuccessful -> {
                    listener.onSuccess()
                }
                else -> {
                    listener.onError()
                }
            }
        } catch (e: Exception) {
            listener.onError()
        }
    }

    /**
     * Always asks for the fixed group "MOBILE_CASH_BANK"; failures are only logged.
     */
    fun getListCashBank(token: String) = viewModelScope.launch {
        try {
            val response = ApiCoa.getCoaByGroup(token, "MOBILE_CASH_BANK")
            when {
                response.isSuccessful -> {
                    handleCashBankList(response.body())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * isParent decides whether the loaded record goes to detailCoa or to detailParentCoa, so a
     * parent and its child can be shown at the same time.
     */
    fun getCashBankDetail(token: String, id: String, isParent: Boolean = false) = viewModelScope.launch {
        try {
            val response = ApiCoa.getCoaDetail(token, id)
            when {
                response.isSuccessful -> {
                    handleCashBankDetail(token, response.body(), isParent, id)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Second request for a BANK record; model is the already parsed record, and this call fills in
     * its account fields.
     */
    private fun getBankDetail(token: String, id: String, model: CashBankResponse, isParent: Boolean) = viewModelScope.launch {
        try {
            val response = ApiCoa.getCoaBank(token, id)
            when {
                response.isSuccessful -> {
                    handleBankDetail(response.body(), model, isParent)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun handleResponseIcon(responseBody: ResponseBody?) {
        responseBody?.let {
            it.responseToJson()?.let {
                val listIcon = mutableListOf<CashBankResponse>()
                // Icon entries are built by hand: both thumbnail and icon come from "url", the
                // type is fixed to "BANK", the numeric fields are 0, and the account name is read
                // from "accountBankName".
                it.getJsonArray("data") { array ->
                    for (i in 0 until array.length()) {
                        val subObject = array.getJSONObject(i)
                        val thumbnailUrl = subObject.getStringFromJson("url")
                        val iconUrl = subObject.getStringFromJson("url")
                        val id = subObject.getStringFromJson("id")
                        val name = subObject.getStringFromJson("name")
                        val subs = mutableListOf<CashBankResponse>()
                        val iconId = subObject.getStringFromJson("iconId")
                        val accountNo = subObject.getStringFromJson("accountBankNo")
                        val accountName = subObject.getStringFromJson("accountBankName")
                        listIcon.add(
                            CashBankResponse(
                                name,
                                "",
                                id,
                                "BANK",
                                "",
                                null,
                                thumbnailUrl,
                                iconUrl,
                                0L,
                                0L,
                                0L,
                                accountNo,
                                accountName,
                                subs,
                                iconId = iconId
                            )
                        )
                    }
                    // Generic bank option always shown first
                    listIcon.add(
                        0,
                        CashBankResponse(
                            "Bank General",
                            "",
                            "",
                            "BANK",
                            "",
                            null,
                            null,
                            null,
                            0L,
                            0L,
                            0L,
                            null,
                            null,
                            mutableListOf()
                        )
                    )

                    // Assigned inside the data-array callback, so listIconBank changes only when
                    // that callback runs.
                    _listIconBank.value = listIcon
                }
            }
        }
    }

    /**
     * Prefix and sequence are set together from the "data" object; a response without it leaves
     * both unchanged.
     */
    private fun handleResponseSuggestCode(responseBody: ResponseBody?) {
        responseBody?.let {
            it.responseToJson()?.let {
                it.getJsonObject("data")?.let {
                    _suggestPrefixCode.value = it.getStringFromJson("prefix")
                    _suggestSequenceCode.value = it.getStringFromJson("sequence")
                }
            }
        }
    }

    /**
     * The selected category's id is read later as the iconId for create and edit.
     */
    fun setSelectedCategoryBank(category: ExpandableItemModel) {
        _selectedCategoryBank.value = category
    }

    /**
     * Replaces the suggested prefix, so the next create or edit uses this value in front of the
     * code.
     */
    fun setPrefixCode(prefix: String) {
        _suggestPrefixCode.value = prefix
    }

    /**
     * Unlike the icon list, the value is assigned after the callback, so a response whose array
     * yields no items still publishes an empty list.
     */
    private fun handleCashBankList(responseBody: ResponseBody?) {
        responseBody?.let {
            it.responseToJson()?.let {
                val listCashBank = mutableListOf<CashBankResponse>()
                it.getJsonArray("data") { dataArray ->
                    for (i in 0 until dataArray.length()) {
                        val dataObject = dataArray.getJSONObject(i)
                        listCashBank.add(parsingDataCashBank(dataObject))
                    }
                }
                _listCashBank.value = listCashBank
            }
        }
    }

    /**
     * Parses the detail record and either publishes it or hands it to getBankDetail, which
     * publishes it once the account fields are known.
     */
    private fun handleCashBankDetail(token: String, responseBody: ResponseBody?, isParent: Boolean = false, id: String) {
        responseBody?.let {
            it.responseToJson()?.let {
                it.getJsonObject("data")?.let {
                    val coa = parsingDataCashBank(it)
                    // parsingDataCashBank does not read "parent", and it fills the name from
                    // "value", so these two fields are set here from the detail keys.
                    coa.parent = it.getStringFromJson("parent")
                    coa.value  = it.getStringFromJson("name")
                    // Bank accounts without an account number need the bank details fetched separately
                    if (coa.type == "BANK" && (coa.accountBankNo.isNullOrEmpty())) {
                        getBankDetail(token, id, coa, isParent)
                    } else {
                        // isParent is passed unchanged to getBankDetail on the other branch, so
                        // both paths pick the same target LiveData.
                        if (isParent) {
                            _detailParentCoa.value = coa
                        } else {
                            _detailCoa.value = coa
                        }
                    }
                }
            }
        }
    }

    /**
     * Only accountBankName and accountBankNo are taken from this response; they are written into
     * data in place, and that same object is then published.
     */
    private fun handleBankDetail(responseBody: ResponseBody?, data: CashBankResponse, isParent: Boolean = false) {
        responseBody?.let {
            it.responseToJson()?.let {
                it.getJsonObject("data")?.let {
                    val coa = parsingDataCashBank(it)
                    coa.parent = it.getStringFromJson("parent")
                    coa.value  = it.getStringFromJson("name")
                    data.accountBankName = coa.accountBankName
                    data.accountBankNo   = coa.accountBankNo
                    if (isParent) {
                        _detailParentCoa.value = data
                    } else {
                        _detailCoa.value = data
                    }
                }
            }
        }
    }

    /**
     * Recursively converts an object and its "subs" array into a CashBankResponse tree; an object
     * whose two subs have no subs of their own gives two children with empty child lists. The JSON
     * key "value" becomes the name, "key" fills the id position, and "accountBankOwner" supplies
     * the account name.
     */
    private fun parsingDataCashBank(jsonObject: JSONObject): CashBankResponse {
        val childs =  mutableListOf<CashBankResponse>()
        jsonObject.getJsonArray("subs") { subs ->
            for (j in 0 until subs.length()) {
                val objJ = subs.getJSONObject(j)
                childs.add(parsingDataCashBank(objJ))
            }
        }

        // Level, total and qtyLeaf are read as Long and passed in the constructor's total, level,
        // qty order.
        val level = jsonObject.getLongFromJson("level")
        val total = jsonObject.getLongFromJson("total")
        val qty   = jsonObject.getLongFromJson("qtyLeaf")

        val code = jsonObject.getStringFromJson("code")
        val iconDesc = jsonObject.getStringFromJson("iconDesc")
        val thumbnailUrl = jsonObject.getStringFromJson("iconThumbnailUrl")
        val iconUrl = jsonObject.getStringFromJson("iconUrl")
        val key  = jsonObject.getStringFromJson("key")
        val name = jsonObject.getStringFromJson("value")
        val type = jsonObject.getStringFromJson("type")
        val desc = jsonObject.getStringFromJson("description")
        val iconId = jsonObject.getStringFromJson("iconId")
        val accountNo = jsonObject.getStringFromJson("accountBankNo")
        val accountName = jsonObject.getStringFromJson("accountBankOwner")
        return CashBankResponse(
            name,
            desc,
            key,
            type,
            code,
            iconDesc,
            thumbnailUrl,
            iconUrl,
            total,
            level,
            qty,
            accountNo,
            accountName,
            childs,
            iconId = iconId
        )
    }
}
