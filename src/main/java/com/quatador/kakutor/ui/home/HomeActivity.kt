/*
 * Runs the home screen: a bottom navigation bar swaps one of four fragments into the frame, a
 * floating button opens cash-in and cash-out shortcuts, and the header shows the company name, a
 * notification badge and an announcement. Each fragment gets the shared parentListener so it can
 * show the full-access button or ask for a fresh license limit. onResume refreshes the badge, the
 * announcement, the license status and the transaction limit on every return to the screen. The
 * floating button reads the limit and suspension state that those requests leave in
 * limitLicenseModel and isSuspend. currentFragment tracks the visible fragment, and the shortcut
 * buttons launch their screens through its activityLauncher.
 */
package com.quatador.kakutor.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.HomePageListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityDashboardBinding
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.http.api.ApiMaster
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.table.CompanyModel
import com.quatador.kakutor.ui.home.account.HomeAccountFragment
import com.quatador.kakutor.ui.home.account.payment.AccountPurchaseActivity
import com.quatador.kakutor.ui.home.dashboard.HomeDashboardFragment
import com.quatador.kakutor.ui.home.module.ModuleListFragment
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.notification.NotificationActivity
import com.quatador.kakutor.ui.home.transaction.TransactionListFragment
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class HomeActivity : AppActivity(), AppActivity.LogoutListener {
    private lateinit var _binding: ActivityDashboardBinding
    private lateinit var currentFragment: NavFragment
    /**
     * Whether the cash-in and cash-out options are showing; the floating button flips it and the
     * dimmed background clears it.
     */
    private var floatingCreateViewsVisibility = false
    /**
     * Set by onSuccessGetStatus; while true the floating button shows the suspended-account
     * message instead of the options.
     */
    private var isSuspend = false
    /**
     * Back presses counted inside the current two-second window; setupBackPress resets it to zero
     * once the window ends.
     */
    var countBackPressed = 0
    /**
     * Handles results from the purchase and notification screens; only a RESULT_OK with action
     * "purchased" does anything, refreshing status and limit before the success dialog appears.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res: ActivityResult ->
        res.onResultWithAction { action ->
            if (res.resultCode == RESULT_OK) {
                when (action) {
                    "purchased" -> {
                        // The status is fetched again so isSuspend and the stored productType
                        // match the new purchase.
                        getStatusLicense { onSuccessGetStatus(it) }
                        parentListener.getLimitLicense()
                        val dialog = FullAccessSuccessDialog()
                        dialog.show(supportFragmentManager, "dialog_full_access_success")
                    }
                }
            }
        }
    }

    /**
     * Handed to every navigation fragment so it can drive the activity's full-access button and
     * trigger a new limit fetch.
     */
    private val parentListener = object : HomePageListener {
        override fun showButtonFullAccess(isShow: Boolean) {
            // The button stays hidden when isLabaBisnis is true, even if a fragment asks to show
            // it.
            _binding.btnFullAccess.visibility =
                if (isShow && !isLabaBisnis) View.VISIBLE else View.GONE
        }

        override fun setButtonFullAccessText(text: String) {
            _binding.btnFullAccess.text = text
        }

        override fun getLimitLicense() {
            this@HomeActivity.getLimitLicense { onSuccessGetLimit(it) }
        }
    }
    /**
     * Stays null until the first limit response parses; while null, taps on the floating button
     * are ignored.
     */
    private var limitLicenseModel: FeatureLimitLicenseModel? = null

    /**
     * Loaded lazily, so the animation resources are read only on the first toggle, after the
     * binding exists.
     */
    private val animateOpenOptionViews: Animation by lazy {
        AnimationUtils.loadAnimation(appContext, R.anim.open_option_invoice_submit)
    }
    private val animateCloseOptionViews: Animation by lazy {
        AnimationUtils.loadAnimation(
            appContext,
            R.anim.close_option_invoice_submit
        )
    }

    private val animateFabOpenState: Animation by lazy {
        AnimationUtils.loadAnimation(appContext, R.anim.dashboard_fab_open_state)
    }
    private val animateFabCancelState: Animation by lazy {
        AnimationUtils.loadAnimation(appContext, R.anim.dashboard_fab_cancel_state)
    }

    /**
     * Opens the transaction tab with a filter already applied, e.g. from a dashboard shortcut.
     */
    fun navigateToTransaction(status: SimpleModel?, type: List<SimpleModel>?) {
        val transactionFragment = TransactionListFragment.newInstance()
        transactionFragment.parentListener = this.parentListener

        _binding.bottomNavigation.selectedItemId = R.id.menu_transaction
        // This replace is committed after the item is selected, so this instance is the fragment
        // that ends up in the frame and in currentFragment.
        replaceFragment(transactionFragment, "frg_nav_transaction")
        currentFragment = transactionFragment

        val menu = _binding.bottomNavigation.menu
        this.setIconSelected(menu, R.id.menu_transaction)

        transactionFragment.isWaiting = true
        // setFilter waits until the fragment is resumed, so the filter reaches a fragment whose
        // views have been created.
        transactionFragment.lifecycleScope.launchWhenResumed {
            transactionFragment.setFilter(status, type)
        }
    }

    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->
    }

    /**
     * Showing the options plays the open animation on them and turns the FAB to its cancel state;
     * hiding them reverses both.
     */
    private fun setFloatingCreateViewsVisibility(value: Boolean) {
        floatingCreateViewsVisibility = value
        _binding.layoutCreateInvoiceOptions.visibility =
            if (floatingCreateViewsVisibility) View.VISIBLE else View.GONE
        _binding.viewBackground.visibility =
            if (floatingCreateViewsVisibility) View.VISIBLE else View.GONE

        if (floatingCreateViewsVisibility) {
            _binding.layoutCreateInvoiceOptions.startAnimation(animateOpenOptionViews)
            _binding.fabNewInvoice.startAnimation(animateFabCancelState)
        } else {
            _binding.layoutCreateInvoiceOptions.startAnimation(animateCloseOptionViews)
            _binding.fabNewInvoice.startAnimation(animateFabOpenState)
        }
    }

    /**
     * Order matters here: the binding must be inflated before any listener touches its views, and
     * initContentView runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        this.setupBackPress()
        _binding.bottomNavigation.setOnItemSelectedListener(this::onNavigationMenuItemSelected)
        _binding.btnFullAccess.setOnClickListener {
            val intent = Intent(appContext, AccountPurchaseActivity::class.java)
            activityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.open_activity_to_top, R.anim.nothing)
        }

        _binding.btnNotification.setOnClickListener {
            val intent = Intent(appContext, NotificationActivity::class.java)
            activityResultLauncher.launch(intent)
        }

        this.askNotificationPermission()

        // Default Active Fragment
        if (savedInstanceState == null) {
            val defaultFragment = HomeDashboardFragment()
            defaultFragment.parentListener = parentListener
            supportFragmentManager.commit(false) {
                add(R.id.frame_layout, defaultFragment, "frg_menu_home")
                currentFragment = defaultFragment
                disallowAddToBackStack()
            }
        } else {
            // parentListener is a plain field that does not survive recreation, so it is attached
            // again to whichever fragment was restored.
            val restored = supportFragmentManager.findFragmentById(R.id.frame_layout)
            when (restored) {
                is HomeDashboardFragment -> restored.parentListener = parentListener
                is ModuleListFragment -> restored.parentListener = parentListener
                is TransactionListFragment -> restored.parentListener = parentListener
                is HomeAccountFragment -> restored.parentListener = parentListener
            }
            if (restored is NavFragment) currentFragment = restored
        }

        this.initContentView()
    }

    private fun initContentView() {
        _binding.viewBackground.setOnClickListener { setFloatingCreateViewsVisibility(false) }
        _binding.fabNewInvoice.setOnClickListener {
            // The options open only when the capacity is above the used count and the account is
            // not suspended. For example, a capacity of 50 with 50 used fails the check, and the
            // dialog names 50 as the limit.
            if (limitLicenseModel != null) {
                if (limitLicenseModel!!.capacity > limitLicenseModel!!.used && !isSuspend) setFloatingCreateViewsVisibility(
                    !floatingCreateViewsVisibility
                )
                else {
                    showDialogPaymentLabaSaku(
                        if (isSuspend) getString(R.string.error_account_suspended) else
                            getString(
                                R.string.dynamic_limit_error,
                                limitLicenseModel?.capacity?.toInt().toString(),
                                getString(R.string.transaksi).lowercase()
                            )
                    )
                }
            }
        }

        _binding.btnPemasukan.setOnClickListener {
            val intent = Intent(this.appContext, EasyAddTransactionActivity::class.java)
            intent.putExtra("type", "MOBILE_CASH_IN")
            // The launch goes through the visible fragment's launcher, so that fragment gets the
            // result and can refresh its own list.
            currentFragment.activityLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            setFloatingCreateViewsVisibility(false)
        }

        _binding.btnPengeluaran.setOnClickListener {
            val intent = Intent(this.appContext, EasyAddTransactionActivity::class.java)
            intent.putExtra("type", "MOBILE_CASH_OUT")
            currentFragment.activityLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            setFloatingCreateViewsVisibility(false)
        }

        val menu = _binding.bottomNavigation.menu
        // The home icon is marked selected at start-up to match the dashboard shown by default.
        this.setIconSelected(menu, R.id.menu_home)
    }

    /**
     * Runs on every return to the screen, so data changed elsewhere, such as a purchase or a
     * company switch, appears without restarting the activity.
     */
    override fun onResume() {
        super.onResume()
        this.getDefaultCompany()
        // The company name comes from preferences each time, so a name saved by another screen
        // shows up here.
        _binding.tvCompanySelected.text = spManager.getString("user_company_name")

        this.hideForLabaBisnis()
        this.getTotalNotification()
        this.getAnnounce()
        getStatusLicense { onSuccessGetStatus(it) }
        getLimitLicense { onSuccessGetLimit(it) }
    }

    /**
     * Removes the module, add-transaction and transaction tabs and hides the FAB when isLabaBisnis
     * is true. removeItem does nothing for an id that is already gone, so running this again on
     * each resume leaves the menu unchanged.
     */
    private fun hideForLabaBisnis() {
        if (this.isLabaBisnis) {
            _binding.bottomNavigation.menu.removeItem(R.id.menu_module)
            _binding.bottomNavigation.menu.removeItem(R.id.menu_add_transaction)
            _binding.bottomNavigation.menu.removeItem(R.id.menu_transaction)
            _binding.fabNewInvoice.visibility = View.GONE
        }
    }

    /**
     * Builds a new fragment for each selection rather than reusing one, and gives it
     * parentListener. Ids without a branch return false, so the bar does not treat that item as
     * selected.
     */
    private fun onNavigationMenuItemSelected(it: MenuItem): Boolean {
        var fragment: NavFragment? = null
        var tag = ""

        when (it.itemId) {
            R.id.menu_home -> {
                val homeFragment = HomeDashboardFragment()
                homeFragment.parentListener = parentListener
                fragment = homeFragment
                tag = "frg_nav_home"
            }
            R.id.menu_module -> {
                val moduleListFragment = ModuleListFragment()
                moduleListFragment.parentListener = parentListener
                fragment = moduleListFragment
                tag = "frg_nav_menu"
            }
            R.id.menu_transaction -> {
                val transactionListFragment = TransactionListFragment.newInstance()
                transactionListFragment.parentListener = parentListener
                fragment = transactionListFragment
                tag = "frg_nav_transaction"
            }
            R.id.menu_profile -> {
                val homeFragment = HomeAccountFragment()
                homeFragment.parentListener = parentListener
                fragment = homeFragment
                tag = "frg_nav_account"
            }
        }
        if (fragment == null) return false
        this.replaceFragment(fragment, tag)
        currentFragment = fragment

        // The icon swap is skipped when isLabaBisnis is true because hideForLabaBisnis has removed
        // items, and findItem then returns null for them.
        if (!this.isLabaBisnis) {
            val menu = _binding.bottomNavigation.menu
            this.setIconSelected(menu, it.itemId)
        }

        return true
    }

    /**
     * Swaps each of the four tab icons between its selected and unselected drawable, since the
     * icons are set by hand rather than tinted by state. Every id must still be in the menu.
     */
    private fun setIconSelected(menu: Menu, selectedId: Int) {
        val menuHome = menu.findItem(R.id.menu_home)
        if (selectedId == R.id.menu_home) menuHome.setIcon(R.drawable.ic_nav_home_selected) else menuHome.setIcon(
            R.drawable.ic_nav_home_unselected
        )

        val menuCategory = menu.findItem(R.id.menu_module)
        if (selectedId == R.id.menu_module) menuCategory.setIcon(R.drawable.ic_nav_menu_selected) else menuCategory.setIcon(
            R.drawable.ic_nav_menu
        )

        val menuTransaksi = menu.findItem(R.id.menu_transaction)
        if (selectedId == R.id.menu_transaction) menuTransaksi.setIcon(R.drawable.ic_transaction_selected) else menuTransaksi.setIcon(
            R.drawable.ic_transaction_grey
        )

        val menuProfile = menu.findItem(R.id.menu_profile)
        if (selectedId == R.id.menu_profile) menuProfile.setIcon(R.drawable.ic_nav_profile_selected) else menuProfile.setIcon(
            R.drawable.ic_nav_profile_unselected
        )
    }

    override fun onAppLogout() {
        actionLogout()
    }

    /**
     * The replace is never added to the back stack, so back presses reach the callback from
     * setupBackPress instead of popping tabs.
     */
    private fun <T : AppFragment> replaceFragment(
        fragment: T,
        tag: String? = null
    ) {
        supportFragmentManager.commit(false) {
            replace(R.id.frame_layout, fragment, tag)
            disallowAddToBackStack()
        }
    }

    /**
     * Returns null on every path; onResume calls it for its preference side effect and ignores the
     * result.
     */
    private fun getDefaultCompany(): CompanyModel? {

        val companyId = spManager.getString("user_company_id")

        if (companyId == null) return null
        if (spManager.getString("user_company_name") == null) spManager.putString(
            "user_company_name",
            null
        )

        return null
    }

    /**
     * Prefers the "TRX" limit and falls back to "TRX_YEAR" when that is missing. Only the first
     * entry of the map is kept. Any parse failure, including an empty map in first(), is logged
     * and leaves the previous limitLicenseModel in place.
     */
    private fun onSuccessGetLimit(response: Response<ResponseBody>) {
        try {
            val data = JSONObject(response.body()?.string()).getJSONObject("data")
            var result = JsonUtil.jsonGetLimitFeature(data, "TRX")
            val resultYear = JsonUtil.jsonGetLimitFeature(data, "TRX_YEAR")
            if (result == null) result = resultYear

            limitLicenseModel = result?.values?.first()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * An "INACTIVE" accessStatus suspends the account; any other value clears the suspension.
     * hideForLabaBisnis runs again after the new productType is stored.
     */
    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        if (response.body() == null) return

        try {
            // The body stream can be read only once, so it is read into one JSONObject and both
            // fields are taken from it.
            val data = JSONObject(response.body()?.string())
            val accessStatus = data.getJSONObject("data").getString("accessStatus")
            val productType = data.getJSONObject("data").getString("productType")
            spManager.putString("productType", productType)
            isSuspend = accessStatus == "INACTIVE"
            this.hideForLabaBisnis()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, so nothing is requested there.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                } else {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed and the
     * badge views are updated on the main thread. Without a user token it returns at once.
     */
    private fun getTotalNotification() = lifecycleScope.launch {
        val token = this@HomeActivity.userToken ?: return@launch

        try {
            val response = ApiAccount.getTotalNotification(token)
            if (response.isSuccessful) {
                val json = try {
                    JSONObject(response.body()?.string() ?: return@launch)
                } catch (e: IOException) {
                    Log.e(this@HomeActivity.TAG, "convert to json", e)
                    null
                }
                if (json == null) return@launch

                val total = json.getIntFromJson("data")

                // The badge is capped at two digits, e.g. a total of 150 shows "99", and a zero
                // total hides it.
                if (total > 0) {
                    _binding.iconBadges.visibility = View.VISIBLE
                    _binding.iconBadges.text = if (total > 99) "99" else total.toString()
                } else {
                    _binding.iconBadges.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e(this@HomeActivity.TAG, e.message.toString())
        }
    }

    /**
     * Retrofit delivers these callbacks on the Android main thread, which is why they can set
     * views directly. A failed request, an error status, a missing "data" object or empty text all
     * hide the banner.
     */
    private fun getAnnounce() {
        val token = this.userToken ?: return

        ApiMaster.getAnnounce(token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    val json = try {
                        JSONObject(response.body()?.string() ?: return)
                    } catch (e: IOException) {
                        Log.e(TAG, "convert to json", e)
                        null
                    } ?: return

                    val message = JsonUtil.getJsonObject(json, "data") ?: return

                    val text = message.getStringFromJson("text")

                    if (text.isNotEmpty()) {
                        _binding.tvAnnouncement.text = text
                        _binding.layoutAnnouncement.visibility = View.VISIBLE
                    } else {
                        _binding.layoutAnnouncement.visibility = View.GONE
                    }
                } else {
                    _binding.layoutAnnouncement.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                _binding.layoutAnnouncement.visibility = View.GONE
            }
        })
    }

    /**
     * The first press counts and warns, and a coroutine clears the count two seconds later. A
     * second press before that reset closes the activity.
     */
    private fun setupBackPress() {
        // A second back press within two seconds closes the screen
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (countBackPressed < 1) {
                    countBackPressed += 1
                    showToast("Tekan sekali lagi untuk keluar")

                    lifecycleScope.launch {
                        delay(2000L)
                        countBackPressed = 0
                    }
                } else {
                    finish()
                }
            }
        }
        // Registering with this activity as the owner ties the callback to its lifecycle, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }
}
