/*
 * Passes cash and bank account, transfer and transaction-list requests to a CashBankService that
 * AppRetrofit creates with the caller's token for each call. Most methods are suspend functions
 * that return raw Responses. getListTransaction instead returns a Call that has not run yet, with
 * its body typed as a list of EasyTransaction. Transfers have create, attach, read, edit and
 * delete calls, keyed by transfer id.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.CashBankService
import com.quatador.kakutor.model.request.TransferRequest
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object ApiCashBank : BaseApi<CashBankService> {
    override fun service(token: String?): CashBankService {
        return AppRetrofit.create(CashBankService::class.java, token)
    }

    suspend fun getCashBank(token: String): Response<ResponseBody> {
        return service(token).getCashBank()
    }

    suspend fun getCashBankDroplist(token: String): Response<ResponseBody> {
        return service(token).getCashBankDroplist()
    }

    suspend fun getDetailCashBank(token: String, id: String): Response<ResponseBody> {
        return service(token).getDetailCashBank(id)
    }

    suspend fun getTotalCashBank(token: String): Response<ResponseBody> {
        return service(token).getTotalCashBank()
    }

    suspend fun getDropListWithTotal(token: String): Response<ResponseBody> {
        return service(token).getDropListWithTotal()
    }

    suspend fun getIcon(token: String): Response<ResponseBody> {
        return service(token).getIcon()
    }

    /**
     * dateRange is required, while date may be null. Both are forwarded unchanged.
     */
    suspend fun getTotalRangeCashBank(
        token: String,
        dateRange: String,
        date: String?
    ): Response<ResponseBody> {
        return service(token).getTotalRangeCashBank(dateRange, date)
    }

    suspend fun postTransfer(token: String, body: TransferRequest): Response<ResponseBody> {
        return service(token).postTransfer(body)
    }

    /**
     * transferId is passed first, then filesIds and files, each turned into an array. File parts
     * may be null.
     */
    suspend fun updateTransferAttachment(
        token: String,
        transferId: String,
        files: List<MultipartBody.Part?>,
        filesIds: List<RequestBody>,
    ): Response<ResponseBody> {
        return service(token).putAttachmentTransfer(
            transferId,
            filesIds.toTypedArray(),
            files.toTypedArray()
        )
    }


    suspend fun getTransferById(token: String, id: String): Response<ResponseBody> {
        return service(token).getTransfer(id)
    }

    suspend fun editTransfer(
        token: String,
        id: String,
        body: TransferRequest
    ): Response<ResponseBody> {
        return service(token).putTransfer(id, body)
    }

    /**
     * Every filter defaults to null, so getListTransaction(token) on its own is a valid call. The
     * ten filters are forwarded by position, so their order here must match the service method.
     */
    fun getListTransaction(
        token: String,
        trxType: List<String>? = null,
        coa: List<String>? = null,
        status: String? = null,
        startDate: String? = null,
        endDate: String? = null,
        sortBy: String? = null,
        sortType: String? = null,
        pageSize: Int? = null,
        pageNumber: Int? = null,
        search: String? = null,
    ): Call<GeneralResponse<List<EasyTransaction>>> {
        return service(token).getListTransaction(
            trxType,
            coa,
            status,
            startDate,
            endDate,
            sortBy,
            sortType,
            pageSize,
            pageNumber,
            search
        )
    }

    suspend fun deleteTransfer(token: String, id: String): Response<ResponseBody> {
        return service(token).deleteTransfer(id)
    }

    /**
     * Calls the same service method as getDetailCashBank, with the same id.
     */
    suspend fun getCashBankDetail(token: String, id: String): Response<ResponseBody> {
        return service(token).getDetailCashBank(id)
    }
}
