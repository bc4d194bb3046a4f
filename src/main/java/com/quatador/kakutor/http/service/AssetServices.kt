/*
 * Declares the suspend Retrofit endpoints for fixed assets, covering creating, validating,
 * listing, editing and deleting assets and asset groups. It also covers sell-release records
 * together with their attachments, photos and transaction history. Every method returns a Response
 * wrapping the raw ResponseBody, so HTTP error codes arrive as unsuccessful responses and parsing
 * is the caller's job. The lists are paged with pageNumber and pageSize, and evidence numbers have
 * their own validate calls for both assets and sell-releases.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.AssetRequest
import com.quatador.kakutor.model.request.AssetSellReleaseRequest
import com.quatador.kakutor.model.request.GroupAssetRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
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

interface AssetServices {
    @GET("asset/number")
    suspend fun getCountAssetCode(): Response<ResponseBody>

    @POST("asset/")
    suspend fun postAsset(@Body reqBody: AssetRequest): Response<ResponseBody>

    @POST("asset/validate")
    suspend fun validate(@Body reqBody: AssetRequest): Response<ResponseBody>

    /**
     * search and group are nullable, and Retrofit leaves out a query key whose value is null.
     * Passing null for both therefore sends only pageNumber and pageSize.
     */
    @GET("asset/")
    suspend fun getAsset(
        @Query("search") search: String?,
        @Query("group") group: String?,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ResponseBody>

    @GET("asset/{id}")
    suspend fun getAssetDetail(@Path("id") id: String): Response<ResponseBody>

    /**
     * Validation uses DELETE with the evidence number as a URL-encoded path segment, and the
     * request has no body.
     */
    @DELETE("asset/validate/evidence-no/{evidenceNo}")
    suspend fun validateNoEvidence(@Path("evidenceNo") evidenceNo: String): Response<ResponseBody>

    @PUT("asset/{id}")
    suspend fun editAsset(@Path("id") id: String, @Body reqBody: AssetRequest): Response<ResponseBody>

    @DELETE("asset/{id}")
    suspend fun deleteAsset(@Path("id") id: String): Response<ResponseBody>

    @GET("asset/group")
    suspend fun getAssetGroup(): Response<ResponseBody>

    @GET("asset/group/count")
    suspend fun getAssetGroupCount(): Response<ResponseBody>

    @GET("asset/category")
    suspend fun getAssetCategory(): Response<ResponseBody>

    @POST("asset/group")
    suspend fun postAssetGroup(@Body reqBody: GroupAssetRequest): Response<ResponseBody>

    // Transaksi Aset
    @GET("asset/sell-release")
    suspend fun getAssetSellRelease(
        @Query("search") search: String?,
        @Query("group") group: String?,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<ResponseBody>

    @GET("asset/sell-release/group/count")
    suspend fun getAssetSellReleaseGroupCount(): Response<ResponseBody>

    @GET("asset/sell-release/{id}")
    suspend fun getAssetSellReleaseDetail(@Path("id") id: String): Response<ResponseBody>

    @PUT("asset/sell-release/{id}")
    suspend fun editSellRelease(@Path("id") id: String, @Body reqBody: AssetSellReleaseRequest): Response<ResponseBody>

    @DELETE("asset/sell-release/validate/evidence-no/{evidenceNo}")
    suspend fun validateNoEvidenceSellRelease(@Path("evidenceNo") evidenceNo: String): Response<ResponseBody>

    @DELETE("asset/sell-release/{id}")
    suspend fun deleteAssetSellRelease(@Path("id") id: String): Response<ResponseBody>

    @POST("asset/sell-release/{id}")
    suspend fun postSellRelease(@Path("id") id: String, @Body reqBody: AssetSellReleaseRequest): Response<ResponseBody>

    /**
     * File ids go in the query string as one fileIds pair per list element, while the files
     * themselves are multipart parts. A null array or a null element adds no part.
     */
    @Multipart
    @PUT("asset/sell-release/{id}/attachment")
    suspend fun updateAttachmentSellRelease(
        @Path("id") id: String,
        @Query("fileIds") idAttachment: List<String>,
        @Part bills : Array<out MultipartBody.Part?>?
    ): Response<ResponseBody>

    /**
     * Each RequestBody in the two arrays becomes its own form part named fileIds or assetIds, so
     * the ids are sent as repeated parts rather than as query values.
     */
    @Multipart
    @PUT("asset/attachment")
    suspend fun putAttachmentAsset(
        @Part("fileIds") attachmentIds: Array<RequestBody>,
        @Part("assetIds") assetIds: Array<RequestBody>,
        @Part bills : Array<out MultipartBody.Part?>?
    ): Response<ResponseBody>

    /**
     * assetIds are sent as repeated parts, as in putAttachmentAsset, and the photo part is skipped
     * when it is null.
     */
    @Multipart
    @PUT("asset/photo")
    suspend fun updatePhotoAsset(
        @Part("assetIds") assetIds: Array<RequestBody>,
        @Part photo : MultipartBody.Part?
    ): Response<ResponseBody>

    /**
     * Same method and path as deleteAssetSellRelease, so both issue an identical request.
     */
    @DELETE("asset/sell-release/{id}")
    suspend fun deleteSellRelease(@Path("id") id: String): Response<ResponseBody>

    @GET("asset/{id}/history/transaction")
    suspend fun getAssetHistory(@Path("id") id: String): Response<ResponseBody>

    @GET("asset/trx-no/{type}")
    suspend fun getTrxAsset(@Path("type") type: String): Response<ResponseBody>


}
