/*
 * Declares Retrofit endpoints for contacts under "contact" and partner links under
 * "contact/mitra", plus a few contact-scoped reads on other roots such as sales, purchase and
 * history. Contact CRUD, photos and paging use Call objects that the caller must execute or
 * enqueue. Receivable, payable and partner actions are suspend functions returning a raw Response.
 * All paths are relative, so they resolve against the Retrofit base URL.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.CompanyRequest
import com.quatador.kakutor.model.request.ContactNewBody
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.PartnerRequest
import com.quatador.kakutor.model.request.PartnerRequestAction
import com.quatador.kakutor.model.response.CompanyShare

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

interface ContactServices {

    /**
     * The Part supplies its own form name and filename; the annotation adds none.
     */
    @PUT("$rootWithId/photo")
    @Multipart
    fun uploadPhotoContact(
        @Path("id") contactId: String,
        @Part files: MultipartBody.Part
    ): Call<ResponseBody>

    @GET(rootWithId)
    suspend fun getContactById(
        @Path("id") contactId: String?
    ): Response<ResponseBody>

    @PUT(rootWithId)
    fun updateContact(
        @Path("id") contactId: String,
        @Body data: ContactNewBody?
    ): Call<ResponseBody>

    /**
     * A null search is omitted from the query; each element of _types adds its own type parameter,
     * so ["a","b"] sends type=a&type=b.
     */
    @GET("$rootPath/")
    @JvmSuppressWildcards
    fun getContactList(
        @Query("search") contactName: String?,
        @Query("sortBy") sortBy: String,
        @Query("sortType") sortType: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") page: Int,
        @Query("type") _types: Array<String>
    ): Call<ResponseBody>

    @POST("$rootPath/")
    fun addNewContact(
        @Body data: ContactNewBody?
    ): Call<ResponseBody>

    /**
     * Deletion goes through PUT with an id list in the body rather than through DELETE, so one
     * call carries several ids.
     */
    @PUT("$rootPath/delete")
    fun deleteContacts(
        @Body data: IdsBody?
    ): Call<ResponseBody>

    @DELETE("$rootWithId/photo")
    fun deletePhotoContact(
        @Path("id") contactId: String
    ): Call<ResponseBody>

    /**
     * Any null date, sort type or sort field is left out of the query, while page size and page
     * number are always sent.
     */
    @GET("history/contact/{id}")
    fun getTransactionHistory(
        @Path("id") contactID: String,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("sortType") sortType: String?,
        @Query("sortBy") sortBy: String?,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int
    ): Call<ResponseBody>

    @GET("$rootWithId/receivable")
    suspend fun getContactReceivable(@Path("id") id: String?): Response<ResponseBody>

    @GET("$rootWithId/payable")
    suspend fun getContactPayable(@Path("id") id: String?): Response<ResponseBody>

    @GET("sales/contact/{id}/total")
    suspend fun getSalesReceivableValue(@Path("id") contactId: String?): Response<ResponseBody>

    @GET("purchase/contact/{id}/total")
    suspend fun getPurchasePayableValue(@Path("id") contactId: String?): Response<ResponseBody>

    /**
     * A null types list omits the type parameter; an empty list also sends none.
     */
    @GET("$rootPartnerPath/")
    suspend fun getPartners(
        @Query("search" ) search: String ?,
        @Query("type" ) types: List<String>?
    ): Response<ResponseBody>

    @GET("$rootPartnerPath/droplist")
    suspend fun getDropListPartners(
        @Query("status" ) status: List<String>?
    ): Response<ResponseBody>

    /**
     * Looks up by code on the account profile route, outside the contact root.
     */
    @GET("account/company/profile/{code}")
    suspend fun searchPartnerByCode(@Path("code") code: String?): Response<ResponseBody>

    @GET("$rootPartnerPath/{id}")
    suspend fun getPartnerDetail(@Path("id") id: String?): Response<ResponseBody>

    @GET("$rootPartnerPath/{id}/additional")
    suspend fun getPartnerAdditionalInfo(@Path("id") id: String?): Response<ResponseBody>

    @PUT("$rootPartnerPath/{id}/additional")
    suspend fun putPartnerAdditionalInfo(
        @Path("id") id: String?,
        @Body data: CompanyRequest?
    ): Response<ResponseBody>

    @PUT("$rootPartnerPath/favorite")
    suspend fun putPartnersFav(
        @Body data: List<String>?
    ): Response<ResponseBody>

    @PUT("$rootPartnerPath/{id}/profile/share")
    suspend fun putPartnerShareInfo(
        @Path("id") id: String?,
        @Body data: CompanyShare?
    ): Response<ResponseBody>

    @PUT("$rootPartnerPath/{mitraID}/refuse")
    suspend fun putRefusePartner(@Path("mitraID") id: String?): Response<ResponseBody>

    /**
     * Retrofit binds parameters by annotation, not by argument order, so the body coming before
     * the path id changes nothing.
     */
    @PUT("$rootPartnerPath/{mitraID}/accept")
    suspend fun putAcceptPartner(
        @Body data: PartnerRequestAction?,
        @Path("mitraID") id: String?
    ): Response<ResponseBody>

    @PUT("$rootPartnerPath/{id}")
    suspend fun putPartner(
        @Path("id") id: String?,
        @Body data: PartnerRequest?
    ): Response<ResponseBody>

    @DELETE("$rootPartnerPath/{id}") // reject or delete partner
    suspend fun deletePartner(@Path("id") id: String?): Response<ResponseBody>

    @DELETE("$rootPartnerPath/{id}/connection") // disconnect partner
    suspend fun deleteConnectionPartner(@Path("id") id: String?): Response<ResponseBody>

    @DELETE("$rootPartnerPath/{mitraID}/cancel") // cancel invitation
    suspend fun putCancelInvitation(@Path("mitraID") mitraID: String?): Response<ResponseBody>

    @POST("$rootPartnerPath/")
    suspend fun postPartner(@Body data: PartnerRequest?): Response<ResponseBody>

    companion object {
        private const val rootPath = "contact"
        private const val rootWithId = "$rootPath/{id}"
        private const val rootPartnerPath = "$rootPath/mitra"
    }
}
