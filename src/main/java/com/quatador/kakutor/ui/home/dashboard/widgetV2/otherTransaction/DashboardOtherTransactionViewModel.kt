/*
 * Loads the "other income" and "other expense" totals for a period filter. Each type is read and
 * saved under its enum name, so the two never share stored data. `getOtherTransaction` shows the
 * stored data first, then fetches both lists, saves each body and reads both back.
 * `handleResponse` maps `qty` and `amount` from the `data` object into a `TransactionDashboard`.
 * It then sends the result to the LiveData that matches the type.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.otherTransaction

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.R
import com.quatador.kakutor.http.api.ApiCashIn
import com.quatador.kakutor.http.api.ApiCashOut
import com.quatador.kakutor.model.response.DefaultError
import com.quatador.kakutor.model.response.TransactionDashboard
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardViewModel
import com.quatador.kakutor.util.JsonUtil
import java.math.BigDecimal
import kotlinx.coroutines.launch

class DashboardOtherTransactionViewModel(context: Context) : DashboardViewModel(context) {
    /**
     * Each value's `name` is the key for reading and saving, and it picks which LiveData gets the
     * result.
     */
    enum class OtherTransactionType { OTHER_INCOME, OTHER_EXPENSE }

    override fun getType(): String
        = "widget_other_transaction"

    val liveOtherIncome = MutableLiveData<TransactionDashboard>()
    val liveOtherExpense = MutableLiveData<TransactionDashboard>()

    fun getOtherTransaction(token: String, filter: String) = viewModelScope.launch {
        // These first reads are outside the try block, so exceptions thrown here do not become
        // `liveError`.
        getDataDashboard(filter, OtherTransactionType.OTHER_INCOME.name) {
            handleResponse(OtherTransactionType.OTHER_INCOME, it)
        }

        getDataDashboard(filter, OtherTransactionType.OTHER_EXPENSE.name) {
            handleResponse(OtherTransactionType.OTHER_EXPENSE, it)
        }

        try {
            // The calls run one after the other, so the expense request starts after income
            // returns. If either reply fails, neither body is saved and only the stored values
            // stay shown.
            val responseIncome = ApiCashIn.getDashboardOtherIncome(token, filter)
            val responseExpense = ApiCashOut.getDashboardOtherExpense(token, filter)
            if (!isMultipleResponseSuccess(listOf(responseIncome, responseExpense)))
                return@launch

            // Each save is joined before the reads below, so they see the new bodies.
            responseIncome.body()?.string()?.let { body ->
                saveDataDashboard(body, filter, OtherTransactionType.OTHER_INCOME.name).join()
            }

            responseExpense.body()?.string()?.let { body ->
                saveDataDashboard(body, filter, OtherTransactionType.OTHER_EXPENSE.name).join()
            }

            getDataDashboard(filter, OtherTransactionType.OTHER_INCOME.name) {
                handleResponse(OtherTransactionType.OTHER_INCOME, it)
            }

            getDataDashboard(filter, OtherTransactionType.OTHER_EXPENSE.name) {
                handleResponse(OtherTransactionType.OTHER_EXPENSE, it)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Request Other Transaction", ex)
            liveError.value =
                DefaultError("", context.getString(R.string.error_message_connection_failed))
        }
    }

    private fun handleResponse(type: OtherTransactionType, body: String) {
        val json = responseToJson(body) ?: return
        val resultObject = JsonUtil.getJsonObject(json, "data") ?: return

        val result = TransactionDashboard(
            null, null,
            getLongFromJson(resultObject, "qty"),
            BigDecimal(getDoubleFromJson(resultObject, "amount").toString())
        )

        // The `when` covers both enum values, so each result goes to exactly one LiveData.
        when (type) {
            OtherTransactionType.OTHER_INCOME -> liveOtherIncome.value = result
            OtherTransactionType.OTHER_EXPENSE -> liveOtherExpense.value = result
        }
    }
}
