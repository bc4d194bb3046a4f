/*
 * Keeps template transactions, their product lines and top-category records, reading and writing
 * them through three DAOs taken from the inherited db, plus one sales API call. Each operation
 * runs in viewModelScope and hands its result either to a LiveData field or to a callback the
 * caller passes in. Lookups are limited to the company id stored in spManager under
 * user_company_id. After a delete or update, the templates of the same trxType are loaded again,
 * so observers of templateItems get the changed list.
 */
package com.quatador.kakutor.ui.home.module.easymode.viewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.databaseV2.entities.ProductTransaction
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databaseV2.entities.TopCategoryData
import com.quatador.kakutor.http.api.ApiSales
import com.quatador.kakutor.model.response.DefaultError

import kotlinx.coroutines.launch

class TemplateViewModel(context: Context) : AppViewModel(context) {
    private val templateDao = db.templateTransactionDao()
    private val productTransactionDao = db.productTransactionDao()
    private val topCategoryDao = db.topCategoryDao()

    val templates : MutableList<TemplateTransaction> = ArrayList()

    var templateItems : MutableLiveData<List<TemplateTransaction>> = MutableLiveData()
    var liveProductsOfTransaction : MutableLiveData<List<ProductTransaction>> = MutableLiveData(null)
    var liveSelectedTransaction : MutableLiveData<TemplateTransaction?> = MutableLiveData()

    fun insertTemplate(templateTransaction: TemplateTransaction) = viewModelScope.launch {
        templateDao.insertTemplate(templateTransaction)
    }

    fun getAllTemplate(type : String?) = viewModelScope.launch {
        // With no stored company id, nothing is loaded and templateItems keeps its old value; a
        // null type is queried as an empty string.
        val userCompanyId = spManager.getString("user_company_id") ?: return@launch
        templateItems.value = templateDao.getAll(type ?: "", userCompanyId)
    }

    fun requestSendEditPartner(
        token : String, trxId : String,
        onSuccess : () -> Unit,
    ) = viewModelScope.launch {
        try {
            val result = ApiSales.putSendInvoice(
                token,
                trxId
            )

            // onSuccess runs only for a valid response; an invalid one is dropped without setting
            // liveError.
            if (result.isResponseValid()) {
                onSuccess()
            }
        } catch(ex : Exception) {
            Log.e(TAG, "${ex.message}")
            // Exceptions go to liveError with an empty first argument and the exception message.
            liveError.value = DefaultError("", "${ex.message}")
        }
    }

    fun deleteTemplate(templateTransaction: TemplateTransaction) = viewModelScope.launch {
        templateDao.deleteTemplate(templateTransaction)
        // This starts a separate coroutine that reloads the list for the deleted template's
        // trxType.
        getAllTemplate(templateTransaction.trxType)
    }

    fun getProductsOfTransaction(templateTransaction: TemplateTransaction?) = viewModelScope.launch {
        // A null template is queried with an empty id instead of skipping the query.
        liveProductsOfTransaction.value = productTransactionDao.getProductOfTransaction(templateTransaction?.id ?: "")
    }

    fun insertProductToTemplate(productsTransaction: List<ProductTransaction>) = viewModelScope.launch {
        // Products are inserted one at a time in list order; an empty list inserts nothing.
        productsTransaction.forEach {
            productTransactionDao.insertProduct(it)
        }
    }

    fun setSelectedTemplate(templateTransaction: TemplateTransaction?) {
        liveSelectedTransaction.value = templateTransaction
    }

    fun updateTemplate(templateTransaction: TemplateTransaction) = viewModelScope.launch {
        templateDao.updateTemplate(templateTransaction)
        getAllTemplate(templateTransaction.trxType)
    }

    fun getDataTopCategory(typeData: String, onDataReady: (List<TopCategoryData>) -> Unit) = viewModelScope.launch {
        // Unlike getAllTemplate, a missing company id is queried as an empty string rather than
        // stopping.
        val userCompanyId = spManager.getString("user_company_id") ?: ""
        val result = topCategoryDao.getDataByType(typeData, userCompanyId)

        // onDataReady is never called when no rows match.
        if(result.isNotEmpty())
            onDataReady(result)
    }

    fun getDataTopCategoryById(coaId: String, typeData: String, onDataReady: (Boolean) -> Unit) = viewModelScope.launch {
        val userCompanyId = spManager.getString("user_company_id") ?: ""
        val result = topCategoryDao.getDataByCoaId(coaId, typeData, userCompanyId)

        // The callback gets true when no row matches this coaId, so true means "not found".
        onDataReady(result.isEmpty())
    }

    fun saveTopCategory(topCategoryData: TopCategoryData) = viewModelScope.launch  {
        topCategoryDao.insertData(topCategoryData)
    }

    fun updateTopCategory(topCategoryData: TopCategoryData) = viewModelScope.launch  {
        // Only trxCount is passed, matched by typeData, coaId and companyId.
        topCategoryDao.updateData(topCategoryData.trxCount, topCategoryData.typeData, topCategoryData.coaId, topCategoryData.companyId)
    }
}
