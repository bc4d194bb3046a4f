/*
 * Backs the opening-balance screens of the company settings, covering the review summary, the
 * date, the modal, cash/bank accounts, assets and products. The request methods launch a coroutine
 * in viewModelScope and return its Job. Most of them delegate to a do-prefixed helper, while
 * postCreateCoa, editCoa and submitAsset call ApiCoa themselves. The internal handle methods turn
 * raw response bodies into model objects and publish them through pairs of private MutableLiveData
 * and public LiveData. Plain var fields (name, id, parentId, iconId, code) carry state between
 * calls, so the account form must fill them, partly through handleCashBankDetail, before
 * postCreateCoa or editCoa read them.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.CoaRequest
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceItem
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import com.quatador.kakutor.model.request.OpeningBalanceSummary
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.CodeResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.math.BigDecimal

/**
 * The Context is only passed on to AppViewModel. Every launching method returns its Job so callers
 * can join or cancel it, which submitAsset does with its image uploads.
 */
class OpeningBalanceViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts null so observers can tell that no summary has been loaded yet.
     */
    private val _reviewOB = MutableLiveData<OpeningBalanceSummary?>().apply { value = null }
    val reviewOB : LiveData<OpeningBalanceSummary?> = _reviewOB

    fun getReviewOB(token: String): Job {
        return viewModelScope.launch {
            doGetReviewOB(token)
        }
    }

    fun submitOpeningBalance(token: String, status: String, onSuccess: () -> Unit): Job {
        return viewModelScope.launch {
            // Unlike getReviewOB, this hands the view model itself to the helper together with the
            // status and the onSuccess callback.
            sendOpeningBalanceSubmission(this@OpeningBalanceViewModel, token, status, onSuccess)
        }
    }

    /**
     * Returns without touching reviewOB when the body is null, the JSON cannot be parsed or there
     * is no data object.
     */
    internal fun handleResponseReviewOB(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data") ?: return
        // The summary is built positionally, so this order must match the OpeningBalanceSummary
        // constructor: date, then the modal, cash, bank, product-count and asset figures, then
        // status and its description, and finally diffBalance.
        val data = OpeningBalanceSummary(
            getStringFromJson(jsonData, "date"),
            getLongFromJson(jsonData, "modalTotal"),
            getLongFromJson(jsonData, "cashTotal"),
            getLongFromJson(jsonData, "bankTotal"),
            getLongFromJson(jsonData, "productCount"),
            getLongFromJson(jsonData, "assetTotal"),
            getStringFromJson(jsonData, "status"),
            getStringFromJson(jsonData, "statusDesc"),
            getLongFromJson(jsonData, "diffBalance"),
        )
        _reviewOB.value = data
    }

    // region cash/bank
    private val _listCashBankBo =
        MutableLiveData<List<OpeningBalanceCashBankItem>>().apply { value = ArrayList() }
    /**
     * Starts as an empty list rather than null, so observers always receive a list.
     */
    val listCashBankBo: LiveData<List<OpeningBalanceCashBankItem>> = _listCashBankBo

    fun getDataCashBankBo(token: String, type: String): Job {
        return viewModelScope.launch {
            doGetDataCashBankBo(type, token, this@OpeningBalanceViewModel)
        }
    }

    internal fun handleResponseCashBankBo(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data")
        val dataList = ArrayList<OpeningBalanceCashBankItem>()
        // The data object is asserted with !!, so a response that parses but has no data object
        // throws NullPointerException here instead of returning quietly like the review handler.
        JsonUtil.getJsonArray(jsonData!!, "items") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val parentId = getStringFromJson(jsonObject, "parentId")
                val amount = getLongFromJson(jsonObject, "amount")
                val iconId = getStringFromJson(jsonObject, "iconId")
                val iconThumbnailUrl = getStringFromJson(jsonObject, "iconThumbnailUrl")
                val iconUrl = getStringFromJson(jsonObject, "iconUrl")
                val editable = getBoolFromJson(jsonObject, "editable")

                // The arguments are positional, and iconUrl is passed before iconThumbnailUrl, the
                // reverse of the order in which they are read above.
                dataList.add(OpeningBalanceCashBankItem(
                    id,
                    name,
                    parentId,
                    amount,
                    iconId,
                    iconUrl,
                    iconThumbnailUrl,
                    editable
                ))
            }
            // The list is published from inside the getJsonArray callback, so the previous list
            // stays whenever that callback does not run.
            _listCashBankBo.value = dataList
        }
    }

    private val _listIconBank =
        MutableLiveData<List<CashBankResponse>>().apply { value = ArrayList() }
    val listIconBank: LiveData<List<CashBankResponse>> = _listIconBank

    fun getDataIcon(token: String): Job {
        return viewModelScope.launch {
                doGetDataIcon(token, this@OpeningBalanceViewModel)
        }
    }

    internal fun handleResponseIcon(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val dataList = ArrayList<CashBankResponse>()
        // Each server entry becomes a BANK-typed CashBankResponse with an empty child list and
        // zero numeric fields. The entry's id fills the third positional slot, while its iconId
        // value goes to the named iconId parameter.
        JsonUtil.getJsonArray(jsonModel, "data") {

            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val url = getStringFromJson(jsonObject, "url")
                val thumbnailUrl = getStringFromJson(jsonObject, "url")
                val iconId = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val child: MutableList<CashBankResponse> =
                    ArrayList()

                val code = getStringFromJson(jsonObject, "iconId")
                val accountBankNo = getStringFromJson(jsonObject, "accountBankNo")
                val accountBankName = getStringFromJson(jsonObject, "accountBankName")

                val item: CashBankResponse = CashBankResponse(
                    name,
                    "",
                    iconId,
                    "BANK",
                    "",
                    null,
                    url,
                    thumbnailUrl,
                    0,
                    0,
                    0,
                    accountBankNo,
                    accountBankName,
                    child,
                    iconId = code
                )

                dataList.add(item)
            }

            val child: MutableList<CashBankResponse> =
                ArrayList()

            // Generic bank entry always shown first
            val item: CashBankResponse = CashBankResponse(
                "Bank General",
                "",
                "",
                "BANK",
                "",
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                null,
                child
            )
            // The generic entry is inserted at index 0 after the loop. With three icons from the
            // server, the list holds four entries: the generic one at 0 and the server entries at
            // 1 to 3.
            dataList.add(0, item)
            _listIconBank.value = dataList
        }
    }

    fun requestSubmitCashBankBo(
        token: String,
        type: String,
        body: OpeningBalanceRequest<OpeningBalanceCashBankItem>,
        onSuccess: () -> Unit
    ): Job {
        return viewModelScope.launch {
            doRequestSubmitCashBankBo(type, token, body, onSuccess)
        }
    }

    /**
     * Reads the shared name and iconId fields rather than parameters, so they must be set before
     * calling. The other CoaRequest fields are sent as empty strings.
     */
    fun postCreateCoa(
        token: String,
        type: String,
        onSuccess: (data: JSONObject) -> Unit
    ): Job {

        return viewModelScope.launch {
            try {
                val request = CoaRequest(type, name, "", "", "", iconId, "", "")
                val response = ApiCoa.postCoa(token, request)
                // onSuccess runs only when isResponseValid accepts the response and the body
                // parses with a data object. Nothing in this method posts an error when validation
                // fails.
                if (isResponseValid(response)) {
                    val body = response.body()
                    if (body == null) {
                        return@launch
                    }
                    val json = (responseToJson(body) ?: return@launch)
                    getObjetFromJson(json, "data") {
                        onSuccess(it)
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while building, sending or parsing the request is posted as
                // a DefaultError with an empty first field and the exception message.
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    /**
     * Needs the shared id, name and iconId fields. A null id fails the !! assertion inside the try
     * and ends up in liveError. code and parentId fall back to empty strings when null.
     */
    fun editCoa(
        token: String,
        type: String,
        onSuccess: (data: JSONObject) -> Unit
    ): Job {

        return viewModelScope.launch {
            try {
                // handleCashBankDetail is the only method in this class that fills code and
                // parentId from a response, so its request should finish before this edit is sent.
                val request = CoaRequest(type, name, code ?: "", parentId ?: "", "", iconId, "", "")
                val response = ApiCoa.editCoa(token, id!!, request)
                if (isResponseValid(response)) {
                    val body = response.body()
                    if (body == null) {
                        return@launch
                    }
                    val json = (responseToJson(body) ?: return@launch)
                    getObjetFromJson(json, "data") {
                        onSuccess(it)
                    }
                }
            } catch (e: Exception) {
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    fun getCashBankDetail(token: String, id: String, isParent: Boolean = false): Job{
        return viewModelScope.launch {
            doGetCashBankDetail(token, id, this@OpeningBalanceViewModel, isParent)
        }
    }

    /**
     * Writes into the shared code and parentId fields instead of LiveData, so nothing is notified.
     * Callers have to wait on the Job from getCashBankDetail before relying on these values.
     */
    internal fun handleCashBankDetail(body: ResponseBody?, isParent: Boolean = false){
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val data = JsonUtil.getJsonObject(jsonModel, "data") ?: return
        code=getStringFromJson(data, "code")
        // parentId is taken from the response key "parent".
        parentId = getStringFromJson(data,"parent")
    }

    // endregion

    // region date
    private val _date = MutableLiveData<String>().apply { value = null }
    val date: LiveData<String> = _date

    fun submitDate(token: String, date: String): Job {
        return viewModelScope.launch {
            doSubmitDate(token, date)
        }
    }

    fun getDate(token: String): Job {
        return viewModelScope.launch {
            doGetDate(token, this@OpeningBalanceViewModel)
        }
    }

    /**
     * Only data.date is kept. The rest of the date response is ignored, and early returns leave
     * the previous date in place.
     */
    internal fun getHandleResponseDate(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val data = JsonUtil.getJsonObject(jsonModel, "data") ?: return
        val date = getStringFromJson(data, "date")
        _date.value = date
    }
    // endregion

    // region modal
    fun submitModal(token: String, amount: Long): Job {
        return viewModelScope.launch {
            doSubmitModal(token, amount)
        }
    }

    private val _modal = MutableLiveData<OpeningBalanceItem>().apply { value = null }
    val modal: LiveData<OpeningBalanceItem> = _modal

    fun getModal(token: String): Job {
        return viewModelScope.launch {
            doGetModal(token)
        }

    }

    /**
     * Same early-return rules as the other handlers: a null body, unparsable JSON or a missing
     * data object leaves modal unchanged.
     */
    internal fun getHandleResponseModal(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return

        val data = JsonUtil.getJsonObject(jsonModel, "data") ?: return
        // total is read as a long and wrapped with BigDecimal.valueOf, so 2500000 becomes a
        // BigDecimal of 2500000 with scale 0.
        _modal.value = OpeningBalanceItem(
            amount = java.math.BigDecimal.valueOf(getLongFromJson(data, "total")),
        )
    }
    // endregion

    // region add account
    private val _listCategories = MutableLiveData<List <ExpandableItemModel>?>().apply { value = null }
    val listCategories: LiveData<List <ExpandableItemModel>?> = _listCategories

    /**
     * Nothing in this class assigns name, id or iconId, so callers set them before postCreateCoa
     * or editCoa. Only editCoa reads id.
     */
    var name: String = ""
    var id: String? = ""
    var parentId: String? = ""

    var iconId: String = ""

    /**
     * Internal rather than private, so code in the same module can write the category list
     * directly.
     */
    internal val _listOfCategory = MutableLiveData <List<ExpandableItemModel>?>().apply { value = null }
    val listOfCategory: LiveData <List<ExpandableItemModel>?> = _listOfCategory

    fun requestListCategories(token: String): Job {
        return viewModelScope.launch {
            doRequestListCategories(token)
        }
    }

    /**
     * Items without an id are dropped. The list is assigned after the array callback rather than
     * inside it, so a response without a data array still publishes an empty list and clears
     * earlier categories.
     */
    internal fun handleGetCategoriesAssetResponse(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val dataList = ArrayList<ExpandableItemModel>()
        getArrayFromJson(jsonModel, "data") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val icon = getStringFromJson(jsonObject, "icon")
                val note = getStringFromJson(jsonObject, "note")
                // Entries without an id are skipped
                if (id.isNotEmpty()) {
                    dataList.add(
                        ExpandableItemModel(
                            id,
                            getStringFromJson(jsonObject, "name"),
                            null,
                            icon,
                            note
                        )
                    )
                }
            }
        }
        _listCategories.value = dataList
    }

    //endregion

    // region equity
    var code:String?=""
    private val _codeResponse = MutableLiveData<CodeResponse?>().apply { value = null }
    val codeResponse: LiveData<CodeResponse?> = _codeResponse

    /**
     * Parses the body itself instead of using responseToJson. Only an IOException while reading
     * the body is caught; after it is logged, the method returns.
     */
    internal fun handleResponseCode(body: ResponseBody?) {
        if (body == null) {
            return
        }
        var jsonModel: JSONObject? = null
        try {
            jsonModel = JSONObject(body.string())
        } catch (ioe: IOException) {
            Log.e(
                "JsonUtil",
                "convert to json",
                ioe
            )
        }
        if (jsonModel == null) {
            return
        }

        // JSONObject.getString throws JSONException when "message" or "data" is missing, and that
        // exception is not caught here.
        val data = CodeResponse(
            jsonModel.getString("message"),
            jsonModel.getString("data"),
        )
        _codeResponse.value = data
    }

    /**
     * Overwrites the published code result directly; passing null returns it to its initial state.
     */
    fun setCode(code: CodeResponse?) {
        _codeResponse.value = code
    }

    fun requestGetCode(token: String): Job {
        return viewModelScope.launch {
            doRequestGetCode(token)
        }
    }

    fun requestGetCategoryList(token: String, onSuccess: (data: Boolean) -> Unit): Job {
        return viewModelScope.launch {
            doRequestGetCategoryList(token, onSuccess)
        }
    }

    /**
     * An array element becomes an item only when getJsonFromArray yields an object and the
     * callback for its "key" string runs. The "value" string becomes the item's label.
     */
    internal fun handleGetCategoryResponse(body: ResponseBody?) {
        if (body == null) {
            return
        }

        var json: JSONObject? = null
        try {
            json = JSONObject(body.string())
        }
        catch (ioe: IOException) {
            Log.e(
                TAG,
                "convert to json",
                ioe
            )
        }

        val data: MutableList<ExpandableItemModel> = ArrayList<ExpandableItemModel>()
        if (json != null) {
            getArrayFromJson(json, "data") { d ->
                for (i in 0 until d.length()) {

                    val c = getJsonFromArray(d, i)
                    if (c != null) {
                        getStringFromJson(c, "key") { key ->
                            data.add(
                                ExpandableItemModel(
                                    key,
                                    getStringFromJson(c, "value")
                                )
                            )
                        }
                    }
                }
                // Published and logged from inside the array callback, so the previous list stays
                // if that callback never runs.
                _listOfCategory.value = data
                Log.i(TAG, "handleGetCategoryResponse: $data")
            }
        }
    }

    fun requestAddNewCategory(
        token: String,
        name: String,
        onSuccess: (data: Boolean) -> Unit
    ): Job {
        return viewModelScope.launch {
            doRequestAddNewCategory(token, name, onSuccess)
        }
    }
    // endregion

    // region asset
    private val _depreciationAsset = MutableLiveData<BigDecimal?>().apply { value = null }
    val depreciationAsset: LiveData<BigDecimal?> = _depreciationAsset

    private val _valueAsset = MutableLiveData<BigDecimal?>().apply { value = null }
    val valueAsset: LiveData<BigDecimal?> = _valueAsset

    private val _listAssetsOB = MutableLiveData<List<OpeningBalanceAssetItem>?>().apply { value = null }
    val listAssetsOB: LiveData<List<OpeningBalanceAssetItem>?> = _listAssetsOB

    fun getAsset(token: String): Job {
        return viewModelScope.launch {
            doGetAsset(token, this@OpeningBalanceViewModel)
        }
    }

    internal fun handleResponseAssetOB(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data") ?: return

        // The double goes through toString before BigDecimal, so 0.1 becomes exactly 0.1 instead
        // of the long binary expansion that BigDecimal(double) would produce.
        _depreciationAsset.value = BigDecimal(getDoubleFromJson(jsonData, "depreciationTotal").toString())
        _valueAsset.value = BigDecimal(getDoubleFromJson(jsonData, "valueTotal").toString())
        val dataList = ArrayList<OpeningBalanceAssetItem>()
        JsonUtil.getJsonArray(jsonData, "items") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val categoryId = getStringFromJson(jsonObject, "categoryId")
                val date = getStringFromJson(jsonObject, "date")
                val price = getLongFromJson(jsonObject, "price")
                val status = getStringFromJson(jsonObject, "status")
                val imageUrl = getStringFromJson(jsonObject, "imageUrl")
                val imageThumbnailUrl = getStringFromJson(jsonObject, "imageThumbnailUrl")

                dataList.add(OpeningBalanceAssetItem(
                    id = id,
                    name = name,
                    categoryId = categoryId,
                    date = date,
                    price = price,
                    status = status,
                    imageUrl = imageUrl,
                    imageThumbnailUrl = imageThumbnailUrl,
                    imageFile = null
                ))
            }
        }
        // Assigned outside the array callback, so a data object without items publishes an empty
        // list.
        _listAssetsOB.value = dataList
    }

    fun calculateValueAsset(token: String, listAssets: List<OpeningBalanceAssetItem>): Job {
        return viewModelScope.launch {
            doCalculateValueAsset(token, listAssets, this@OpeningBalanceViewModel)
        }
    }

    /**
     * Refreshes only the two totals from the server's calculation. The asset list is left as the
     * screen holds it.
     */
    internal fun handleResponseCalculateAsset(body: ResponseBody?) {
        if (body == null) {
            return
        }

        val jsonModel = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data") ?: return

        _depreciationAsset.value = BigDecimal(getDoubleFromJson(jsonData, "depreciationTotal").toString())
        _valueAsset.value = BigDecimal(getDoubleFromJson(jsonData, "valueTotal").toString())
    }

    fun submitAsset(token: String, listAssets: List<OpeningBalanceAssetItem>, onSuccess: () -> Unit): Job {
        return viewModelScope.launch {
            try {
                // The totals come from the latest getAsset or calculateValueAsset result, so a
                // pending recalculation should finish before submitting. Either total may still be
                // null.
                val depreciationTotal = depreciationAsset.value
                val valueTotal = valueAsset.value

                // The copies drop image urls and files, so the PUT carries only data fields.
                // Images are sent separately once the server has answered.
                val assets = listAssets.map {
                    OpeningBalanceAssetItem(
                        id = it.id,
                        name = it.name,
                        categoryId = it.categoryId,
                        date = it.date,
                        price = it.price,
                        status = it.status,
                        imageUrl = null,
                        imageThumbnailUrl = null,
                        imageFile = null
                    )
                }.toMutableList()

                val request = OpeningBalanceRequest(
                    depreciationTotal = depreciationTotal,
                    valueTotal = valueTotal,
                    items = assets
                )

                val response = ApiCoa.putAssetOB(token, request)
                // Only HTTP success is checked here, not isResponseValid. A failed status ends the
                // coroutine without onSuccess and without posting an error.
                if (response.isSuccessful) {
                    val submittedAssets = handleResponseSubmitAsset(response.body())
                    val uploadJobs = ArrayList<Job>()

                    // Images are uploaded for items without an image url or with a newly picked file
                    submittedAssets.forEachIndexed { index, item ->
                        item.imageFile = listAssets[index].imageFile
                        if (item.imageUrl.isNullOrEmpty() || item.imageFile != null) {
                            // item.id is asserted with !!, so a returned item without an id throws
                            // here and is reported through the catch.
                            uploadJobs.add(submitImageAsset(token, item.id!!, item.imageFile))
                        }
                    }
                    // Waits for every upload started above before calling onSuccess. For example,
                    // with two assets of which one already has an image url and no new file, only
                    // one upload is joined.
                    uploadJobs.joinAll()
                    onSuccess()
                }
            } catch (e: Exception) {
                // Failures are logged and posted to liveError, and onSuccess is not
                // called.
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError("", e.message.toString())
            }
        }
    }

    /**
     * Any early return yields an empty list, so submitAsset then starts no uploads but still calls
     * onSuccess.
     */
    private fun handleResponseSubmitAsset(body: ResponseBody?): List<OpeningBalanceAssetItem> {
        if (body == null) {
            return ArrayList()
        }
        val jsonModel = responseToJson(body) ?: return ArrayList()
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data") ?: return ArrayList()
        val dataList = ArrayList<OpeningBalanceAssetItem>()
        JsonUtil.getJsonArray(jsonData, "items") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val categoryId = getStringFromJson(jsonObject, "categoryId")
                val date = getStringFromJson(jsonObject, "date")
                val price = getLongFromJson(jsonObject, "price")
                val status = getStringFromJson(jsonObject, "status")
                val imageUrl = getStringFromJson(jsonObject, "imageUrl")
                val imageThumbnailUrl = getStringFromJson(jsonObject, "imageThumbnailUrl")

                dataList.add(OpeningBalanceAssetItem(
                    id = id,
                    name = name,
                    categoryId = categoryId,
                    date = date,
                    price = price,
                    status = status,
                    imageUrl = imageUrl,
                    imageThumbnailUrl = imageThumbnailUrl,
                    imageFile = null
                ))
            }
        }
        return dataList
    }

    /**
     * Each upload is launched as its own coroutine in viewModelScope, so submitAsset can start all
     * of them before joining them together.
     */
    private fun submitImageAsset(token: String, assetId: String, imageFile: AttachmentModel?): Job {
        return viewModelScope.launch {
            doSubmitImageAsset(imageFile, token, assetId)
        }
    }
    // endregion

    // region product
    private val _listProductBo =
        MutableLiveData<List<OpeningBalanceProductItem>>().apply { value = ArrayList() }
    /**
     * Starts as an empty list, so observers always receive a list.
     */
    val listProductBo: LiveData<List<OpeningBalanceProductItem>> = _listProductBo

    // region get product
    fun getDataProductBo(token: String): Job {
        return viewModelScope.launch {
            doGetDataProductBo(token, this@OpeningBalanceViewModel)
        }
    }

    /**
     * As in the cash/bank handler, the data object is asserted with !!. Stock is converted through
     * the double's string form, while sellingPrice stays a Double.
     */
    internal fun handleResponseProductBo(body: ResponseBody?) {
        if (body == null) {
            return
        }
        val jsonModel = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data")
        val dataList = ArrayList<OpeningBalanceProductItem>()
        JsonUtil.getJsonArray(jsonData!!, "items") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val code = getStringFromJson(jsonObject, "code")
                val type = getStringFromJson(jsonObject, "type")
                val categoryId = getStringFromJson(jsonObject, "categoryId")
                val stock = BigDecimal(getDoubleFromJson(jsonObject, "stock").toString())
                val sellingPrice = getDoubleFromJson(jsonObject, "sellingPrice")
                val imageUrl = getStringFromJson(jsonObject, "imageUrl")
                val imageThumbnailUrl = getStringFromJson(jsonObject, "imageThumbnailUrl")

                dataList.add(OpeningBalanceProductItem(
                    id,
                    name,
                    code,
                    type,
                    categoryId,
                    stock,
                    sellingPrice,
                    imageUrl,
                    imageThumbnailUrl
                ))
            }
            // Published only from inside the items callback, so the previous product list stays if
            // that callback does not run.
            _listProductBo.value = dataList
        }
    }
    // endregion

    // region submit product
    fun requestSubmitProductBo(
        token: String,
        body: OpeningBalanceRequest<OpeningBalanceProductItem>,
        onSuccessFail: (List<OpeningBalanceProductItem>?) -> Unit
    ): Job {
        return viewModelScope.launch {
            doRequestSubmitProductBo(token, body, onSuccessFail)
        }
    }

    /**
     * Returns null for a null or unparsable body. Otherwise it returns the parsed list, which may
     * be empty, and throws if the data object is missing.
     */
    internal fun handleResponseSubmitProductBo(body: ResponseBody?): List<OpeningBalanceProductItem>? {
        if (body == null) {
            return null
        }

        val jsonModel = responseToJson(body) ?: return null
        val jsonData = JsonUtil.getJsonObject(jsonModel, "data")
        val dataList = ArrayList<OpeningBalanceProductItem>()
        JsonUtil.getJsonArray(jsonData!!, "items") {
            for (i in 0 until it.length()) {
                val jsonObject = it.getJSONObject(i)
                val id = getStringFromJson(jsonObject, "id")
                val name = getStringFromJson(jsonObject, "name")
                val code = getStringFromJson(jsonObject, "code")
                val type = getStringFromJson(jsonObject, "type")
                val categoryId = getStringFromJson(jsonObject, "categoryId")
                val stock = BigDecimal(getDoubleFromJson(jsonObject, "stock").toString())
                val sellingPrice = getDoubleFromJson(jsonObject, "sellingPrice")
                val imageUrl = getStringFromJson(jsonObject, "imageUrl")
                val imageThumbnailUrl = getStringFromJson(jsonObject, "imageThumbnailUrl")

                dataList.add(OpeningBalanceProductItem(
                    id,
                    name,
                    code,
                    type,
                    categoryId,
                    stock,
                    sellingPrice,
                    imageUrl,
                    imageThumbnailUrl
                ))
            }
        }
        return dataList
    }

    // endregion

    // region submit product photo
    fun requestSubmitProductPhotoBo(
        token: String,
        refId: String,
        file: ByteArray,
        onSuccess: () -> Unit
    ): Job {
        // The image is passed as raw bytes together with the refId it belongs to, and onSuccess is
        // forwarded unchanged to the helper.
        return viewModelScope.launch {
            doRequestSubmitProductPhotoBo(
                token,
                refId,
                file,
                onSuccess
            )
        }
    }

    // endregion
    // endregion

    internal val _validateError = MutableLiveData<DefaultError<List<OldNewValue>>?>().apply { value = null }
    val validateError: LiveData<DefaultError<List<OldNewValue>>?> = _validateError

    /**
     * Passing null returns validateError to its initial empty state.
     */
    fun setValidate(data: DefaultError<List<OldNewValue>>?) {
        _validateError.value = data
    }

    var iconThumbnailUrl: String = ""
    var listDefault: MutableList<OpeningBalanceCashBankItem> = ArrayList()
    var amount: Long = 0

    /**
     * Like the other request methods, this only launches the helper in viewModelScope and returns
     * its Job. onSuccess is forwarded unchanged.
     */
    fun revertOpeningBalance(token: String, onSuccess: () -> Unit): Job {
        return viewModelScope.launch {
            doRevertOpeningBalance(token, onSuccess)
        }
    }
}
