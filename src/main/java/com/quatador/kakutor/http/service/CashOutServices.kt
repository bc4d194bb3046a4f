/*
 * Declares the Retrofit endpoints for cash-out records across five categories: expenses cost,
 * other cost, loan payment, cash receipt and tax payment. Each category has a POST to create and a
 * PUT to update, and both send a list body. Lookup, listing and deletion are shared methods that
 * take the category as a path segment. All methods except the dashboard total return a Call with a
 * raw ResponseBody, which the caller must execute and parse.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.CashReceiptBody
import com.quatador.kakutor.model.request.ExpensesCostBody
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.LoanPaymentBody
import com.quatador.kakutor.model.request.OtherCostBody
import com.quatador.kakutor.model.request.TaxPaymentBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CashOutServices {
    @POST("cash-out/expenses-cost")
    fun submitExpensesCost(@Body body: List<ExpensesCostBody>): Call<ResponseBody>

    @POST("cash-out/other-cost")
    fun submitOtherCost(@Body body: List<OtherCostBody>): Call<ResponseBody>

    @POST("cash-out/loan-payment")
    fun submitLoanPayment(@Body body: List<LoanPaymentBody>): Call<ResponseBody>

    @POST("cash-out/cash-receipt")
    fun submitCashReceipt(@Body body: List<CashReceiptBody>): Call<ResponseBody>

    @POST("cash-out/tax-payment")
    fun submitTaxPayment(@Body body: List<TaxPaymentBody>): Call<ResponseBody>

    @PUT("cash-out/expenses-cost")
    fun updateExpensesCost(@Body body: List<ExpensesCostBody>): Call<ResponseBody>

    @PUT("cash-out/other-cost")
    fun updateOtherCost(@Body body: List<OtherCostBody>): Call<ResponseBody>

    @PUT("cash-out/loan-payment")
    fun updateLoanPayment(@Body body: List<LoanPaymentBody>): Call<ResponseBody>

    @PUT("cash-out/cash-receipt")
    fun updateCashReceipt(@Body body: List<CashReceiptBody>): Call<ResponseBody>

    @PUT("cash-out/tax-payment")
    fun updateTaxPayment(@Body body: List<TaxPaymentBody>): Call<ResponseBody>

    /**
     * category is inserted as a URL-encoded path segment ahead of the id. For example, category
     * tax-payment with id 7 requests cash-out/tax-payment/7.
     */
    @GET("cash-out/{category}/{id}")
    fun getInvoiceById(@Path("category") category: String, @Path("id") id: String): Call<ResponseBody>

    @GET("cash-out/dashboard/total")
    suspend fun getDashboardOtherExpense(@Query("range") range: String): Response<ResponseBody>

    /**
     * Leaving size out sends size=5, as in the cash-in version.
     */
    @GET("cash-out/expenses/top-category")
    fun getCashOutTopCategory(
        @Query("size") size: Int = 5
    ): Call<ResponseBody>

    /**
     * Behaves like CashInServices.getListInvoice: null arguments drop their keys, filter repeats
     * once per non-null element, and the dates must arrive already URL-encoded.
     */
    @GET("cash-out/{category}")
    fun getListInvoice(
        @Path("category") category: String,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("filter") filter: Array<out String?>?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("startDate", encoded = true) startDate: String?,
        @Query("endDate", encoded = true) endDate: String?
    ): Call<ResponseBody>

    /**
     * Deletion is a PUT to the category's delete path with the ids in the body, matching the
     * cash-in deletes.
     */
    @PUT("cash-out/{category}/delete")
    fun deleteDataWithIds(@Path("category") category: String, @Body body: IdsBody): Call<ResponseBody>
}
