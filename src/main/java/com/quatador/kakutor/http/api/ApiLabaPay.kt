/*
 * Gives callers one suspend function per LabaPay service endpoint. Each function asks
 * service(token) for a LabaPayService from AppRetrofit.create and forwards its arguments to it,
 * either unchanged or, in one case, wrapped in a request object. The object keeps no fields, so
 * the token must be passed on every call. Most endpoints return Response<ResponseBody> and leave
 * parsing of the raw body to the caller. The transaction list and refund read/patch calls instead
 * return a GeneralResponse that is already typed. Being suspend functions, all of these must be
 * called from a coroutine.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.LabaPayService
import com.quatador.kakutor.model.ChangePinRequest
import com.quatador.kakutor.model.LabaPayBusinessBody
import com.quatador.kakutor.model.LabaPayBusinessLocationBody
import com.quatador.kakutor.model.LabaPayDisbursmentBody
import com.quatador.kakutor.model.LabaPayMerchantBody
import com.quatador.kakutor.model.LabaPayPin
import com.quatador.kakutor.model.LabaPayQrisBody
import com.quatador.kakutor.model.LabaPayRefund
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.model.LabapayUserRequest
import com.quatador.kakutor.model.OtpRequest
import com.quatador.kakutor.model.request.BusinessDocument
import com.quatador.kakutor.model.response.GeneralResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

object ApiLabaPay : BaseApi<LabaPayService> {
    /**
     * Resolves a LabaPayService for the given token through AppRetrofit.create on every call. The
     * parameter is nullable to match BaseApi, but every method in this object passes a non-null
     * String.
     */
    override fun service(token: String?): LabaPayService {
        return AppRetrofit.create(LabaPayService::class.java, token)
    }

    /**
     * Callers should read body() only when isSuccessful is true. For error statuses body() is null
     * and the payload is in errorBody() instead. A ResponseBody is a one-shot stream, so it is
     * read once and then closed.
     */
    suspend fun getBalance(token: String): Response<ResponseBody> {
        return service(token).getBalance()
    }

    suspend fun getMerchant(token: String): Response<ResponseBody> {
        return service(token).getMerchant()
    }

    suspend fun getMerchantStatus(token: String): Response<ResponseBody> {
        return service(token).getMerchantStatus()
    }

    suspend fun getAccountStatus(token: String): Response<ResponseBody> {
        return service(token).getAccountStatus()
    }

    suspend fun getOnBoard(token: String): Response<ResponseBody> {
        return service(token).getOnBoard()
    }

    suspend fun postOnBoard(token: String): Response<ResponseBody> {
        return service(token).postOnBoard()
    }

    suspend fun getMerchantIdentity(token: String): Response<ResponseBody> {
        return service(token).getMerchantIdentity()
    }

    suspend fun updateMerchantIdentity(token: String, body: LabaPayMerchantBody): Response<ResponseBody> {
        return service(token).updateMerchantIdentity(body)
    }

    suspend fun getBusinessAccount(token: String): Response<ResponseBody> {
        return service(token).getBusinessAccount()
    }

    suspend fun updateBusinessAccount(token: String, body: LabaPayBusinessBody): Response<ResponseBody> {
        return service(token).updateBusinessAccount(body)
    }

    /**
     * Forwards to the service method named updateBusinessLogo. The MultipartBody.Part is sent
     * exactly as given, and no part name or media type is added here.
     */
    suspend fun updateBusinessAccountLogo(token: String, file: MultipartBody.Part): Response<ResponseBody> {
        return service(token).updateBusinessLogo(file)
    }

    /**
     * documentType travels alongside the file part, so one call serves uploads of different
     * document kinds.
     */
    suspend fun updateBusinessAccountFile(token: String, documentType: String, file: MultipartBody.Part): Response<ResponseBody> {
        return service(token).updateBusinessAccountFile(documentType, file)
    }

    suspend fun deleteBusinessAccountFile(token: String): Response<ResponseBody> {
        return service(token).deleteBusinessAccountFile()
    }

    suspend fun deleteIdentityAccountFile(token: String): Response<ResponseBody> {
        return service(token).deleteIdentityAccountFile()
    }

    suspend fun updateIdentityAccountFile(token: String, file: MultipartBody.Part): Response<ResponseBody> {
        return service(token).updateIdentityAccountFile(file)
    }

    suspend fun getBusinessAccountFile(token: String): Response<ResponseBody> {
        return service(token).getBusinessAccountFile()
    }

    suspend fun getBusinessAccountDocument(token: String): Response<ResponseBody> {
        return service(token).getBusinessAccountDocument()
    }

    /**
     * Only singleBusinessNo is set on BusinessDocument, and any other fields keep their defaults.
     * For example, "123" is sent as BusinessDocument(singleBusinessNo = "123").
     */
    suspend fun putBusinessAccountDocument(token: String, singleBusinessNo: String): Response<ResponseBody> {
        return service(token).putBusinessAccountDocument(BusinessDocument(singleBusinessNo = singleBusinessNo))
    }

    suspend fun getIdentityAccountFile(token: String): Response<ResponseBody> {
        return service(token).getIdentityAccountFile()
    }

    suspend fun getBusinessLocation(token: String): Response<ResponseBody> {
        return service(token).getBusinessLocation()
    }

    /**
     * Forwards to postVerification with no body, so only the token identifies what is submitted.
     */
    suspend fun submitVerification(token: String): Response<ResponseBody> {
        return service(token).postVerification()
    }

    suspend fun updateBusinessLocation(token: String, body: LabaPayBusinessLocationBody): Response<ResponseBody> {
        return service(token).updateBusinessLocation(body)
    }

    /**
     * Every filter and paging argument may be null and is forwarded in this same order. The result
     * is typed as GeneralResponse<List<LabaPayTransaction>>, so body() yields parsed objects
     * rather than raw bytes.
     */
    suspend fun getTransaction(
        token: String,
        startDate: String?,
        endDate: String?,
        type: String?,
        paymentType: String?,
        sortBy: String?,
        sortType: String?,
        pageSize: Int?,
        pageNumber: Int?,
    ): Response<GeneralResponse<List<LabaPayTransaction>>> {
        return service(token).getTransaction(
            startDate, endDate, type, paymentType,
            sortBy, sortType, pageSize, pageNumber
        )
    }

    suspend fun getDetailTransaction(token: String, id: String): Response<ResponseBody> {
        return service(token).getTransactionByID(id)
    }

    /**
     * The argument order flips here: the service takes trxToken first and body second. trxToken is
     * a separate value from the token used to build the service, and it is passed through
     * unchanged.
     */
    suspend fun submitDisbursement(token: String, body: LabaPayDisbursmentBody, trxToken: String): Response<ResponseBody> {
        return service(token).disbursment(trxToken, body)
    }

    suspend fun getDisbursementBalance(token: String): Response<ResponseBody> {
        return service(token).getDisbursmentBalance()
    }

    suspend fun getDisbursementFee(token: String): Response<ResponseBody> {
        return service(token).getDisbursmentFee()
    }

    suspend fun getDisbursementDetail(token: String, id: String): Response<ResponseBody> {
        return service(token).getDisbursmentDetail(id)
    }

    suspend fun getSettlementDetail(token: String, id: String): Response<ResponseBody> {
        return service(token).getSettlementDetail(id)
    }

    suspend fun generateQris(token: String, body: LabaPayQrisBody): Response<ResponseBody> {
        return service(token).generateQris(body)
    }

    /**
     * This and the QRIS calls below each forward a single id to the matching service method.
     * cancelPaymentQris and deletePaymentQris reach service methods named cancelPayment and
     * deletePayment.
     */
    suspend fun reloadQris(token: String, id: String): Response<ResponseBody> {
        return service(token).reloadQris(id)
    }

    suspend fun getPaymentQris(token: String, id: String): Response<ResponseBody> {
        return service(token).getPaymentQris(id)
    }

    suspend fun cancelPaymentQris(token: String, id: String): Response<ResponseBody> {
        return service(token).cancelPayment(id)
    }

    suspend fun deletePaymentQris(token: String, id: String): Response<ResponseBody> {
        return service(token).deletePayment(id)
    }

    suspend fun getPaymentQrisStatus(token: String, id: String): Response<ResponseBody> {
        return service(token).getPaymentQrisStatus(id)
    }

    suspend fun getPaymentQrisQueue(token: String, id: String): Response<ResponseBody> {
        return service(token).getPaymentQrisQueue(id)
    }

    /**
     * The refund read and status patch return a typed GeneralResponse<LabaPayRefund>, while the
     * refund delete and put return raw bodies.
     */
    suspend fun getPaymentRefund(token: String, id: String): Response<GeneralResponse<LabaPayRefund>> {
        return service(token).getPaymentRefund(id)
    }

    suspend fun deletePaymentRefund(token: String, id: String): Response<ResponseBody> {
        return service(token).deletePaymentRefund(id)
    }

    suspend fun patchStatusPaymentRefund(token: String, id: String): Response<GeneralResponse<LabaPayRefund>> {
        return service(token).patchStatusPaymentRefund(id)
    }

    suspend fun putPaymentRefund(token: String, id: String): Response<ResponseBody> {
        return service(token).putPaymentRefund(id)
    }

    suspend fun getPinExist(token: String): Response<ResponseBody> {
        return service(token).getPinExist()
    }

    /**
     * pinValidate and pinSet send the same LabaPayPin type, while changePin takes a
     * ChangePinRequest instead.
     */
    suspend fun pinValidate(token: String, pin: LabaPayPin): Response<ResponseBody> {
        return service(token).pinValidate(pin)
    }

    suspend fun pinSet(token: String, pin: LabaPayPin): Response<ResponseBody> {
        return service(token).pinSet(pin)
    }

    suspend fun changePin(token: String, pin: ChangePinRequest): Response<ResponseBody> {
        return service(token).changePin(pin)
    }

    suspend fun getPhoneNumber(token: String): Response<ResponseBody> {
        return service(token).getPhoneNumber()
    }

    suspend fun setPhoneNumber(token: String, phoneNumber: LabapayUserRequest): Response<ResponseBody> {
        return service(token).setPhoneNumber(phoneNumber)
    }

    /**
     * requestOtp and verifyOtp use the same OtpRequest type for both steps.
     */
    suspend fun requestOtp(token: String, body: OtpRequest): Response<ResponseBody> {
        return service(token).requestOtp(body)
    }

    suspend fun verifyOtp(token: String, body: OtpRequest): Response<ResponseBody> {
        return service(token).verifyOtp(body)
    }

    /**
     * Forwards to the service method named refuseChargeBack rather than one named after deletion.
     */
    suspend fun deleteChargeback(token: String, id: String): Response<ResponseBody> {
        return service(token).refuseChargeBack(id)
    }
}
