/*
 * Dashboard card for other income and other expenses of one period. Each shows an amount and a
 * transaction count. The period comes from the filter given to newInstance. onRefresh sends it
 * with the token, and the view model posts income and expense separately. Each half clears the
 * loading state when it arrives.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.otherTransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quatador.kakutor.databinding.CardItemDashboardOtherTransactionBinding
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardWidgetContextV2

/**
 * Other income and other expenses of one period: amount and number of transactions of each.
 */
class DashboardOtherTransactionWidget : DashboardWidgetContextV2() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: CardItemDashboardOtherTransactionBinding
    private val viewModel: DashboardOtherTransactionViewModel by viewModelsFactory { DashboardOtherTransactionViewModel(appContext) }

    override val rootView: View get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemDashboardOtherTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveOtherIncome.observe(viewLifecycleOwner) {
            // Either half clears loading, so the indicator can vanish while the other half is
            // still on its way.
            isLoading = false
            binding.tvIncome.text = currencyText(it.amount)
            binding.tvTotalOtherIncome.text = countText(it.qty)
        }
        viewModel.liveOtherExpense.observe(viewLifecycleOwner) {
            isLoading = false
            binding.tvOutcome.text = currencyText(it.amount)
            binding.tvTotalOtherOutcome.text = countText(it.qty)
        }
        // Errors only show a message and leave isLoading unchanged.
        viewModel.liveError.observe(viewLifecycleOwner) { showMessageError(it.message) }
        onRefresh()
    }

    override fun onRefresh() {
        // With no token, nothing is requested and the loading state is not switched on.
        val token = userToken ?: return
        isLoading = true
        // The same period filter drives both income and expense.
        viewModel.getOtherTransaction(token, filter)
    }

    companion object {
        /**
         * The filter goes into the arguments, so it survives the fragment being recreated.
         * Creating the widget any other way leaves ARG_FILTER unset.
         */
        fun newInstance(filter: String) = DashboardOtherTransactionWidget().apply {
            arguments = bundleOf(ARG_FILTER to filter)
        }
    }
}
