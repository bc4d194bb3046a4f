/*
 * Hosts the service detail screen. onCreate creates one ServiceDetailTabFragment and shows it
 * under TAG_FRAGMENT. The navigation menu swaps between that same instance and a new
 * ServiceHistoryTabFragment. The edit action opens AddGoodsAndServiceActivity, unless the account
 * is suspended.
 */
package com.quatador.kakutor.ui.home.module.inventory.service

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.quatador.kakutor.R
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.ui.home.module.inventory.AddGoodsAndServiceActivity
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext

class ServiceDetailActivity : InventoryDetailContext() {

    private lateinit var firstFragment: ServiceDetailTabFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.toolbar.pageTitle.text = getString(R.string.page_title_detail_barang)

        // referenceId!! throws if the activity has no reference id. The instance is kept in
        // firstFragment so the info tab can be reused and refreshed.
        firstFragment = ServiceDetailTabFragment(
            referenceId!!,
            newDataReceiver
        )

        replaceFragment(firstFragment, TAG_FRAGMENT)

        getStatusLicense{}
    }

    override fun needToUpdateData(type: String) {
        // The type is ignored, and no refresh is started while the fragment is still loading.
        if (!firstFragment.isPageLoading)
            firstFragment.requestGetData()
    }

    override fun onNavigationMenuItemSelected(menu: MenuItem): Boolean {
        // Each time the history item is selected, a new history fragment is built. An unknown item
        // gives null, so the method returns false.
        val (tag, fragment) = when (menu.itemId) {
            R.id.navigation_product_info -> {
                TAG_FRAGMENT to firstFragment
            }
            R.id.navigation_product_history -> {
                TAG_HISTORY_FRAGMENT to ServiceHistoryTabFragment(referenceId!!)
            }

            else -> null
        } ?: return false

        replaceFragment(fragment!!, tag)

        return true
    }

    override fun onClickEdit(category: String) {
        referenceId ?: return

        // A suspended account gets the payment dialog instead of the edit screen.
        if (_isSuspend) {
            val message = getString(R.string.error_account_suspended)
            showDialogPaymentLabaSaku(message)
            return
        }

        val intent = Intent(applicationContext, AddGoodsAndServiceActivity::class.java)
            .putExtra("_id", referenceId)
            .putExtra("category", InventoryType.SERVICE)

        activityLauncher.launch(intent)
    }

    companion object {
        private const val TAG_FRAGMENT = "info_service_fragment"
        private const val TAG_HISTORY_FRAGMENT = "history_service_fragment"
    }
}
