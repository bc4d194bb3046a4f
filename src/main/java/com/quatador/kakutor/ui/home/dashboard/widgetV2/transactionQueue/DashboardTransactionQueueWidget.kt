/*
 * Dashboard card for open sales and open purchases. Each shows an amount and a transaction count.
 * There is no period filter: onRefresh sends only the token. The view model posts the sales half
 * and the purchase half separately. Either one arriving clears the loading state.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.transactionQueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.CardItemDashboardTransactionQueueBinding
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardWidgetContextV2

/**
 * Open receivables (sales) and payables (purchases): amount and number of transactions of each.
 */
class DashboardTransactionQueueWidget : DashboardWidgetContextV2() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: CardItemDashboardTransactionQueueBinding
    private val viewModel: DashboardTransactionQueueViewModel by viewModelsFactory { DashboardTransactionQueueViewModel(appContext) }

    override val rootView: View get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemDashboardTransactionQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveSalesQueue.observe(viewLifecycleOwner) {
            // Either half clears loading, so the indicator can vanish while the other half is
            // still on its way.
            isLoading = false
            binding.tvIncome.text = currencyText(it.amount)
            binding.tvTotalIncome.text = countText(it.qty)
        }
        viewModel.livePurchaseQueue.observe(viewLifecycleOwner) {
            isLoading = false
            binding.tvOutcome.text = currencyText(it.amount)
            binding.tvTotalOutcome.text = countText(it.qty)
        }
        // Errors only show a message and leave isLoading unchanged.
        viewModel.liveError.observe(viewLifecycleOwner) { showMessageError(it.message) }
        onRefresh()
    }

    override fun onRefresh() {
        // With no token, nothing is requested and the loading state is not switched on.
        val token = userToken ?: return
        isLoading = true
        // Only the token is passed; this card ignores the dashboard period.
        viewModel.getQueue(token)
    }
}
