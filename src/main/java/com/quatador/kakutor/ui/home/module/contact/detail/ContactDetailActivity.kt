/*
 * Hosts a contact's info tab and history tab in one container, swapping fragments from the bottom
 * navigation without a back stack. The activity owns the DetailContactViewModel and loads the
 * contact into it through requestContact. redirectToEditContact and navigateToTransaction are
 * public entry points. The first opens the editor with the loaded contact. The second switches to
 * the history tab and applies a filter once that tab is running.
 */
package com.quatador.kakutor.ui.home.module.contact.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityContactDetailBinding
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.ui.home.module.contact.add.ContactAddNewActivity

/**
 * A contact's detail (info tab) and its transaction history (history tab). Extra: "_id". An edit
 * made here is reported to the caller as "updated"; a delete from the info tab as "deleted".
 */
class ContactDetailActivity : AppActivity() {
    private lateinit var binding: ActivityContactDetailBinding

    /**
     * Created here so both tabs share it through activityViewModels().
     */
    private val viewModel: DetailContactViewModel by viewModelsFactory { DetailContactViewModel(appContext) }

    /**
     * This is an empty string when the extra is missing, and it is still used in requests.
     */
    private val contactId: String get() = intent.getStringExtra("_id") ?: ""

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction {
            if (it == "updated") {
                // The result is set before the reload, so the caller learns of the edit when this
                // screen finishes.
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                showPopupWarning(binding.coordinator, getString(R.string.warning_data_berhasil_diubah), AppContext.PopupState.SUCCESS)
                requestContact()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = getString(R.string.detail)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // LiveData hands its current value to each new observer. An error already held by a view
        // model that outlived an earlier instance of this activity, such as across a rotation, is
        // therefore compared by identity and skipped rather than shown again.
        val staleError = viewModel.liveError.value
        viewModel.liveError.observe(this) {
            if (it != null && it !== staleError) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinator, it.message, AppContext.PopupState.ERROR)
            }
        }
        // This only hides the loader; the contact itself is not drawn here.
        viewModel.contactModel.observe(this) { if (it != null) setMainLoadingVisibility(false) }

        binding.navView.setOnItemSelectedListener(::onNavigationMenuItemSelected)
        // The info tab is placed directly, so the bottom navigation's listener is not run for it.
        replaceFragment(ContactDetailTabFragment(), "info_contact_fragment")
        requestContact()
    }

    private fun requestContact() {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        viewModel.getContactDetail(token, contactId)
    }

    private fun onNavigationMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_contact_info -> replaceFragment(ContactDetailTabFragment(), "info_contact_fragment")
            R.id.navigation_contact_history -> replaceFragment(ContactHistoryTabFragment.newInstance(contactId), "history_contact_fragment")
            else -> return false
        }
        return true
    }

    fun redirectToEditContact() {
        // Nothing opens until a contact has loaded.
        val contact = viewModel.contactModel.value ?: return
        activityLauncher.launch(Intent(appContext, ContactAddNewActivity::class.java).putExtra("parcelize_data", contact))
    }

    /**
     * Opens the history tab filtered by the given status and types, as PartnerDetailActivity does.
     */
    fun navigateToTransaction(status: SimpleModel?, types: List<SimpleModel>?, contactId: String) {
        // The fragment is built with this activity's id, while setFilter receives the contactId
        // argument.
        val historyFragment = ContactHistoryTabFragment.newInstance(this.contactId)
        // The tab is selected without its listener: another history tab would append its own rows
        // to the list the two share through the view model.
        binding.navView.setOnItemSelectedListener(null)
        binding.navView.selectedItemId = R.id.navigation_contact_history
        binding.navView.setOnItemSelectedListener(::onNavigationMenuItemSelected)
        replaceFragment(historyFragment, "history_contact_fragment")
        // This is set before the filter is applied, because the filter is applied later.
        historyFragment.isWaiting = true
        // commit runs asynchronously, so the filter waits until the new fragment is resumed. The
        // block runs in the fragment's own scope and is cancelled with it.
        historyFragment.lifecycleScope.launchWhenResumed {
            historyFragment.setFilter(status, types, contactId)
        }
    }

    private fun <T : AppFragment> replaceFragment(fragment: T, tag: String? = null) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.nav_host_fragment_activity_contact_detail, fragment, tag)
            // No back stack entry is added, so Back leaves the activity instead of stepping back
            // through the tabs.
            disallowAddToBackStack()
            commit()
        }
    }
}
