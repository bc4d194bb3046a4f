/*
 * Declares three suspend Retrofit reads under "mobile-cash/debt": a list, a summary that can be
 * narrowed to one contact, and per-contact detail with filters.
 */
package com.quatador.kakutor.http.service

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.ResponseBody

interface DebsReceivableService {
    @GET(rootPath)
    suspend fun getListDebt(): Response<ResponseBody>

    /**
     * A null contactId is dropped from the query, so the default call sends no contactId.
     */
    @GET("$rootPath/summary")
    suspend fun getSummary(
        @Query("contactId") contactId: String? = null
    ): Response<ResponseBody>

    // search contact by contact name or date
    // type = debt_and_receivable, debt, receivable
    @GET("$rootPath/contact/{id}")
    suspend fun getDetailDebt(
        @Path("id") contactId: String?,
        @Query("type") type: String?,
        @Query("search") search: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("isMobile") isMobile: Boolean = true
    ): Response<ResponseBody>

    companion object {
        private const val rootPath = "mobile-cash/debt"
        // Public, unlike rootPath, so code outside the interface can build the export URL.
        const val PATH_DOWNLOAD_EXPORT = "$rootPath/export"
    }
}
