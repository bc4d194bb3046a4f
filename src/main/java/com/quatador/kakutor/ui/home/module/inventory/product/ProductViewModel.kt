/*
 * Loads, updates and deletes inventory items through ApiInventory calls, each started in
 * viewModelScope, and publishes the results as LiveData for a screen to observe. Each public
 * method calls one endpoint. On an accepted response it either passes the body to a private
 * parser, which fills products, detailProduct or lowStockIds, or it runs the caller's onSuccess.
 * Exceptions in the list, stock and delete calls put a connection-failed DefaultError in
 * liveError, while the low-stock and detail calls only log them. The low-stock ids are shared
 * state: getLowStock stores them, and a later getProducts with isLowStock reads whatever is stored
 * at that moment.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.request.InputStockBody
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.InventoryProduct

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class ProductViewModel(
    context: Context
) : AppViewModel(context) {

    /**
     * Overwritten from the "totalPage" field of each list response before the new product list is
     * published, so observers of products can read the current page count.
     */
    var totalPage = 0

    private val _products = MutableLiveData<List<InventoryProduct>?>(null)
    val products: LiveData<List<InventoryProduct>?> = _products

    private val _detailProduct = MutableLiveData<InventoryProduct?>(null)
    val detailProduct: LiveData<InventoryProduct?> = _detailProduct

    /**
     * The string entries of the low-stock response, sent as the item-id filter when low stock is
     * asked for.
     */
    private val _lowStockIds = MutableLiveData<List<String>?>(null)
    val lowStockIds: LiveData<List<String>?> = _lowStockIds

    /**
     * With isLowStock set, the id filter is read from lowStockIds when the coroutine runs. Because
     * getLowStock also runs asynchronously, calling both back to back can send the old value, or
     * null if no list has been stored yet. excludedId is always sent as an empty list.
     */
    fun getProducts(
        token: String,
        type: List<String>,
        search: String?,
        sortBy: String?,
        sortType: String?,
        pageSize: Int,
        pageNumber: Int,
        categoryId: String?,
        isLowStock: Boolean = false
    ) = viewModelScope.launch {
        try {
            val response = ApiInventory.getItemList(
                token = token,
                search = search,
                sortBy = sortBy,
                sortType = sortType,
                pageSize = pageSize,
                pageNumber = pageNumber,
                type = type,
                excludedId = listOf(),
                id = if(isLowStock) lowStockIds.value else null,
                categoryId = categoryId
            )

            if (isResponseValid(response)) {
                handleGetDataResponse(response.body())
            }
        } catch (e: Exception) {
            // viewModelScope runs on the main dispatcher, so liveError can be set directly with
            // value here.
            liveError.value = DefaultError(
                "",
                message = context.getString(R.string.error_message_connection_failed)
            )
        }
    }

    /**
     * This call checks only isSuccessful, not isResponseValid. Any failure is logged and never
     * reaches liveError, so lowStockIds keeps its previous value.
     */
    fun getLowStock(
        token: String
    ) = viewModelScope.launch {
        try {
            val response = ApiInventory.getLowStock(
                token = token
            )
            if(response.isSuccessful) handleLowStockResponse(response.body())
        } catch (t: Exception) {
            Log.e(TAG, "${t.message}")
        }

    }

    /**
     * The new quantity is wrapped in InputStockBody.Item. No LiveData changes here, so the caller
     * must refresh the list itself in onSuccess if it needs to.
     */
    fun updateStock(
        token: String,
        idProduct: String,
        stock: Double,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        try {
            val response = ApiInventory.updateStockOfGoods(
                token = token,
                goodsId = idProduct,
                stock = InputStockBody.Item(stock)
            )
            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            liveError.value = DefaultError(
                "",
                message = context.getString(R.string.error_message_connection_failed)
            )
        }
    }

    fun deleteProduct(
        token: String,
        id: String,
        type: String,
        onSuccess: () -> Unit
    ) = viewModelScope.launch {
        try {
            // Only "GOODS" and "SERVICE" pick an endpoint. Any other type makes no request, calls
            // neither onSuccess nor liveError, and fails silently.
            val response = when (type) {
                "GOODS" -> ApiInventory.deleteGoods(
                    token = token,
                    refId = id
                )
                "SERVICE" -> ApiInventory.deleteService(
                    token = token,
                    refId = id
                )
                else -> {
                    return@launch
                }
            }
            if (isResponseValid(response)) {
                onSuccess()
            }
        } catch (e: Exception) {
            liveError.value = DefaultError(
                "",
                message = context.getString(R.string.error_message_connection_failed)
            )
        }
    }

    fun getDetailProductById(
        token: String,
        id: String,
        type: String
    ) = viewModelScope.launch {
        try {
            // An unknown type maps to null, and the next line stops on null without a request, so
            // detailProduct stays unchanged.
            val response = when(type){
                "GOODS" -> ApiInventory.getGoodsById(token = token, goodsId = id)
                "SERVICE" -> ApiInventory.getServiceById(token = token, serviceId = id)
                else -> { null }
            }

            if(response == null) return@launch
            if(isResponseValid(response)) handleGetDetailResponse(response.body())
        } catch (t: Exception){
            // Unlike the list and update calls, a failed detail load is only logged, so the screen
            // gets no error signal.
            Log.e(TAG, "connection failed:", t)
        }
    }

    /**
     * This stores an empty list rather than null, so a later low-stock getProducts sends an empty
     * id list instead of no filter.
     */
    fun clearLowStock() {
        _lowStockIds.value = ArrayList<String>()
    }

    //region PRIVATE
    private fun handleLowStockResponse(responseBody: ResponseBody?) {
        if(responseBody == null) return

        // responseToJson can return null, and a null result stops the method, leaving the stored
        // ids untouched.
        val json = responseToJson(responseBody) ?: return

        val listLowStock = ArrayList<String>()

        // Each entry of the "data" array is read with getString. For example, a data array of two
        // entries gives a two-element list, which replaces the whole stored list.
        json.getArrayFromJson("data"){
            val size = it.length()

            for(i in 0 until size){
                val lowStockId = it.getString(i)
                listLowStock.add(lowStockId)
            }
        }

        _lowStockIds.value = listLowStock
    }

    /**
     * The parsed list replaces products rather than being appended to it. A response without data
     * entries publishes an empty list, while a null body or unparsable JSON publishes nothing.
     */
    private fun handleGetDataResponse(body: ResponseBody?) {
        if (body == null) return
        val json = responseToJson(body)
        json?.apply {
            val products = ArrayList<InventoryProduct>()

            totalPage = getIntFromJson("totalPage")
            getArrayFromJson("data") {
                val size = it.length()
                for (i in 0 until size) {
                    val data = it.getJSONObject(i)
                    val id = data.getStringFromJson("id")
                    val code = data.getStringFromJson("code")
                    val name = data.getStringFromJson("name")
                    val purchasePrice = data.getDoubleFromJson("purchasePrice")
                    val sellingPrice = data.getDoubleFromJson("sellingPrice")
                    val categoryId = data.getStringFromJson("categoryId")
                    val categoryDesc = data.getStringFromJson("categoryDesc")
                    val stock = data.getDoubleFromJson("stock")
                    val stockMin = data.getDoubleFromJson("stockMin")
                    val unit = data.getStringFromJson("unit")
                    val note = data.getStringFromJson("note")
                    // The JSON key "itemType" is what fills the product's itemType, the same value
                    // deleteProduct and getDetailProductById expect to be "GOODS" or "SERVICE".
                    val type = data.getStringFromJson("itemType")
                    val image = data.getStringFromJson("imageThumbnailUrl")

                    InventoryProduct(
                        id = id,
                        code = code,
                        name = name,
                        purchasePrice = purchasePrice,
                        sellingPrice = sellingPrice,
                        categoryId = categoryId,
                        categoryDesc = categoryDesc,
                        itemType = type,
                        stock = stock,
                        stockMin = stockMin,
                        unit = unit,
                        note = note,
                        imageThumbnailUrl = image
                    ).let { products.add(it) }
                }
            }
            _products.value = products
        }
    }

    private fun handleGetDetailResponse(body: ResponseBody?) {
        if(body == null) return

        val json = responseToJson(body) ?: return

        // The detail payload is a single "data" object, not an array, and its image comes from
        // "imageUrl" while the list uses "imageThumbnailUrl". Both go into the same
        // imageThumbnailUrl field.
        json.getObjetFromJson("data"){
            _detailProduct.value = InventoryProduct(
                id = it.getStringFromJson("id"),
                code = it.getStringFromJson("code"),
                name = it.getStringFromJson("name"),
                purchasePrice = it.getDoubleFromJson("purchasePrice"),
                sellingPrice = it.getDoubleFromJson("sellingPrice"),
                categoryId = it.getStringFromJson("categoryId"),
                categoryDesc = it.getStringFromJson("categoryDesc"),
                itemType = it.getStringFromJson("itemType"),
                stock = it.getDoubleFromJson("stock"),
                stockMin = it.getDoubleFromJson("stockMin"),
                unit = it.getStringFromJson("unit"),
                note = it.getStringFromJson("note"),
                imageThumbnailUrl = it.getStringFromJson("imageUrl")
            )
        }
    }
    //endregion
}
