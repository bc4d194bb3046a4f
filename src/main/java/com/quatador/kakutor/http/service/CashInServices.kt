/*
 * Declares the Retrofit endpoints for cash-in loans and other income: batch create, update and
 * delete, a paged list per category, lookups by id, and dashboard figures. Creates and updates
 * send a whole list in one request body, and both deletes go out as a PUT carrying an IdsBody.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoiceLoanBody
import com.quatador.kakutor.model.request.OtherIncomeBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CashInServices {
    @POST("cash-in/loan")
    fun submitLoan(@Body body: List<InvoiceLoanBody>): Call<ResponseBody>

    @POST("cash-in/other-income")
    fun submitOtherIncome(@Body body: List<OtherIncomeBody>): Call<ResponseBody>

    @PUT("cash-in/loan")
    fun updateLoan(@Body body: List<InvoiceLoanBody>): Call<ResponseBody>

    @PUT("cash-in/other-income")
    fun updateOtherIncome(@Body body: List<OtherIncomeBody>): Call<ResponseBody>

    @PUT("cash-in/loan/delete")
    fun deleteLoan(@Body body: IdsBody): Call<ResponseBody>

    @PUT("cash-in/other-income/delete")
    fun deleteOtherIncomes(@Body body: IdsBody): Call<ResponseBody>

    /**
     * startDate and endDate are marked encoded, so Retrofit inserts them verbatim and the caller
     * must supply already URL-encoded text. filter becomes one filter key per non-null element,
     * and null arguments drop their keys.
     */
    @GET("cash-in/{category}")
    fun getListInvoice (
        @Path("category") category: String,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("filter") filter: Array<out String?>?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("startDate", encoded = true) startDate: String?,
        @Query("endDate", encoded = true) endDate: String?,
    ): Call<ResponseBody>

    @GET("cash-in/loan/{id}")
    fun getLoan (@Path("id") id: String): Call<ResponseBody>

    @GET("cash-in/other-income/{id}")
    fun getOtherIncome (@Path("id") id: String): Call<ResponseBody>

    /**
     * The only suspend call in this interface; every other method returns a Call.
     */
    @GET("cash-in/dashboard/total")
    suspend fun getDashboardOtherIncome (@Query("range") range: String): Response<ResponseBody>

    /**
     * Leaving size out sends size=5.
     */
    @GET("cash-in/income/top-category")
    fun getCashInTopCategory(
        @Query("size") size: Int = 5
    ): Call<ResponseBody>
}
