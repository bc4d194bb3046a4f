/*
 * Shows three balances on a dashboard card: total funds, total cash and total bank. When the card
 * is built and on each refresh, requestCashBank runs. It returns at once if there is no user
 * token; otherwise it turns on the loading state. handleResponse reads three long values from the
 * response's "data" object and writes each into the view as a currency string.
 */
package com.quatador.kakutor.ui.home.dashboard.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.CardItemDashboardCashBankBinding
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import okhttp3.ResponseBody

class DashboardCashBankWidget(
    context: Context,
    fragmentManager: FragmentManager,
) : DashboardWidgetContext(context, fragmentManager) {

    /**
     * Inflated without a parent view; getRootView hands this root to whoever hosts the widget.
     */
    private val _binding = CardItemDashboardCashBankBinding.inflate(LayoutInflater.from(context))

    /**
     * The "0" placeholders are set before the request starts, so the card never shows empty
     * amounts while loading.
     */
    init {
        initContentView()
        requestCashBank()
    }

    override fun getRootView(): View {
        return _binding.root
    }

    override fun onRefresh() {
        requestCashBank()
    }

    private fun initContentView() {
        _binding.tvTotalFunds.text = widgetContext.getString(R.string.dynamic_currency, "0")
        _binding.tvTotalCash.text = widgetContext.getString(R.string.dynamic_currency, "0")
        _binding.tvTotalBank.text = widgetContext.getString(R.string.dynamic_currency, "0")
    }

    private fun requestCashBank() {
        // With no token, the method returns before setLoading, so the loading state is left as it
        // was.
        getUserToken() ?: return
        setLoading(true)
    }

    private fun handleResponse(body: ResponseBody?) {
        // A null body, unreadable JSON or a missing "data" object each return early and leave the
        // previous amounts on screen. A missing numeric key yields whatever JsonUtil.getLong
        // returns for it.
        if (body == null) return
        val json = responseToJson(body) ?: return
        val jsonData = JsonUtil.getJsonObject(json, "data") ?: return
        val totalFunds = JsonUtil.getLong(jsonData, "totalCurrentFunds")
        val totalCash = JsonUtil.getLong(jsonData, "totalCash")
        val totalBank = JsonUtil.getLong(jsonData, "totalBank")
        _binding.tvTotalFunds.text = widgetContext.getString(
            R.string.dynamic_currency,
            FormatterUtil.longToSeparateNumber(totalFunds)
        )
        _binding.tvTotalCash.text = widgetContext.getString(
            R.string.dynamic_currency,
            FormatterUtil.longToSeparateNumber(totalCash)
        )
        _binding.tvTotalBank.text = widgetContext.getString(
            R.string.dynamic_currency,
            FormatterUtil.longToSeparateNumber(totalBank)
        )
    }
}
