/*
 * Dashboard card for the profit of one period, with income, expenses, a percentage and a line
 * chart per sub-period. onRefresh requests the data with the token and the period filter. The
 * observer clears loading and hands the response to setProfit. setProfit fills the texts, then
 * rebuilds the chart's data set on every update.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.CardItemDashboardProfitSummaryV2Binding
import com.quatador.kakutor.model.response.ProfitResponse
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardWidgetContextV2
import com.quatador.kakutor.util.ChartUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

/**
 * Profit, income and expenses of one period, with the profit per sub-period as a line chart.
 */
class DashboardProfitWidgetV2 : DashboardWidgetContextV2() {

    /**
     * Set in onCreateView, so setProfit must only run while the view exists.
     */
    private lateinit var binding: CardItemDashboardProfitSummaryV2Binding
    private val viewModel: DashboardProfitViewModel by viewModelsFactory { DashboardProfitViewModel(appContext) }

    override val rootView: View get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemDashboardProfitSummaryV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveProfitResponse.observe(viewLifecycleOwner) {
            isLoading = false
            setProfit(it)
        }
        // Errors only show a message and leave isLoading unchanged.
        viewModel.liveError.observe(viewLifecycleOwner) { showMessageError(it.message) }
        onRefresh()
    }

    override fun onRefresh() {
        // With no token, nothing is requested and the loading state is not switched on.
        val token = userToken ?: return
        isLoading = true
        viewModel.getProfit(token, filter)
    }

    private fun setProfit(data: ProfitResponse) {
        // A loss is told by the label and the red colour, so the amount is shown without a sign.
        val isLoss = data.profit.signum() < 0
        binding.labelKeuntungan.text = getString(if (isLoss) R.string.kerugian else R.string.keuntungan)
        binding.tvProfitValue.text = currencyText(data.profit.abs())
        binding.tvProfitValue.setTextColor(ResourceUtil.getColor(appContext, if (isLoss) R.color.red_80 else R.color.green_80))
        binding.tvIncome.text = currencyText(data.income)
        binding.tvOutcome.text = currencyText(data.expenses)
        // The percentage is formatted with decimal separators, then put into the
        // dynamic_percentage string.
        binding.tvPercentage.text = getString(R.string.dynamic_percentage, FormatterUtil.toSeparateDecimalNumber(data.percentage))

        // Each sub-period becomes one point: x is its index and y its amount as a float. The item
        // itself is kept as the entry's data. For example, three sub-periods give x = 0, 1 and 2.
        val entries = data.data.mapIndexed { index, item -> Entry(index.toFloat(), item.amount.toFloat(), item) }
        val dataSet = LineDataSet(entries, "").apply {
            color = ResourceUtil.getColor(appContext, R.color.blue_80)
            lineWidth = 2f
            // Values, circles and tap highlights are switched off, so only the line is drawn.
            isHighlightEnabled = false
            setDrawValues(false)
            setDrawCircles(false)
        }
        // The shared chart style is applied before the axis and the data are set.
        styleChart(binding.chartProfit)
        binding.chartProfit.apply {
            xAxis.apply {
                // With no points, the label count and formatter are left untouched, since the
                // label count cannot be set to zero.
                if (entries.isNotEmpty()) {
                    // Passing true forces exactly this many labels, one per point.
                    setLabelCount(entries.size, true)
                    // Maps each x index back to the label of the matching item in data.data.
                    valueFormatter = ChartUtil.DataLabelFormatter(data.data)
                }
            }
            // this.data is the chart's data property; a plain data here would name the
            // ProfitResponse parameter.
            this.data = LineData(listOf(dataSet))
            // Redraws the chart with the new data set.
            invalidate()
        }
    }

    companion object {
        /**
         * The filter goes into the arguments under ARG_FILTER, so it survives the fragment being
         * recreated.
         */
        fun newInstance(filter: String) = DashboardProfitWidgetV2().apply {
            arguments = bundleOf(ARG_FILTER to filter)
        }
    }
}
