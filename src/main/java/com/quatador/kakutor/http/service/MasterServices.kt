/*
 * Declares Retrofit endpoints for reference data: the region dropdowns (province, city, district,
 * postal code), terms, invoice options, industries, activities, revenues, announcements and
 * notification dropdowns. Some methods are suspend and return Response, while others return a Call
 * the caller must execute or enqueue.
 */
package com.quatador.kakutor.http.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MasterServices {

    /**
     * A null province omits the query entirely rather than sending an empty value.
     */
    @GET("master/dropdown/city")
    suspend fun getCities(
        @Query("province") province: String?
    ): Response<ResponseBody>

    @GET("master/dropdown/district")
    suspend fun getDistricts(
        @Query("city") city: String?
    ): Response<ResponseBody>

    /**
     * Either key may be null and is then dropped, so both null request inventory-free
     * master/dropdown/postal/code with no query.
     */
    @GET("master/dropdown/postal/code")
    suspend fun getPostalCode(
        @Query("city") city: String?,
        @Query("district") district: String?
    ) : Response<ResponseBody>

    @GET("master/dropdown/provinces")
    suspend fun getProvinces(): Response<ResponseBody>

    /**
     * Both segments are required non-null strings and are URL-encoded into the path.
     */
    @GET("master/terms/{module}/{category}")
    fun getTerms(
        @Path("module") module: String,
        @Path("category") category: String
    ): Call<ResponseBody>

    @GET("master/invoice/terms")
    fun getInvoiceTerms(): Call<ResponseBody>

    @GET("master/invoice/payment-type")
    fun getPaymentMethod(): Call<ResponseBody>

    @GET("master/industries")
    fun getIndustries(): Call<ResponseBody>

    @GET("master/activities")
    suspend fun getActivities(): Response<ResponseBody>

    @GET("master/revenues")
    fun getRevenues(): Call<ResponseBody>

    @GET("admin/announce")
    fun getAnnounce(): Call<ResponseBody>

    @GET("master/dropdown/notif/{dropdown}")
    suspend fun getDropdownNotif(
        @Path("dropdown") dropdown: String,
    ): Response<ResponseBody>

    @GET("master/dropdown/laba-pay")
    suspend fun getDropdownLabapay() : Response<ResponseBody>

}
