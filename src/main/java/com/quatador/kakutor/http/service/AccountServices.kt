/*
 * Declares the Retrofit endpoints for the signed-in user's account, organisation switching, the
 * licence and payment flow, the company profile and notifications. Retrofit generates the
 * implementation at runtime. Methods that are not suspend return a Call, which the caller must
 * execute or enqueue. The suspend ones return a Response directly inside a coroutine, with HTTP
 * error codes showing up as unsuccessful responses rather than exceptions. Every method except
 * getNotificationById hands back the raw ResponseBody, so parsing the JSON is left to the caller.
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
package com.quatador.kakutor.http.service

import com.quatador.kakutor.model.request.ChangePasswordBody
import com.quatador.kakutor.model.request.CodeRequest
import com.quatador.kakutor.model.request.CompanyRequest
import com.quatador.kakutor.model.request.EditProfileBody
import com.quatador.kakutor.model.request.NotificationActionRequest
import com.quatador.kakutor.model.request.VerifyPaymentBody
import com.quatador.kakutor.model.response.CompanyShare
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.Notification
import com.quatador.kakutor.model.response.PriceLicenceModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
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

interface AccountServices {
    @PUT("account/user")
    fun updateProfile(@Body body: EditProfileBody): Call<ResponseBody>

    @GET("account/user")
    fun getProfile(): Call<ResponseBody>

    @GET("account/management/roles")
    fun getRoles(): Call<ResponseBody>

    @GET("account/management/users")
    fun getUsers(): Call<ResponseBody>

    @GET("account/management/umkms")
    fun getOrganizations(): Call<ResponseBody>

    @PUT("account/switch/umkm/{id}")
    fun switchOrganization(@Path("id") companyId: String): Call<ResponseBody>

    @PUT("account/password/change")
    fun changePassword(@Body body: ChangePasswordBody): Call<ResponseBody>

    /**
     * The part is nullable, but Retrofit skips a null part. That leaves the multipart body with no
     * parts, which OkHttp refuses to build, so the call then fails before anything is sent.
     */
    @Multipart
    @PUT("account/profile/photo")
    fun uploadPhotoProfile(@Part imageFile: MultipartBody.Part?): Call<ResponseBody>

    @DELETE("account/profile/photo")
    fun deletePhotoProfile(): Call<ResponseBody>

    /**
     * Both code values are fixed in the path string, so every call sends the same two repeated
     * code parameters and the method takes no arguments.
     */
    @GET("account/coa/droplist/code?code=110100&code=110200")
    fun getListCOA(): Call<ResponseBody>

    @GET("account/license/status")
    fun getStatusLicence(): Call<ResponseBody>

    @GET("account/license/mobile")
    fun getPriceLicence(): Call<ResponseBody>

    @PUT("account/license/mobile/subscribe")
    fun updateLicence(@Body body: VerifyPaymentBody): Call<ResponseBody>

    @PUT("account/license/mobile/upgrade")
    fun upgradeLicence(@Body body: VerifyPaymentBody): Call<ResponseBody>

    /**
     * Sends the whole price model as the body, whereas subscribe and upgrade send a
     * VerifyPaymentBody.
     */
    @PUT("account/license/mobile/validate")
    fun validatePayment(@Body body: PriceLicenceModel): Call<ResponseBody>

    @DELETE("account/license/subscribe/cancel")
    fun cancelPayment(): Call<ResponseBody>

    @GET("account/license/mobile/used")
    fun getUsedLicense(): Call<ResponseBody>

    @GET("account/license/limit/feature")
    fun getLimitLicence(): Call<ResponseBody>

    @PUT("account/license/promo")
    fun redeemCode(@Body body: CodeRequest): Call<ResponseBody>

    @GET("account/company/profile")
    suspend fun getProfileCompany(): Response<ResponseBody>

    @PUT("account/company/profile")
    suspend fun putProfileCompany(@Body companyRequest: CompanyRequest): Response<ResponseBody>

    @GET("account/company/profile/share")
    suspend fun getProfileCompanyShare(): Response<ResponseBody>

    @PUT("account/company/profile/share")
    suspend fun putProfileCompanyShare(@Body companyRequest: CompanyShare): Response<ResponseBody>

    @Multipart
    @PUT("account/company/profile/logo")
    suspend fun putCompanyLogo(@Part logo: MultipartBody.Part?): Response<ResponseBody>

    /**
     * The token travels as a path segment, so Retrofit URL-encodes it; the matching delete call
     * takes no token at all.
     */
    @PUT("user/notif/token/{token}")
    suspend fun putTokenNotif(@Path("token") token: String): Response<ResponseBody>

    @DELETE("user/notif/token")
    suspend fun deleteTokenNotif(): Response<ResponseBody>

    @GET("user/notif/total/unread")
    suspend fun getTotalNotification(): Response<ResponseBody>

    /**
     * All six parameters are non-null types, so each request always carries all six query keys.
     */
    @GET("user/notif")
    suspend fun getNotifications(
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") page: Int,
        @Query("type") type: String,
        @Query("status") status: String,
        @Query("mitraId") mitraId: String,
        @Query("search") search: String
    ): Response<ResponseBody>

    @POST("user/notif/{notif_id}/action")
    suspend fun actionNotification(
        @Path("notif_id") id: String,
        @Body body: NotificationActionRequest
    ): Response<ResponseBody>

    /**
     * Unlike the other methods, this one has Retrofit convert the body into
     * GeneralResponse<Notification> instead of returning it raw.
     */
    @GET("user/notif/{id}")
    suspend fun getNotificationById(@Path("id") id: String): Response<GeneralResponse<Notification>>

    /**
     * Same PUT path as switchOrganization, exposed as a suspend function for coroutine callers.
     */
    @PUT("account/switch/umkm/{companyId}")
    suspend fun switchOrganisation(@Path("companyId") companyId: String): Response<ResponseBody>
}
