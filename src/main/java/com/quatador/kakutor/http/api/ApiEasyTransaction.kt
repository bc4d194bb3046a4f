/*
 * Routes sales, purchase, other-income, default-value, getHppItemById and inventory requests to
 * EasyTransactionService, building the service from the token on every call. Most methods return a
 * typed Call<GeneralResponse<...>> or a raw ResponseBody call, which the caller executes;
 * putDefaultValue is the only suspend method. Arguments are forwarded in order without change,
 * except in downloadInvoice, which uses its type string to choose between two endpoints.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.EasyTransactionService
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import okhttp3.ResponseBody
import retrofit2.Call

object ApiEasyTransaction : BaseApi<EasyTransactionService> {

    override fun service(token: String?): EasyTransactionService =
        AppRetrofit.create(EasyTransactionService::class.java, token)

    /**
     * Every filter defaults to null, so callers name only the ones they need and the rest reach
     * the service as null; the call passes sortBy before sortType, which must match the service
     * signature.
     */
    fun getListTransaction(
        token: String,
        trxType: List<String>? = null,
        status: String? = null,
        startDate: String? = null,
        endDate: String? = null,
        sortBy: String? = null,
        sortType: String? = null,
        pageSize: Int? = null,
        pageNumber: Int? = null,
        search: String? = null,
        contactId: String? = null
    ): Call<GeneralResponse<List<EasyTransaction>>> {
        return service(token).getListTransaction(
            trxType, status, startDate, endDate, sortBy, sortType, pageSize, pageNumber,
            search, contactId
        )
    }

    /**
     * param is passed through as the service's only argument, and the parsed DefaultValue comes
     * back wrapped in GeneralResponse.
     */
    fun getDefaultValue(token: String, param: String): Call<GeneralResponse<DefaultValue>> {
        return service(token).getDefaultValue(param)
    }

    suspend fun putDefaultValue(token: String, param: String?, body: DefaultValue?) =
        service(token).putDefaultValue(param, body)

    fun getSalesById(token: String, id: String): Call<GeneralResponse<EasyTransaction>> {
        return service(token).getSalesById(id)
    }

    fun getPurchaseById(token: String, id: String): Call<GeneralResponse<EasyTransaction>> {
        return service(token).getPurchaseById(id)
    }

    fun getOtherIncomeById(token: String, id: String): Call<GeneralResponse<EasyTransaction>> {
        return service(token).getOtherIncomeById(id)
    }

    /**
     * Several ids go in one request, together with an optional date; the result is a raw
     * ResponseBody that the caller must parse.
     */
    fun getHppItemById(token: String, id: List<String>, date: String?): Call<ResponseBody> {
        return service(token).getHppItemById(id, date)
    }

    fun getInventoryItem(token: String, pageNumber: Int?, pageSize: Int?, search: String?): Call<GeneralResponse<List<EasyProduct>>> {
        return service(token).getInventoryItems(pageNumber, pageSize, search)
    }

    fun submitSalesNominal(token: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).submitSalesNominal(body)
    }

    fun submitSalesCashier(token: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).submitSalesCashier(body)
    }

    fun editSalesNominal(token: String, id: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).editSalesNominal(id, body)
    }

    fun editSalesCashier(token: String, id: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).editSalesCashier(id, body)
    }

    /**
     * isConnect defaults to false and goes to the service as-is; deletePurchase takes no such
     * flag.
     */
    fun deleteSales(token: String, id: String, isConnect: Boolean = false): Call<ResponseBody> {
        return service(token).deleteSales(id, isConnect)
    }

    fun submitPurchaseNominal(token: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).submitPurchaseNominal(body)
    }

    fun submitPurchaseCashier(token: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).submitPurchaseCashier(body)
    }

    fun editPurchaseNominal(token: String, id: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).editPurchaseNominal(id, body)
    }

    fun editPurchaseCashier(token: String, id: String, body: EasyTransaction): Call<GeneralResponse<String>> {
        return service(token).editPurchaseCashier(id, body)
    }

    fun deletePurchase(token: String, id: String): Call<ResponseBody> {
        return service(token).deletePurchase(id)
    }

    fun downloadInvoice(token: String, id: String, type: String): Call<ResponseBody> {
        // The match is exact and case-sensitive: only "SALES" selects the sales invoice, and any
        // other string, for example "sales" or "PURCHASE", downloads the purchase invoice.
        return if (type == "SALES") service(token).downloadInvoiceSales(id) else service(token).downloadInvoicePurchase(id)
    }
}
