/*
 * Wraps the cash-out endpoints of CashOutServices, building the service with the supplied token on
 * every call and passing arguments straight through. Submit calls send the single body inside a
 * mutable ArrayList and update calls inside a read-only list, both holding one element. Calls that
 * take a category resolve it through MAP_CATEGORY_CASH_OUT_PATH before it reaches the service.
 */
package com.quatador.kakutor.http.api

import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.service.CashOutServices
import com.quatador.kakutor.model.request.CashReceiptBody
import com.quatador.kakutor.model.request.ExpensesCostBody
import com.quatador.kakutor.model.request.IdsBody
import com.quatador.kakutor.model.request.LoanPaymentBody
import com.quatador.kakutor.model.request.OtherCostBody
import com.quatador.kakutor.model.request.TaxPaymentBody

object ApiCashOut : BaseApi<CashOutServices> {

    override fun service(token: String?): CashOutServices = AppRetrofit.create(CashOutServices::class.java, token)

    fun submitExpensesCost(token: String, body: ExpensesCostBody) = service(token).submitExpensesCost(arrayListOf(body))

    fun submitOtherCost(token: String, body: OtherCostBody) = service(token).submitOtherCost(arrayListOf(body))

    fun submitTaxPayment(token: String, body: TaxPaymentBody) = service(token).submitTaxPayment(arrayListOf(body))

    fun submitLoanPayment(token: String, body: LoanPaymentBody) = service(token).submitLoanPayment(arrayListOf(body))

    fun submitCashReceipt(token: String, body: CashReceiptBody) = service(token).submitCashReceipt(arrayListOf(body))

    fun updateExpensesCost(token: String, body: ExpensesCostBody) = service(token).updateExpensesCost(listOf(body))

    fun updateOtherCost(token: String, body: OtherCostBody) = service(token).updateOtherCost(listOf(body))

    fun updateTaxPayment(token: String, body: TaxPaymentBody) = service(token).updateTaxPayment(listOf(body))

    fun updateLoanPayment(token: String, body: LoanPaymentBody) = service(token).updateLoanPayment(listOf(body))

    fun updateCashReceipt(token: String, body: CashReceiptBody) = service(token).updateCashReceipt(listOf(body))

    /**
     * Unlike the cash-in lookup, an unmapped category is sent exactly as given, without
     * lowercasing; the id list is wrapped in IdsBody and forwarded even when empty.
     */
    fun deleteDataWithIds(token: String, category: String, ids: List<String>) =
        service(token).deleteDataWithIds(ConstantValues.MAP_CATEGORY_CASH_OUT_PATH[category] ?: category, IdsBody(ids))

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
        ConstantValues.MAP_CATEGORY_CASH_OUT_PATH[category] ?: category, sortBy, sortType, filter, pageSize, pageNumber, startDate, endDate
    )

    /**
     * Uses the same category resolution as getListInvoice and deleteDataWithIds, so one category
     * name addresses listing, deletion and single-record fetch alike.
     */
    fun getInvoiceById(
        token: String,
        category: String,
        id: String
    ) = service(token).getInvoiceById(ConstantValues.MAP_CATEGORY_CASH_OUT_PATH[category] ?: category, id)

    /**
     * Only this dashboard call suspends here; the other functions hand back whatever the service
     * method returns for the caller to run.
     */
    suspend fun getDashboardOtherExpense(token: String, range: String) =
        service(token).getDashboardOtherExpense(range)
    /**
     * When size is omitted it defaults to 5, the same default as the cash-in top-category call.
     */
    fun getCashOutTopCategory(
        token: String,
        size: Int = 5
    ) = service(token).getCashOutTopCategory(size)
}
