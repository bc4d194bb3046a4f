/*
 * Runs the wallet home screen: it shows the active and pending balance, a banner for verification
 * or a frozen account, menu buttons and the ten latest transactions. onCreate wires the click
 * handlers and the adapter and then calls setupViewModel, which subscribes to the view model's
 * LiveData before the first loads start. Requests go out through getBalance, getMerchatStatus and
 * getListPayTransaction. They run at start, on every onResume and on pull-to-refresh, and their
 * results return through the observers, which update the cached fields that the click handlers
 * read. Screens are launched through activityLauncher, and the data is fetched again in onResume
 * when the user comes back.
 */
package com.quatador.kakutor.ui.home.module.labapay

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.labapay.LabaPayTransactionAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.constants.LabaPayTypeTransaction
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityLabaPayBinding
import com.quatador.kakutor.dialog.PendingBalanceDialog
import com.quatador.kakutor.dialog.VerifDialog
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailDisbursementActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailRefundActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailSettlementActivity
import com.quatador.kakutor.ui.home.module.labapay.disburce.DisburceBalanceActivity
import com.quatador.kakutor.ui.home.module.labapay.open_amount.OpenAmountActivity
import com.quatador.kakutor.ui.home.module.labapay.send_payment.SendPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.setting.SettingLabaPayActivity
import com.quatador.kakutor.ui.home.module.labapay.verification.landing.VerificationLandingActivity
import com.quatador.kakutor.util.FormatterUtil
import kotlinx.coroutines.launch

class LabaPayActivity : AppActivity() {
    private lateinit var binding: ActivityLabaPayBinding
    /**
     * True when verificationStatus is DRAFT, REQUESTED or REJECTED. It is passed as an extra to
     * the disbursement and verification screens.
     */
    private var isVerificationSaved = false
    private var isLabaPayPlus = false
    /**
     * True while the balance is shown in clear text. setPasswordVisibility toggles it, and the
     * activeBalance observer reads it to choose between "0" and the masked "00000" for a zero
     * balance.
     */
    private var passwordState = false
    private var isPinExist = false
    private var phoneNumber: String? = null
    private var isPhoneVerification = false
    val viewModel: LabaPayViewModel by viewModelsFactory { LabaPayViewModel(appContext) }
    /**
     * The last balance the observer received, kept so the eye button can redraw it without another
     * request.
     */
    private var activeBalance: Double = 0.0
    private var pendingBalance: Double = 0.0
    /**
     * The setter restyles the banner only for FREEZE. It shows the banner with a red background,
     * the freeze message and a red arrow. Any other value keeps the current look, and the banner's
     * visibility for those states is set by the labaPayStatusBody observer.
     */
    private var status: String = "DRAFT"
        set(value) {
            field = value
            if (value == "FREEZE") {
                binding.verifUsaha.visibility = View.VISIBLE
                binding.verifUsaha.background =
                    ContextCompat.getDrawable(appContext, R.drawable.bg_red_10_fill_rounded)
                binding.tvVerifUsaha.text = getString(R.string.message_labapay_freeze)
                binding.tvVerifUsaha.setTextColor(
                    ContextCompat.getColor(
                        appContext, R.color.red_80
                    )
                )
                binding.tvVerifUsaha.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        appContext, R.drawable.ic_arrow_right_red
                    ), null
                )
            }
        }

    /**
     * Guards against stacking verification dialogs, since onCreate, onResume and the phone status
     * observer can each open one. The dialog's setOnClick callback writes it back, and backToMenu
     * only closes the screen while it is still true.
     */
    private var isDialogVerifShow = false

    private val _listPayTransaction: MutableList<LabaPayTransaction> = mutableListOf()

    private lateinit var adapterTransaction: LabaPayTransactionAdapter

    /**
     * The result action is empty. Fresh data after a child screen closes comes from the reloads in
     * onResume, which runs when this activity returns to the foreground.
     */
    private val activityLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction {

            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabaPayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = getString(R.string.labapay)
        binding.toolbar.root.background = null


        // The checks run in order: freeze first, then suspension, then the transaction limit. Only
        // when none applies does the disbursement screen open, with the verification and status
        // extras.
        binding.btnMenuSaldo.setOnClickListener {
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
            } else if (_isSuspend) {
                val errorMessage = getString(R.string.error_account_suspended)
                showDialogPaymentLabaSaku(errorMessage)
            } else if (!isAccessGranted()) {
                // first() throws if _limitLicenseModel is empty, so this branch assumes the TRX
                // limit list has already loaded.
                val errorMessage = getString(
                    R.string.dynamic_limit_error,
                    _limitLicenseModel.first().capacity.toString(),
                    getString(R.string.transaksi)
                )
                showDialogPaymentLabaSaku(errorMessage)
            } else {
                val intent = Intent(appContext, DisburceBalanceActivity::class.java)
                intent.putExtra("isVerificationSaved", isVerificationSaved)
                intent.putExtra("status", status)
                activityLauncher.launch(intent)
            }
        }

        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        if (!isPhoneVerification && isDialogVerifShow.not()) {
            isDialogVerifShow = true
            VerifDialog(
                isPhoneVerification,
                "",
                isSuspend = _isSuspend,
                false,
                backToMenu = {
                    backToMenu()
                },
                setOnClick = {
                    isDialogVerifShow = it

                }).show(supportFragmentManager.beginTransaction(), "dialog_verif")


        }
        // Bill payment checks only for a frozen account. It skips the suspension and limit checks
        // used by the other two menus.
        binding.btnMenuBill.setOnClickListener {
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
            } else {
                startActivity(Intent(appContext, SendPaymentActivity::class.java))
            }
        }

        // Here the suspension message is shown only when access is not granted, and a frozen
        // account takes precedence over both.
        binding.btnMenuQris.setOnClickListener {
            if (isFreeze()) {
                showDialogErrorFreezeLabaPay()
            } else if (isAccessGranted()) {
                activityLauncher.launch(Intent(appContext, OpenAmountActivity::class.java))
            } else {
                // toInt() drops any fractional part of the capacity, so 50.0 would display as 50,
                // and the label is lowercased inside the sentence.
                val errorMessage = if (_isSuspend) getString(R.string.error_account_suspended)
                else getString(
                    R.string.dynamic_limit_error,
                    _limitLicenseModel.first().capacity.toInt().toString(),
                    getString(R.string.transaksi).lowercase()
                )
                showDialogPaymentLabaSaku(errorMessage)
            }
        }

        binding.btnShowBalance.setOnClickListener {
            setPasswordVisibility(binding.nominalBalance, activeBalance, it as ImageView)
        }


        binding.lytSaldoPending.setOnClickListener {
            PendingBalanceDialog().show(
                supportFragmentManager.beginTransaction(), "dialog_pending_balance"
            )
        }

        // A frozen account cannot reach verification. The banner click shows the freeze error
        // instead, and the banner is only visible with freeze styling in that state.
        binding.verifUsaha.setOnClickListener {
            if (status != "FREEZE") {
                val intent = Intent(appContext, VerificationLandingActivity::class.java)
                intent.putExtra("isVerificationSaved", isVerificationSaved)
                intent.putExtra("phoneVerified", isPhoneVerification)
                intent.putExtra("phoneNumber", phoneNumber)
                intent.putExtra("status", status)

                activityLauncher.launch(intent)
            } else {
                showDialogErrorFreezeLabaPay()
            }
        }

        // Settings opens without any freeze or suspension check and receives the phone and PIN
        // state cached by the observers.
        binding.btnMenuLabapaySetting.setOnClickListener {
            activityLauncher.launch(
                Intent(appContext, SettingLabaPayActivity::class.java).putExtra(
                    "phoneNumber", phoneNumber
                ).putExtra("phoneVerification", isPhoneVerification).putExtra(
                    "isPinExist", isPinExist
                )
            )
        }



        // The adapter is given _listPayTransaction itself. The listTransaction observer refills
        // that same list rather than replacing it.
        adapterTransaction = LabaPayTransactionAdapter(
            this,
            _listPayTransaction,
            withLoading = false,
            isTransactionList = true
        ) {
            // A type string with no matching enum constant falls through to the else branch, as
            // do known constants not listed above.
            val cls = when (runCatching { LabaPayTypeTransaction.valueOf(it.type) }.getOrNull()) {
                LabaPayTypeTransaction.REFUND -> {
                    LabaPayDetailRefundActivity::class.java
                }

                LabaPayTypeTransaction.DISBURSEMENT -> {
                    LabaPayDetailDisbursementActivity::class.java
                }

                LabaPayTypeTransaction.SALES_PAYMENT,
                LabaPayTypeTransaction.PAYMENT_RECIPIENT,
                LabaPayTypeTransaction.PAYMENT_RECEPTION -> {
                    LabaPayDetailPaymentActivity::class.java
                }

                LabaPayTypeTransaction.SETTLEMENT -> {
                    LabaPayDetailSettlementActivity::class.java
                }

                else -> LabaPayDetailPaymentActivity::class.java
            }

            // The raw type string is forwarded together with the id, so the detail screen receives
            // the exact value, including unknown types routed to the payment screen.
            activityLauncher.launch(
                Intent(appContext, cls).putExtra("_id", it.id).putExtra("type", it.type)
            )
        }


        binding.rcTransaction.adapter = adapterTransaction


        // Toolbar gets a solid gradient once the content scrolls beneath it
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 90) {
                // scrollY is in pixels, so past 90 px of scroll the toolbar becomes opaque, and at
                // 90 or less it turns transparent again.
                binding.toolbar.root.background = ContextCompat.getDrawable(
                    appContext, R.drawable.bg_toolbar_gradient_2
                )
            } else {
                binding.toolbar.root.background = ContextCompat.getDrawable(
                    appContext, R.color.transparent
                )
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is dismissed at once. Progress is shown instead by the adapter's
            // progress row, which the transaction request turns on.
            binding.swipeRefresh.isRefreshing = false
            getBalance()
            getMerchatStatus()
            getListPayTransaction()
        }

        binding.btnAllTrx.setOnClickListener {
            activityLauncher.launch(Intent(appContext, LabaPayListActivity::class.java))
        }


        setupViewModel()

    }

    /**
     * Called by the dialog's back action. It finishes the activity only while isDialogVerifShow is
     * still true, so once setOnClick has cleared the flag the back action leaves the screen open.
     */
    private fun backToMenu() {
        if (isDialogVerifShow) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The main loading indicator is turned off only by the listTransaction observer, so it
        // stays up until the transaction list arrives.
        setMainLoadingVisibility(true)
        this.getStatusLicense(onSuccess = {

        })
        // Asks only for the "TRX" limit. The btnMenuSaldo and btnMenuQris handlers read its first
        // entry when access is not granted.
        this.getLimitLicense(
            list = listOf(
                "TRX"
            ), onSuccess = {

            })
        getBalance()
        getMerchatStatus()
        getListPayTransaction()
        // The flag is read again from preferences on every resume, so a verification finished on
        // another screen is picked up when the user returns.
        isPhoneVerification = spManager.getBoolean("user_phone_verified_status")
        if (!isPhoneVerification && isDialogVerifShow.not()) {
            isDialogVerifShow = true
            VerifDialog(
                isPhoneVerification,
                "",
                isSuspend = _isSuspend,
                false,
                backToMenu = {
                    backToMenu()
                },
                setOnClick = {
                    isDialogVerifShow = it

                }).show(supportFragmentManager.beginTransaction(), "dialog_verif")


        }

        if (isPhoneVerification) {
            // The phone lookup runs only for verified users. With no token, this returns from
            // onResume itself.
            viewModel.getPhoneNumber(userToken ?: return)
        }
    }

    private fun setupViewModel() {
        // A null emission leaves the previous PIN state in place, and the same null check appears
        // in every observer here.
        viewModel.isPinExist().observe(this) {
            if (it != null) {
                this.isPinExist = it
            }
        }
        viewModel.activeBalance.observe(this) {
            if (it != null) {
                this.activeBalance = it

                // Example: a balance of 12500 is formatted with separators. A balance of 0 shows
                // "0" when revealed and "00000" when hidden, and the masked field draws it as
                // dots.
                binding.nominalBalance.text =
                    if (it > 0) FormatterUtil.toSeparateDecimalNumber(it)
                    else if (passwordState) "0"
                    else "00000"
            }
        }
        viewModel.pendingBalance.observe(this) {
            if (it != null) {
                this.pendingBalance = it
                binding.pendingBalance.text = getString(
                    R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it)
                )
            }
        }
        viewModel.labaPayStatusBody.observe(this) { data ->
            data?.let {
                // status is assigned first, so the setter applies the freeze styling before
                // visibility is decided below. A frozen account makes isLabaPayPlus false, so the
                // banner stays visible.
                status = it.status
                isVerificationSaved =
                    it.verificationStatus == "DRAFT" || it.verificationStatus == "REQUESTED" || it.verificationStatus == "REJECTED"
                // Example: isVerified true with status ACTIVE hides the banner. isVerified true
                // with status FREEZE, or isVerified false, keeps it visible.
                isLabaPayPlus = it.isVerified && it.status != "FREEZE"
                binding.verifUsaha.visibility = if (!isLabaPayPlus) View.VISIBLE else View.GONE

            }
        }
        viewModel.listTransaction.observe(this) {
            if (it != null) {
                // The list is cleared and refilled in place, and notifyDataSetChanged redraws
                // every row because no per-item diff is computed.
                _listPayTransaction.clear()
                _listPayTransaction.addAll(it)
                adapterTransaction.setProgressVisible(false)
                adapterTransaction.notifyDataSetChanged()
                // An empty result hides both the list and the "all transactions" button and shows
                // the empty-state view instead.
                binding.rcTransaction.visibility =
                    if (_listPayTransaction.isNotEmpty()) View.VISIBLE else View.GONE
                binding.btnAllTrx.visibility =
                    if (_listPayTransaction.isNotEmpty()) View.VISIBLE else View.GONE
                binding.noTrx.visibility =
                    if (_listPayTransaction.isEmpty()) View.VISIBLE else View.GONE

                setMainLoadingVisibility(false)
            }
        }

        viewModel.labapayPhoneStatus.observe(this) {
            if (it != null) {
                phoneNumber = it.phoneNumber
                // This overwrites the value read from preferences with the server's answer, and
                // the server's phone number goes into the dialog.
                isPhoneVerification = it.isUserPhoneVerified
                if (!it.isUserPhoneVerified && isDialogVerifShow.not()) {
                    isDialogVerifShow = true
                    VerifDialog(
                        it.isUserPhoneVerified,
                        it.phoneNumber,
                        isSuspend = _isSuspend,
                        false,
                        backToMenu = {
                            backToMenu()
                        },
                        setOnClick = {
                            isDialogVerifShow = it

                        }).show(supportFragmentManager.beginTransaction(), "dialog_verif")

                }
            }
        }
        onBoardLabaPay()
    }

    private fun onBoardLabaPay() {
        // With no token, nothing loads and no loading indicator is shown.
        userToken ?: return
        setMainLoadingVisibility(true)
        lifecycleScope.launch {
            getBalance()
            getMerchatStatus()
            getListPayTransaction()
        }
    }

    private fun getListPayTransaction() {
        val token = userToken ?: return
        adapterTransaction.setProgressVisible(true)
        // The request always asks for a fixed 10 items with 1 as the last argument, and every
        // other argument is null.
        viewModel.getListTransaction(token, null, null, null, null, null, null, 10, 1)
    }

    private fun getBalance() {
        val token = userToken ?: return
        // The PIN-existence lookup is bundled here, so every balance refresh also updates
        // isPinExist for the settings screen.
        viewModel.getBalance(token)
        viewModel.getPinExist(token)
    }

    private fun getMerchatStatus() {
        val token = userToken ?: return
        viewModel.getMerchantStatus(token)
        // isFreeze() reads the status this loads
        getStatusMerchant()
    }

    /**
     * Each call flips passwordState. When revealed, the balance is formatted even at 0. When
     * hidden, a zero balance becomes "00000", and the password transformation masks whatever text
     * is set.
     */
    private fun setPasswordVisibility(view: AppTextView, balance: Double, img: ImageView) {
        passwordState = !passwordState
        if (passwordState) {
            img.setImageResource(R.drawable.ic_open_eye)
            view.text = FormatterUtil.toSeparateDecimalNumber(balance)
            view.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            img.setImageResource(R.drawable.ic_eye_forbidden)
            view.text =
                if (balance > 0) FormatterUtil.toSeparateDecimalNumber(balance) else "00000"
            view.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }


}
