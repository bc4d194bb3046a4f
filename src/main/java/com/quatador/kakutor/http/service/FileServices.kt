/*
 * Declares one Retrofit download that fetches a named file as a raw body and passes the company id
 * in a "company-id" header.
 */
package com.quatador.kakutor.http.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import okhttp3.ResponseBody

interface FileServices {
    @GET("file/download/{file_name}")
    fun downloadFile(
        @Header("company-id") companyId: String,
        @Path("file_name") fileName: String,
    ): Call<ResponseBody>
}
