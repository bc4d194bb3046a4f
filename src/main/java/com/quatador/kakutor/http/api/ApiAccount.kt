/*
 * Groups the account, company profile, licence, organisation and notification requests in one
 * object. Each method passes its arguments to an AccountServices instance, and AppRetrofit.create
 * is called again on every request with that call's token. Methods that return Call give back a
 * request that has not run yet, so the caller must execute or enqueue it. Suspend methods run the
 * request when called and return its Response. No state is kept between calls.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.AccountServices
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object ApiAccount : BaseApi<AccountServices> {
    /**
     * Builds the service for one request. The signature accepts a null token, but every public
     * method in this object passes a non-null one.
     */
    override fun service(token: String?): AccountServices {
        return AppRetrofit.create(AccountServices::class.java, token)
    }

    /**
     * Works like service but asks AppRetrofit for a client with withInterceptor set to false. Only
     * putNotifToken uses it, so the notification token upload does not get the setup that every
     * other request here gets.
     */
    private fun serviceWithoutInterceptor(token: String): AccountServices {
        return AppRetrofit.create(AccountServices::class.java, token, withInterceptor = false)
    }

    fun getProfile(token: String): Call<ResponseBody> {
        return service(token).getProfile()
    }

    /**
     * Suspend version of the company switch. It calls a different service method from
     * switchOrganization, and both take only the company id.
     */
    suspend fun switchOrganisation(token: String, companyId: String): Response<ResponseBody> {
        return service(token).switchOrganisation(companyId)
    }

    fun updateProfile(token: String, body: EditProfileBody): Call<ResponseBody> {
        return service(token).updateProfile(body)
    }

    /**
     * Wraps the raw bytes in a multipart form part named "file", with the fixed filename
     * profile_pict.jpg and media type image/jpeg. The bytes are labelled as JPEG whatever their
     * real format is.
     */
    fun uploadPhotoProfile(token: String, file: ByteArray): Call<ResponseBody> {
        val attachment = MultipartBody.Part.createFormData(
            "file", "profile_pict.jpg",
            RequestBody.create(
                "image/jpeg".toMediaTypeOrNull(),
                file
            )
        )
        return service(token).uploadPhotoProfile(attachment)
    }

    fun deletePhotoProfile(token: String): Call<ResponseBody> {
        return service(token).deletePhotoProfile()
    }

    fun getOrganizations(token: String): Call<ResponseBody> {
        return service(token).getOrganizations()
    }

    fun getPriceLicence(token: String): Call<ResponseBody> {
        return service(token).getPriceLicence()
    }

    fun switchOrganization(token: String, companyId: String): Call<ResponseBody> {
        return service(token).switchOrganization(companyId)
    }

    fun getRoles(token: String): Call<ResponseBody> {
        return service(token).getRoles()
    }

    fun getUsers(token: String): Call<ResponseBody> {
        return service(token).getUsers()
    }

    fun getListCOA(token: String): Call<ResponseBody> {
        return service(token).getListCOA()
    }

    fun changePassword(body: ChangePasswordBody, token: String): Call<ResponseBody> {
        return service(token).changePassword(body)
    }

    fun updateLicence(body: VerifyPaymentBody, token: String): Call<ResponseBody> {
        return service(token).updateLicence(body)
    }

    /**
     * Wraps the plain code string in a CodeRequest before sending, so callers pass only the code
     * text.
     */
    fun redeemCode(body: String, token: String): Call<ResponseBody> {
        return service(token).redeemCode(CodeRequest(body))
    }

    fun validatePayment(body: PriceLicenceModel, token: String): Call<ResponseBody> {
        return service(token).validatePayment(body)
    }

    fun cancelPayment(token: String): Call<ResponseBody> {
        return service(token).cancelPayment()
    }

    fun upgradeLicence(body: VerifyPaymentBody, token: String): Call<ResponseBody> {
        return service(token).upgradeLicence(body)
    }

    fun getStatusLicence(token: String): Call<ResponseBody> {
        return service(token).getStatusLicence()
    }

    fun getLimitLicence(token: String): Call<ResponseBody> {
        return service(token).getLimitLicence()
    }

    /**
     * Forwards to the service method getUsedLicense, so when tracing usage, search for both names.
     */
    fun geUsedLicence(token: String): Call<ResponseBody> {
        return service(token).getUsedLicense()
    }

    suspend fun getCompanyProfile(token: String): Response<ResponseBody> {
        return service(token).getProfileCompany()
    }

    suspend fun getCompanyProfileShare(token: String): Response<ResponseBody> {
        return service(token).getProfileCompanyShare()
    }

    suspend fun putCompanyProfileShare(token: String, body: CompanyShare): Response<ResponseBody> {
        return service(token).putProfileCompanyShare(body)
    }

    suspend fun putCompanyProfile(token: String, body: CompanyRequest): Response<ResponseBody> {
        return service(token).putProfileCompany(body)
    }

    /**
     * Unlike uploadPhotoProfile, this takes a multipart part the caller has already built, so the
     * caller picks the part name, filename and media type.
     */
    suspend fun putCompanyLogo(token: String, file: MultipartBody.Part): Response<ResponseBody> {
        return service(token).putCompanyLogo(file)
    }

    /**
     * Goes through serviceWithoutInterceptor, while deleteNotifToken uses the regular service. The
     * two notification-token calls therefore do not share the same client setup.
     */
    suspend fun putNotifToken(token: String, notifToken: String): Response<ResponseBody> {
        return serviceWithoutInterceptor(token).putTokenNotif(notifToken)
    }

    suspend fun deleteNotifToken(token: String): Response<ResponseBody> {
        return service(token).deleteTokenNotif()
    }

    /**
     * Arguments are forwarded by position in the order pageSize, pageNumber, queryType,
     * queryStatus, partner, search. If this signature or the service's changes, the two must stay
     * in the same order.
     */
    suspend fun getNotification(
        token: String,
        pageSize: Int,
        pageNumber: Int,
        queryType: String,
        queryStatus: String,
        partner: String,
        search: String
    ): Response<ResponseBody> {
        return service(token).getNotifications(
            pageSize,
            pageNumber,
            queryType,
            queryStatus,
            partner,
            search
        )
    }

    /**
     * This is the only method here whose body is typed as GeneralResponse of Notification, so the
     * Retrofit converter parses it instead of leaving it as a raw ResponseBody.
     */
    suspend fun getNotificationById(
        token: String,
        id: String
    ): Response<GeneralResponse<Notification>> {
        return service(token).getNotificationById(id)
    }

    suspend fun getTotalNotification(token: String): Response<ResponseBody> {
        return service(token).getTotalNotification()
    }

    /**
     * The notification id and the action body are separate arguments, and both are passed through
     * unchanged.
     */
    suspend fun actionNotification(
        token: String,
        id: String,
        body: NotificationActionRequest
    ): Response<ResponseBody> {
        return service(token).actionNotification(id, body)
    }
}
