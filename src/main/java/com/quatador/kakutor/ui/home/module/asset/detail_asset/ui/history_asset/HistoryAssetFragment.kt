/*
 * Shows one asset's name and code above its list of transactions, and opens a transaction's
 * journal when a row is tapped. newInstance stores the asset id and the active flag in the
 * arguments, and loadData reads them back to ask the view model for the detail and the history.
 * The view model's LiveData fill the header, the listHistory that the adapter draws from, and the
 * error popups. loadData shows the main loading indicator, and it is hidden when the history or an
 * error arrives.
 */
package com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.history_asset

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.asset.AssetHistoryAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.FragmentHistoryTransactionBinding
import com.quatador.kakutor.model.response.AssetHistoryModel
import com.quatador.kakutor.ui.home.module.asset.jurnal.TransactionJournalActivity

/**
 * The asset's name and code over its transaction history; a row opens that transaction's journal.
 */
class HistoryAssetFragment : AppFragment() {
    companion object {
        private const val ARG_ID = "arg_id"
        private const val ARG_ACTIVE = "arg_active"

        /**
         * idAsset may be null; loadData then stops before any request, and the screen stays empty.
         */
        fun newInstance(idAsset: String?, isActive: Boolean) = HistoryAssetFragment().apply {
            arguments = bundleOf(ARG_ID to idAsset, ARG_ACTIVE to isActive)
        }
    }

    private lateinit var binding: FragmentHistoryTransactionBinding
    private val viewModel: HistoryAssetViewModel by viewModelsFactory { HistoryAssetViewModel(appContext) }

    private val listHistory = mutableListOf<AssetHistoryModel>()
    private lateinit var historyAdapter: AssetHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHistoryTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen does not use the layout's filter bar or its contact-type block, so both are
        // hidden.
        binding.layoutFilter.visibility = View.GONE
        binding.rootContactType.visibility = View.GONE

        // The journal gets whatever tvName shows at tap time. If the detail has not arrived yet,
        // that text is empty and the journal falls back to the transaction's type description.
        historyAdapter = AssetHistoryAdapter(listHistory) {
            startActivity(Intent(appContext, TransactionJournalActivity::class.java)
                .putExtra("_id", it.trxId)
                .putExtra("name", binding.tvName.text.toString()))
        }
        binding.rcHistory.layoutManager = LinearLayoutManager(appContext)
        binding.rcHistory.adapter = historyAdapter

        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner stops at once, and the main loading indicator that loadData shows
            // takes its place.
            binding.swipeRefresh.isRefreshing = false
            loadData()
        }

        viewModel.assetDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvName.text = it.name
                binding.tvCode.text = it.code
            }
        }
        // The name comes from the record itself, but the code comes from its nested asset.
        viewModel.assetSellReleaseDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvName.text = it.name
                binding.tvCode.text = it.asset.code
            }
        }
        viewModel.historyTrxAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                // The list is replaced rather than appended, so a refresh does not duplicate rows.
                listHistory.clear()
                listHistory.addAll(it)
                historyAdapter.notifyDataSetChanged()
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinator, it.message, AppContext.PopupState.ERROR)
                // Cleared after showing, so a new view that observes again does not pop up the
                // same error.
                viewModel.liveError.value = null
            }
        }
        loadData()
    }

    private fun loadData() {
        val token = userToken ?: return
        val id = requireArguments().getString(ARG_ID) ?: return
        setMainLoadingVisibility(true)
        // A missing ARG_ACTIVE counts as active.
        viewModel.getDetailAssetById(token, id, requireArguments().getBoolean(ARG_ACTIVE, true))
        viewModel.getHistoryAssetTransaction(token, id)
    }
}
