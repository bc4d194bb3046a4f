/*
 * Exposes the sales endpoints as one-line wrappers around SalesServices, covering invoices,
 * drafts, payments, attachments, goods-return references and dashboard figures. Each wrapper
 * obtains a service for the token. Where the endpoint is per category, it turns the category name
 * into a path segment. It then returns either an unstarted Retrofit Call for the caller to execute
 * or enqueue, or, for suspend functions, the awaited Response. Nothing is stored between calls, so
 * the same token must be passed to every method.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.SalesServices
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.request.SalesInvoiceProductBody
import com.quatador.kakutor.model.request.SendInvoiceRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Retrofit API surface for sales.
 *
 * [categorySales] is a category name. Each method looks it up in
 * [com.quatador.kakutor.constants.ConstantValues.MAP_CATEGORY_SALES_PATH] and uses
 * the resulting URL path segment. When the name isn't in the map the raw value
 * is used as the path.
 */
object ApiSales : BaseApi<SalesServices> {
    /**
     * Single-expression override of BaseApi.service. Because every wrapper calls it again, each
     * request is built with whatever token that call received, and a null token is handed to
     * AppRetrofit.create as it is.
     */
    override fun service(token: String?): SalesServices =
        AppRetrofit.create(SalesServices::class.java, token)

    /* --------------------------------  */
    /* ---------  Submit Invoice  (Product / Goods) -------- */
    fun submitInvoiceGoods(
        token: String,
        categorySales: String,
        body: SalesInvoiceProductBody
    ): Call<ResponseBody> =
        service(token).submitNewInvoice(
            ConstantValues.MAP_CATEGORY_SALES_PATH[categorySales] ?: categorySales, body
        )

    /**
     * Same body type and category mapping as submitInvoiceGoods, but it targets the draft
     * endpoint. A draft is later published with postInvoiceDraftToSubmit or edited with
     * updateInvoiceDraft, and both of those are keyed by an invoiceId.
     */
    fun draftInvoiceGoods(
        token: String,
        categorySales: String,
        body: SalesInvoiceProductBody
    ): Call<ResponseBody> = service(token).submitDraftInvoice(
        ConstantValues.MAP_CATEGORY_SALES_PATH[categorySales] ?: categorySales, body
    )

    /** Publish an existing draft. */
    fun postInvoiceDraftToSubmit(
        token: String,
        categorySales: String,
        invoiceId: String,
        body: SalesInvoiceProductBody
    ): Call<ResponseBody> =
        service(token).postInvoiceDraftToSubmit(
            ConstantValues.MAP_CATEGORY_SALES_PATH[categorySales] ?: categorySales, invoiceId, body
        )

    /** Update an existing draft. */
    fun updateInvoiceDraft(
        token: String,
        categorySales: String,
        invoiceId: String,
        body: SalesInvoiceProductBody
    ): Call<ResponseBody> =
        service(token).updateInvoiceDraft(
            ConstantValues.MAP_CATEGORY_SALES_PATH[categorySales] ?: categorySales, invoiceId, body
        )

    /** Update an existing submitted invoice. */
    fun updateInvoiceSubmit(
        token: String,
        categorySales: String,
        invoiceId: String,
        body: SalesInvoiceProductBody
    ): Call<ResponseBody> =
        service(token).updateInvoiceSubmit(
            ConstantValues.MAP_CATEGORY_SALES_PATH[categorySales] ?: categorySales, invoiceId, body
        )

    /* --------------------------------  */
    /* ---------  Sales List (paginated, sorted, filtered) ----------------  */
    fun getSales(
        token: String,
        search: String? = "",
        sortBy: String? = "invoiceDate",
        sortType: String? = "DESC",
        category: Array<String>? = arrayOf(),
        pageSize: Int? = 25,
        pageNumber: Int? = 1,
        startDate: String? = null,
        endDate: String? = null,
        status: String? = null,
    ): Call<ResponseBody> =
        service(token).getSales(
            search, sortBy, sortType, category,
            pageSize, pageNumber, startDate, endDate, status
        )

    /* --------------------------------  */
    /* ---------  Invoice by ID ----------------  */
    fun getInvoiceByID(
        token: String,
        category: String,
        id: String
    ): Call<ResponseBody> =
        service(token).getInvoiceByID(ConstantValues.MAP_CATEGORY_SALES_PATH[category] ?: category, id)

    /* --------------------------------  */
    /* ---------  History  ----------------  */
    fun getHistoryByID(token: String, category: String, id: String): Call<ResponseBody> =
        service(token).getHistoryByID(ConstantValues.MAP_CATEGORY_SALES_PATH[category] ?: category, id)

    /* --------------------------------  */
    /* ---------  Categories ----------------  */
    fun getCategories(token: String): Call<ResponseBody> =
        service(token).getCategories()

    /* --------------------------------  */
    /* ---------  Delete ----------------  */
    fun deleteInvoices(token: String, ids: @JvmSuppressWildcards IdsBody): Call<ResponseBody> =
        service(token).deleteInvoices(ids)

    /**
     * Unlike deleteInvoices, which sends many ids in one IdsBody and takes no category, this
     * removes a single invoice addressed by its category path and invoiceId.
     */
    fun delete(token: String, category: String, invoiceId: String): Call<ResponseBody> =
        service(token).delete(ConstantValues.MAP_CATEGORY_SALES_PATH[category] ?: category, invoiceId)

    /* ----------------------------------  */
    /* ---------  GET Invoice Payment  ----------------  */
    fun getInvoicePayment(token: String, invoiceId: String): Call<ResponseBody> =
        service(token).getInvoicePayment(invoiceId)

    /** Fetch the details of one payment. */
    suspend fun getPaymentData(token: String, paymentId: String): Response<ResponseBody> =
        service(token).getPaymentData(paymentId)

    /* ----------------------------------  */
    /* ---------  Submit Payment  ----------------  */
    fun submitPayment(
        token: String,
        invoiceId: String,
        body: @JvmSuppressWildcards InvoicePaymentBody
    ): Call<ResponseBody> = service(token).submitPayment(invoiceId, body)

    /**
     * Suspend call keyed only by invoiceId, with no request body. The Response is already awaited,
     * so callers inspect isSuccessful and the body themselves instead of enqueueing a Call.
     */
    suspend fun sendPaymentConnect(token: String, invoiceId: String): Response<ResponseBody> =
        service(token).sendPaymentConnect(invoiceId)

    /**
     * Both ids are required: invoiceId selects the invoice and paymentId the payment that body
     * replaces. This is the same pair that deletePayment takes.
     */
    fun updatePayment(
        token: String,
        invoiceId: String,
        paymentId: String,
        body: @JvmSuppressWildcards InvoicePaymentBody
    ): Call<ResponseBody> = service(token).updatePayment(invoiceId, paymentId, body)

    /* ---------------------------------  */
    /* ---------  Payment History  ----------------  */
    fun getPaymentByInvoice(token: String, invoiceId: String): Call<ResponseBody> =
        service(token).getPaymentByInvoice(invoiceId)

    /* --------------------------------  */
    /* ---------  Upload Attachment  --------  */
    fun uploadAttachment(
        token: String,
        category: String,
        invoiceId: String,
        uploadedIds: List<String?>,
        files: Array<MultipartBody.Part>
    ): Call<ResponseBody> {
        // The path is mapped once here and shared by both overloads below, so the two branches
        // always address the same category endpoint.
        val path = ConstantValues.MAP_CATEGORY_SALES_PATH[category] ?: category
        // An empty files array selects the overload without parts, so a request carrying only
        // uploadedIds sends no multipart file parts. For example, zero parts with uploadedIds
        // ["a"] goes through the three-argument call, while two parts go through the four-argument
        // one.
        return if (files.isEmpty()) {
            // Three-argument overload: only the path, invoiceId and uploadedIds reach the service.
            service(token).uploadAttachment(path, invoiceId, uploadedIds)
        } else {
            // Non-empty case: every part in files is sent along with the same path, invoiceId and
            // uploadedIds.
            service(token).uploadAttachment(path, invoiceId, uploadedIds, files)
        }
    }

    /** Reference invoices for a goods return. */
    fun getGoodsReturnInvoiceRef(token: String): Call<ResponseBody> =
        service(token).getGoodsReturnInvoiceRef()

    /** Details of a selected goods-return reference document. */
    fun getGoodsReturnDetailRef(token: String, referenceId: String): Call<ResponseBody> =
        service(token).getGoodsReturnDetailRef(referenceId)

    /* --------------------------------  */
    /* ---------  Dashboard sales totals  --  */
    /** Sales stats for the dashboard over the given range. */
    suspend fun getDashboardSales(token: String, range: String): Response<ResponseBody> =
        service(token).getDashboardSales(range)

    /* --------------------------------  */
    /* ---------  Dashboard AR  --------  */
    /** Account receivable figures for the dashboard. */
    suspend fun getDashboardAccountReceivable(token: String): Response<ResponseBody> =
        service(token).getDashboardAccountReceivable()

    /** Delete a single payment. */
    fun deletePayment(token: String, invoiceId: String, paymentId: String): Call<ResponseBody> =
        service(token).deletePayment(invoiceId, paymentId, "")

    /** Send the invoice to a partner. */
    suspend fun postSendInvoice(
        token: String, idTrx: String, idPartner: String
    ): Response<ResponseBody> {
        // Wraps idPartner in a SendInvoiceRequest to form the POST body, while idTrx selects the
        // transaction being sent.
        return service(token).postSendInvoice(idTrx, SendInvoiceRequest(idPartner))
    }

    /** `PUT` variant of sending an invoice. */
    suspend fun putSendInvoice(token: String, idTrx: String): Response<ResponseBody> {
        // Unlike postSendInvoice, no partner or body is passed here; only idTrx reaches the
        // service.
        return service(token).putSendInvoice(idTrx)
    }

}
