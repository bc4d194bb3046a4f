/*
 * Declares Retrofit endpoints for hybrid purchase and sales transactions, the mobile-cash
 * transaction list, inventory lookup and account default values. Most methods return a Call that
 * the caller must execute or enqueue. Results typed as GeneralResponse rely on a converter
 * registered on the Retrofit instance, while ResponseBody results such as deletes and invoice
 * downloads come back unparsed. Purchase and sales each offer nominal and cashier variants for
 * create and edit, sharing one EasyTransaction body type.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.ResponseBody

interface EasyTransactionService {

    /**
     * Every parameter is nullable, and Retrofit drops null ones from the URL; each trxType element
     * adds its own type parameter.
     */
    @GET("$rootPath/")
    fun getListTransaction(
        @Query("type") trxType: List<String>?,
        @Query("status") status: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("search") search: String?,
        @Query("contactId") contactId: String?,
    ): Call<GeneralResponse<List<EasyTransaction>>>

    @GET("inventory/items")
    fun getInventoryItems(
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("search") search: String?
    ): Call<GeneralResponse<List<EasyProduct>>>

    //Purchase
    @GET("$purchasePath/hybrid/{id}")
    fun getPurchaseById(
        @Path("id") id: String
    ): Call<GeneralResponse<EasyTransaction>>

    /**
     * Nominal and cashier submissions send the same EasyTransaction type to different routes, so
     * the route, not the body type, picks the variant. The result is a GeneralResponse wrapping a
     * string.
     */
    @POST("$purchasePath/hybrid/nominal")
    fun submitPurchaseNominal(
        @Body body: EasyTransaction
    ): Call<GeneralResponse<String>>

    @PUT("$purchasePath/hybrid/{id}/nominal")
    fun editPurchaseNominal(
        @Path("id") id: String,
        @Body body: EasyTransaction,
    ):Call<GeneralResponse<String>>

    @POST("$purchasePath/hybrid/cashier")
    fun submitPurchaseCashier(
        @Body body: EasyTransaction
    ): Call<GeneralResponse<String>>

    @PUT("$purchasePath/hybrid/{id}/cashier")
    fun editPurchaseCashier(
        @Path("id") id: String,
        @Body body: EasyTransaction,
    ):Call<GeneralResponse<String>>

    @DELETE("$purchasePath/hybrid/{id}")
    fun deletePurchase(
        @Path("id") id: String
    ): Call<ResponseBody>

    //Sales
    @GET("$salesPath/hybrid/{id}")
    fun getSalesById(
        @Path("id") id: String
    ): Call<GeneralResponse<EasyTransaction>>

    @POST("$salesPath/hybrid/nominal")
    fun submitSalesNominal(
        @Body body: EasyTransaction
    ): Call<GeneralResponse<String>>

    @PUT("$salesPath/hybrid/{id}/nominal")
    fun editSalesNominal(
        @Path("id") id: String,
        @Body body: EasyTransaction,
    ):Call<GeneralResponse<String>>

    @POST("$salesPath/hybrid/cashier")
    fun submitSalesCashier(
        @Body body: EasyTransaction
    ): Call<GeneralResponse<String>>

    @PUT("$salesPath/hybrid/{id}/cashier")
    fun editSalesCashier(
        @Path("id") id: String,
        @Body body: EasyTransaction,
    ):Call<GeneralResponse<String>>

    /**
     * Unlike deletePurchase, sales deletion must pass sendConnect, which is always written to the
     * query as true or false.
     */
    @DELETE("$salesPath/hybrid/{id}")
    fun deleteSales(
        @Path("id") id: String,
        @Query("sendConnect") sendConnect: Boolean,
    ): Call<ResponseBody>

    /**
     * Returns the raw body so the caller can stream or save the invoice file.
     */
    @GET("$purchasePath/hybrid/{id}/download")
    fun downloadInvoicePurchase(
        @Path("id") id: String
    ): Call<ResponseBody>

    @GET("$salesPath/hybrid/{id}/download")
    fun downloadInvoiceSales(
        @Path("id") id: String
    ): Call<ResponseBody>

    //Others
    @GET("account/default/param/{param}")
    fun getDefaultValue(
        @Path("param") paramCode: String
    ): Call<GeneralResponse<DefaultValue>>

    /**
     * This is the only suspend call here; a null paramCode or body makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @PATCH("account/default/param/{param}")
    suspend fun putDefaultValue(
        @Path("param") paramCode: String?,
        @Body body: DefaultValue?
    ): Response<GeneralResponse<DefaultValue>>

    @GET("$rootPath/mobile-cash/other-income/{id}")
    fun getOtherIncomeById(
        @Path("id") id: String,
    ): Call<GeneralResponse<EasyTransaction>>

    /**
     * Each id in the list becomes a separate itemId parameter; a null date is omitted.
     */
    @GET("mobile-cash/cogs/items/latest/price")
    fun getHppItemById(
        @Query("itemId") id: List<String>,
        @Query("date") date: String?
    ): Call<ResponseBody>

    /**
     * Public, so other code can reuse these path roots.
     */
    companion object {
        const val rootPath = "mobile-cash"
        const val purchasePath = "purchase"
        const val salesPath = "sales"
    }
}
