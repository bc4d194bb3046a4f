/*
 * Passes asset, asset group and sell-or-release requests to an AssetServices instance that
 * AppRetrofit creates with the caller's token on each call. Every method is a suspend function
 * that returns the raw Response, so the request runs when called and callers parse the body
 * themselves. There are two parallel sets of calls: one for active assets and one for assets
 * already sold or released. Each set has its own list, detail, delete, attachment and
 * evidence-number validation calls. Multipart methods turn their lists into arrays to match the
 * service signatures.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.AssetServices
import com.quatador.kakutor.model.request.AssetRequest
import com.quatador.kakutor.model.request.AssetSellReleaseRequest
import com.quatador.kakutor.model.request.GroupAssetRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

object ApiAsset : BaseApi<AssetServices> {
    override fun service(token: String?): AssetServices =
        AppRetrofit.create(AssetServices::class.java, token)

    /**
     * search and group may be null and are passed as they are. Paging order here is pageNumber
     * then pageSize, the reverse of ApiAccount.getNotification.
     */
    suspend fun getAsset(
        token: String,
        search: String?,
        group: String?,
        pageNumber: Int,
        pageSize: Int
    ): Response<ResponseBody> =
        service(token).getAsset(search, group, pageNumber, pageSize)

    suspend fun getAssetSellRelease(
        token: String,
        search: String?,
        group: String?,
        pageNumber: Int,
        pageSize: Int
    ): Response<ResponseBody> =
        service(token).getAssetSellRelease(search, group, pageNumber, pageSize)

    suspend fun getAssetGroup(token: String): Response<ResponseBody> =
        service(token).getAssetGroup()

    /**
     * Builds a GroupAssetRequest from name and icon, in that order, so callers do not need to
     * build the request.
     */
    suspend fun postAssetGroup(
        token: String,
        name: String,
        icon: String
    ): Response<ResponseBody> =
        service(token).postAssetGroup(GroupAssetRequest(name, icon))

    /**
     * isActive picks the endpoint. The default, true, counts groups of active assets; false counts
     * groups of sold or released assets. For example, getAssetGroupCount(token, false) calls
     * getAssetSellReleaseGroupCount.
     */
    suspend fun getAssetGroupCount(
        token: String,
        isActive: Boolean = true
    ): Response<ResponseBody> =
        if (isActive) {
            service(token).getAssetGroupCount()
        } else {
            service(token).getAssetSellReleaseGroupCount()
        }

    suspend fun getAssetCategories(token: String): Response<ResponseBody> =
        service(token).getAssetCategory()

    suspend fun getTrxAsset(token: String, type: String): Response<ResponseBody> =
        service(token).getTrxAsset(type)

    suspend fun getCountAssetCode(token: String): Response<ResponseBody> =
        service(token).getCountAssetCode()

    suspend fun postAsset(token: String, body: AssetRequest): Response<ResponseBody> =
        service(token).postAsset(body)

    /**
     * Sends the same kind of AssetRequest as postAsset, but to a separate validate endpoint.
     */
    suspend fun validate(token: String, body: AssetRequest): Response<ResponseBody> =
        service(token).validate(body)

    /**
     * The id is the last parameter here but is passed first to the service.
     */
    suspend fun editAsset(token: String, body: AssetRequest, id: String): Response<ResponseBody> =
        service(token).editAsset(id, body)

    /**
     * All the asset ids share one photo part, and that part may be null.
     */
    suspend fun updatePhotoAsset(
        token: String,
        assetIds: List<RequestBody>,
        file: MultipartBody.Part?,
    ): Response<ResponseBody> {
        return service(token).updatePhotoAsset(assetIds.toTypedArray(), file)
    }

    /**
     * The service gets filesIds first, then assetIds, then files, which is a different order from
     * this method's parameters. Entries in files may be null.
     */
    suspend fun updateAttachmentAsset(
        token: String,
        assetIds: List<RequestBody>,
        files: List<MultipartBody.Part?>,
        filesIds: List<RequestBody>
    ): Response<ResponseBody> {
        return service(token).putAttachmentAsset(
            filesIds.toTypedArray(),
            assetIds.toTypedArray(),
            files.toTypedArray()
        )
    }

    /**
     * Unlike updateAttachmentAsset, the asset id is a single String and filesIds is a List of
     * String passed without conversion. Only files is turned into an array.
     */
    suspend fun updateAttachmentAssetSellRelease(
        token: String,
        assetIds: String,
        files: List<MultipartBody.Part?>,
        filesIds: List<String>
    ): Response<ResponseBody> {
        return service(token).updateAttachmentSellRelease(
            assetIds,
            filesIds,
            files.toTypedArray()
        )
    }

    suspend fun getAssetDetail(token: String, id: String): Response<ResponseBody> =
        service(token).getAssetDetail(id)

    suspend fun getAssetSellReleaseDetail(token: String, id: String): Response<ResponseBody> =
        service(token).getAssetSellReleaseDetail(id)

    suspend fun getAssetHistory(token: String, id: String): Response<ResponseBody> =
        service(token).getAssetHistory(id)

    suspend fun deleteAsset(token: String, id: String): Response<ResponseBody> =
        service(token).deleteAsset(id)

    suspend fun deleteAssetSellRelease(token: String, id: String): Response<ResponseBody> =
        service(token).deleteAssetSellRelease(id)

    suspend fun postSellRelease(
        token: String,
        id: String,
        body: AssetSellReleaseRequest
    ): Response<ResponseBody> =
        service(token).postSellRelease(id, body)

    suspend fun editSellRelease(
        token: String,
        id: String,
        body: AssetSellReleaseRequest,
    ): Response<ResponseBody> =
        service(token).editSellRelease(id, body)

    suspend fun deleteSellRelease(token: String, id: String): Response<ResponseBody> =
        service(token).deleteSellRelease(id)

    /**
     * Checks an evidence number against the active-asset endpoint. validateEvidenceNoSellRelease
     * does the same for sell-or-release records.
     */
    suspend fun validateEvidenceNo(token: String, evidenceNo: String): Response<ResponseBody> =
        service(token).validateNoEvidence(evidenceNo)

    suspend fun validateEvidenceNoSellRelease(
        token: String,
        evidenceNo: String
    ): Response<ResponseBody> =
        service(token).validateNoEvidenceSellRelease(evidenceNo)
}
