/*
 * Exposes the cash-in endpoints of CashInServices as plain functions: each takes the caller's
 * token, builds the service through AppRetrofit.create with it, and forwards its arguments. Single
 * submit and update bodies are wrapped in one-element lists before sending, and invoice listing
 * turns a category name into a path segment first.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.CashInServices
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.InvoiceLoanBody
import com.quatador.kakutor.model.request.OtherIncomeBody

object ApiCashIn : BaseApi<CashInServices> {
    
    /**
     * Every function below calls this anew, so each request uses the token passed at that call,
     * and nothing is held in this object between calls.
     */
    override fun service(token: String?) = AppRetrofit.create(CashInServices::class.java, token)

    fun submitOtherIncome(token: String, body: OtherIncomeBody) = service(token).submitOtherIncome(listOf(body))

    fun updateOtherIncome(token: String, body: OtherIncomeBody) = service(token).updateOtherIncome(listOf(body))

    fun submitLoan(token: String, body: InvoiceLoanBody) = service(token).submitLoan(listOf(body))

    fun updateLoan(token: String, body: InvoiceLoanBody) = service(token).updateLoan(listOf(body))

    /**
     * The category is looked up in MAP_CATEGORY_CASH_IN_PATH, and an unmapped name falls back to
     * its lowercase form, so "Loan" with no entry becomes "loan"; sort, filter, paging and date
     * values pass through unchanged, nulls included.
     */
    fun getListInvoice(
        token: String,
        category: String,
        sortBy: String?,
        sortType: String?,
        filter: Array<String>?,
        pageSize: Int?,
        pageNumber: Int?,
        startDate: String?,
        endDate: String?
    ) = service(token).getListInvoice(
        ConstantValues.MAP_CATEGORY_CASH_IN_PATH[category] ?: category.lowercase(), sortBy, sortType, filter, pageSize, pageNumber, startDate, endDate)

    fun getOtherIncome(token: String, id: String) = service(token).getOtherIncome(id)

    fun getLoan(token: String, id: String) = service(token).getLoan(id)

    fun deleteOtherIncomes(token: String, ids: IdsBody) = service(token).deleteOtherIncomes(ids)

    fun deleteLoan(token: String, ids: IdsBody) = service(token).deleteLoan(ids)

    suspend fun getDashboardOtherIncome(token: String, range: String) =
        service(token).getDashboardOtherIncome(range)
    fun getCashInTopCategory(
        token: String,
        size: Int = 5
    ) = service(token).getCashInTopCategory(size)
}
