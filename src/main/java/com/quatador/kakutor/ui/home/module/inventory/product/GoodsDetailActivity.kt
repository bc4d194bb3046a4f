/*
 * Shows one product, identified by the inherited referenceId, as an info tab and a history tab
 * swapped through the navigation menu. The "type" extra goes to both tab fragments and defaults to
 * "GOODS". Edit opens EasyAddProductActivity through the shared activity launcher, unless the
 * account is suspended.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity

class GoodsDetailActivity : InventoryDetailContext() {

    private lateinit var firstFragment: GoodsDetailTabFragment
    private var stockFragment: GoodsStockTabFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.toolbar.pageTitle.text =
            getString(R.string.page_title_detail_barang)

        /**
         * set toolbar action
         */
        val type = intent.getStringExtra("type")
        // The edit action does nothing when the intent has no "type" extra, even though the tabs
        // fall back to "GOODS".
        viewBinding.toolbar.toolbarAdditionalAction.setOnClickListener {
            type ?: return@setOnClickListener
            onClickEdit(type)
        }

        // init fragment
        firstFragment = GoodsDetailTabFragment.newInstance(referenceId!!, type ?: "GOODS")
        // The tab gets the parent's newDataReceiver, and each recreated info tab in
        // onNavigationMenuItemSelected is given it again.
        firstFragment.newDataReceiver = newDataReceiver
        stockFragment = GoodsStockTabFragment(referenceId!!, viewBinding.coordinator)

        // load default
        replaceFragment(firstFragment, "info_goods_fragment")

        getStatusLicense {
            // nothing to do
        }
    }

    override fun onNavigationMenuItemSelected(menu: MenuItem): Boolean {
        val type = intent.getStringExtra("type")

        // Handle navigation view item clicks here.
        val fragment = when (menu.itemId) {
            R.id.navigation_product_info -> {
                // Each selection builds a fresh fragment instead of reusing firstFragment.
                val fragment = GoodsDetailTabFragment.newInstance(referenceId!!, type ?: "GOODS")
                fragment.newDataReceiver = newDataReceiver
                Pair(fragment, "info_goods_fragment")
            }

            R.id.navigation_product_history -> Pair(
                GoodsHistoryTabFragment(referenceId!!, type ?: "GOODS"),
                "history_goods_fragment"
            )

            else -> Pair(null, "")
        }

        // Any other menu id returns false, so the selection is not handled and no fragment is
        // replaced.
        val selected: AppFragment = fragment.first ?: return false

        // load fragment
        replaceFragment(selected, fragment.second)

        return true
    }

    override fun onClickEdit(category: String) {
        referenceId ?: return
        // A suspended account gets the payment dialog instead of the edit screen.
        if (_isSuspend) {
            showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            return
        }
        val intent = Intent(appContext, EasyAddProductActivity::class.java).putExtra(
            "_id",
            referenceId
        ).putExtra(
            "category",
            category
        )
        activityLauncher.launch(intent)
    }

    override fun needToUpdateData(type: String) {
    }
}
