/*
 * Lists asset groups for the chosen type tab and lets the user add a new group. requestGroups
 * picks the active or sold/released request from isActive, and the groupAssetList observer
 * replaces listGroup with the result. isActive is also passed as "status" to the group's asset
 * list, so that screen loads the same type as the tab that was open. When a new group is saved, a
 * popup appears and the list reloads.
 */
package com.quatador.kakutor.ui.home.module.asset.ui.grup_assets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.asset.AssetGroupAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.FragmentAssetsGroupBinding
import com.quatador.kakutor.dialog.asset.AddAssetGroupDialog
import com.quatador.kakutor.model.response.AssetGroupModel
import com.quatador.kakutor.ui.home.module.asset.list_assets_group.AssetListGroupActivity
import com.quatador.kakutor.ui.home.module.asset.search.AssetSearchActivity

/**
 * Asset groups with their asset counts, for active or sold/released assets (the type tab). A row
 * opens the group's assets, the search box opens the asset search, and a new group can be added.
 */
class GroupAssetsFragment : AppFragment() {
    private var _binding: FragmentAssetsGroupBinding? = null
    /**
     * Reading this throws once onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: GroupAssetsViewModel by viewModelsFactory { GroupAssetsViewModel(appContext) }

    private val listGroup = mutableListOf<AssetGroupModel>()
    private lateinit var groupAdapter: AssetGroupAdapter
    /**
     * Starts true, which matches tab 0, "Aktif".
     */
    private var isActive = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAssetsGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        groupAdapter = AssetGroupAdapter(listGroup) {
            startActivity(Intent(appContext, AssetListGroupActivity::class.java)
                .putExtra("_id", it.id)
                .putExtra("name", it.groupName)
                .putExtra("icon", it.icon)
                .putExtra("total", it.total)
                .putExtra("status", isActive))
        }
        binding.rcListGrouAssets.layoutManager = LinearLayoutManager(appContext)
        binding.rcListGrouAssets.adapter = groupAdapter

        binding.edtSearch.editText?.apply {
            // The box is not focusable, so a tap opens the search screen instead of bringing up
            // the keyboard here.
            isFocusable = false
            setOnClickListener { startActivity(Intent(appContext, AssetSearchActivity::class.java)) }
        }

        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            requestGroups()
        }

        binding.tabType.addTab(binding.tabType.newTab().setText("Aktif"))
        binding.tabType.addTab(binding.tabType.newTab().setText("Terjual/Dilepas"))
        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 means active; switching tabs reloads the list for the new type.
                isActive = tab.position == 0
                requestGroups()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.btnAddGroup.setOnClickListener {
            // Without a token, the dialog's result is dropped and nothing is posted.
            AddAssetGroupDialog { name, icon ->
                val token = userToken ?: return@AddAssetGroupDialog
                // A null icon is sent as an empty string. The callback runs on success and reloads
                // the groups so the new one appears.
                viewModel.postGroupAsset(token, name, icon ?: "") {
                    showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_success_saved, getString(R.string.grup_aset)), AppContext.PopupState.SUCCESS)
                    requestGroups()
                }
            }.show(childFragmentManager, "dialog_add_group")
        }

        viewModel.groupAssetList.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                // The list is replaced, not appended, because the whole group list comes back in
                // one response.
                listGroup.clear()
                listGroup.addAll(it)
                groupAdapter.notifyDataSetChanged()
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                // Cleared after the popup, so a recreated view that observes again does not show
                // the same error.
                viewModel.liveError.value = null
            }
        }

        requestGroups()
    }

    private fun requestGroups() {
        val token = userToken ?: return
        if (isActive) viewModel.getGroupAsset(token) else viewModel.getGroupAssetSellRelease(token)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is released here, and any later access
        // through binding throws.
        super.onDestroyView()
        _binding = null
    }
}
