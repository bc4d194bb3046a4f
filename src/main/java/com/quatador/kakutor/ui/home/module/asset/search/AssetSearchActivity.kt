/*
 * Searches assets by name and shows the matches in two lists, one for active assets and one for
 * sold/released ones. Each search sends two requests with the same query. Each result LiveData
 * fills its own list, adapter, label and empty text, so the two halves update independently. Both
 * adapters share one click handler, which opens the asset's detail with its id and active flag.
 */
package com.quatador.kakutor.ui.home.module.asset.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.asset.AssetAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityAssetSearchBinding
import com.quatador.kakutor.model.response.AssetModel
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.util.AppTextWatchers

/**
 * Searches active and sold/released assets by name, each in its own list. A row opens the asset's
 * detail.
 */
class AssetSearchActivity : AppActivity() {
    private lateinit var binding: ActivityAssetSearchBinding
    private val viewModel: AssetSearchViewModel by viewModelsFactory { AssetSearchViewModel(appContext) }

    private val listActive = mutableListOf<AssetModel>()
    private val listSellRelease = mutableListOf<AssetModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Cari Aset"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val onClick: (AssetModel) -> Unit = {
            startActivity(Intent(appContext, AssetDetailActivity::class.java)
                .putExtra("_id", it.id)
                .putExtra("status", it.isActive))
        }
        // Each adapter holds its list directly, so clearing and refilling that list, then calling
        // notifyDataSetChanged, is what updates the view.
        val activeAdapter = AssetAdapter(listActive, onClick)
        val sellAdapter = AssetAdapter(listSellRelease, onClick)
        binding.rcAssetActive.layoutManager = LinearLayoutManager(appContext)
        binding.rcAssetActive.adapter = activeAdapter
        binding.rcAssetSellRelease.layoutManager = LinearLayoutManager(appContext)
        binding.rcAssetSellRelease.adapter = sellAdapter

        // Each callback from the watcher runs search with the typed text.
        binding.edtSearch.editText?.addTextChangedListener(AppTextWatchers.SearchInputText { search(it) })

        viewModel.listAssets.observe(this) {
            if (it != null) {
                listActive.clear()
                listActive.addAll(it)
                activeAdapter.notifyDataSetChanged()
                // An empty result hides the section label and shows that section's empty text
                // instead.
                binding.layoutLabelAssetActive.visibility = if (listActive.isEmpty()) View.GONE else View.VISIBLE
                binding.tvEmpty.visibility = if (listActive.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.listAssetsSell.observe(this) {
            if (it != null) {
                listSellRelease.clear()
                listSellRelease.addAll(it)
                sellAdapter.notifyDataSetChanged()
                binding.layoutLabelAssetSell.visibility = if (listSellRelease.isEmpty()) View.GONE else View.VISIBLE
                binding.tvEmpty2.visibility = if (listSellRelease.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
        }
        // An empty search at start loads both lists unfiltered.
        search("")
    }

    private fun search(text: String) {
        val token = userToken ?: return
        // Blank text, including text that is only spaces, becomes a null query, so no query string
        // is sent for blank input.
        val query = text.ifBlank { null }
        // Each list asks for page 1 with a size of 100; later pages are never requested.
        viewModel.getAssets(token, query, 1, 100)
        viewModel.getAssetsSellRelease(token, query, 1, 100)
    }
}
