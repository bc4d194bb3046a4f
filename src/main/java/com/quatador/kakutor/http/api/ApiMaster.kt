/*
 * Exposes MasterServices lookup endpoints built through AppRetrofit. Some are suspend functions
 * returning Response, and others are plain functions returning a Call. Methods without a token
 * parameter call service() with no argument, so the default declared by BaseApi applies.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.MasterServices

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

object ApiMaster : BaseApi<MasterServices> {
    override fun service(token: String?): MasterServices {
        return AppRetrofit.create(MasterServices::class.java, token)
    }

    suspend fun getActivities(): Response<ResponseBody> {
        return service().getActivities()
    }

    /**
     * A Call sends nothing until execute() or enqueue() runs it. Each Call can run only once, so a
     * retry needs clone().
     */
    fun getRevenues(): Call<ResponseBody> {
        return service().getRevenues()
    }

    fun getIndustries(): Call<ResponseBody> {
        return service().getIndustries()
    }

    fun getTerms(module: String, category: String): Call<ResponseBody> {
        return service().getTerms(module, category)
    }

    fun getPaymentMethod(token: String): Call<ResponseBody> {
        return service(token).getPaymentMethod()
    }

    fun getInvoiceTerms(): Call<ResponseBody> {
        return service().getInvoiceTerms()
    }

    fun getAnnounce(token: String): Call<ResponseBody> {
        return service(token).getAnnounce()
    }

    suspend fun getDropDownNotif(token: String, dropdown: String): Response<ResponseBody> {
        return service(token).getDropdownNotif(dropdown)
    }

    suspend fun getDropDownLabapay(token: String): Response<ResponseBody> {
        return service(token).getDropdownLabapay()
    }

    suspend fun getProvinces() : Response<ResponseBody> {
        return service().getProvinces()
    }

    /**
     * getCities takes a province, getDistrict a city, and getPostalCode both a city and a
     * district. Callers therefore need the earlier choices before asking for the next level.
     */
    suspend fun getCities(province: String) : Response<ResponseBody> {
        return service().getCities(province)
    }

    suspend fun getDistrict(city: String) : Response<ResponseBody> {
        return service().getDistricts(city)
    }

    suspend fun getPostalCode(city:String, district: String) : Response<ResponseBody> {
        return service().getPostalCode(city, district)
    }
}
