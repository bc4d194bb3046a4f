/*
 * Groups chart-of-accounts calls and an opening-balance workflow behind CoaServices, getting the
 * service with the caller's token on every call. The opening-balance functions come as put/get
 * pairs per section (modal, cash, bank, stock, asset), each put sending an OpeningBalanceRequest
 * typed to that section's item, while putSubmitOB, getReviewOB and revertOB act on the balance as
 * a whole. Most functions suspend and return the service's response unchanged; the product photo
 * upload is the only place here where raw bytes are turned into a multipart part.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.CoaServices
import com.quatador.kakutor.model.request.CoaRequest
import com.quatador.kakutor.model.request.DateBody
import com.quatador.kakutor.model.request.NameBody
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.model.request.OpeningBalanceItem
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.model.request.OpeningBalanceRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

object ApiCoa : BaseApi<CoaServices> {
    override fun service(token: String?): CoaServices = AppRetrofit.create(CoaServices::class.java, token)

    /**
     * The two getDropList overloads differ by argument type: an array of codes selects this
     * non-suspending one, a group string selects the suspending one below.
     */
    fun getDropList(token: String, codes: Array<String>) = service(token).getDropListByCode(codes)

    suspend fun getDropList(token: String, group: String) = service(token).getDropListByGroup(group)

    suspend fun getCoaByGroup(token: String, group: String) = service(token).getCoaByGroup(group)

    suspend fun getCoaDetail(token: String, id: String) = service(token).getDetailCoa(id)

    fun getDropListLeafOnly(token: String, codes: Array<String>) = service(token).getDropListLeafOnly(codes)

    /**
     * This overload targets a single account code, while addItemToCoAGroup below targets a group;
     * both wrap the bare name in NameBody.
     */
    fun addItemToCoA(token: String, coaCode: String, name: String) =
        service(token).addItemToCoA(coaCode, NameBody(name))

    fun addItemToCoAGroup(token: String, group: String, name: String) =
        service(token).addItemToCoAGroup(group, NameBody(name))

    suspend fun postCoa(token: String, body: CoaRequest) = service(token).postCoa(body)

    suspend fun editCoa(token: String, id: String, body: CoaRequest) =
        service(token).editCoa(id, body)

    suspend fun getSuggestCode(token: String, parentId: String) =
        service(token).getSuggestCode(parentId)

    suspend fun validateParent(token: String, parentId: String) =
        service(token).validateParent(parentId)

    suspend fun deleteCoa(token: String, id: String) =
        service(token).deleteCashBank(id)

    suspend fun putGenerateOB(token: String, date: String) =
        service(token).putGenerateOpeningBalance(DateBody(date))

    suspend fun getGenerateBO(token: String) =
        service(token).getGenerateOpeningBalance()

    suspend fun putModalOB(token: String, body: OpeningBalanceRequest<OpeningBalanceItem>) =
        service(token).putModalOpeningBalance(body)

    suspend fun getModalBO(token: String) =
        service(token).getModalOpeningBalance()

    suspend fun putCashOB(token: String, body: OpeningBalanceRequest<OpeningBalanceCashBankItem>) =
        service(token).putCashOpeningBalance(body)

    suspend fun getCashBO(token: String) =
        service(token).getCashOpeningBalance()

    suspend fun putBankOB(token: String, body: OpeningBalanceRequest<OpeningBalanceCashBankItem>) =
        service(token).putBankOpeningBalance(body)

    suspend fun getBankBO(token: String) =
        service(token).getBankOpeningBalance()

    suspend fun putProductOB(token: String, body: OpeningBalanceRequest<OpeningBalanceProductItem>) =
        service(token).putStockOpeningBalance(body)

    /**
     * Sends the bytes as an image/jpeg form part named "photo" with a filename derived from refId,
     * so refId "P7" uploads "P7_pict.jpg"; the bytes themselves are not checked to be JPEG.
     */
    suspend fun putProductPhotoOb(token: String, refId: String, file: ByteArray): Response<ResponseBody> {
        val requestFile: RequestBody =
            RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("photo", "${refId}_pict.jpg", requestFile)
        return service(token).putProductPhotoOb(refId, body)
    }

    suspend fun getProductBO(token: String) =
        service(token).getStockOpeningBalance()

    suspend fun putAssetOB(token: String, body: OpeningBalanceRequest<OpeningBalanceAssetItem>) =
        service(token).putAssetOpeningBalance(body)

    /**
     * Unlike putProductPhotoOb, the caller must build the multipart part here, including its field
     * name, filename and media type.
     */
    suspend fun putAssetPhotoOB(token: String, id: String, image: MultipartBody.Part) =
        service(token).putAssetPhotoOpeningBalance(id, image)

    suspend fun getAssetBO(token: String) =
        service(token).getAssetOpeningBalance()

    /**
     * The asset list is sent as the bare body, not wrapped in an OpeningBalanceRequest like the
     * put calls above.
     */
    suspend fun postCalculateAsset(token: String, listAsset: List<OpeningBalanceAssetItem>) =
        service(token).postCalculateAsset(listAsset)

    /**
     * The status is forwarded as a raw string, so which values are accepted is decided by the
     * service, not checked here.
     */
    suspend fun putSubmitOB(token: String, status: String) =
        service(token).putSubmitOpeningBalance(status)

    suspend fun getReviewOB(token: String) =
        service(token).getReviewOpeningBalance()

    suspend fun revertOB(token: String) =
        service(token).revertOpeningBalance()

    suspend fun getExistOB(token: String) =
        service(token).getExistOpeningBalance()

    suspend fun getCoaBank(token: String, id: String) =
        service(token).getCoaBank(id)
}
