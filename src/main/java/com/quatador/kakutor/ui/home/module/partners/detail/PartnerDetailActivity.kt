/*
 * Hosts a partner's detail screen, where a bottom navigation bar swaps info and history fragments
 * in one container, each built from the intent's "_id" extra. Every swap goes through
 * replaceFragment, which replaces without recording a back stack, so back leaves the activity.
 * navigateToTransaction lets other code jump to the history tab and hand it filters once that
 * fragment is resumed.
 */
package com.quatador.kakutor.ui.home.module.partners.detail

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.ActivityPartnerDetailBinding
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.ui.home.module.partners.detail.ui.history.PartnerHistoryFragment
import com.quatador.kakutor.ui.home.module.partners.detail.ui.info.PartnerInfoFragment

class PartnerDetailActivity : AppActivity() {
    private lateinit var binding: ActivityPartnerDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.navView.setOnItemSelectedListener {
            onNavigationMenuItemSelected(it)
        }

        binding.toolbar.pageTitle.text = getString(R.string.detail_mitra)
        binding.toolbar.pageTitle.setTextColor(
            ContextCompat.getColor(applicationContext, R.color.green_80)
        )
        binding.toolbar.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val partnerId = intent.getStringExtra("_id")
        replaceFragment(PartnerInfoFragment(partnerId), "info_partner_fragment")
    }

    /**
     * Returns true only for the two known item ids, which lets the bar mark the item as selected.
     * Any other id leaves destinationFragment null, so the method returns false and nothing
     * changes.
     */
    private fun onNavigationMenuItemSelected(item: MenuItem): Boolean {
        val partnerId = intent.getStringExtra("_id")
        var destinationFragment: AppFragment? = null
        var destinationTag: String = ""
        when (item.itemId) {
            R.id.navigation_partner_history -> {
                destinationFragment = PartnerHistoryFragment(idPartner = partnerId)
                destinationTag = "history_asset_fragment"
            }
            R.id.navigation_partner_info -> {
                destinationFragment = PartnerInfoFragment(idPartner = partnerId)
                destinationTag = "info_partner_fragment"
            }
        }

        return if (destinationFragment != null) {
            replaceFragment(destinationFragment, destinationTag)
            true
        } else false
    }

    fun navigateToTransaction(
        statusItem: SimpleModel?,
        typeList: List<SimpleModel>?,
        partnerId: String
    ) {
        // The fragment is built from the intent's "_id" extra, while the partnerId parameter is
        // used only for the filter.
        val idPartner = intent.getStringExtra("_id")
        val historyFragment = PartnerHistoryFragment(idPartner = idPartner)
        // Moves the bar's highlight to the history tab. The replace below installs the exact
        // instance that will receive the filter.
        binding.navView.selectedItemId = R.id.navigation_partner_history
        replaceFragment(historyFragment, "frg_nav_transaction")
        historyFragment.isWaiting = true

        // Apply the filter once the history fragment has reached the resumed state
        historyFragment.lifecycleScope.launchWhenResumed {
            // commit() only schedules the transaction, so the fragment is not resumed when this
            // method returns. The launched block suspends until it is resumed.
            historyFragment.setFilter(statusItem, typeList, partnerId)
            historyFragment.lifecycleScope
        }
    }

    private fun <T : AppFragment> replaceFragment(fragment: T, tag: String? = null) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.nav_host_fragment_activity_partner_detail, fragment, tag)
            // Tab switches are not recorded, so back never steps through earlier tabs. commit()
            // runs the transaction later on the main thread rather than immediately.
            disallowAddToBackStack()
            commit()
        }
    }
}
