/*
 * Forwards purchase invoice, attachment, payment and dashboard requests to PurchaseServices, built
 * through AppRetrofit with the caller's token. Methods that address an invoice by category first
 * translate the category through ConstantValues.MAP_CATEGORY_PURCHASE_PATH. When the map has no
 * entry, they fall back to the raw string. Most methods return a Call that the caller must execute
 * or enqueue. The payment-data, dashboard and payment-connect methods are suspend functions
 * returning Response.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.PurchaseServices
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoicePaymentBody
import com.quatador.kakutor.model.request.PurchaseInvoiceBody

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

object ApiPurchase : BaseApi<PurchaseServices> {
    override fun service(token: String?): PurchaseServices {
        return AppRetrofit.create(PurchaseServices::class.java, token)
    }

    fun submitInvoice(
        token: String,
        category: String,
        body: PurchaseInvoiceBody
    ): Call<ResponseBody> {
        // If category has a mapping, the mapped path segment is sent; otherwise category itself is
        // sent. For example, an unmapped value such as "custom" reaches the service as "custom".
        // The same lookup is repeated in updateInvoice, getInvoiceByID and getHistoryByID.
        val categoryPath = ConstantValues.MAP_CATEGORY_PURCHASE_PATH[category]
        return service(token).submitInvoice((categoryPath ?: category), body)
    }

    fun updateInvoice(
        token: String,
        category: String,
        invoiceId: String,
        body: PurchaseInvoiceBody
    ): Call<ResponseBody> {
        val categoryPath = ConstantValues.MAP_CATEGORY_PURCHASE_PATH[category]
        return service(token).updateInvoice((categoryPath ?: category), invoiceId, body)
    }

    /**
     * pageSize and pageNumber are required here, while every other filter may be null. category is
     * an array, so several categories can go out in one request.
     */
    fun getPurchaseInvoices(
        token: String,
        search: String?,
        category: Array<String>?,
        status: String?,
        startDate: String?,
        endDate: String?,
        sortBy: String?,
        sortType: String?,
        pageSize: Int,
        pageNumber: Int
    ): Call<ResponseBody> {
        return service(token).getPurchaseInvoices(
            search, category, status, startDate,
            endDate, sortBy, sortType, pageSize, pageNumber
        )
    }

    fun getInvoiceByID(
        token: String,
        category: String,
        id: String
    ): Call<ResponseBody> {
        val categoryPath = ConstantValues.MAP_CATEGORY_PURCHASE_PATH[category]
        return service(token).getInvoiceByID((categoryPath ?: category), id)
    }

    fun getHistoryByID(
        token: String,
        category: String,
        id: String
    ): Call<ResponseBody> {
        val categoryPath = ConstantValues.MAP_CATEGORY_PURCHASE_PATH[category]
        return service(token).getHistoryByID((categoryPath ?: category), id)
    }

    fun deleteInvoices(
        token: String,
        idsBody: IdsBody
    ): Call<ResponseBody> {
        return service(token).deleteInvoices(idsBody)
    }

    fun getCategories(
        token: String
    ): Call<ResponseBody> {
        return service(token).getCategories()
    }

    /**
     * The endpoint depends on whether any file parts exist. With files = arrayOf(), the call goes
     * to uploadAttachment with only uploadedIds; otherwise uploadAttachmentWithFile also sends the
     * parts. category is passed as given, without the MAP_CATEGORY_PURCHASE_PATH lookup used
     * above.
     */
    fun uploadAttachment(
        token: String,
        category: String,
        invoiceId: String,
        uploadedIds: List<String> = listOf(),
        files: Array<MultipartBody.Part> = arrayOf()
    ): Call<ResponseBody> {
        return if (files.isEmpty()) {
            service(token).uploadAttachment(category, invoiceId, uploadedIds)
        } else {
            service(token).uploadAttachmentWithFile(category, invoiceId, uploadedIds, files)
        }
    }

    /**
     * category is forwarded as given here as well, with no path mapping applied.
     */
    fun updateInvoiceStatus(
        token: String,
        category: String,
        invoiceId: String
    ): Call<ResponseBody> {
        return service(token).updateInvoiceStatus(category, invoiceId)
    }

    fun getInvoicePayment(
        token: String,
        invoiceId: String
    ): Call<ResponseBody> {
        return service(token).getInvoicePayment(invoiceId)
    }

    fun submitPayment(
        token: String,
        invoiceId: String,
        body: InvoicePaymentBody
    ): Call<ResponseBody> {
        return service(token).submitPayment(invoiceId, body)
    }

    fun updatePayment(    token: String, invoiceId: String, paymentId: String, body: InvoicePaymentBody): Call<ResponseBody> {
        return service(token).updatePayment(invoiceId, paymentId, body)
    }

    fun deletePayment(
        token: String,
        invoiceId: String,
        paymentId: String,
    ): Call<ResponseBody> {
        return service(token).deletePayment(invoiceId, paymentId,"")
    }

    fun getPaymentByInvoice(
        token: String,
        invoiceId: String
    ): Call<ResponseBody> {
        return service(token).getPaymentByInvoice(invoiceId)
    }

    /**
     * Keyed by paymentId alone, unlike updatePayment and deletePayment, which also need the
     * invoiceId.
     */
    suspend fun getPaymentData( token: String, paymentId: String): Response<ResponseBody> {
        return service(token).getPaymentData(paymentId)
    }

    /**
     * range is forwarded unchanged to the service, and no check on its value is made here.
     */
    suspend fun getDashboardPurchase(
        token: String,
        range: String
    ): Response<ResponseBody> {
        return service(token).getDashboardPurchase(range)
    }


    suspend fun getDashboardAccountPayable(
        token: String
    ): Response<ResponseBody> {
        return service(token).getDashboardAccountPayable()
    }

    suspend fun sendPaymentConnect(
        token: String,
        invoiceId: String
    ): Response<ResponseBody> {
        return service(token).sendPaymentConnect(invoiceId)
    }

}
