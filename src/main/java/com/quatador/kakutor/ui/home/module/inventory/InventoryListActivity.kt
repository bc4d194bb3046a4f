/*
 * Hosts the product inventory screens, swapping one fragment container between goods, category,
 * service and warehouse views as the bottom navigation changes. Every swap goes through
 * replaceFragment, so only one tab fragment is held at a time and none is kept on the back stack.
 * The add button opens EasyAddProductActivity through activityLauncher, or shows a payment dialog
 * when access is not granted. When that screen returns OK, a popup is shown and a new goods tab is
 * put in place. The license limit and status are fetched again on every onResume.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.ActivityListInvoiceWithTabBinding
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import com.quatador.kakutor.ui.home.module.inventory.category.CategoryProductFragment

class InventoryListActivity : AppActivity() {

    private lateinit var viewBinding : ActivityListInvoiceWithTabBinding
    private var isSearch = false

    /**
     * Runs only for RESULT_OK with a non-null Intent; an unknown or missing "action" shows no
     * popup but still rebuilds the goods tab.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    when ( it.getStringExtra("action") ) {
                        "deleted" -> {
                            showPopupWarning(viewBinding.root,getString(R.string.warning_data_berhasil_dihapus))
                            getLimitLicense {  }
                        }
                        "created" -> {
                            showPopupWarning(viewBinding.root,getString(R.string.warning_data_berhasil_ditambahkan))
                            getLimitLicense {  }
                        }
                        else -> {}
                    }

                    // A fresh GoodsTabFragment replaces the current one under the same
                    // "product_view" tag used in onCreate, after the add screen returns.
                    val goodsTabFragment = GoodsTabFragment.newInstance()
                    goodsTabFragment.parentCoordinator = viewBinding.parentCoordinatorLayout
                    replaceFragment(goodsTabFragment, "product_view")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityListInvoiceWithTabBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.toolbar.pageTitle.text = getString(R.string.produk)

        val goodsTabFragment = GoodsTabFragment.newInstance()
        goodsTabFragment.parentCoordinator = viewBinding.parentCoordinatorLayout
        replaceFragment(goodsTabFragment, "product_view")

        viewBinding.navView.setOnItemSelectedListener { onNavigationMenuItemSelected(it) }

        viewBinding.fabNewProduct.setOnClickListener {
            // When access is not granted, a suspended account gets its own message; otherwise the
            // limit message is built from the first limit entry, for example a capacity of 50.0
            // becomes "50".
            if (isAccessGranted()) {
                val intent = Intent(appContext, EasyAddProductActivity::class.java)
                intent.putExtra("type", "INVENTORY_CATEGORY_GOODS")
                activityLauncher.launch(intent)
            } else {
                showDialogPaymentLabaSaku(
                    if (_isSuspend) getString(R.string.error_account_suspended)
                    else getString(R.string.dynamic_limit_error, _limitLicenseModel.first().capacity.toInt().toString(), getString(R.string.produk).lowercase())
                )
            }
        }
    }

    /**
     * Unknown item ids return false, so the navigation view does not mark them as selected and the
     * container stays unchanged.
     */
    private fun onNavigationMenuItemSelected(menu: MenuItem): Boolean {
        val tag: String
        val fragment: AppFragment? =
            when (menu.itemId) {
                R.id.navigation_product_all -> {
                    tag = "product_view"
                    val goodsTabFragment = GoodsTabFragment.newInstance(true)
                    goodsTabFragment.parentCoordinator = viewBinding.parentCoordinatorLayout
                    goodsTabFragment
                }
                R.id.navigation_product_category -> {
                    tag = "category_product_fragment"
                    CategoryProductFragment()
                }
                R.id.navigation_service -> {
                    tag = "service_view"
                    // Service and warehouse tabs receive the coordinator layout through their
                    // constructors, while the goods tab gets it through a property.
                    ServiceTabFragment(viewBinding.parentCoordinatorLayout)
                }
                R.id.navigation_warehouse -> {
                    tag = "warehouse_view"
                    WarehouseTabFragment(viewBinding.parentCoordinatorLayout)
                }
                else -> {
                    tag = ""
                    null
                }
            }
        if (fragment == null) return false
        replaceFragment(fragment, tag)
        isSearch = false
        return true
    }


    /**
     * Replacing the fragment without adding to the back stack means Back leaves the activity
     * instead of returning to the previous tab.
     */
    fun <T : AppFragment> replaceFragment(fragment: T, tag: String?= null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment_activity_product, fragment, tag)
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    /**
     * Setting selectedItemId sends the change through the item-selected listener, so the goods tab
     * is built the same way as a user tap.
     */
    fun navigateSearch() {
        isSearch = true
        viewBinding.navView.selectedItemId = R.id.navigation_product_all
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the activity returns to the foreground, so the access check on the
        // add button uses freshly requested license data.
        getLimitLicense(listOf("PRODUCT")) { }
        getStatusLicense {  }
    }
}
