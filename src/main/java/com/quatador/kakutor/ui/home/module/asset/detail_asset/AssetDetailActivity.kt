/*
 * Asset detail screen that swaps an info fragment and a history fragment in one container through
 * the bottom navigation. The fragments report back through AssetDetailListener. changeIdAsset
 * updates the id and status used for later tabs, and changeStateEdit sets the result returned to
 * the caller. moveActivity starts another screen through activityLauncher. When that screen
 * reports "updated" or "created", the activity marks itself edited, shows a success popup and
 * rebuilds the info tab.
 */
package com.quatador.kakutor.ui.home.module.asset.detail_asset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.AssetDetailListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAssetDetailBinding
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.history_asset.HistoryAssetFragment
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetFragment
import com.quatador.kakutor.ui.home.module.asset.detail_asset.ui.info_asset.InfoAssetViewModel

/**
 * An asset's detail with an info tab and a history tab. Extras: "_id", "status" (true for an
 * active asset, false for its sale or release) and "position", which is handed back with the result.
 */
class AssetDetailActivity : AppActivity(), AssetDetailListener {
    /**
     * Set in onCreate before any fragment is added, and used for the toolbar and the popup anchor.
     */
    private lateinit var binding: ActivityAssetDetailBinding

    /**
     * Created here so InfoAssetFragment's activityViewModels() finds it.
     */
    private val viewModel: InfoAssetViewModel by viewModelsFactory { InfoAssetViewModel(appContext) }

    /**
     * Starts from the "_id" extra and is replaced through changeIdAsset. Every new tab fragment is
     * built from the current value.
     */
    private var idAsset: String? = null
    /**
     * true means active; it is replaced together with idAsset.
     */
    private var isActive = true

    /**
     * Registered as a field initializer, since result launchers must exist before the activity is
     * started.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction {
            // Any other action, or none, leaves the screen as it is.
            if (it == "updated" || it == "created") {
                changeStateEdit(true)
                showPopupWarning(binding.container, getString(R.string.dynamic_success_saved, getString(R.string.aset)), AppContext.PopupState.SUCCESS)
                // A fresh info fragment replaces the old one, so the saved data is loaded again.
                replaceFragment(newInfoFragment(), "info_asset_fragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading the lazy property creates the view model here, before InfoAssetFragment attaches
        // and asks for it.
        viewModel

        idAsset = intent.getStringExtra("_id")
        // A missing extra counts as an active asset.
        isActive = intent.getBooleanExtra("status", true)

        binding.toolbar.pageTitle.text = getString(R.string.detail)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.toolbarAdditionalAction.visibility = View.GONE

        binding.navView.setOnItemSelectedListener(::onNavigationMenuItemSelected)
        // The info tab is shown first.
        replaceFragment(newInfoFragment(), "info_asset_fragment")
    }

    /**
     * Built through its constructor with this activity as the listener, so the fragment can call
     * back into it.
     */
    private fun newInfoFragment() = InfoAssetFragment(idAsset, isActive, this)

    private fun onNavigationMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_asset_info -> replaceFragment(newInfoFragment(), "info_asset_fragment")
            // The history tab gets the id and status current at the moment of the tap.
            R.id.navigation_asset_history -> replaceFragment(HistoryAssetFragment.newInstance(idAsset, isActive), "history_asset_fragment")
            else -> return false
        }
        // Returning true lets the navigation view mark the item as selected.
        return true
    }

    private fun <T : AppFragment> replaceFragment(fragment: T, tag: String? = null) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.nav_host_fragment_activity_asset_detail, fragment, tag)
            // Tab switches are kept off the back stack, so back leaves the activity instead of
            // stepping through tabs.
            disallowAddToBackStack()
            commit()
        }
    }

    /**
     * Only stores the values; the fragment on screen is not rebuilt until the next tab switch or
     * result.
     */
    override fun changeIdAsset(id: String?, isActive: Boolean) {
        idAsset = id
        this.isActive = isActive
    }

    /**
     * An edit made here is reported to the caller as "updated", with the position it passed in. A
     * later delete or undo sets its own result over this one.
     */
    override fun changeStateEdit(state: Boolean) {
        // A false state does nothing, so an earlier result stays. The position is -1 when the
        // caller passed none.
        if (state) setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated")
            .putExtra("position", intent.getIntExtra("position", -1)))
    }

    override fun hideToolbarButton(hide: Boolean) {
        // Lets the current fragment show or hide the toolbar's extra action.
        binding.toolbar.toolbarAdditionalAction.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun moveActivity(cls: Class<*>, bundle: Bundle) {
        // The bundle becomes the new screen's extras, and its result comes back to
        // activityLauncher.
        activityLauncher.launch(Intent(appContext, cls).putExtras(bundle))
    }
}
