/*
 * Keeps the state of a form that adds or edits assets and turns it into server requests. Picker
 * data (categories, groups, cash/bank accounts) is fetched and published through LiveData. The
 * typed form fields live in plain properties that are read only when a request body is built. A
 * quantity and a numeric code count expand one entry into a list of AssetMultiple units, each with
 * its own name, code and image. setupListImage groups those units by image into listImage, which
 * the photo upload reads. Posting, editing and validating all build an AssetRequest from the same
 * fields. Edit rejections are parsed into validateError, whose old/new pairs can be passed back to
 * requestValidate as replacements.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiAsset
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.AssetMultiple
import com.quatador.kakutor.model.request.AssetRequest
import com.quatador.kakutor.model.request.ImageAssetRequest
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.OldNewValue
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil.getJsonArray
import com.quatador.kakutor.util.JsonUtil.getJsonObject
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddAssetViewModel(context: Context) : AppViewModel(context) {

    /**
     * Starts as null. After the first handled response it holds a list, which is empty when the
     * body can't be read.
     */
    private val _listCategories = MutableLiveData<List<ExpandableItemModel>?>().apply { value = null }
    val listCategories: LiveData<List<ExpandableItemModel>?> = _listCategories

    private val _masterImage = MutableLiveData<AttachmentModel?>().apply { value = null }
    val masterImage: LiveData<AttachmentModel?> = _masterImage

    private val _listGroups = MutableLiveData<List<ExpandableItemModel>?>().apply { value = null }
    val listGroups: LiveData<List<ExpandableItemModel>?> = _listGroups

    /**
     * Filled only by handleGetDepositListResponse, with one entry per element of the response's
     * data array.
     */
    private val _listCoa = MutableLiveData<List<CashBankResponse>?>().apply { value = null }
    val listCoa: LiveData<List<CashBankResponse>?> = _listCoa

    /**
     * Units generated from one form entry. It stays null until generateMultiAsset or
     * updateMultiAsset runs. requestPostAsset, requestValidate and setImageToMultiAsset change its
     * elements in place.
     */
    private val _listMultiAssets = MutableLiveData<MutableList<AssetMultiple>?>().apply { value = null }
    val listMultiAssets: LiveData<MutableList<AssetMultiple>?> = _listMultiAssets

    /**
     * Set by requestUpdateAsset when the server rejects an edit. It carries the message, per-field
     * errors and old/new value pairs read from the error body.
     */
    internal val _validateError = MutableLiveData<DefaultError<List<OldNewValue>>?>().apply { value = null }
    val validateError: LiveData<DefaultError<List<OldNewValue>>?> = _validateError

    /**
     * Starts as an empty list rather than null, so addNewAttachment and removeAttachment take
     * effect from the first call.
     */
    private val _listAttachments = MutableLiveData<MutableList<AttachmentModel>?>().apply { value = arrayListOf() }
    val listAttachments: LiveData<MutableList<AttachmentModel>?> = _listAttachments

    /**
     * Starts at 1 and is read with !! by generateMultiAsset, so it must never be set to null.
     */
    private val _qtyAsset = MutableLiveData<Int?>().apply { value = 1 }
    val qtyAsset: LiveData<Int?> = _qtyAsset

    /**
     * Text parsed with toInt as the first code of generated units. It must be digits or null, or
     * generateMultiAsset throws.
     */
    internal val _countAssetCode = MutableLiveData<String?>().apply { value = null }
    val countAssetCode: LiveData<String?> = _countAssetCode

    internal val _evidenceAssetCode = MutableLiveData<String?>().apply { value = null }
    val evidenceAssetCode: LiveData<String?> = _evidenceAssetCode

    private val _selectedCategoryAsset = MutableLiveData<ExpandableItemModel?>().apply { value = null }
    val selectedCategoryAsset: LiveData<ExpandableItemModel?> = _selectedCategoryAsset

    /**
     * Defaults to the current moment. requestPostAsset and requestUpdateAsset overwrite its time
     * of day in place without notifying observers.
     */
    private val _selectedInvoiceAsset = MutableLiveData<Calendar?>().apply { value = Calendar.getInstance() }
    val selectedInvoiceAsset: LiveData<Calendar?> = _selectedInvoiceAsset

    private val _selectedGroupAsset = MutableLiveData<ExpandableItemModel?>().apply { value = null }
    val selectedGroupAsset: LiveData<ExpandableItemModel?> = _selectedGroupAsset

    private val _selectedCoaAsset = MutableLiveData<ExpandableItemModel?>().apply { value = null }
    val selectedCoaAsset: LiveData<ExpandableItemModel?> = _selectedCoaAsset

    private val _priceAsset = MutableLiveData<Long?>().apply { value = null }
    val priceAsset: LiveData<Long?> = _priceAsset

    /**
     * Fallback cash/bank account. Every request body uses it when no account is selected in
     * selectedCoaAsset.
     */
    private var serverDefaultValue: DefaultValue? = null

    private var isCustom: Boolean = false

    /**
     * Image groups rebuilt by setupListImage. requestUpdatePhotoAsset(token, assets) uploads one
     * request per group.
     */
    private val listImage: MutableList<ImageAssetRequest> = arrayListOf()

    /**
     * These form fields are plain properties, not LiveData. The UI writes them through setters,
     * the request builders read them, and no observer sees the changes.
     */
    private var nameAsset: String? = null
    fun getNameAsset() = nameAsset
    fun setNameAsset(value: String?) {
        nameAsset = value
    }

    private var invoiceTaxNumber: String? = null
    fun getInvoiceTaxNumber() = invoiceTaxNumber
    fun setInvoiceTaxNumber(value: String?) {
        invoiceTaxNumber = value
    }

    private var codeAsset: String? = null
    fun getCodeAsset() = codeAsset
    fun setCodeAsset(value: String?) {
        codeAsset = value
    }

    /**
     * Request bodies send this value. priceAsset is a separate LiveData and is never read when a
     * body is built.
     */
    private var acquisitionPrice: Long = 0
    fun getAcquisitionPrice() = acquisitionPrice
    fun setAcquisitionPrice(value: Long) {
        acquisitionPrice = value
    }

    private var note: String? = null
    fun getNote() = note
    fun setNote(value: String?) {
        note = value
    }

    private var imgMaster: String? = null
    fun getImgMaster() = imgMaster
    fun setImgMaster(value: String?) {
        imgMaster = value
    }

    private var evidenceNo: String? = null
    fun getEvidenceNo() = evidenceNo
    fun setEvidenceNo(value: String?) {
        evidenceNo = value
    }

    fun isCustom() = isCustom
    fun setCustom(value: Boolean) {
        isCustom = value
    }

    fun getServerDefaultValue() = serverDefaultValue
    fun setServerDefaultValue(value: DefaultValue?) {
        serverDefaultValue = value
    }

    fun requestListCoa(token: String, type: String) = viewModelScope.launch {
        fetchListCoa(token, type)
    }

    fun requestListCategories(token: String) = viewModelScope.launch {
        fetchListCategories(token)
    }

    fun requestListGroups(token: String) = viewModelScope.launch {
        fetchListGroups(token)
    }

    /**
     * Uses a Retrofit callback instead of a coroutine, so the default value arrives
     * asynchronously. A request body built before it arrives has no fallback account.
     */
    fun requestDefaultValue(token: String, type: String) = ApiEasyTransaction.getDefaultValue(
        token,
        type
    ).enqueue(object : Callback<GeneralResponse<DefaultValue>> {
        override fun onResponse(
            call: Call<GeneralResponse<DefaultValue>>,
            response: Response<GeneralResponse<DefaultValue>>
        ) {
            // A non-successful response, or one without data, keeps the previous default. A
            // failure is only logged.
            if (response.isSuccessful) {
                response.body()?.data?.let {
                    setServerDefaultValue(it)
                }
            }
        }

        override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
            Log.e("Connection Error", t.message.toString())
        }
    })

    /**
     * Reads listImage, so setupListImage must run first. Each group is uploaded in a child
     * coroutine, so the uploads run concurrently and finish in no fixed order.
     */
    fun requestUpdatePhotoAsset(token: String, assets: List<String>) = viewModelScope.launch {
        // Each image is uploaded in its own coroutine of the view model scope
        listImage.forEach { image ->
            viewModelScope.launch {
                updatePhotoAssetsByIndex(assets, image, token)
            }
        }
    }

    /**
     * Unlike the overload above, this sends a single image to updatePhotoAssetsAll for all the
     * given asset ids, without going through listImage.
     */
    internal fun requestUpdatePhotoAsset(
        token: String, assets: List<String>,
        image: AttachmentModel?
    ) {
        viewModelScope.launch {
            updatePhotoAssetsAll(assets, image, token)
        }
    }

    /**
     * isEditing defaults to false. filesId may be null and is passed through unchanged with the
     * files and asset ids.
     */
    fun requestUpdateAttachmentAsset(
        token: String,
        assets: List<String>,
        files: List<AttachmentModel>,
        filesId: List<String>?,
        isEditing: Boolean = false
    ) = viewModelScope.launch {
        updateAttachmentAsset(assets, files, filesId, token, isEditing)
    }

    fun requestCodeCount(token: String) = viewModelScope.launch {
        fetchCodeCount(token)
    }

    /**
     * Posts the form, together with all generated units, as a new asset. onSuccess receives the
     * ids the server created, and any thrown exception goes to liveError.
     */
    fun requestPostAsset(
        token: String,
        onSuccess: (id: List<String>) -> Unit
    ) = viewModelScope.launch {
        // A null unit list becomes an empty one. Clearing imageFile on every unit means
        // setupListImage must be called before this, because it reads those images.
        val assets = listMultiAssets.value ?: arrayListOf()
        assets.forEach { it.imageFile = null }
        // Moves the invoice date to 11:59:59 on the same Calendar object. The date stays fixed,
        // and only the clock time changes.
        selectedInvoiceAsset.value?.set(Calendar.HOUR_OF_DAY, 11)
        selectedInvoiceAsset.value?.set(Calendar.MINUTE, 59)
        selectedInvoiceAsset.value?.set(Calendar.SECOND, 59)
        // Missing ids and texts are sent as empty strings. The account falls back to the server
        // default, evidenceNo is sent as is (null included), and the custom flag is always false
        // for a new asset.
        val body = AssetRequest(
            selectedCategoryAsset.value?.id ?: "",
            nameAsset ?: "",
            codeAsset ?: "",
            acquisitionPrice,
            note ?: "",
            FormatterUtil.dateToString(
                selectedInvoiceAsset.value ?: Calendar.getInstance(),
                FormatterUtil.DATE_PATTERN_TO_SERVER()
            ) ?: "",
            selectedCoaAsset.value?.id ?: serverDefaultValue?.coaCashBank ?: "",
            evidenceNo,
            selectedGroupAsset.value?.id ?: "",
            invoiceTaxNumber ?: "",
            false,
            assets
        )

        // Any exception from the call or from parsing, including a JSONException from a malformed
        // body, is reported through liveError.
        try {
            val response = ApiAsset.postAsset(token, body)
            if (isResponseValid(response)) {
                // onSuccess runs only for a valid response and gets at least one id, unless the
                // body is null or can't be read.
                handleResponsePostAsset(response.body()).let {
                    onSuccess(it)
                }
            }
        } catch (e: Exception) {
            liveError.setValue(
                DefaultError(
                    field = "",
                    message = e.message.toString()
                )
            )
        }
    }

    /**
     * Edits one asset by id. The body has the same fields as a post, but the caller supplies the
     * custom flag and no unit list is sent.
     */
    fun requestUpdateAsset(
        token: String,
        id: String,
        isCustom: Boolean,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        // Same in-place time change as in requestPostAsset: the date is kept and the time becomes
        // 11:59:59.
        selectedInvoiceAsset.value?.set(Calendar.HOUR_OF_DAY, 11)
        selectedInvoiceAsset.value?.set(Calendar.MINUTE, 59)
        selectedInvoiceAsset.value?.set(Calendar.SECOND, 59)
        val body = AssetRequest(
            selectedCategoryAsset.value?.id ?: "",
            nameAsset ?: "",
            codeAsset ?: "",
            acquisitionPrice,
            note ?: "",
            FormatterUtil.dateToString(
                selectedInvoiceAsset.value ?: Calendar.getInstance(),
                FormatterUtil.DATE_PATTERN_TO_SERVER()
            ) ?: "",
            selectedCoaAsset.value?.id ?: serverDefaultValue?.coaCashBank ?: "",
            evidenceNo,
            selectedGroupAsset.value?.id ?: "",
            invoiceTaxNumber ?: "",
            isCustom,
            null
        )

        try {
            val response = ApiAsset.editAsset(token, body, id)
            // On failure with no error body, nothing is published and onSuccess is not called.
            when {
                response.isSuccessful -> onSuccess()
                else -> response.errorBody()?.let { errorBody ->
                    var jsonObject: JSONObject? = null
                    try {
                        // Only IOException is caught here. If the error body isn't valid JSON, the
                        // JSONException reaches the outer catch and is reported through liveError.
                        jsonObject = JSONObject(errorBody.string())
                    } catch (e: IOException) {
                        Log.e(TAG, e.message, e)
                    }
                    val oldNewValue: MutableList<OldNewValue> = arrayListOf()
                    val errors: MutableList<DefaultError<String>> = arrayListOf()
                    if (jsonObject != null) {

                        // Each data element gives a pair of newValue and oldValue strings. These
                        // are the server's proposed replacements for rejected values.
                        jsonObject.getArrayFromJson("data") {
                            for (i in 0 until it.length()) {
                                val item = it.getJSONObject(i)
                                val newValue = item.getStringFromJson("newValue")
                                val oldValue = item.getStringFromJson("oldValue")
                                oldNewValue.add(OldNewValue(newValue, oldValue))
                            }
                        }

                        // Each errors element becomes a field/message pair that is kept with the
                        // validation error.
                        jsonObject.getArrayFromJson("errors") {
                            for (i in 0 until it.length()) {
                                val item = it.getJSONObject(i)
                                val message = item.getStringFromJson("message")
                                val key = item.getStringFromJson("field")
                                errors.add(DefaultError(key, message))
                            }
                        }
                        // All three parts are published together, so observers receive message,
                        // errors and replacement pairs in one update.
                        val message = jsonObject.getStringFromJson("message")
                        _validateError.value = DefaultError(field = "", message = message, errors = errors, data = oldNewValue)
                    }
                }
            }
        } catch (e: Exception) {
            liveError.setValue(
                DefaultError(
                    field = "",
                    message = e.message.toString()
                )
            )
        }
    }

    fun requestEvidenceNumber(
        token: String, year: String
    )= viewModelScope.launch {
        fetchEvidenceNumber(token, year)
    }

    /**
     * Applies the server's code replacements, copies the units and sends everything for
     * validation. onSuccess receives the ids passed back by validateAsset.
     */
    fun requestValidate(
        token: String, replacements: List<OldNewValue>? = null, onSuccess: (ids: List<String>) -> Unit
    ) {
        // Codes the server reported as taken are swapped for the ones it proposed.
        replacements?.forEach { code ->
            if (codeAsset == code.oldValue) codeAsset = code.newValue
            // Units are changed in place, and without reassigning the LiveData, so observers
            // aren't told. For example, the pair old "100" → new "105" renames the main code and
            // every unit whose code is "100".
            listMultiAssets.value?.forEach { if (it.code == code.oldValue) it.code = code.newValue }
        }
        // Only name, code, imageURL, invoiceTaxNo and note are copied, so the live unit objects
        // and their images are not sent. A null unit list stays null.
        val assets = listMultiAssets.value?.map { item ->
            AssetMultiple(
                name = item.name,
                code = item.code,
                imageURL = item.imageURL,
                invoiceTaxNo = item.invoiceTaxNo,
                note = item.note
            )
        }
        // Unlike the post and edit bodies, a missing evidenceNo is sent here as an empty string.
        val body = AssetRequest(
            selectedCategoryAsset.value?.id ?: "",
            nameAsset ?: "",
            codeAsset ?: "",
            acquisitionPrice,
            note ?: "",
            FormatterUtil.dateToString(
                selectedInvoiceAsset.value ?: Calendar.getInstance(),
                FormatterUtil.DATE_PATTERN_TO_SERVER()
            ) ?: "",
            selectedCoaAsset.value?.id ?: serverDefaultValue?.coaCashBank ?: "",
            evidenceNo ?: "",
            selectedGroupAsset.value?.id ?: "",
            invoiceTaxNumber ?: "",
            false,
            assets
        )
        viewModelScope.launch {
            validateAsset(token, body, null) {
                onSuccess(it)
            }
        }
    }

    /**
     * A null body or unreadable JSON returns early and leaves the previous account list. A
     * readable body always publishes a list, possibly empty.
     */
    internal fun handleGetDepositListResponse(responseBody: ResponseBody?) {
        if (responseBody == null) {
            return
        }

        // For each element of the data array, name, key, type, icon fields and value are read. All
        // other CashBankResponse fields get fixed empty or zero values.
        val jsonObject = responseToJson(responseBody) ?: return
        val list: MutableList<CashBankResponse> = arrayListOf()
        jsonObject.getArrayFromJson("data") { array ->
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                list.add(
                    CashBankResponse(
                        item.getStringFromJson("name"),
                        null,
                        item.getStringFromJson("key"),
                        item.getStringFromJson("type"),
                        "",
                        item.getStringFromJson("iconDesc"),
                        item.getStringFromJson("iconUrl"),
                        item.getStringFromJson("iconUrl"),
                        item.getLongFromJson("value"),
                        0L,
                        0L,
                        null,
                        null,
                        arrayListOf()
                    )
                )
            }
        }
        _listCoa.value = list
    }

    /**
     * Returns the ids of the created assets, or an empty list when the body is null or can't be
     * read.
     */
    private fun handleResponsePostAsset(responseBody: ResponseBody?): MutableList<String> {
        val listId: MutableList<String> = arrayListOf()
        if (responseBody == null) {
            return listId
        }

        val response = try {
            // A read failure is passed to onResponseError. Invalid JSON throws a JSONException
            // instead, which requestPostAsset's catch reports.
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            onResponseError(e.message.toString())
            null
        }

        if (response == null)
            return listId

        val data = try {
            response.getJsonObject("data")
        } catch (e: IOException) {
            onResponseError(e.message.toString())
            null
        }

        if (data == null)
            return listId

        // The ids come from data.multiple, with data.id as the fallback. For example, data with
        // multiple [{id:"a"},{id:"b"}] gives [a, b], and data with only id "c" gives [c].
        data.getJsonArray("multiple") { array ->
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                listId.add(item.getStringFromJson("id"))
            }
        }
        if (listId.isEmpty())
            listId.add(data.getStringFromJson("id"))

        return listId
    }

    /**
     * Publishes a list even when the body can't be read. In that case it is empty, and it replaces
     * any earlier categories.
     */
    internal fun handleGetCategoriesListResponse(responseBody: ResponseBody?) {
        if (responseBody == null) {
            return
        }

        val jsonObject = try {
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, e.message, e)
            null
        }

        val list: MutableList<ExpandableItemModel> = arrayListOf()
        jsonObject?.getArrayFromJson("data") { array ->
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val id = item.getStringFromJson("id")
                val icon = item.getStringFromJson("icon")
                val note = item.getStringFromJson("note")
                // Entries whose id is empty are skipped, so every published category has a
                // non-empty id.
                if (id.isNotEmpty()) {
                    list.add(
                        ExpandableItemModel(
                            id,
                            item.getStringFromJson("name"),
                            null,
                            icon,
                            note
                        )
                    )
                }
            }
        }
        _listCategories.value = list
    }

    /**
     * As with categories, an unreadable body publishes an empty list.
     */
    internal fun handleGetGroupsListResponse(responseBody: ResponseBody?) {
        if (responseBody == null) {
            return
        }

        val jsonObject = try {
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, e.message, e)
            null
        }

        val list: MutableList<ExpandableItemModel> = arrayListOf()
        jsonObject?.getArrayFromJson("data") { array ->
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val element = toDropListMultiLevel(item)
                // Elements that toDropListMultiLevel turns into null are skipped instead of
                // stopping the loop.
                list.add(element ?: continue)
            }
        }
        _listGroups.value = list
    }

    /**
     * Only changes the quantity. The unit list is not rebuilt until generateMultiAsset is called.
     */
    fun setQtyAsset(value: Int) {
        Log.e(TAG, value.toString())
        _qtyAsset.value = value
    }

    /**
     * Replaces the whole unit list with qtyAsset fresh units. Every unit gets the current
     * masterImage as its image file.
     */
    fun generateMultiAsset(name: String, imgUrl: String? = null, note: String = "") {
        val list: MutableList<AssetMultiple> = arrayListOf()
        val currCode = countAssetCode.value?.toInt()

        // qtyAsset starts at 1 and is only set through setQtyAsset(Int), so it is never null here.
        // For example, name "Chair", qty 3 and count code "100" give "Chair 1"/100, "Chair 2"/101
        // and "Chair 3"/102. A null count code leaves every code empty. A non-numeric one throws
        // NumberFormatException.
        for (i in 0 until qtyAsset.value!!) {
            list.add(
                AssetMultiple(
                    name = "$name ${i + 1}",
                    code = currCode?.plus(i)?.toString() ?: "",
                    imageURL = imgUrl ?: "",
                    invoiceTaxNo = "",
                    note = note,
                    imageFile = masterImage.value
                )
            )
        }
        _listMultiAssets.value = list
    }

    /**
     * Appends units starting at index from, numbered and coded as in the first overload. For
     * example, qty 5, from 3 and count "100" add "Chair 4"/103 and "Chair 5"/104. A from at or
     * above qty adds nothing.
     */
    fun generateMultiAsset(name: String, imgUrl: String? = null, note: String = "", from: Int) {
        // A negative start returns at once and leaves the list unchanged.
        if (from < 0)
            return

        val list: MutableList<AssetMultiple> = arrayListOf()
        val currCode = countAssetCode.value?.toInt()

        for (i in from until qtyAsset.value!!) {
            list.add(
                AssetMultiple(
                    name = "$name ${i + 1}",
                    code = currCode?.plus(i)?.toString() ?: "",
                    imageURL = imgUrl ?: "",
                    invoiceTaxNo = "",
                    note = note,
                    imageFile =  masterImage.value
                )
            )
        }
        // The list is changed in place and then reassigned, so observers are notified. If the
        // list is null, the new units are dropped.
        listMultiAssets.value?.addAll(list)
        _listMultiAssets.value = listMultiAssets.value
    }

    /**
     * Keeps the units from start (inclusive) to end (exclusive), and out-of-range indices throw
     * IndexOutOfBoundsException. When exactly one unit remains it is cleared, so an empty list is
     * published. A null list stays null.
     */
    fun generateMultiAsset(start: Int, end: Int) {
        var list = listMultiAssets.value?.subList(start, end)
        if(list?.size == 1)
            list?.clear()

        _listMultiAssets.value = list
    }

    fun setSelectedCoa(value: ExpandableItemModel) {
        _selectedCoaAsset.value = value
    }

    fun setSelectedCategory(value: ExpandableItemModel) {
        _selectedCategoryAsset.value = value
    }

    fun setSelectedGroup(value: ExpandableItemModel) {
        _selectedGroupAsset.value = value
    }

    fun setSelectedInvoiceDate(value: Calendar) {
        _selectedInvoiceAsset.value = value
    }

    fun setPriceAsset(value: Long) {
        _priceAsset.value = value
    }

    fun setMasterImage(value: AttachmentModel?) {
        _masterImage.value = value
    }

    /**
     * The caller's list is copied into a new list, but the AssetMultiple objects inside are
     * shared.
     */
    fun updateMultiAsset(assetsMultiple: List<AssetMultiple>) {
        _listMultiAssets.value = assetsMultiple.toMutableList()
    }

    /**
     * Changes the list in place and then reassigns it, so observers are notified.
     */
    fun addNewAttachment(value: AttachmentModel) {
        _listAttachments.value?.add(value)
        _listAttachments.value = _listAttachments.value
    }

    fun removeAttachment(value: AttachmentModel) {
        _listAttachments.value?.remove(value)
        _listAttachments.value = _listAttachments.value
    }

    /**
     * Builds one ImageAssetRequest per distinct image, together with the indexes of the units that
     * use it. The result replaces listImage, which requestUpdatePhotoAsset uploads.
     */
    fun setupListImage() {

        val items: MutableList<ImageAssetRequest> = arrayListOf()
        var currentIdx = 0
        // With no units, the master image is sent for index 0. With no master image either, the
        // method returns and leaves listImage as it was.
        if (listMultiAssets.value.isNullOrEmpty()) {
            val listIdx: MutableList<Int> = mutableListOf(0)
            masterImage.value?.let {
                items.add(ImageAssetRequest(listIdx, it))
            } ?: return
        } else {
            // Group the assets sharing the same image into one request
            listMultiAssets.value?.forEachIndexed { index, multiple ->
                currentIdx = index
                val item = multiple.imageFile?.let {
                    val listIdx: MutableList<Int> = mutableListOf(index)
                    ImageAssetRequest(listIdx, it)
                }
                // Images are matched with ==. Units without an image match nothing and are left
                // out. For example, images A, A, B on units 0 to 2 give A:[0,1] and B:[2].
                val element = items.find { it.imageFile == item?.imageFile }
                when {
                    element != null -> {
                        // The plus operator creates a new list with the index added. It is not an
                        // arithmetic sum.
                        element.listIndex = element.listIndex + currentIdx
                    }
                    item != null -> {
                        items.add(item)
                    }
                    else -> {

                    }
                }
            }
        }

        // The old groups are cleared before the new ones are added, so listImage never holds
        // groups from an earlier call.
        listImage.clear()
        listImage.addAll(items)
    }

    fun setValidateError(value: DefaultError<List<OldNewValue>>?) {
        _validateError.value = value
    }

    /**
     * Gives every unit the same image file and uses its link as the URL, or an empty string when
     * the link is null. It then reassigns the list to notify observers.
     */
    fun setImageToMultiAsset(image: AttachmentModel) {
        _listMultiAssets.value?.forEach { item ->
            item.imageFile = image
            item.imageURL = image.link ?: ""
        }
        _listMultiAssets.value = _listMultiAssets.value
    }
}
