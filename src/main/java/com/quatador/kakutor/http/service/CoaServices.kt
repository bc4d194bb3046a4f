/*
 * Declares Retrofit endpoints for the chart-of-accounts resource under "coa", its drop lists under
 * "coa/droplist" and the opening-balance workflow under "coa/opening-balance", all built from the
 * companion's constants. Methods returning Call send nothing until the caller executes or enqueues
 * them. Suspend methods send the request when called and return a Response whose body is left raw
 * for the caller to parse. The opening-balance endpoints share one base path, so GET, POST, PUT
 * and DELETE on it reach different server actions.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.CoaRequest
import com.quatador.kakutor.model.request.DateBody
import com.quatador.kakutor.model.request.NameBody
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceItem
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest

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

import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface CoaServices {

    /**
     * Retrofit repeats an array query once per element, so codes ["A","B"] becomes code=A&code=B;
     * an empty array adds no code parameter at all.
     */
    @GET("$droplist/code")
    fun getDropListByCode(@Query("code") codes: Array<String>): Call<ResponseBody>

    @GET("$droplist/leaf/code")
    @JvmSuppressWildcards
    fun getDropListLeafOnly(@Query("code") codes: Array<String>): Call<ResponseBody>

    @GET("$droplist/group/{group}")
    suspend fun getDropListByGroup(@Path(value = "group") group: String): Response<ResponseBody>

    @GET("$parentPath/{id}")
    suspend fun getDetailCoa(@Path("id") coaId: String): Response<ResponseBody>

    @GET("$parentPath/droplist/group/{group}")
    suspend fun getCoaByGroup(@Path("group") group: String): Response<ResponseBody>

    /**
     * The trailing slash makes the URL "coa/" rather than "coa"; a null body makes Retrofit throw
     * IllegalArgumentException before anything is sent.
     */
    @POST("$parentPath/")
    suspend fun postCoa(@Body data: CoaRequest?): Response<ResponseBody>

    /**
     * Shares the "coa/{id}" URL with getDetailCoa and deleteCashBank; only the HTTP verb tells the
     * server which action is meant.
     */
    @PUT("$parentPath/{id}")
    suspend fun editCoa(
        @Path("id") id: String,
        @Body request: CoaRequest,
    ): Response<ResponseBody>

    @GET("$parentPath/code/suggest/{parentId}")
    suspend fun getSuggestCode(@Path("parentId") id: String): Response<ResponseBody>

    @GET("$parentPath/validate/add/{parentId}")
    suspend fun validateParent(@Path("parentId") id: String): Response<ResponseBody>

    @GET("$parentPath/bank/account/{id}")
    suspend fun getCoaBank(@Path("id") accountId: String): Response<ResponseBody>

    /**
     * branch coa opening balance
     */
    @GET("$openingBalance/cash")
    suspend fun getCashOpeningBalance(): Response<ResponseBody>

    /**
     * Cash and bank PUTs take the same item type, so one request shape fits both; only the last
     * path segment differs.
     */
    @PUT("$openingBalance/cash")
    suspend fun putCashOpeningBalance(
        @Body data: OpeningBalanceRequest<OpeningBalanceCashBankItem?>?
    ): Response<ResponseBody>

    @GET("$openingBalance/bank")
    suspend fun getBankOpeningBalance(): Response<ResponseBody>

    @PUT("$openingBalance/bank")
    suspend fun putBankOpeningBalance(
        @Body data: OpeningBalanceRequest<OpeningBalanceCashBankItem?>?
    ): Response<ResponseBody>

    @GET("$openingBalance/modal")
    suspend fun getModalOpeningBalance(): Response<ResponseBody>

    @PUT("$openingBalance/modal")
    suspend fun putModalOpeningBalance(
        @Body data: OpeningBalanceRequest<OpeningBalanceItem?>?
    ): Response<ResponseBody>

    @GET("$openingBalance/asset")
    suspend fun getAssetOpeningBalance(): Response<ResponseBody>

    @PUT("$openingBalance/asset")
    suspend fun putAssetOpeningBalance(
        @Body data: OpeningBalanceRequest<OpeningBalanceAssetItem?>?
    ): Response<ResponseBody>

    /**
     * Sends the bare asset list, without the OpeningBalanceRequest wrapper that the asset PUT
     * uses.
     */
    @POST("$openingBalance/asset/calc")
    suspend fun postCalculateAsset(
        @Body data: List<OpeningBalanceAssetItem?>?
    ): Response<ResponseBody>

    @GET("$openingBalance/stock")
    suspend fun getStockOpeningBalance(): Response<ResponseBody>

    @PUT("$openingBalance/stock")
    suspend fun putStockOpeningBalance(
        @Body data: OpeningBalanceRequest<OpeningBalanceProductItem?>?
    ): Response<ResponseBody>

    /**
     * The Part carries its own form name and filename, so the caller decides how the upload is
     * labelled; the annotation supplies none.
     */
    @Multipart
    @PUT("$openingBalance/stock/{id}/photo")
    suspend fun putProductPhotoOb(
        @Path("id") productId: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    @PUT("$openingBalance/asset/{id}/photo")
    @Multipart
    suspend fun putAssetPhotoOpeningBalance(
        @Path("id") assetId: String,
        @Part image: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * The status text becomes the last path segment, giving the same URL shape as the cash, bank,
     * modal, asset and stock PUTs, so the value alone selects the server route.
     */
    @PUT("$openingBalance/{status}")
    suspend fun putSubmitOpeningBalance(@Path("status") status: String): Response<ResponseBody>

    @POST("$droplist/group/{group}")
    fun addItemToCoAGroup(
        @Path(value = "group") group: String,
        @Body data: NameBody
    ): Call<ResponseBody>

    @POST("$parentPath/{code}")
    fun addItemToCoA(
        @Path(value = "code") coaCode: String,
        @Body data: NameBody
    ): Call<ResponseBody>

    @DELETE("${parentPath}/{id}")
    suspend fun deleteCashBank(
        @Path(value = "id") id: String
    ): Response<ResponseBody>

    /**
     * getGenerateOpeningBalance, putGenerateOpeningBalance and revertOpeningBalance all hit the
     * bare opening-balance path and differ only by HTTP verb.
     */
    @GET(openingBalance)
    suspend fun getGenerateOpeningBalance(): Response<ResponseBody>

    @GET("$openingBalance/summary")
    suspend fun getReviewOpeningBalance(): Response<ResponseBody>

    @POST(openingBalance)
    suspend fun putGenerateOpeningBalance(@Body data: DateBody): Response<ResponseBody>

    @GET("$openingBalance/exists")
    suspend fun getExistOpeningBalance(): Response<ResponseBody>

    @DELETE(openingBalance)
    suspend fun revertOpeningBalance(): Response<ResponseBody>

    /**
     * The constants are compile-time values so they can be interpolated inside annotation
     * arguments; private keeps them to this interface.
     */
    companion object {
        private const val parentPath = "coa"
        private const val droplist = "$parentPath/droplist"
        private const val openingBalance = "$parentPath/opening-balance"

    }
}
