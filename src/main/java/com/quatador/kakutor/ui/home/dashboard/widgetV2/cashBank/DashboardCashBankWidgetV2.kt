/*
 * Dashboard card that shows the total of all cash and bank accounts, plus cash and bank apart.
 * onViewCreated sets up three value observers and an error observer, then calls onRefresh.
 * onRefresh asks the view model for all three values with the user's token. The loading state
 * switches on in onRefresh and off when the total arrives.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2.cashBank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.CardItemDashboardCashBankV2Binding
import com.quatador.kakutor.ui.home.dashboard.widgetV2.DashboardWidgetContextV2

/**
 * Current balance of all cash and bank accounts, and of cash and bank apart.
 */
class DashboardCashBankWidgetV2 : DashboardWidgetContextV2() {

    private lateinit var binding: CardItemDashboardCashBankV2Binding
    private val viewModel: DashboardCashBankViewModel by viewModelsFactory { DashboardCashBankViewModel(appContext) }

    override val rootView: View get() = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemDashboardCashBankV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveFund.observe(viewLifecycleOwner) {
            // Only the total clears loading; the cash and bank observers leave it as it is.
            isLoading = false
            // The view model's value is turned into a BigDecimal before currencyText formats it.
            binding.tvTotal.text = currencyText(it.toBigDecimal())
        }
        viewModel.liveCash.observe(viewLifecycleOwner) { binding.tvKas.text = currencyText(it.toBigDecimal()) }
        viewModel.liveBank.observe(viewLifecycleOwner) { binding.tvBank.text = currencyText(it.toBigDecimal()) }
        // Errors only show a message, so an error before any total arrives leaves isLoading true.
        viewModel.liveError.observe(viewLifecycleOwner) { showMessageError(it.message) }
        onRefresh()
    }

    override fun onRefresh() {
        // With no token, nothing is requested and the loading state is left unchanged.
        val token = userToken ?: return
        isLoading = true
        viewModel.requestCashBank(token)
    }
}
