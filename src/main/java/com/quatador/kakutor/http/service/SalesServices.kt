/*
 * Declares the Retrofit endpoints for sales invoices. They cover dashboard figures, listing,
 * fetching with history, creating as draft or submitted, status changes, deletion, attachments,
 * goods-return references, sending an invoice or payment notice, and payment records. Several
 * paths are built from the companion's constants, whose {category} placeholder Retrofit fills from
 * the category argument. Suspend methods return a Response the caller checks. The others return a
 * Call to execute or enqueue once, each yielding a raw ResponseBody.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.request.SalesInvoiceProductBody
import com.quatador.kakutor.model.request.SendInvoiceRequest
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

interface SalesServices {
    /**
     * Shares its path with updateInvoiceSubmit below. Only the HTTP verb tells the two requests
     * apart: POST here, PUT there.
     */
    @POST("sales/{category}/{invoiceId}/submit")
    fun postInvoiceDraftToSubmit(
        @Path("category") category: String,
        @Path("invoiceId") invoiceId: String,
        @Body body: SalesInvoiceProductBody
    ): Call<ResponseBody>

    /**
     * postSendInvoice and putSendInvoice hit the same path. The POST form carries a
     * SendInvoiceRequest body, while the PUT form sends an empty body.
     */
    @POST("sales/{trxId}/send/connect")
    suspend fun postSendInvoice(
        @Path("trxId") trxId: String,
        @Body body: SendInvoiceRequest
    ): Response<ResponseBody>

    @PUT("sales/{trxId}/send/connect")
    suspend fun putSendInvoice(
        @Path("trxId") trxId: String
    ): Response<ResponseBody>

    @GET("sales/categories")
    fun getCategories(): Call<ResponseBody>

    /**
     * A null argument drops its query parameter. Each element of category becomes its own category
     * pair, and null elements are skipped. startDate and endDate are marked encoded, so they are
     * placed in the URL unchanged and must be pre-encoded where needed.
     */
    @GET("sales/")
    fun getSales(
        @Query("search") search: String?,
        @Query("sortBy") sortBy: String?,
        @Query("sortType") sortType: String?,
        @Query("category") category: Array<out String?>?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("startDate", encoded = true) startDate: String?,
        @Query("endDate", encoded = true) endDate: String?,
        @Query("status") status: String?
    ): Call<ResponseBody>

    /**
     * Expands to POST sales/{category}/submit, and submitDraftInvoice expands to
     * sales/{category}/draft. Unlike updateInvoiceDraft and updateInvoiceSubmit, neither takes an
     * invoice id, so category is the only path value.
     */
    @POST(submitInvoicePath)
    fun submitNewInvoice(
        @Path("category") category: String,
        @Body body: SalesInvoiceProductBody
    ): Call<ResponseBody>

    @POST(submitDraftInvoicePath)
    fun submitDraftInvoice(
        @Path("category") category: String,
        @Body body: SalesInvoiceProductBody
    ): Call<ResponseBody>

    @PUT("sales/{category}/{invoiceId}/draft")
    fun updateInvoiceDraft(
        @Path("category") category: String,
        @Path("invoiceId") invoiceId: String,
        @Body body: SalesInvoiceProductBody
    ): Call<ResponseBody>

    @PUT("sales/{category}/{invoiceId}/submit")
    fun updateInvoiceSubmit(
        @Path("category") category: String,
        @Path("invoiceId") invoiceId: String,
        @Body body: SalesInvoiceProductBody
    ): Call<ResponseBody>

    @PUT("sales/{category}/{id}/status")
    fun updateInvoiceStatus(
        @Path("category") category: String,
        @Path("id") invoiceId: String
    ): Call<ResponseBody>

    @GET("sales/{category}/{id}")
    fun getInvoiceByID(
        @Path("category") category: String,
        @Path("id") id: String
    ): Call<ResponseBody>

    @GET("sales/payment/invoice/{invoiceId}")
    fun getInvoicePayment(
        @Path("invoiceId") invoiceId: String
    ): Call<ResponseBody>

    @GET("sales/payment/{paymentId}")
    suspend fun getPaymentData(
        @Path("paymentId") paymentId: String
    ): Response<ResponseBody>

    @GET("history/sales/{category}/{id}")
    fun getHistoryByID(
        @Path("category") category: String,
        @Path("id") id: String
    ): Call<ResponseBody>

    @GET(goodsReturnReference)
    fun getGoodsReturnInvoiceRef(): Call<ResponseBody>

    /**
     * Resolves to sales/goods-return/invoice-ref/{referenceId}. A string template over const
     * values is itself constant, so it is valid inside the annotation.
     */
    @GET("$goodsReturnReference/{referenceId}")
    fun getGoodsReturnDetailRef(
        @Path("referenceId") referenceId: String,
    ): Call<ResponseBody>

    @PUT("sales/delete")
    fun deleteInvoices(@Body ids: IdsBody): Call<ResponseBody>

    /**
     * Removal of a single invoice uses DELETE on the invoice path, while deleteInvoices above
     * sends a list of ids by PUT.
     */
    @DELETE("sales/{category}/{id}")
    fun delete(
        @Path("category") category: String,
        @Path("id") id: String
    ): Call<ResponseBody>

    @PUT("sales/{category}/{id}/attach")
    fun uploadAttachment(
        @Path("category") category: String,
        @Path("id") invoiceId: String,
        @Query("ids") attachmentIds: List<String?>?
    ): Call<ResponseBody>

    @Multipart
    @PUT("sales/{category}/{id}/attach")
    fun uploadAttachment(
        @Path("category") category: String,
        @Path("id") invoiceId: String,
        @Query("ids") attachmentIds: List<String?>?,
        @Part files: Array<MultipartBody.Part>
    ): Call<ResponseBody>

    @PUT("sales/payment/invoice/{invoiceId}/send/connect")
    suspend fun sendPaymentConnect(
        @Path("invoiceId") invoiceId: String?
    ): Response<ResponseBody>

    @GET("sales/payment/{invoiceId}/ids")
    fun getPaymentByInvoice(
        @Path("invoiceId") invoiceId: String
    ): Call<ResponseBody>

    @PUT("sales/payment/invoice/{invoiceId}")
    fun submitPayment(
        @Path("invoiceId") invoiceId: String,
        @Body body: InvoicePaymentBody
    ): Call<ResponseBody>

    @PUT("sales/payment/{invoiceId}/{paymentId}")
    fun updatePayment(
        @Path("invoiceId") invoiceId: String,
        @Path("paymentId") paymentId: String,
        @Body body: InvoicePaymentBody?
    ): Call<ResponseBody>

    /**
     * If reason is omitted, the non-null default still adds the reason query parameter. Only an
     * explicit null leaves it out.
     */
    @DELETE("sales/payment/{invoiceId}/{paymentId}")
    fun deletePayment(
        @Path("invoiceId") invoiceId: String,
        @Path("paymentId") paymentId: String,
        @Query("reason") reason: String? = ""
    ): Call<ResponseBody>

    @GET("sales/dashboard/chart")
    suspend fun getDashboardSales(@Query("range") range: String): Response<ResponseBody>

    @GET("sales/dashboard/account-receivable/v2")
    suspend fun getDashboardAccountReceivable(): Response<ResponseBody>

    /**
     * Annotation arguments must be compile-time constants, so these paths are const val and each
     * one builds on rootPath. {category} stays literal for Retrofit to replace from the category
     * argument.
     */
    companion object {
        private const val rootPath = "sales"
        private const val goodsReturnReference = "$rootPath/goods-return/invoice-ref"
        private const val categoryPath = "$rootPath/{category}"
        private const val submitInvoicePath = "$categoryPath/submit"
        private const val submitDraftInvoicePath = "$categoryPath/draft"
    }
}
