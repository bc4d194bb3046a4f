/*
 * Dashboard card for the sales of one period. It shows the total amount, the transaction count and
 * a bar chart per sub-period. onViewCreated sets up the observers, then calls onRefresh. onRefresh
 * requests the data with the token and the filter set by newInstance. One response fills all three
 * parts and clears the loading state.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quatador.kakutor.databinding.CardItemDashboardSalesSummaryBinding
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardWidgetContextV2

/**
 * Sales of one period: total amount, number of transactions and a bar chart per sub-period.
 */
class DashboardSalesSummaryWidget : DashboardWidgetContextV2() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: CardItemDashboardSalesSummaryBinding
    private val viewModel: DashboardSalesViewModel by viewModelsFactory { DashboardSalesViewModel(appContext) }

    override val rootView: View get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemDashboardSalesSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveSalesData.observe(viewLifecycleOwner) {
            isLoading = false
            binding.tvSalesValue.text = currencyText(it.totalAmount)
            binding.tvTotalTransaction.text = countText(it.totalQty)
            // The bar chart is drawn by the shared base-class helper from the response's
            // per-period data.
            setBarChart(binding.chartSales, it.data)
        }
        // Errors only show a message, so isLoading stays true after a failed request.
        viewModel.liveError.observe(viewLifecycleOwner) { showMessageError(it.message) }
        onRefresh()
    }

    override fun onRefresh() {
        // With no token, nothing is requested and the loading state is not switched on.
        val token = userToken ?: return
        isLoading = true
        viewModel.getSales(token, filter)
    }

    companion object {
        /**
         * The filter goes into the arguments under ARG_FILTER, so it survives the fragment being
         * recreated.
         */
        fun newInstance(filter: String) = DashboardSalesSummaryWidget().apply {
            arguments = bundleOf(ARG_FILTER to filter)
        }
    }
}
