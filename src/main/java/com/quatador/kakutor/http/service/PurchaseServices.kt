/*
 * Declares the Retrofit endpoints for purchase invoices. They cover dashboard figures, listing and
 * fetching invoices with their history, creating, updating and deleting invoices, attaching files,
 * and recording payments against an invoice. Retrofit generates the implementation, and each
 * method only maps its arguments onto path segments, query parameters or a request body. Suspend
 * methods return a Response that the caller checks for success. The others return a Call that must
 * be executed or enqueued once. Every reply is a raw ResponseBody that the caller parses.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.request.PurchaseInvoiceBody
import okhttp3.MultipartBody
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

interface PurchaseServices {
    @GET("purchase/dashboard/chart")
    suspend fun getDashboardPurchase(@Query("range") range: String): Response<ResponseBody>

    @GET("purchase/dashboard/account-payable")
    suspend fun getDashboardAccountPayable(): Response<ResponseBody>

    @GET("purchase/categories")
    fun getCategories(): Call<ResponseBody>

    /**
     * Retrofit leaves out any query parameter whose value is null. It repeats category once per
     * array element, as in category=a&category=b. startDate and endDate are marked encoded, so
     * their values go into the URL as given and must already be percent-encoded where needed.
     */
    @GET("purchase/")
    fun getPurchaseInvoices(
        @Query("search") search: String?,
        @Query("category") category: Array<String>?,
        @Query("status") status: String?,
        @Query("startDate", encoded = true) startDate: String?,
        @Query("endDate", encoded = true) endDate: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?
    ): Call<ResponseBody>

    /**
     * Both path values are nullable in the signature, but Retrofit throws IllegalArgumentException
     * when it builds the request if either one is null.
     */
    @GET("purchase/{category}/{id}")
    fun getInvoiceByID(
        @Path("category") category: String?,
        @Path("id") id: String?
    ): Call<ResponseBody>

    @GET("purchase/payment/invoice/{invoiceId}")
    fun getInvoicePayment(
        @Path("invoiceId") invoiceId: String?
    ): Call<ResponseBody>

    @GET("purchase/payment/{paymentId}")
    suspend fun getPaymentData(
        @Path("paymentId") paymentId: String?
    ): Response<ResponseBody>

    @PUT("purchase/{category}/{invoiceId}")
    fun updateInvoice(
        @Path("category") category: String,
        @Path("invoiceId") invoiceId: String?,
        @Body body: PurchaseInvoiceBody
    ): Call<ResponseBody>

    @GET("history/purchase/{category}/{id}")
    fun getHistoryByID(
        @Path("category") category: String?,
        @Path("id") id: String?
    ): Call<ResponseBody>

    @PUT("purchase/{category}/{id}/status")
    fun updateInvoiceStatus(
        @Path("category") category: String,
        @Path("id") invoiceId: String?
    ): Call<ResponseBody>

    /**
     * Removal of several invoices goes through PUT with the ids in the body, not through DELETE.
     */
    @PUT("purchase/delete")
    fun deleteInvoices(@Body ids: IdsBody): Call<ResponseBody>

    @POST("purchase/{category}")
    fun submitInvoice(
        @Path("category") category: String,
        @Body body: PurchaseInvoiceBody?
    ): Call<ResponseBody>

    /**
     * Multipart form of uploadAttachment below, on the same path. Ids go in the query string and
     * files go as parts, and Retrofit skips null entries in files.
     */
    @Multipart
    @PUT("purchase/{category}/{id}/attach")
    fun uploadAttachmentWithFile(
        @Path("category") category: String,
        @Path("id") invoiceId: String?,
        @Query("ids") attachmentIds: List<String?>?,
        @Part files: Array<out MultipartBody.Part?>?
    ): Call<ResponseBody>

    @PUT("purchase/{category}/{id}/attach")
    fun uploadAttachment(
        @Path("category") category: String,
        @Path("id") invoiceId: String?,
        @Query("ids") attachmentIds: List<String?>?
    ): Call<ResponseBody>

    @PUT("purchase/payment/invoice/{invoiceId}/send/connect")
    suspend fun sendPaymentConnect(
        @Path("invoiceId") invoiceId: String?
    ): Response<ResponseBody>

    @GET("purchase/payment/{invoiceId}/ids")
    fun getPaymentByInvoice(
        @Path("invoiceId") invoiceId: String?
    ): Call<ResponseBody>

    @PUT("purchase/payment/invoice/{invoiceId}")
    fun submitPayment(
        @Path("invoiceId") invoiceId: String?,
        @Body body: InvoicePaymentBody?
    ): Call<ResponseBody>

    @PUT("purchase/payment/{invoiceId}/{paymentId}")
    fun updatePayment(
        @Path("invoiceId") invoiceId: String?,
        @Path("paymentId") paymentId: String?,
        @Body body: InvoicePaymentBody?
    ): Call<ResponseBody>

    /**
     * If a Kotlin caller omits reason, the default is used, and since it is non-null the reason
     * parameter is still appended. Pass null explicitly to drop it.
     */
    @DELETE("purchase/payment/{invoiceId}/{paymentId}")
    fun deletePayment(
        @Path("invoiceId") invoiceId: String?,
        @Path("paymentId") paymentId: String?,
        @Query("reason") reason: String? = ""
    ): Call<ResponseBody>
}
