/*
 * Declares the Retrofit endpoints for cash and bank accounts: transfers between accounts with
 * their attachments, account droplists and icons, balances over date ranges, and a paged,
 * filterable transaction list. The suspend methods return the raw ResponseBody. getListTransaction
 * is a plain Call whose body Retrofit converts into GeneralResponse<List<EasyTransaction>>. Paths
 * are built from the two prefixes in the companion object.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.TransferRequest
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CashBankService {
    /**
     * The prefixes are const so they can be interpolated into annotation arguments, which must be
     * compile-time constants.
     */
    companion object{
        const val root = "cash-bank"
        const val coaRoot= "coa"
    }

    @GET("$root/transfer/{id}")
    suspend fun getTransfer(@Path("id") id: String): Response<ResponseBody>

    @POST("$root/transfer")
    suspend fun postTransfer(@Body reqBody : TransferRequest): Response<ResponseBody>

    @PUT("$root/transfer/{id}")
    suspend fun putTransfer(
        @Path("id") id: String,
        @Body reqBody : TransferRequest
    ): Response<ResponseBody>

    @DELETE("$root/transfer/{id}")
    suspend fun deleteTransfer(@Path("id") id: String): Response<ResponseBody>

    /**
     * Every RequestBody in idAttachment becomes its own part named ids. A null bill array or a
     * null element in it adds no part.
     */
    @Multipart
    @PUT("$root/transfer/{id}/attachment")
    suspend fun putAttachmentTransfer(
        @Path("id") id: String,
        @Part("ids") idAttachment: Array<RequestBody>,
        @Part bill : Array<out MultipartBody.Part?>?
    ): Response<ResponseBody>

    @GET("$coaRoot/bank/account")
    suspend fun getCashBankDroplist(): Response<ResponseBody>

    /**
     * Calling getIcon() with no argument sends categories=COA_BANK.
     */
    @GET("$coaRoot/icon")
    suspend fun getIcon(@Query("categories") categories: String = "COA_BANK"): Response<ResponseBody>

    @GET("$root/droplist/total")
    suspend fun getDropListWithTotal(
        @Query("rangeDate") rangeDate : String = "DAILY"
    ): Response<ResponseBody>

    @GET("$root/")
    suspend fun getCashBank(): Response<ResponseBody>

    @GET("$root/{id}")
    suspend fun getDetailCashBank(@Path("id") id: String): Response<ResponseBody>

    @GET("$root/total")
    suspend fun getTotalCashBank(): Response<ResponseBody>

    /**
     * A null date drops the date key, so only rangeDate is sent.
     */
    @GET("$root/total/range")
    suspend fun getTotalRangeCashBank(
        @Query("rangeDate") rangeDate: String,
        @Query("date") date: String?
    ): Response<ResponseBody>

    /**
     * For each list parameter, Retrofit adds one key per non-null element, so a trxType of
     * listOf("A", null, "B") yields type=A&type=B. Any null argument omits its key entirely.
     */
    @GET("$root/transaction")
    fun getListTransaction(
        @Query("type") trxType: List<String?>?,
        @Query("coa") coa: List<String?>?,
        @Query("status") status: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("search") search: String?,
    ): Call<GeneralResponse<List<EasyTransaction>>>
}
