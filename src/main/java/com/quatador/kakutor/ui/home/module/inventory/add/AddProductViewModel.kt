/*
 * Backs an add-or-edit form for an inventory item of type GOODS or SERVICE: the screen writes the
 * form fields into the public vars, and the request methods read them to build an
 * InventoryGoodsServiceBody. Each request method launches a coroutine in viewModelScope, calls
 * ApiInventory, parses the raw ResponseBody into a JSONObject and either publishes the result
 * through a LiveData pair or reports it through a callback. A typical flow loads the category
 * list, then either loads an existing item with requestGetData or fetches a code with
 * requestGetCode, validates the form, submits it, and finally uploads a photo using the id
 * returned by the submit. Exceptions are caught inside each coroutine, so failures are logged or
 * posted to liveError rather than propagated.
 */
package com.quatador.kakutor.ui.home.module.inventory.add

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.InventoryGoodsServiceBody
import com.quatador.kakutor.model.response.CodeResponse
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.model.response.OldNewValue
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.awaitResponse

class AddProductViewModel(context: Context) : AppViewModel(context) {

    /**
     * Form state is held as plain vars and is only read when a request body is built, so the
     * values at the moment requestValidate or getApiSubmit runs are the ones sent.
     */
    var name: String? = null

    var stock: Double = 0.0
    var stockMin: Double = 0.0

    var unit: String? = null

    var categoryId: String? = null

    var category: String? = null

    var code: String? = null

    var purchasePrice: Double = 0.0

    var sellingPrice: Double = 0.0

    var note: String? = null

    /**
     * Set only by handleGetDataResponse; observers use it to fill the form when an existing item
     * is edited.
     */
    private val _product = MutableLiveData<InventoryProduct?>(null)

    val product: LiveData<InventoryProduct?> = _product

    /**
     * Holds the message and data strings parsed in handleResponseCode.
     */
    private val _codeResponse: MutableLiveData<CodeResponse?> = MutableLiveData(null)

    /**
     * Internal rather than private, so code elsewhere in the module can also write the category
     * list.
     */
    internal val _listOfCategory = MutableLiveData<List<ExpandableItemModel>?>(null)

    val listOfCategory: LiveData<List<ExpandableItemModel>?> = _listOfCategory

    val codeResponse: LiveData<CodeResponse?> = _codeResponse

    /**
     * Carries the top-level message, the per-field errors and the old/new value pairs from a
     * rejected validation.
     */
    private val _validateError = MutableLiveData<DefaultError<List<OldNewValue>>?>(null)
    val validateError: LiveData<DefaultError<List<OldNewValue>>?> = _validateError

    fun requestGetCategoryList(
        token: String,
        onSuccess: (Boolean) -> Unit
    ): Job = viewModelScope.launch {
        // Failures are logged and reported to onSuccess as false.
        try {
            // The Response is used directly, so this API call is expected to suspend until the
            // HTTP call finishes.
            val res = ApiInventory.getCategoriesProduct(token)
            if (res.isSuccessful) {
                // Parsing runs before onSuccess(true), so the list LiveData is already updated
                // when the callback fires.
                handleGetCategoryResponse(res.body())
                onSuccess(true)
            } else {
                onSuccess(false)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            onSuccess(false)
        }
    }


    /**
     * Only an IOException from reading the body is handled here; a JSONException from malformed
     * text propagates to the catch in requestGetCategoryList and becomes onSuccess(false).
     */
    private fun handleGetCategoryResponse(body: ResponseBody?) {
        val json: JSONObject? = try {
            body?.string()?.let { JSONObject(it) }
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        val list = arrayListOf<ExpandableItemModel>()
        // The LiveData is assigned only inside this block, so a body without a data array leaves
        // the previous list in place.
        json?.getArrayFromJson("data") {
            for (i in 0 until it.length()) {
                // Entries that cannot be read as objects are skipped instead of ending the loop.
                val json = it.getJsonFromArray(i) ?: continue
                json.getStringFromJson("key") { code ->
                    val categoryName = json.getStringFromJson("value")
                    list.add(ExpandableItemModel(code, categoryName))
                }
            }
            // Each successful parse publishes a new list instance rather than mutating the old
            // one.
            _listOfCategory.value = list
            Log.i(TAG, "handleGetCategoryResponse: $list")
        }
    }


    fun requestAddNewCategory(
        token: String,
        name: String,
        onSuccess: (Boolean) -> Unit
    ): Job = viewModelScope.launch {
        try {
            val response = ApiInventory.postCategoryProduct(
                token,
                name
            )
            // When the response is unsuccessful, or the call throws, onSuccess is not invoked.
            if (response.isSuccessful) {
                (_listOfCategory.value as? MutableList)?.clear()
                // This starts a separate coroutine, so the Job returned by this call completes
                // without waiting for the reload. onSuccess reports whether the reload succeeded.
                requestGetCategoryList(token, onSuccess)
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, e.message.toString())
        }
    }


    fun requestGetData(
        token: String,
        referenceId: String,
        inventoryType: InventoryType
    ): Job = viewModelScope.launch {
        try {
            // The type selects the endpoint; any other InventoryType throws, and the catch below
            // only logs it.
            val response = when (inventoryType) {
                InventoryType.GOODS -> {
                    ApiInventory.getGoodsById(token, referenceId)
                }
                InventoryType.SERVICE -> {
                    ApiInventory.getServiceById(token, referenceId)
                }
                else -> {
                    throw NoSuchElementException("request api not been declared yet")
                }
            }
            // Only a successful response updates product; an error response leaves it unchanged.
            if (response.isSuccessful) {
                handleGetDataResponse(response.body())
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        val json: JSONObject? = try {
            body?.string()?.let { JSONObject(it) }
        } catch (e: IOException) {
            Log.e(TAG, "Convert to json", e)
            null
        }
        // All thirteen values are read from the nested data object, in the order the
        // InventoryProduct constructor takes them.
        json?.getObjetFromJson("data") {
            _product.value = InventoryProduct(
                it.getStringFromJson("id"),
                it.getStringFromJson("code"),
                it.getStringFromJson("name"),
                it.getDoubleFromJson("purchasePrice"),
                it.getDoubleFromJson("sellingPrice"),
                it.getStringFromJson("categoryId"),
                it.getStringFromJson("categoryDesc"),
                it.getStringFromJson("itemType"),
                it.getDoubleFromJson("stock"),
                it.getDoubleFromJson("stockMin"),
                it.getStringFromJson("unit"),
                it.getStringFromJson("note"),
                it.getStringFromJson("imageUrl")
            )
        }
    }

    fun requestGetCode(token: String): Job = viewModelScope.launch {
        try {
            val response = ApiInventory.getCode(token)
            if (response.isSuccessful) {
                handleResponseCode(response.body())
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * A JSONException from the JSONObject constructor is not caught here and reaches the catch in
     * requestGetCode.
     */
    private fun handleResponseCode(responseBody: ResponseBody?) {
        val json: JSONObject? = try {
            responseBody?.string()?.let { JSONObject(it) }
        } catch (e: IOException) {
            Log.e("JsonUtil", "convert to json", e)
            null
        }
        json ?: return
        // JSONObject.getString throws when a key is missing, so both message and data must be
        // present for codeResponse to change.
        _codeResponse.value = CodeResponse(
            message = json.getString("message"),
            data = json.getString("data")
        )
    }


    fun requestValidate(
        token: String,
        inventoryType: InventoryType,
        onSuccess: (String) -> Unit
    ): Job = viewModelScope.launch {
        // The body is built before the try, and orEmpty turns unset text fields into empty
        // strings, so validation always sends every field.
        val body = InventoryGoodsServiceBody(
            name = name.orEmpty(),
            code = code.orEmpty(),
            category = category.orEmpty(),
            categoryId = categoryId.orEmpty(),
            unit = unit.orEmpty(),
            sellingPrice = sellingPrice,
            purchasePrice = purchasePrice,
            note = note.orEmpty(),
            stock = stock,
            stockMin = stockMin
        )
        try {
            val response =
                when (inventoryType) {
                    InventoryType.GOODS -> {
                        ApiInventory.validateGoods(token, body)
                    }
                    InventoryType.SERVICE -> {
                        ApiInventory.validateService(token, body)
                    }
                    else -> throw NoSuchElementException("request api not been declared yet")
                }
            if (response.isSuccessful) {
                onSuccess("")
            } else {
                // Only an unsuccessful response is parsed here; a JSONException from malformed
                // error text falls through to the outer catch and goes to liveError.
                val rawError = response.errorBody()?.let {
                    try {
                        JSONObject(it.string())
                    } catch (e: IOException) {
                        Log.e(TAG, e.message, e)
                        null
                    }
                }
                val listResValue = arrayListOf<OldNewValue>()
                val listErr = arrayListOf<DefaultError<String>>()
                // With no error body rawError is null, and validateError is not updated at all.
                rawError?.apply {
                    // Each entry in data becomes an OldNewValue pair; getJSONObject throws if an
                    // entry is not an object, which ends parsing through the outer catch.
                    getArrayFromJson("data") { arr ->
                        for (i in 0 until arr.length()) {
                            val value = arr.getJSONObject(i)
                            val newValue = value.getStringFromJson("newValue")
                            val oldValue = value.getStringFromJson("oldValue")
                            listResValue.add(
                                OldNewValue(
                                    newValue,
                                    oldValue
                                )
                            )
                        }
                    }
                    // Each entry in errors becomes a DefaultError holding the field name and its
                    // message.
                    getArrayFromJson("errors") { arr ->
                        for (i in 0 until arr.length()) {
                            val value = arr.getJSONObject(i)
                            val msg = value.getStringFromJson("message")
                            val field = value.getStringFromJson("field")
                            listErr.add(
                                DefaultError(
                                    field,
                                    msg
                                )
                            )
                        }
                    }
                    val msg = this.getStringFromJson("message")
                    // The three parsed parts are published together, so an observer sees them in a
                    // single update.
                    _validateError.value = DefaultError<List<OldNewValue>>(
                        "",
                        msg,
                        listErr,
                        listResValue
                    )
                }
            }
        } catch (e: Exception) {
            // Network failures and the unsupported-type exception both arrive here, with the
            // exception message as the error text.
            liveError.value = DefaultError("", e.message.toString())
        }
    }

    fun getApiSubmit(
        token: String,
        inventoryType: InventoryType,
        referenceItemId: String?,
        onSuccess: (itemId: String) -> Unit
    ): Job = viewModelScope.launch {

        // Unlike requestValidate, code is passed as it stands and may be null; the other text
        // fields still fall back to empty strings.
        val body = InventoryGoodsServiceBody(
            name = name.orEmpty(),
            code = this@AddProductViewModel.code,
            category = category.orEmpty(),
            categoryId = categoryId.orEmpty(),
            unit = unit.orEmpty(),
            sellingPrice = sellingPrice,
            purchasePrice = purchasePrice,
            note = note.orEmpty(),
            stock = stock,
            stockMin = stockMin
        )
        try {
            // With a reference id the item is updated, otherwise it is added
            val response =
                when (inventoryType) {
                    InventoryType.GOODS -> {
                        // For example, a referenceItemId of "42" calls updateGoods with "42" and
                        // awaits that Call, while a null referenceItemId skips the let and the
                        // elvis falls back to addGoods.
                        referenceItemId?.let {
                            ApiInventory.updateGoods(
                                token,
                                it,
                                body
                            ).awaitResponse()
                        }
                            ?: ApiInventory.addGoods(token, body)
                    }
                    InventoryType.SERVICE -> {
                        referenceItemId?.let {
                            ApiInventory.updateService(
                                token,
                                it,
                                body
                            ).awaitResponse()
                        }
                            ?: ApiInventory.addService(token, body)
                    }
                    else -> throw NoSuchElementException("request api not been declared yet")
                }
            // onSuccess gets the id from data.id in the response body, so after an add the caller
            // learns the new item's id for the photo upload.
            if (response.isResponseValid()) {
                response.body()?.responseToJson()?.getObjetFromJson("data") {
                    onSuccess(it.getStringFromJson("id"))
                }
            }
        } catch (e: Exception) {
            liveError.value = DefaultError("", e.message.toString())
        }
    }


    fun getApiSubmitPhoto(
        token: String,
        refId: String,
        file: ByteArray?,
        inventoryType: InventoryType,
        onSuccess: (itemId: String) -> Unit
    ): Job = viewModelScope.launch {
        try {
            // The photo is attached to refId, which is normally the id handed back by
            // getApiSubmit.
            val response = when (inventoryType) {
                InventoryType.GOODS -> {
                    ApiInventory.addGoodsPhoto(token, refId, file)
                }
                InventoryType.SERVICE -> {
                    ApiInventory.addServicePhoto(token, refId, file)
                }
                else -> throw NoSuchElementException("request api not been declared yet")
            }
            if (response.isResponseValid()) {
                // A body that cannot be turned into JSON ends the coroutine without calling
                // onSuccess.
                response.body()?.responseToJson() ?: return@launch
                // The callback receives the id that was passed in, not a value read from the
                // response.
                onSuccess(refId)
            }
        } catch (e: Exception) {
            liveError.value = DefaultError("", e.message.toString())
        }
    }


}
