/*
 * Shows the home dashboard: a welcome header, a stack of widget fragments, a license banner and a
 * floating button for adding cash-in or cash-out transactions. On view creation it requests the
 * license status and the transaction limit. The status reply sets `isPremium`, `isSuspend` and the
 * banner styling. The limit reply fills `limitLicenseModel`, which the floating button checks
 * before it opens its options. `initWidget` rebuilds the widget container from preference flags,
 * and it runs again on pull-to-refresh and after the widget settings dialog closes. Results of
 * launched activities arrive in `onActionResult`, which shows dialogs and reloads license data.
 */
package com.quatador.kakutor.ui.home.dashboard

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.HomePageListener
import com.quatador.kakutor.databinding.FragmentNavHomeBinding
import com.quatador.kakutor.dialog.dashboard.SettingWidgetDialog
import com.quatador.kakutor.dialog.dashboard.WelcomeDialog
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.FilterTimeModel
import com.quatador.kakutor.ui.home.NavFragment
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OnboardOBActivity
import com.quatador.kakutor.ui.home.account.payment.AccountPurchaseActivity
import com.quatador.kakutor.ui.home.dashboard.components.FilterTimeFragment
import com.quatador.kakutor.ui.home.dashboard.widgetV2.cashBank.DashboardCashBankWidgetV2
import com.quatador.kakutor.ui.home.dashboard.widgetV2.otherTransaction.DashboardOtherTransactionWidget
import com.quatador.kakutor.ui.home.dashboard.widgetV2.profit.DashboardProfitWidgetV2
import com.quatador.kakutor.ui.home.dashboard.widgetV2.purchase.DashboardPurchaseSummaryWidget
import com.quatador.kakutor.ui.home.dashboard.widgetV2.sales.DashboardSalesSummaryWidget
import com.quatador.kakutor.ui.home.dashboard.widgetV2.transactionQueue.DashboardTransactionQueueWidget
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ResourceUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeDashboardFragment : NavFragment(), View.OnClickListener {
    /**
     * Assigned in `onCreateView`; every method here reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var _binding: FragmentNavHomeBinding

    /**
     * Stays false until a status reply proves the license active; while false, the scroll listener
     * keeps toggling the full-access button.
     */
    private var isPremium: Boolean = false
    /**
     * Assigned from outside; every use is a safe call, so with no listener those updates are
     * simply skipped.
     */
    var parentListener: HomePageListener? = null

    /**
     * Null until `getLimitLicense` parses a reply; while null, taps on the floating button do
     * nothing at all.
     */
    private var limitLicenseModel: FeatureLimitLicenseModel? = null
    /**
     * Whether the create options are expanded; only `setFloatingCreateViewsVisibility` writes it,
     * keeping layout and button in step.
     */
    private var floatingCreateViewsVisibility: Boolean = false

    /**
     * True when the status reply says `INACTIVE`; it blocks the create options even when
     * transaction capacity remains.
     */
    private var isSuspend: Boolean = false

    /**
     * The banner is hidden when either `isPremium` or `isLabaBisnis` is true, e.g. false and false
     * leaves it visible.
     */
    private fun setPremium(value: Boolean) {
        isPremium = value
        _binding.layoutPremium.visibility =
            if (isPremium || isLabaBisnis) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Dispatches on the action string; unknown actions and null fall to the last branch, which
     * only asks the parent to reload limits.
     */
    override fun onActionResult(action: String?) {
        when (action) {
            "new_user" -> {
                // The flag is cleared right after the dialog is queued, so a later `new_user`
                // result will not show the welcome again.
                if (spManager.getBoolean("new_user")) {
                    /* show welcome dialog */
                    val welcomeMessage =
                        getString(
                            R.string.dynamic_welcome_user,
                            spManager.getString("user_name")
                        )
                    // Closing the welcome dialog through its callback starts the opening-balance
                    // onboarding screen.
                    WelcomeDialog(welcomeMessage) {
                        activityLauncher.launch(
                            Intent(
                                appContext,
                                OnboardOBActivity::class.java
                            )
                        )
                    }.show(childFragmentManager, "dialog_welcome")
                    spManager.putBoolean("new_user", false)
                }
            }

            "purchased" -> {
                // Clearing the flag stops later `initWidget` runs from reopening the upgrade page;
                // the status is then refetched so the banner and premium state match the purchase.
                spManager.putBoolean("new_user", false)
                getStatusLicense { onSuccessGetStatus(it) }
                parentListener?.getLimitLicense()
                FullAccessSuccessDialog().show(
                    childFragmentManager,
                    "dialog_full_access_success"
                )
            }

            "deleted" -> {
                // Confirms the deletion in a popup, then asks the parent to reload the license
                // limits.
                val message = getString(
                    R.string.dynamic_warning_item_berhasil_dihapus,
                    getString(R.string.transaksi)
                )
                showPopupWarning(_binding.coordinatorLayout, message)
                parentListener?.getLimitLicense()
            }

            else -> parentListener?.getLimitLicense()
        }
    }

    /**
     * Expanded shows the options with a red cancel button; collapsed hides them and restores the
     * blue add button.
     */
    private fun setFloatingCreateViewsVisibility(value: Boolean) {
        floatingCreateViewsVisibility = value
        _binding.layoutCreateInvoiceOptions.visibility =
            if (floatingCreateViewsVisibility) View.VISIBLE else View.GONE
        if (floatingCreateViewsVisibility) {
            _binding.fabNewInvoice.backgroundTintList = ColorStateList.valueOf(
                ResourceUtil.getColor(requireContext(), R.color.red_80)
            )
            _binding.fabNewInvoice.text = getString(R.string.batal)
            _binding.fabNewInvoice.icon =
                ContextCompat.getDrawable(appContext, R.drawable.ic_cancel_white)
        } else {
            _binding.fabNewInvoice.backgroundTintList = ColorStateList.valueOf(
                ResourceUtil.getColor(requireContext(), R.color.blue_100)
            )
            _binding.fabNewInvoice.text = getString(R.string.tambah_transaksi)
            _binding.fabNewInvoice.icon = ContextCompat.getDrawable(appContext, R.drawable.ic_add)
        }
    }

    /**
     * Shared handler for both option buttons; the intent is built first, and an id matching
     * neither branch launches the screen without a `type` extra.
     */
    override fun onClick(v: View?) {
        val activityIntent = Intent(requireContext(), EasyAddTransactionActivity::class.java)
        when (v?.id) {
            R.id.btn_add_income_invoice -> {
                /* Uang Masuk */
                activityIntent.putExtra(
                    "type",
                    "MOBILE_CASH_IN"
                )
            }

            R.id.btn_add_outcome_invoice -> {
                /* Uang Keluar */
                activityIntent.putExtra(
                    "type",
                    "MOBILE_CASH_OUT"
                )
            }
        }
        // After launching, the slide animation is applied and the options are collapsed, so
        // returning shows the plain add button.
        activityLauncher.launch(activityIntent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setFloatingCreateViewsVisibility(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager attaches the returned root itself.
        _binding = FragmentNavHomeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.tvWelcomeUser.text = getString(
            R.string.dynamic_welcome_user,
            spManager.getString("user_name")
        )

        // Only non-premium users get the button; `scrollY` is in pixels, so scrolling to 200 shows
        // it and scrolling back to 100 hides it.
        _binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!isPremium) {
                parentListener?.showButtonFullAccess(scrollY > 150)
            }
        }

        /* Get premium access status */
        getStatusLicense { onSuccessGetStatus(it) }

        // Starts hidden, since the page opens at scroll position zero.
        parentListener?.showButtonFullAccess(false)

        // Without this reply the floating button stays inert, because `limitLicenseModel` is still
        // null.
        getLimitLicense()

        initWidget()
        initClickListener()

        _binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary_blue)
            // The spinner is stopped at once; the refresh itself is a full widget rebuild that
            // rereads the preference flags.
            setOnRefreshListener {
                _binding.swipeRefresh.isRefreshing = false
                initWidget()
            }
        }
    }

    @SuppressLint("MissingInflatedId", "InflateParams", "SetTextI18n")
    private fun initWidget() {
        // `removeAllViews` also detaches the welcome header, so it is added back first and always
        // sits at index 0, which `showSettingDialog` relies on.
        _binding.parentDashboardWidget.run {
            removeAllViews()
            addView(_binding.layoutWelcome)

            // One transaction covers all widgets. Each widget's frame, with a fixed id, is added
            // to the container before the fragment that targets that id. Every flag defaults to
            // true, so a widget shows unless its key was saved as false.
            childFragmentManager
                .beginTransaction()
                .also { transaction ->
                    if (spManager.getBoolean("widget_profit", true)) {
                        /* profit widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_profit })
                        // The profit widget is wrapped in a period selector with four choices,
                        // each holding its own widget instance for `DAILY`, `WEEKLY`, `MONTHLY` or
                        // `YEARLY`.
                        transaction.add(
                            R.id.widget_profit,
                            FilterTimeFragment.newInstance().also {
                                it.filterItems = mutableListOf(
                                    FilterTimeModel(
                                        "Hari Ini",
                                        DashboardProfitWidgetV2.newInstance("DAILY")
                                    ),
                                    FilterTimeModel(
                                        "Minggu Ini",
                                        DashboardProfitWidgetV2.newInstance("WEEKLY")
                                    ),
                                    FilterTimeModel(
                                        "Bulan Ini",
                                        DashboardProfitWidgetV2.newInstance("MONTHLY")
                                    ),
                                    FilterTimeModel(
                                        "Tahun Ini",
                                        DashboardProfitWidgetV2.newInstance("YEARLY")
                                    )
                                )
                            }
                        )
                        // An 8 dp spacer follows each enabled widget, the default of
                        // `createWidgetDivider`.
                        addView(createWidgetDivider())
                    }
                    if (spManager.getBoolean("widget_cash_bank", true)) {
                        /* cash bank widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_cash_bank })
                        // Cash and bank is added directly, with no period selector around it.
                        transaction.add(
                            R.id.widget_cash_bank,
                            DashboardCashBankWidgetV2()
                        )
                        addView(createWidgetDivider())
                    }
                    if (spManager.getBoolean("widget_sales", true)) {
                        /* sales widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_sales_summary })
                        // Sales gets a titled selector with only weekly, monthly and yearly
                        // choices, no daily one.
                        transaction.add(
                            R.id.widget_sales_summary,
                            FilterTimeFragment.newInstance(getString(R.string.ringkasan_penjualan))
                                .also {
                                    it.filterItems = mutableListOf(
                                        FilterTimeModel(
                                            "Minggu Ini",
                                            DashboardSalesSummaryWidget.newInstance("WEEKLY")
                                        ),
                                        FilterTimeModel(
                                            "Bulan Ini",
                                            DashboardSalesSummaryWidget.newInstance("MONTHLY")
                                        ),
                                        FilterTimeModel(
                                            "Tahun Ini",
                                            DashboardSalesSummaryWidget.newInstance("YEARLY")
                                        )
                                    )
                                }
                        )
                        addView(createWidgetDivider())
                    }
                    if (spManager.getBoolean("widget_purchase", true)) {
                        /* purchase widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_purchase_summary })
                        transaction.add(
                            R.id.widget_purchase_summary,
                            FilterTimeFragment.newInstance(getString(R.string.ringkasan_pembelian))
                                .also {
                                    it.filterItems = mutableListOf(
                                        FilterTimeModel(
                                            "Minggu Ini",
                                            DashboardPurchaseSummaryWidget.newInstance("WEEKLY")
                                        ),
                                        FilterTimeModel(
                                            "Bulan Ini",
                                            DashboardPurchaseSummaryWidget.newInstance("MONTHLY")
                                        ),
                                        FilterTimeModel(
                                            "Tahun Ini",
                                            DashboardPurchaseSummaryWidget.newInstance("YEARLY")
                                        )
                                    )
                                }
                        )
                        addView(createWidgetDivider())
                    }
                    if (spManager.getBoolean("widget_transaction_queue", true)) {
                        /* transaction queue widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_transaction_queue })
                        // The transaction queue selector has a single weekly entry, and its widget
                        // takes no period argument.
                        transaction.add(
                            R.id.widget_transaction_queue,
                            FilterTimeFragment.newInstance().also {
                                it.filterItems = mutableListOf(
                                    FilterTimeModel(
                                        "Minggu Ini",
                                        DashboardTransactionQueueWidget()
                                    )
                                )
                            }
                        )
                        addView(createWidgetDivider())
                    }
                    if (spManager.getBoolean("widget_other_transaction", true)) {
                        /* other transaction widget */
                        addView(createWidgetFrame().also { it.id = R.id.widget_other_transaction })
                        transaction.add(
                            R.id.widget_other_transaction,
                            FilterTimeFragment.newInstance(getString(R.string.transaksi_lain_lain))
                                .also {
                                    it.filterItems = mutableListOf(
                                        FilterTimeModel(
                                            "Minggu Ini",
                                            DashboardOtherTransactionWidget.newInstance("WEEKLY")
                                        ),
                                        FilterTimeModel(
                                            "Bulan Ini",
                                            DashboardOtherTransactionWidget.newInstance("MONTHLY")
                                        ),
                                        FilterTimeModel(
                                            "Tahun Ini",
                                            DashboardOtherTransactionWidget.newInstance("YEARLY")
                                        )
                                    )
                                }
                        )
                        addView(createWidgetDivider())
                    }
                }
                .commit()

            // This check runs on every rebuild: view creation, pull-to-refresh and settings
            // changes. So the upgrade page opens each time while `new_user` is still true.
            if (spManager.getBoolean("new_user")) {
                /* open upgrade page */
                activityLauncher.launch(
                    Intent(this@HomeDashboardFragment.context, AccountPurchaseActivity::class.java)
                )
                activity?.overridePendingTransition(R.anim.open_activity_to_top, R.anim.nothing)
            }
        }
    }

    /**
     * A full-width, content-height host frame; callers assign the id that the fragment transaction
     * targets.
     */
    private fun createWidgetFrame(): View {
        return FrameLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun createWidgetDivider(
        endDivider: Boolean = false
    ): View {
        // `endDivider` chooses 84 dp, otherwise 8 dp, converted to pixels through `dipToPixel`.
        val height = if (endDivider) 84F else 8F
        return View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtil.dipToPixel(resources, height)
            )
        }
    }

    private fun initClickListener() {
        // A tap opens the options only when capacity exceeds used and the account is not
        // suspended. For example, capacity 50 with used 50 shows the limit error naming 50.
        _binding.fabNewInvoice.setOnClickListener {
            limitLicenseModel?.let {
                if (it.capacity > it.used && !isSuspend) {
                    setFloatingCreateViewsVisibility(!floatingCreateViewsVisibility)
                } else {
                    showPopupWarning(
                        _binding.coordinatorLayout,
                        getString(
                            R.string.dynamic_limit_error,
                            getString(R.string.transaksi),
                            it.capacity.toString()
                        ),
                        AppContext.PopupState.ERROR
                    )
                }
            }
        }

        // The fragment itself implements `View.OnClickListener`, so both option buttons go through
        // `onClick`.
        _binding.btnAddIncomeInvoice.setOnClickListener(this)
        _binding.btnAddOutcomeInvoice.setOnClickListener(this)

        _binding.btnChangeDashboard.setOnClickListener {
            showSettingDialog()
        }

        // Opens the purchase screen with the same bottom-up animation that `initWidget` uses for
        // new users.
        _binding.btnOpenAccess.setOnClickListener {
            activityLauncher.launch(Intent(context, AccountPurchaseActivity::class.java))
            activity?.overridePendingTransition(R.anim.open_activity_to_top, R.anim.nothing)
        }
    }

    /**
     * The callback removes children from index 1 onward, keeping the welcome header at index 0,
     * then calls `initWidget`, which rebuilds from the saved flags.
     */
    private fun showSettingDialog() {
        SettingWidgetDialog {
            /* keep the welcome header, drop the widgets */
            _binding.parentDashboardWidget.removeViews(
                1,
                _binding.parentDashboardWidget.childCount - 1
            )
            initWidget()
        }.also {
            it.isCancelable = true
        }.show(childFragmentManager, "widget_setting_dialog")
    }

    /**
     * Returns without requesting when `userToken` is null. The reply is parsed on the Retrofit
     * callback, and only a successful parse replaces `limitLicenseModel`.
     */
    fun getLimitLicense() {
        val authToken = userToken ?: return
        ApiAccount.getLimitLicence(authToken)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // A null body makes `!!` throw, and a missing `data` object also throws;
                        // both are caught below and leave the previous model in place.
                        val jsonObject =
                            JSONObject(response.body()!!.string()).getJSONObject("data")
                        val trMap = JsonUtil.jsonGetLimitFeature(jsonObject, "TRX")
                        val trYearMap = JsonUtil.jsonGetLimitFeature(jsonObject, "TRX_YEAR")

                        // The `TRX` map wins and `TRX_YEAR` is the fallback. If `TRX` is null and
                        // `TRX_YEAR` has entries, the first of those is used. An empty map makes
                        // `first()` throw, which is caught.
                        limitLicenseModel = (trMap ?: trYearMap)?.values?.first()
                    } catch (ex: Exception) {
                        Log.e(TAG, ex.message.toString())
                    }
                }

                // Each failure schedules another attempt after 3000 ms in the lifecycle scope, so
                // retries continue for as long as the requests keep failing.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    /* retry after a short delay */
                    lifecycleScope.launch {
                        // The detached check happens before the wait, not after it.
                        if (!isDetached) {
                            delay(3000)
                            getLimitLicense()
                        }
                    }
                }
            })
    }

    /**
     * The early return on a null body sits inside the `try`, so nothing changes in that case.
     */
    private fun onSuccessGetStatus(response: Response<ResponseBody>) {
        try {
            val jsonObject = JSONObject(response.body()?.string() ?: return).getJSONObject("data")
            // A missing `period` key and a JSON null both yield null, which later counts as having
            // no subscription period.
            val expiredDate = if (
                jsonObject.has("period")
                && !jsonObject.isNull("period")
            ) jsonObject.getString("period") else null

            // `getString` throws when `accessStatus` is absent; the catch then logs it and leaves
            // banner, premium and suspend state unchanged.
            val accessStatus = jsonObject.getString("accessStatus")

            // `INACTIVE` gets red renew wording; every other status, including unknown ones, gets
            // the green upgrade wording.
            if (accessStatus == "INACTIVE") {
                _binding.tvMessageLicense.text = getString(R.string.laba_saku_suspend_message)
                _binding.tvPremiumTitle.text = getString(R.string.perbarui_masa_langganan)
                _binding.btnOpenAccess.setText(R.string.perbarui)
                _binding.layoutPremium.setBackgroundColor(resources.getColor(R.color.red_10, null))
                _binding.tvMessageLicense.setTextColor(resources.getColor(R.color.red_80, null))
                _binding.tvPremiumTitle.setTextColor(resources.getColor(R.color.red_80, null))
            } else {
                _binding.tvMessageLicense.text = getString(R.string.laba_saku_versi_demo_message)
                _binding.tvPremiumTitle.text = getString(R.string.upgrade_laba_saku_sekarang)
                _binding.btnOpenAccess.setText(R.string.buka_full_access)
                _binding.layoutPremium.setBackgroundColor(resources.getColor(R.color.green_10, null))
                _binding.tvMessageLicense.setTextColor(resources.getColor(R.color.green_80, null))
                _binding.tvPremiumTitle.setTextColor(resources.getColor(R.color.green_80, null))
            }

            // Any non-null period switches the parent's full-access button to renewal text,
            // whatever the status is.
            if (expiredDate != null) {
                parentListener?.setButtonFullAccessText(getString(R.string.perbarui_langganan))
            }

            // Premium needs both a period and `ACTIVE`. A period with `INACTIVE` leaves the banner
            // visible in red and sets `isSuspend`, which blocks the floating button.
            setPremium(expiredDate != null && accessStatus == "ACTIVE")
            isSuspend = accessStatus == "INACTIVE"
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
    }
}
