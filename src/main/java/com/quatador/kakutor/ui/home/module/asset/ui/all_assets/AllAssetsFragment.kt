/*
 * Shows assets page by page, filtered by the type tab and the search text. isActive, search and
 * pageNumber describe the current query. resetData clears the list and starts again from page 1,
 * while the paging callback asks for the next page. Responses are appended to listAssets, and
 * isLoading and staleResponses drop any response to a query that was replaced while it was in
 * flight. Coming back from an asset's detail with any result action also resets the list.
 */
package com.quatador.kakutor.ui.home.module.asset.ui.all_assets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.asset.AssetAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentAssetsAllBinding
import com.quatador.kakutor.model.response.AssetModel
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.util.AppTextWatchers

/**
 * All assets, either active or sold/released (the type tab), searched by name and loaded page by
 * page. A row opens the asset's detail.
 */
class AllAssetsFragment : AppFragment() {
    private var _binding: FragmentAssetsAllBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val viewModel: AllAssetsViewModel by viewModelsFactory { AllAssetsViewModel(appContext) }

    private val listAssets = mutableListOf<AssetModel>()
    private lateinit var assetAdapter: AssetAdapter

    private var isActive = true
    private var search: String? = null
    private var pageNumber = 1
    private var isLoading = false
    /**
     * This counts the in-flight responses that must still be ignored. For example, a search for
     * "a" is loading when "ab" is typed. resetData raises the count to 1 and sends "ab". The "a"
     * response arrives, is dropped and brings the count to 0. The "ab" response is then shown.
     */
    private var staleResponses = 0

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction {
            // Whatever the action, the list is reloaded after this check; only a deletion adds a
            // popup.
            if (it == "deleted") {
                showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_warning_item_berhasil_dihapus, getString(R.string.aset)), AppContext.PopupState.SUCCESS)
            }
            resetData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAssetsAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        assetAdapter = AssetAdapter(listAssets) {
            activityLauncher.launch(Intent(appContext, AssetDetailActivity::class.java)
                .putExtra("_id", it.id)
                .putExtra("status", it.isActive)
                .putExtra("position", listAssets.indexOf(it)))
        }
        val layoutManager = LinearLayoutManager(appContext)
        binding.rcListAset.layoutManager = layoutManager
        binding.rcListAset.adapter = assetAdapter
        setupRecyclerViewForPagingData(binding.rcListAset, layoutManager) {
            // The next page is requested only when nothing is loading and the last page has not
            // been reached. With a totalPage of 3, pageNumber stops at 3.
            if (!isLoading && pageNumber < viewModel.totalPage) {
                pageNumber++
                requestAssets()
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            resetData()
        }

        binding.edtSearch.editText?.addTextChangedListener(AppTextWatchers.SearchInputText {
            search = it.ifBlank { null }
            resetData()
        })

        binding.tabType.addTab(binding.tabType.newTab().setText("Aktif"))
        binding.tabType.addTab(binding.tabType.newTab().setText("Terjual/Dilepas"))
        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 means active assets; any other tab means sold/released.
                isActive = tab.position == 0
                resetData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewModel.listAssets.observe(viewLifecycleOwner) {
            if (it != null) {
                if (staleResponses > 0) {
                    // isLoading stays true, because the request for the current query is still
                    // pending.
                    staleResponses--
                    return@observe
                }
                isLoading = false
                setMainLoadingVisibility(false)
                // Rows are appended, not replaced, because each response is one more page;
                // resetData is what empties the list.
                listAssets.addAll(it)
                assetAdapter.notifyDataSetChanged()
                binding.tvEmpty.visibility = if (listAssets.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                if (staleResponses > 0) {
                    // A dropped error is also cleared, so it is not delivered again.
                    staleResponses--
                    viewModel.liveError.value = null
                    return@observe
                }
                isLoading = false
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }

        resetData()
    }

    /**
     * Clears the list and loads the first page again with the current search and type.
     */
    fun resetData() {
        // resetData is public and can be called while the fragment has no view; in that case
        // nothing is reset or requested.
        if (_binding == null) return
        // Only a pending request can produce a stale response, so the count grows only while one
        // is loading.
        if (isLoading) staleResponses++
        pageNumber = 1
        listAssets.clear()
        assetAdapter.notifyDataSetChanged()
        requestAssets()
    }

    private fun requestAssets() {
        val token = userToken ?: return
        isLoading = true
        // Each page holds 25 assets.
        if (isActive) viewModel.getAssets(token, search, pageNumber, 25)
        else viewModel.getAssetsSellRelease(token, search, pageNumber, 25)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
