/*
 * Declares the Retrofit endpoints for the payment account flow: OTP and phone setup, PIN handling,
 * identity and business documents, onboarding, QRIS payment reception, refunds, transactions,
 * settlements and disbursements. Every method is suspend, so the request goes out when awaited.
 * HTTP error statuses come back inside the Response rather than as exceptions. Most methods return
 * the raw ResponseBody. The refund and transaction lists instead rely on the client's registered
 * converter to build GeneralResponse objects. Identity, business files and the logo are uploaded
 * as multipart parts.
 */
package com.quatador.kakutor.http.service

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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface LabaPayService {

    /**
     * requestOtp and verifyOtp post the same OtpRequest type to the send and verify sub-paths.
     */
    @POST("laba-pay/account/user/otp/send")
    suspend fun requestOtp(
        @Body body : OtpRequest
    ): Response<ResponseBody>

    @POST("laba-pay/account/user/otp/verify")
    suspend fun verifyOtp(
        @Body body : OtpRequest
    ): Response<ResponseBody>

    @PUT("laba-pay/account/user/phone")
    suspend fun setPhoneNumber(
        @Body body: LabapayUserRequest
    ): Response<ResponseBody>

    @GET("laba-pay/account/user/phone")
    suspend fun getPhoneNumber(
    ): Response<ResponseBody>

    @GET("laba-pay/account/verification/status")
    suspend fun getMerchantStatus(): Response<ResponseBody>

    @GET("laba-pay/account/identity")
    suspend fun getMerchantIdentity(): Response<ResponseBody>

    /**
     * pinSet and pinValidate share the LabaPayPin body. changePin reuses the same path with PUT
     * and a ChangePinRequest instead.
     */
    @POST("laba-pay/account/user/pin")
    suspend fun pinSet(
        @Body body: LabaPayPin
    ): Response<ResponseBody>

    @GET("laba-pay/account/user/pin/status")
    suspend fun getPinExist(): Response<ResponseBody>

    @POST("laba-pay/account/user/pin/verify")
    suspend fun pinValidate(
        @Body body: LabaPayPin
    ): Response<ResponseBody>

    @PUT("laba-pay/account/identity")
    suspend fun updateMerchantIdentity(
        @Body body: LabaPayMerchantBody
    ): Response<ResponseBody>

    /**
     * A PATCH with no body, so the path alone triggers the verification.
     */
    @PATCH("laba-pay/account/verification")
    suspend fun postVerification(): Response<ResponseBody>

    @GET("laba-pay/account/status")
    suspend fun getAccountStatus() : Response<ResponseBody>

    @GET("laba-pay/account/balance")
    suspend fun getBalance() : Response<ResponseBody>

    @PUT("laba-pay/account/business")
    suspend fun updateBusinessAccount(
        @Body body: LabaPayBusinessBody
    ) : Response<ResponseBody>

    @GET("laba-pay/account/business")
    suspend fun getBusinessAccount() : Response<ResponseBody>

    @GET("laba-pay/account/identity/file")
    suspend fun getIdentityAccountFile() : Response<ResponseBody>

    @Multipart
    @PUT("laba-pay/account/identity/file")
    suspend fun updateIdentityAccountFile(
        @Part file: MultipartBody.Part,
    ) : Response<ResponseBody>

    @DELETE("laba-pay/account/identity/file")
    suspend fun deleteIdentityAccountFile() : Response<ResponseBody>

    @GET("laba-pay/account/business/document")
    suspend fun getBusinessAccountDocument() : Response<ResponseBody>

    @PUT("laba-pay/account/business/document")
    suspend fun putBusinessAccountDocument(
        @Body body : BusinessDocument
    ) : Response<ResponseBody>

    @GET("laba-pay/account/business/file")
    suspend fun getBusinessAccountFile(): Response<ResponseBody>

    /**
     * Mixes a query with a multipart part. A null documentType is left out of the URL, while the
     * file is still sent.
     */
    @Multipart
    @PUT("laba-pay/account/business/file")
    suspend fun updateBusinessAccountFile(
        @Query("documentType") documentType : String?,
        @Part file: MultipartBody.Part,
    ) : Response<ResponseBody>

    @DELETE("laba-pay/account/business/file")
    suspend fun deleteBusinessAccountFile() : Response<ResponseBody>

    @GET("laba-pay/account/location")
    suspend fun getBusinessLocation() : Response<ResponseBody>

    @PUT("laba-pay/account/location")
    suspend fun updateBusinessLocation(
        @Body body : LabaPayBusinessLocationBody
    ) : Response<ResponseBody>

    @Multipart
    @PUT("laba-pay/account/logo")
    suspend fun updateBusinessLogo(
        @Part file: MultipartBody.Part,
    ) : Response<ResponseBody>

    @PUT("laba-pay/account/onboard")
    suspend fun postOnBoard() : Response<ResponseBody>

    @PUT("laba-pay/account/user/pin")
    suspend fun changePin(
        @Body body: ChangePinRequest
    ) : Response<ResponseBody>

    @GET("laba-pay/account/onboard")
    suspend fun getOnBoard(): Response<ResponseBody>

    @GET("laba-pay/merchant")
    suspend fun getMerchant() : Response<ResponseBody>

    @POST("laba-pay/payment/reception/qris")
    suspend fun generateQris(
        @Body body: LabaPayQrisBody
    ) : Response<ResponseBody>

    /**
     * The payment-reception removals use DELETE without a body, telling delete, cancel, refund and
     * chargeback apart by path alone.
     */
    @DELETE("laba-pay/payment/reception/{id}")
    suspend fun deletePayment(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @DELETE("laba-pay/payment/reception/{id}/cancel")
    suspend fun cancelPayment(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @DELETE("laba-pay/payment/reception/refund/{id}")
    suspend fun deletePaymentRefund(
        @Path("id") id: String
    ) : Response<ResponseBody>


    /**
     * Issues the same GET as getTransactionByID, so both return whatever the server sends for that
     * reception id.
     */
    @GET("laba-pay/payment/reception/{id}")
    suspend fun getPaymentQris(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @GET("laba-pay/payment/reception/{id}/status")
    suspend fun getPaymentQrisStatus(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @GET("laba-pay/payment/reception/{id}")
    suspend fun getTransactionByID(
        @Path("id") id: String
    ) : Response<ResponseBody>


    /**
     * Unlike most methods here, the body is deserialized into GeneralResponse<LabaPayRefund> by
     * the Retrofit converter, so a shape mismatch fails during conversion.
     */
    @GET("laba-pay/payment/reception/refund/{id}")
    suspend fun getPaymentRefund(
        @Path("id") id: String
    ) : Response<GeneralResponse<LabaPayRefund>>

    @PATCH("laba-pay/payment/reception/refund/{id}/status")
    suspend fun patchStatusPaymentRefund(
        @Path("id") id: String,
    ) : Response<GeneralResponse<LabaPayRefund>>

    @PUT("laba-pay/payment/reception/{id}/refund")
    suspend fun putPaymentRefund(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @GET("laba-pay/payment/reception/{id}/ref")
    suspend fun getPaymentQrisQueue(
        @Path("id") id: String
    ) : Response<ResponseBody>

    @DELETE("laba-pay/payment/reception/{id}/chargeback")
    suspend fun refuseChargeBack(
        @Path("id") id : String
    ) : Response<ResponseBody>

    @PUT("laba-pay/payment/reception/{id}/reload")
    suspend fun reloadQris(
        @Path("id") id: String
    ) : Response<ResponseBody>

    /**
     * Every filter, including the page numbers, is nullable, and any null is dropped from the
     * query. The caller's paymentType is sent under the key method.
     */
    @GET("laba-pay/transaction")
    suspend fun getTransaction(
        @Query("startDate") startDate : String?,
        @Query("endDate") endDate : String?,
        @Query("type") type : String?,
        @Query("method") paymentType : String?,
        @Query("sortBy") sortBy : String?,
        @Query("sortType") sortType : String?,
        @Query("pageSize") pageSize : Int?,
        @Query("pageNumber") pageNumber : Int?
    ) : Response<GeneralResponse<List<LabaPayTransaction>>>

    @GET("laba-pay/settlement/{settlementId}")
    suspend fun getSettlementDetail(
        @Path("settlementId")id: String
    ) : Response<ResponseBody>

    @GET("laba-pay/disbursement/fee")
    suspend fun getDisbursmentFee() : Response<ResponseBody>

    @GET("laba-pay/disbursement/daily/quota")
    suspend fun getDisbursmentBalance() : Response<ResponseBody>

    /**
     * The token travels in the X-Trx-Token header alongside the JSON body, and it is non-null, so
     * the header is always present.
     */
    @POST("laba-pay/disbursement")
    suspend fun disbursment(
        @Header("X-Trx-Token")token : String,
        @Body body : LabaPayDisbursmentBody
    ) : Response<ResponseBody>

    @GET("laba-pay/disbursement/{disbursementId}")
    suspend fun getDisbursmentDetail(
        @Path("disbursementId")id: String
    ) : Response<ResponseBody>

    /**
     * root resolves to laba-pay and PATH_SETTLEMENT to laba-pay/settlement, the prefix
     * getSettlementDetail spells out literally.
     */
    companion object {
        const val root = "laba-pay"
        const val PATH_SETTLEMENT = "$root/settlement"
    }
}
