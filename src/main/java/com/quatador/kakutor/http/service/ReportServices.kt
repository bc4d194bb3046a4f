/*
 * Declares Retrofit endpoints for financial reports. They cover income statement and balance sheet
 * downloads, cash and bank totals, the ledger entries of one transaction, suggested evidence
 * numbers, and dashboard profit, sales and receivables. Every method hands back the raw
 * ResponseBody for the caller to parse or save.
 */
package com.quatador.kakutor.http.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportServices {
    companion object {
        private const val rootPath = "report"
        private const val dashboardPath = "report/dashboard"
        /**
         * These constants are public, so the same path strings can be used outside this interface.
         * Annotation arguments need compile-time constants, and const val supplies them.
         */
        const val PATH_DOWNLOAD_INCOME = "mobile-cash/in/excel"
        const val PATH_DOWNLOAD_OUTCOME = "mobile-cash/out/excel"
        const val PATH_DOWNLOAD_INCOME_STATEMENT = "report/income-statement/download"
        const val PATH_DOWNLOAD_BALANCE_SHEET = "report/balance-sheet/download"
    }

    @GET(PATH_DOWNLOAD_INCOME_STATEMENT)
    fun getIncomeStatementDownload(
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<ResponseBody>


    @GET(PATH_DOWNLOAD_BALANCE_SHEET)
    fun getDownloadBalanceSheet(
        @Query("endDate") endDate: String?
    ): Call<ResponseBody>

    @GET("cash-bank/total")
    suspend fun getCashBank(): Response<ResponseBody>

    @GET("report/ledger/transaction/{idTransaction}")
    suspend fun getJournalTrx(
        @Path("idTransaction") idTransaction: String
    ): Response<ResponseBody>

    @GET("report/evidence-no/suggest/{year}")
    suspend fun getSuggestNoEvidence(
        @Path("year") year: String
    ): Response<ResponseBody>

    /**
     * Overload of getProfit. This suspend form sends a single rangeDate, while the Call form below
     * sends an explicit startDate and endDate. Because encoded is false there, Retrofit
     * percent-encodes those two values.
     */
    @GET("report/dashboard/profit/v2")
    suspend fun getProfit(
        @Query("rangeDate") range: String
    ): Response<ResponseBody>

    @GET("report/dashboard/profit")
    fun getProfit(
        @Query(value = "startDate", encoded = false) startDate: String,
        @Query(value = "endDate", encoded = false) endDate: String,
    ): Call<ResponseBody>

    @GET("report/dashboard/sales/{year}")
    fun getSales(
        @Path("year") year: Int
    ): Call<ResponseBody>

    @GET("sales/dashboard/account-receivable")
    fun getSalesReceivable(): Call<ResponseBody>
}
