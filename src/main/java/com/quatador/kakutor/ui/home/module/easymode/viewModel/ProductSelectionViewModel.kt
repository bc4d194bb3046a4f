/*
 * Loads inventory products for a selection screen and tracks the products the user has picked.
 * requestProduct (a coroutine) and requestTopProduct (a Retrofit callback) both pass a body that
 * isResponseValid accepts to handleGetDataResponse. That method parses the body and publishes the
 * items either to the top list or to the paged list with its totals. Chosen products sit in a
 * separate LiveData whose list is edited in place and then re-posted.
 */
package com.quatador.kakutor.ui.home.module.easymode.viewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.JsonUtil


import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductSelectionViewModel(context: Context) : AppViewModel(context) {
    /**
     * Starts as null, so "not loaded yet" can be told apart from an empty result list.
     */
    val liveListProduct = MutableLiveData<List<InventoryProduct>?>(null)
    val liveListTopProduct = MutableLiveData<List<InventoryProduct>?>(null)
    val liveTotalData = MutableLiveData(0L)
    val liveTotalPage = MutableLiveData(0L)

    /**
     * isTop picks the target: true fills only liveListTopProduct, false fills liveListProduct plus
     * both totals.
     */
    private fun handleGetDataResponse(response: ResponseBody?, isTop: Boolean = false) {
        if (response == null) return

        var jsonObject: JSONObject? = null
        // A body that is not a JSON object is logged, and the method returns without changing any
        // LiveData.
        try { jsonObject = JSONObject(response.string()) } catch (e: Exception) { Log.e(TAG, "Response to json", e) }
        if (jsonObject == null) return

        val items = ArrayList<InventoryProduct>()

        // Each element of the "data" array becomes one InventoryProduct, in array order.
        JsonUtil.getJsonArray(jsonObject, "data") { jsonArray ->
            for (i in 0 until jsonArray.length()) {
                val output = jsonArray.getJSONObject(i)

                val id: String = getStringFromJson(output, "id")
                val code: String = getStringFromJson(output, "code")
                val name: String = getStringFromJson(output, "name")
                val purchasePrice: Double = getDoubleFromJson(output, "purchasePrice")
                val sellingPrice: Double = getDoubleFromJson(output, "sellingPrice")
                val categoryId: String = getStringFromJson(output, "categoryId")
                val categoryDesc: String = getStringFromJson(output, "categoryDesc")
                val stock: Double = getDoubleFromJson(output, "stock")
                val stockMin: Double = getDoubleFromJson(output, "stockMin")
                val unit: String = getStringFromJson(output, "unit")
                val note: String = getStringFromJson(output, "note")
                val itemType: String = getStringFromJson(output, "itemType")
                val imageThumbnailUrl: String = getStringFromJson(output, "imageThumbnailUrl")

                // The constructor is positional, and itemType goes before stock here, unlike the
                // read order above, so moving an argument would silently mix up fields.
                items.add(
                    InventoryProduct(
                        id,
                        code,
                        name,
                        purchasePrice,
                        sellingPrice,
                        categoryId,
                        categoryDesc,
                        itemType,
                        stock,
                        stockMin,
                        unit,
                        note,
                        imageThumbnailUrl
                    )
                )
            }
        }

        // A top-list response leaves liveTotalData and liveTotalPage as set by the last paged
        // response.
        if (isTop) {
            liveListTopProduct.value = items
        } else {
            liveListProduct.value = items
            liveTotalData.value = JsonUtil.getLong(jsonObject, "totalData")
            liveTotalPage.value = JsonUtil.getLong(jsonObject, "totalPage")
        }
    }

    /**
     * Returns the launched Job so a caller can cancel it. getItemList takes pageSize before
     * pageNumber, the reverse of this signature, and the item types are fixed to GOODS and
     * SERVICE.
     */
    fun requestProduct(token: String, search: String?, pageNumber: Int, pageSize: Int, sortBy: String?, sortType: String?, excludedId: List<String>) = viewModelScope.launch {
        try {
            val response = ApiInventory.getItemList(token, search, sortBy, sortType, pageSize, pageNumber, listOf("GOODS", "SERVICE"), excludedId)
            if (isResponseValid(response)) handleGetDataResponse(response.body(), false)
        } catch (e: Exception) {
            // A cancelled request (a reset of the list) is no failure.
            if (e is CancellationException) throw e
            // Any other failure, including a parse or network exception, reports the same error
            // with empty fields.
            liveError.value = DefaultError("", "")
        }
    }

    fun requestTopProduct(token: String, module: String) {
        // Retrofit on Android runs these callbacks on the main thread, which setting
        // LiveData.value requires.
        ApiInventory.getTopItemList(token, module).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (isResponseValid(response)) handleGetDataResponse(response.body(), true)
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                liveError.value = DefaultError("", "")
            }
        })
    }

    private val _liveSelectedProducts = MutableLiveData<MutableList<EasyProduct>>(arrayListOf())
    val liveSelectedProducts: LiveData<MutableList<EasyProduct>> = _liveSelectedProducts
    val _listOfSelectedProducts = arrayListOf<EasyProduct>()
    fun setSelectedProduct(list: MutableList<EasyProduct>) {
        // Stores the caller's list itself, so later add and remove calls change that same list.
        _liveSelectedProducts.value = list
    }
    fun removeSelectedProduct(product: EasyProduct) {
        // If the product is not found, nothing is removed but observers are still notified.
        liveSelectedProducts.value?.remove(product)
        // Assigning the same list back is what makes LiveData notify observers, because editing
        // the list in place does not.
        _liveSelectedProducts.value = liveSelectedProducts.value
    }
    fun addSelectedProduct(product: EasyProduct) {
        // Adds at the end without checking for duplicates, so adding a product twice lists it
        // twice.
        liveSelectedProducts.value?.add(product)
        _liveSelectedProducts.value = liveSelectedProducts.value
    }
}
