package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.AppViewPagerAdapter
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext

class WarehouseDetailActivity : InventoryDetailContext() {
    private lateinit var firstFragment: WarehouseDetailTabFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.toolbar.pageTitle.text = getString(R.string.page_title_detail_gudang)

        // This screen needs a referenceId. The !! throws if it is null.
        firstFragment = WarehouseDetailTabFragment(referenceId = referenceId!!, newDataReceiver = newDataReceiver)

        // Detail, stock and history are pages of the pager; the bottom navigation handles no item here. A tab jumps to
        // its page without scrolling: a scroll also builds the next page early, and a list loaded while its page is
        // detached is not laid out again.
        val pagerAdapter = AppViewPagerAdapter(this)
        pagerAdapter.add(getString(R.string.detail), firstFragment)
        pagerAdapter.add(getString(R.string.stok), WarehouseStockTabFragment(referenceId!!, viewBinding.coordinator))
        pagerAdapter.add("Riwayat", WarehouseHistoryTabFragment(referenceId!!))
        viewBinding.pagerContent.adapter = pagerAdapter
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.pagerContent, true, false) { tab, position ->
            tab.text = pagerAdapter.getTitle(position)
        }.attach()
        viewBinding.navView.visibility = View.GONE

        viewBinding.toolbar.toolbarAdditionalAction.setOnClickListener { onClickEdit("") }
    }

    override fun needToUpdateData(type: String) {
        // A refresh is skipped while the tab is already loading, so no duplicate request is sent.
        if (firstFragment.isPageLoading) return

        firstFragment.requestGetData()
    }

    override fun onClickEdit(category: String) {
        if (referenceId==null) return


        // Editing reuses AddWarehouseActivity in edit mode through the "_id" extra. Its result
        // returns through activityLauncher.
        val intent = Intent(this, AddWarehouseActivity::class.java)
        intent.putExtra("_id", referenceId)
        activityLauncher.launch(intent)
    }

    override fun onNavigationMenuItemSelected(menu: MenuItem): Boolean {
        return false
    }
}
