/*
 * Wraps the report endpoints of ReportServices so that callers pass only a token and the query
 * values. Each wrapper gets a service for that token from service() and forwards its arguments
 * unchanged. Non-suspend wrappers return an unstarted Retrofit Call, which the caller must execute
 * or enqueue. Suspend wrappers hand back the awaited Response. The object keeps no state between
 * calls.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.ReportServices
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

object ApiReport : BaseApi<ReportServices> {

    /*  --------------------------------  */
    /*  ---------  Total Profit  --------  */
    fun getProfit(
        token: String, startDate: String,
        endDate: String
    ): Call<ResponseBody> {
        return service(token).getProfit(startDate, endDate)
    }


    suspend fun getSalesReceivable(token: String): Call<ResponseBody> {
        return service(token).getSalesReceivable()
    }

    /**
     * Every wrapper below calls this first, so each request asks AppRetrofit.create for a service
     * built with the token passed in; no service is held in this object.
     */
    override fun service(token: String?): ReportServices {
        return AppRetrofit.create(ReportServices::class.java, token)
    }

    suspend fun getCashBank(token: String): Response<ResponseBody> {
        return service(token).getCashBank()
    }

    fun getSales(
        token: String, year: Int
    ): Call<ResponseBody> {
        return service(token).getSales(year)
    }

    /**
     * Overload of getProfit: two date strings select the Call form above, while a single range
     * string selects this suspend form returning the Response directly.
     */
    suspend fun getProfit(token: String, range: String): Response<ResponseBody> {
        return service(token).getProfit(range)
    }

    fun getDownloadBalanceSheet(
        token: String,
        endDate: String
    ): Call<ResponseBody> {
        return service(token).getDownloadBalanceSheet(endDate)
    }

    fun getDownloadIncomeStatement(
        token: String,
        startDate: String,
        endDate: String
    ): Call<ResponseBody> {
        return service(token).getIncomeStatementDownload(startDate, endDate)
    }

    suspend fun getJournalTrx(token: String, idTrx: String): Response<ResponseBody> {
        return service(token).getJournalTrx(idTrx)
    }

    suspend fun getSuggestNoEvidence(token: String, year: String): Response<ResponseBody> {
        return service(token).getSuggestNoEvidence(year)
    }
}
