/*
 * Hosts the asset module, with two tab fragments that are switched by the bottom navigation bar.
 * The floating button opens AssetAddActivity only when access is granted, and otherwise shows a
 * payment dialog explaining either the suspension or the reached limit. When the add screen
 * reports "created", the activity shows a success popup and resets the all-assets list. Each
 * onResume refreshes the license status and the ASSET and TRX limits that this access check relies
 * on.
 */
package com.quatador.kakutor.ui.home.module.asset

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAssetBinding
import com.quatador.kakutor.ui.home.module.asset.add.AssetAddActivity
import com.quatador.kakutor.ui.home.module.asset.ui.all_assets.AllAssetsFragment
import com.quatador.kakutor.ui.home.module.asset.ui.grup_assets.GroupAssetsFragment

class AssetActivity : AppActivity() {
    /**
     * Assigned in onCreate; the `!!` uses throughout assume that onCreate has already run.
     */
    private var binding: ActivityAssetBinding? = null
    private var allAssetsFragment: AllAssetsFragment = AllAssetsFragment()
    private var groupAssetsFragment: GroupAssetsFragment = GroupAssetsFragment()

    /**
     * Registered as a property initializer because result launchers have to be registered before
     * the activity reaches STARTED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction { action ->
            if (action == "created") {
                showPopupWarning(binding!!.container, getString(R.string.dynamic_success_saved, getString(R.string.aset)), AppContext.PopupState.SUCCESS)

                // Acts on the instance currently held in allAssetsFragment, which
                // onNavigationMenuItemSelected replaces on every tab switch.
                allAssetsFragment.resetData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val navView: BottomNavigationView = binding!!.navView

        binding!!.toolbar.pageTitle.text = getString(R.string.aset)
        binding!!.fabNewInvoice.setOnClickListener {
            if (isAccessGranted()) {
                activityLauncher.launch(Intent(appContext, AssetAddActivity::class.java))
            } else {
                val capacity = getLimitLicence()?.capacity?.toInt().toString()
                // Suspension takes priority over the limit message; otherwise the limit's detail
                // picks the noun, so "ASSET" names assets and any other value names transactions.
                showDialogPaymentLabaSaku((if (_isSuspend) getString(R.string.error_account_suspended) else getString(R.string.dynamic_limit_error, capacity, getString(if (getLimitLicence()?.detail == "ASSET") R.string.aset else R.string.transaksi).lowercase())))
            }
        }
        navView.setOnItemSelectedListener(::onNavigationMenuItemSelected)
        replaceFragment(allAssetsFragment, "all_assets_fragment")
    }

    override fun onResume() {
        super.onResume()
        // Both callbacks are empty; the button's checks go through isAccessGranted and
        // getLimitLicence instead.
        getStatusLicense {}
        getLimitLicense(listOf("ASSET", "TRX")) {}
    }

    private fun onNavigationMenuItemSelected(item: MenuItem): Boolean {
        // Builds fresh instances on every selection, so reselecting a tab always starts with a new
        // fragment state.
        allAssetsFragment = AllAssetsFragment()
        groupAssetsFragment = GroupAssetsFragment()
        when (item.itemId) {
            R.id.navigation_assets_all -> replaceFragment(allAssetsFragment, "all_assets_fragment")
            R.id.navigation_assets_group -> replaceFragment(groupAssetsFragment, "group_assets_fragment")
            else -> return false
        }

        return true
    }

    private fun <T : AppFragment> replaceFragment(fragment: T, tag: String? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.nav_host_fragment_activity_asset, fragment, tag)
        // Without a back-stack entry, Back leaves the activity instead of returning to the
        // previous tab.
        transaction.disallowAddToBackStack()
        transaction.commit()
    }
}
