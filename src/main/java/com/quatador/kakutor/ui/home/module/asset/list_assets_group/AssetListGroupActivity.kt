/*
 * Lists the assets of one group, taking the group's id, name, icon, count and active flag from the
 * launching intent. The header is filled once from the extras. The asset list is requested in
 * onResume, so it loads on first show and again each time the user comes back, such as from an
 * asset's detail. The "status" extra picks between the active request and the sold/released
 * request, and both fill listAssets through the same observer.
 */
package com.quatador.kakutor.ui.home.module.asset.list_assets_group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.asset.AssetAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityAssetListGroupBinding
import com.quatador.kakutor.model.response.AssetModel
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.util.IconUtil

/**
 * The assets of one group. Extras: "_id" (group id), "name", "icon", "total" and "status" (true
 * for active assets, false for sold/released ones). A row opens the asset's detail.
 */
class AssetListGroupActivity : AppActivity() {
    private lateinit var binding: ActivityAssetListGroupBinding
    private val viewModel: AssetListGroupViewModel by viewModelsFactory { AssetListGroupViewModel(appContext) }

    private val listAssets = mutableListOf<AssetModel>()
    private lateinit var assetAdapter: AssetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetListGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val name = intent.getStringExtra("name")
        binding.toolbar.pageTitle.text = name
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvTitleGroup.text = name
        // The count is the one the caller passed in, not the size of the loaded list.
        binding.tvTotalAsset.text = getString(R.string.dynamic_aset, intent.getLongExtra("total", 0L))
        // A missing icon id becomes an empty string before the lookup.
        binding.icGroup.setImageDrawable(IconUtil.getIconWithId(appContext, intent.getStringExtra("icon") ?: ""))

        assetAdapter = AssetAdapter(listAssets) {
            // indexOf matches by equality, so if two rows are equal, the first one's index is
            // sent.
            startActivity(Intent(appContext, AssetDetailActivity::class.java)
                .putExtra("_id", it.id)
                .putExtra("status", it.isActive)
                .putExtra("position", listAssets.indexOf(it)))
        }
        binding.rcAsset.layoutManager = LinearLayoutManager(appContext)
        binding.rcAsset.adapter = assetAdapter

        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            requestAssets()
        }

        viewModel.listAssets.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                listAssets.clear()
                listAssets.addAll(it)
                assetAdapter.notifyDataSetChanged()
                // The empty text shows only after a response that has no assets.
                binding.tvEmpty.visibility = if (listAssets.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requestAssets()
    }

    private fun requestAssets() {
        val token = userToken ?: return
        // This may be null when the extra is missing, and it is passed on as it is.
        val group = intent.getStringExtra("_id")
        // Only page 1, with a page size of 100, is requested; no further pages are loaded here.
        if (intent.getBooleanExtra("status", true)) viewModel.getAssets(token, group, 1, 100)
        else viewModel.getAssetsSellRelease(token, group, 1, 100)
    }
}
