/*
 * Loads a product category list for a screen and sends create, rename and delete requests for
 * categories, each in its own coroutine on viewModelScope. getListCategories fetches the list, and
 * handleCategoriesList parses the body into ExpandableItemModel entries published through
 * categories. The write methods never change categories. They call onSuccess only after a valid
 * response, so a caller that wants fresh data must call getListCategories again from that
 * callback. Any exception thrown in these calls becomes a connection-failed DefaultError on
 * liveError.
 */
package com.quatador.kakutor.ui.home.module.inventory.category

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.response.DefaultError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class CategoryProductViewModel(context: Context) : AppViewModel(context) {

    /**
     * Starts as null until the first parsed response. After that, an empty list means the body's
     * data held no entries.
     */
    private val _categories = MutableLiveData<List<ExpandableItemModel>?>().apply { value = null }
    val categories: LiveData<List<ExpandableItemModel>?> = _categories

    /**
     * The returned Job lets a caller cancel or wait for the load.
     */
    fun getListCategories(token: String): Job =
        viewModelScope.launch {
            try {
                val response = ApiInventory.getCategoriesProduct(token)
                // A non-successful response is reported through the same check as the write calls.
                if (response.isResponseValid())
                    handleCategoriesList(response.body())
            } catch (e: Exception) {
                // Load failures are logged and, like the write calls below, reported
                // through liveError.
                Log.e(TAG, e.message.toString())
                liveError.value = DefaultError(
                    "",
                    message = context.getString(R.string.error_message_connection_failed)
                )
            }
        }

    private fun handleCategoriesList(responseBody: ResponseBody?) {
        // Both a null body and one that responseToJson cannot parse leave categories unchanged.
        responseBody ?: return

        val json = responseToJson(responseBody) ?: return
        val listData = mutableListOf<ExpandableItemModel>()
        // Each element of the data array becomes one item, with key stored as id. For example,
        // {"key":"7","value":"Drinks","total":3} gives ExpandableItemModel(id="7", value="Drinks",
        // total=3).
        json.getArrayFromJson(name = "data") { jsonArray ->
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                val key = item.getStringFromJson(name = "key")
                val value = item.getStringFromJson(name = "value")
                val total = item.getLongFromJson(name = "total")
                listData.add(ExpandableItemModel(id = key, value = value, total = total))
            }
        }

        // Replaces the whole list rather than merging. Setting value directly relies on
        // viewModelScope running on the main thread.
        _categories.value = listData
    }

    /**
     * Unlike the load, a failure here is not logged, only reported.
     */
    fun postCategoryProduct(token: String, name: String, onSuccess:() -> Unit): Job =
        viewModelScope.launch {
            try {
                val response = ApiInventory.postCategoryProduct(token = token, name = name)
                if (response.isResponseValid())
                    onSuccess()
            } catch (e: Exception) {
                liveError.value = DefaultError(
                    "",
                    message = context.getString(R.string.error_message_connection_failed)
                )
            }
        }

    /**
     * The id a caller passes would come from an item's id, which the load fills from the key
     * field.
     */
    fun editCategoryProduct(
        token: String,
        id: String,
        name: String,
        onSuccess: () -> Unit
    ): Job =
        viewModelScope.launch {
            try {
                val response =
                    ApiInventory.putCategoryProduct(token = token, id = id, name = name)
                if (response.isResponseValid())
                    onSuccess()
            } catch (e: Exception) {
                liveError.value = DefaultError(
                    "",
                    message = context.getString(R.string.error_message_connection_failed)
                )
            }
        }

    /**
     * The list stays as it was until the caller reloads it from onSuccess.
     */
    fun deleteCategoryProduct(
        token: String,
        id: String,
        onSuccess: () -> Unit
    ): Job =
        viewModelScope.launch {
            try {
                val response =
                    ApiInventory.deleteCategoryProduct(token = token, id = id)
                if (response.isResponseValid())
                    onSuccess()
            } catch (e: Exception) {
                liveError.value = DefaultError(
                    "",
                    message = context.getString(R.string.error_message_connection_failed)
                )
            }
        }

}
