/*
 * Lets the user cash out a balance. They pick a bank pocket, enter an amount or take the whole
 * balance, and the amount is checked against a minimum, the admin fee and a daily quota before a
 * detail screen opens. onResume calls getBalance, which waits on four view-model jobs and then
 * requests the disburse limit. LiveData observers copy each result into fields that the click
 * handlers and the amount watcher read later. The amount watcher is rebuilt each time the daily
 * quota arrives, because its cap depends on the balance, the fee and the quota. The selected
 * pocket is tracked by index and restored after every list reload.
 */
package com.quatador.kakutor.ui.home.module.labapay.disburce

import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.labapay.DisbursementCashBankAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityDisburceBalanceBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.LabaPaySuspendDialog
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.SwipeHelper
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class DisburceBalanceActivity : AppActivity() {

    private lateinit var binding: ActivityDisburceBalanceBinding

    val viewModel: DisburseViewModel by viewModelsFactory { DisburseViewModel(appContext) }

    /**
     * Smallest amount accepted while the account is limited; the watcher disables the continue
     * button below it.
     */
    private var minTrx: Double = 10000.0
    /**
     * Last daily quota amount received; only the quota observer reads it, to compute the watcher
     * cap.
     */
    private var limitQuota: Double = 0.0
    private var adminFee: Double = 0.0
    /**
     * Read only when the account is limited: a value of 0.0 blocks submission with the
     * one-transaction-per-day dialog.
     */
    private var dailyQuotaTrx: Double = 0.0
    private var dailyQuotaAmount: Double = 0.0
    private var balance: Double = 0.0
    private var cashBank: CashBankResponse? = null
    /**
     * Selection is stored as indexes: position is the row or the child within its parent,
     * parentPosition is the parent row, and isChildSelected tells which applies. These let a
     * reload re-mark the same pocket.
     */
    private var isChildSelected: Boolean?= null
    private var position: Int?= null
    private var parentPosition: Int?= null
    private val listCashBank = mutableListOf<CashBankResponse>()
    private lateinit var adapterCashBank: DisbursementCashBankAdapter
    /**
     * Filled by the view model and only forwarded to the detail screen.
     */
    private var isPinExist = false
    /**
     * Passed to AddCashBankActivity so a new bank pocket is created under this parent.
     */
    private var parentId: String = ""
    /**
     * Starts true, so the limited rules apply until the view model reports otherwise.
     */
    private var isLimited: Boolean = true
    private var allNominal: Boolean = false
    /**
     * Kept so the previous watcher can be removed before a new one is attached on each quota
     * update.
     */
    private var amountWatcher: TextWatcher? = null

    /**
     * Toggles "take everything" mode. The fee is subtracted only when the balance clears minTrx
     * plus the fee. For example, balance 50000 and fee 2500 gives 50000 > 12500, so 47500 is
     * filled in. A balance of 12000 is filled in as 12000.
     */
    private fun setAllNominal(new: Boolean) {
        allNominal = new
        val balanceInsertAll: Double =  if (balance > minTrx + adminFee) balance - adminFee else balance

        if (allNominal) {
            // allNominal is already set when this text lands, so the amount watcher sees the mode
            // as on. The watcher switches it off again if the value it reports differs from its
            // cap.
            binding.etPriceCash.editText!!.setText(getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(balanceInsertAll)))
            binding.imgInfo.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.ic_checkbox_checked))
            // The message view is reused here as an info line: the balance and the fee that will
            // be deducted.
            binding.tvErrorMessage.text = getString(
                R.string.maksimal_dikurangi_biaya,
                binding.balance.text,
                getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(adminFee))
            )
            binding.tvErrorMessage.visibility = View.VISIBLE
        } else {
            binding.imgInfo.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.ic_radio_button_unchecked_grey))
            binding.tvErrorMessage.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisburceBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are only forwarded to the suspend dialog shown when the quota is exceeded.
        val isVerificationSaved = intent.getBooleanExtra("isVerificationSaved", false)
        val status = intent.getStringExtra("status")
        
        cashBank = null

        //content
        binding.toolbar.pageTitle.text = "Cairkan Saldo"
        binding.toolbar.pageTitle.gravity = Gravity.CENTER
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.toolbar.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.layoutBottomAction.btnSave.text = getString(R.string.lanjutkan)
        binding.layoutBottomAction.labelTotalNominal.text = "Total Pencairan"
        binding.layoutBottomAction.btnSaveNew.visibility = View.GONE
        // bottom action
        binding.layoutBottomAction.btnSave.setOnClickListener {

            val price = binding.etPriceCash.editText!!.text.toString()

            // The click is ignored when the balance cannot cover the minimum plus the fee. For
            // example, balance 12500 with fee 2500 gives 12500 <= 12500, so nothing happens. This
            // guard runs before the isLimited check, so it also applies to unlimited accounts.
            if (balance <= minTrx+adminFee ) return@setOnClickListener
            if (FormatterUtil.currencyToDouble(price) <= 0) {
                binding.etPriceCash.editText!!.error = getString(
                    R.string.dynamic_field_harus_diisi,
                    getString(R.string.nominal_pencairan)
                )
                return@setOnClickListener
            }

            // Unlimited accounts skip both quota checks and go straight to validation of the
            // amount and pocket.
            if (!isLimited) {
                submitDisburse()
            } else {

                // Any amount above the remaining daily quota amount shows the amount-limit dialog;
                // both branches below show the same message.
                if (FormatterUtil.currencyToDouble(price) > dailyQuotaAmount) {
                    if(dailyQuotaTrx == 0.0) {
                        LabaPaySuspendDialog("Kuota Pencairan saldo kamu melewati batas Rp1.000.000 / hari, silakan verifikasi usaha untuk pencairan saldo unlimited", isVerificationSaved, status).show(supportFragmentManager, "dialog_labapay_suspend")
                    } else {
                        LabaPaySuspendDialog("Kuota Pencairan saldo kamu melewati batas Rp1.000.000 / hari, silakan verifikasi usaha untuk pencairan saldo unlimited", isVerificationSaved, status).show(supportFragmentManager, "dialog_labapay_suspend")
                    }
                } else {
                    // The amount fits the quota, but no transactions are left for the day, so the
                    // transaction-limit dialog is shown instead of submitting.
                    if(dailyQuotaTrx == 0.0) {
                        LabaPaySuspendDialog("Kuota Pencairan saldo kamu sudah melewati batas 1 transaksi / hari, silakan verifikasi usaha untuk pencairan saldo unlimited", isVerificationSaved, status).show(supportFragmentManager, "dialog_labapay_suspend")
                    } else {
                        submitDisburse()
                    }
                }
            }
        }

        // Started without a result callback; onResume reloads the pocket list when the user comes
        // back.
        binding.btnAddCoa.setOnClickListener {
            startActivity(Intent(appContext, AddCashBankActivity::class.java)
                .putExtra("type", "BANK")
                .putExtra("parentId", parentId))
        }

        // Stays disabled until both a pocket is chosen and a valid amount is entered. Either the
        // selection listener or the amount watcher can enable it.
        binding.layoutBottomAction.btnSave.isEnabled = false
        // Placeholder label; it is replaced when dailyLimitAmount emits.
        binding.max.text = getString(R.string.rp_per_hari,  FormatterUtil.longToSeparateNumber(1000000))

        //bank
        adapterCashBank = DisbursementCashBankAdapter(
            listCashBank,
            true,
            childActionListener = { mChild, pos, isChild, index ->
                listCashBank.forEach { parent ->
                    if (parent.disburseSelected) {
                        // Every parent and child flag is cleared first, so only one pocket in the
                        // whole tree stays selected.
                        parent.disburseSelected = false
                    }

                    parent.subs.forEach { child ->
                        if (child.disburseSelected) {
                            child.disburseSelected = false
                        }
                    }
                }

                if (isChild) {
                    // For a child, index is the parent row and pos is the child within that
                    // parent's subs.
                    listCashBank[index].subs[pos].disburseSelected = true
                } else {
                    listCashBank[pos].disburseSelected = true
                }

                position = pos
                parentPosition = index
                isChildSelected = isChild
                this.cashBank = if (isChild) listCashBank[index].subs[pos] else listCashBank[pos]

                val price = binding.etPriceCash.editText!!.text.toString()
                if (FormatterUtil.currencyToDouble(price) >= minTrx || !isLimited) {
                    // Selecting a pocket only ever enables the button, and only if the amount
                    // already meets the minimum or the account is unlimited.
                    binding.layoutBottomAction.btnSave.isEnabled = true
                }

                adapterCashBank.notifyDataSetChanged()
            },
            underlayButtonEditClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse> {
                override fun onClick(data: CashBankResponse) {
                    // While suspended, editing a pocket is replaced by an error dialog.
                    if (_isSuspend) {
                        showDialogPaymentLabaSaku(
                            getString(R.string.error_account_suspended)
                        )
                    } else {
                        // Launched through activityLauncher so an "updated" result shows the saved
                        // popup.
                        activityLauncher.launch(Intent(appContext, AddCashBankActivity::class.java)
                            .putExtra("_id", data.key)
                            .putExtra("type", data.type)
                            .putExtra("icon", data.iconThumbnailUrl))
                    }
                }
            },
            underlayButtonDeleteClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse> {
                override fun onClick(data: CashBankResponse) {
                    if (_isSuspend) {
                        showDialogPaymentLabaSaku(
                            getString(R.string.error_account_suspended)
                        )
                    } else {
                        // The confirm dialog's actions are empty, so confirming does not delete
                        // anything from this screen.
                        DecisionDialogV2(
                            title = "Hapus Kantong?",
                            positiveText = "Hapus",
                            messageText = "Yakin untuk menghapus kantong ini?",
                            type = DecisionDialogV2.Companion.DecisionType.ERROR,
                            listener = object : DecisionDialogListener {
                                override fun onAction() {}

                                override fun onCancel() {}
                            }).show(supportFragmentManager, "dialog_decision"
                        )
                    }
                }
            })

        binding.saldoAll.setOnClickListener {
            if (allNominal) setAllNominal(false) else setAllNominal(true)
        }

        binding.rcBank.adapter = adapterCashBank

        // The swipe spinner is hidden at once; getBalance shows the main loading overlay instead.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            getBalance()
        }

        setupViewModel()
    }

    private fun setupViewModel() {

        // The cap of the amount watcher is not recalculated here; that happens only when
        // dailyQuotaAmount emits. getBalance requests the limit after this value is loaded.
        viewModel.disburseBalance.observe(this) {
            if (it != null) {
                balance = it
                binding.balance.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it))
                binding.saldoAllNom.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it))
            }
        }


        viewModel.adminFee.observe(this) {
            if (it != null) {
                adminFee = it
            }
        }

        viewModel.parentId.observe(this) {
            if (it != null) {
                parentId = it
            }
        }

        // The backing list is refilled in place because the adapter holds this same list instance.
        viewModel.listCashBank.observe(this) {
            if (it != null) {
                listCashBank.clear()
                listCashBank.addAll(it)

                // restore the previous selection after the list is reloaded
                val restored = if (position == null || isChildSelected == null) null else if (isChildSelected == true && parentPosition != null) listCashBank.getOrNull(parentPosition!!)?.subs?.getOrNull(position!!) else listCashBank.getOrNull(position!!)
                if (restored == null) { position = null; isChildSelected = null; cashBank = null }
                if (position != null && isChildSelected != null) {
                    if (isChildSelected == true) {
                        if (parentPosition != null) {
                            listCashBank[parentPosition!!].subs[position!!].disburseSelected = true
                        }
                    } else {
                        listCashBank[position!!].disburseSelected = true
                    }
                    this.cashBank = if (isChildSelected == true && parentPosition != null) listCashBank[parentPosition!!].subs[position!!] else listCashBank[position!!]
                }
                adapterCashBank.notifyDataSetChanged()
            }
        }

        viewModel.isPinExist.observe(this) {
            if (it != null) {
                isPinExist = it
            }
        }

        // The cap is the balance minus the fee, or the quota when the account is limited and the
        // quota is smaller. For example, balance 500000 and fee 2500 give 497500. A quota of
        // 1000000 gives a cap of 497500. A quota of 200000 gives a cap of 200000 when limited, or
        // 497500 when unlimited.
        viewModel.dailyQuotaAmount.observe(this) {
            if (it != null) {
                limitQuota = it
                val balanceTmp: Double =  if (balance > minTrx + adminFee) balance - adminFee else balance
                val max = if (balanceTmp < limitQuota) {
                    if (isLimited) {
                        balanceTmp
                    } else {
                        balanceTmp
                    }
                } else {
                    if (isLimited) {
                        limitQuota
                    } else {
                        balanceTmp
                    }
                }
                dailyQuotaAmount = it
                binding.limitKuota.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it))
                // The old watcher is removed first; otherwise each quota emission would stack
                // another listener with a stale cap.
                amountWatcher?.let { binding.etPriceCash.editText?.removeTextChangedListener(it) }
                val watcher = AppTextWatchers.LengthV2(applicationContext, binding.etPriceCash.editText!!, max, true ) { change ->
                    if (change != max && allNominal) {

                        setAllNominal(false)
                        binding.tvErrorMessage.visibility = View.GONE
                    }

                    // Below the minimum on a limited account, the button is disabled and the total
                    // still shows the amount plus the fee. For example, 5000 with fee 2500 shows
                    // 7500, and an empty field shows 0.
                    if (change < minTrx && isLimited) {

                        binding.layoutBottomAction.btnSave.isEnabled = false
                        binding.layoutBottomAction.tvTotalNominal.text =  getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(if (change != 0.0) change + adminFee else change))
                        binding.tvErrorMessage.text = getString(R.string.minimal_pencairan,  getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(minTrx)))
                        binding.tvErrorMessage.visibility = View.VISIBLE
                    } else {
                        // A valid amount enables the button only if a pocket is already selected.
                        if (cashBank != null) {
                            binding.layoutBottomAction.btnSave.isEnabled = true
                        }
                        binding.layoutBottomAction.tvTotalNominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(change + adminFee))
                        binding.tvErrorMessage.text = getString(R.string.maksimal_dikurangi_biaya, binding.balance.text, getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(adminFee)))
                        binding.tvErrorMessage.visibility = View.VISIBLE
                    }

                    binding.layoutBottomAction.tvTotalNominal.visibility = View.VISIBLE
                }
                amountWatcher = watcher
                binding.etPriceCash.editText?.addTextChangedListener(watcher)


                // The loading overlay is hidden only here, so it stays up until a quota amount
                // arrives.
                setMainLoadingVisibility(false)
            }
        }

        viewModel.dailyLimitAmount.observe(this) {
            if (it != null) {
                binding.max.text = getString(R.string.rp_per_hari,  FormatterUtil.toSeparateDecimalNumber(it))
            }
        }

        viewModel.dailyQuotaTrx.observe(this) {
            if (it != null) {
                dailyQuotaTrx = it
            }
        }

        // The limit section is shown only for limited accounts.
        viewModel.isLimited.observe(this) {
            if (it != null) {
                isLimited = it
                binding.lytLimit.visibility = if(it) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Shows the loading overlay, then returns early if no user token is available.
     */
    private fun getBalance() {
        setMainLoadingVisibility(true)
        val token = userToken ?: return
        lifecycleScope.launch {
            listOf(
                viewModel.getBalance(token),
                viewModel.getDisburseFee(token),
                viewModel.getPinExist(token),
                viewModel.getCashBank(token),

            ).joinAll()

            // Requested after the other four jobs finish, so the quota observer computes the cap
            // from the loaded balance and fee.
            viewModel.getDisburseLimit(token)
        }
    }

    /**
     * Reloads on every resume, which also refreshes pockets added or edited in
     * AddCashBankActivity.
     */
    override fun onResume() {
        super.onResume()
        getBalance()
    }

    /**
     * Handles results from the pocket editor and the detail screen. "updated" and "created" show
     * success popups, and "return" closes this screen.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction { action ->
                when (action) {
                    "updated" -> {
                        showPopupWarning(
                            binding.coordinatorLayout,
                            getString(
                                R.string.dynamic_success_saved, getString(R.string.kantong)
                            ),
                            AppContext.PopupState.SUCCESS
                        )
                    }
                    "created" -> {
                        showPopupWarning(
                            binding.coordinatorLayout,
                            getString(
                                R.string.dynamic_success_saved, getString(R.string.transfer_saldo)
                            ),
                            AppContext.PopupState.SUCCESS
                        )

                        lifecycleScope.launch {
                        }
                    }
                    "return" -> {
                        finish()
                    }
                }
            }
        }

    /**
     * The amount is parsed again from the field rather than from the watcher, so the check matches
     * the text the user sees.
     */
    private fun submitDisburse() {
        val priceText = binding.etPriceCash.editText!!.text.toString()
        val price = FormatterUtil.currencyToDouble(priceText)
        if (price != 0.0 && cashBank != null) {
            // A pocket with an account number goes to the detail screen with the bank data,
            // amount, PIN flag and fee.
            if (!cashBank?.accountBankNo.isNullOrEmpty()) {
                activityLauncher.launch(
                    Intent(appContext, DisburseDetailActivity::class.java)
                        .putExtra("bankIcon", cashBank!!.iconThumbnailUrl)
                        .putExtra("bankId", cashBank!!.id)
                        .putExtra("bankName", cashBank!!.iconDesc)
                        .putExtra("bankNo", cashBank!!.accountBankNo)
                        .putExtra("bankAccountName", cashBank!!.accountBankName)
                        .putExtra("amount", FormatterUtil.currencyToDouble(priceText))
                        .putExtra("isPinExist", isPinExist)
                        .putExtra("adminFee", adminFee)
                )
                // Returns so the incomplete-data dialog below is not also shown.
                return
            }
            // the selected bank has no account number yet, ask the user to complete it
            DecisionDialogV2(
                title = "Verifikasi Rekening dulu",
                positiveText = getString(R.string.lanjutkan),
                messageText = "Lengkapi informasi nomor rekening di kantong Bank kamu ya",
                type = DecisionDialogV2.Companion.DecisionType.DISBURSEMENT_BANK,
                listener = object : DecisionDialogListener {
                    override fun onAction() {
                        // Opens the pocket editor for the selected pocket so the user can add the
                        // missing account number.
                        activityLauncher.launch(
                            Intent(appContext, AddCashBankActivity::class.java)
                                .putExtra("_id", cashBank!!.key)
                                .putExtra("type", cashBank!!.type)
                                .putExtra("icon", cashBank!!.iconThumbnailUrl)
                        )
                    }

                    override fun onCancel() {}
                }
            ).show(supportFragmentManager, "decition_dialog")
            return
        }
        // Reached when the amount is zero or no pocket is chosen. The zero-amount message wins
        // when both apply.
        DecisionDialogV2(
            title = "Data Tidak Lengkap",
            positiveText = getString(R.string.lanjutkan),
            negativeText = getString(R.string.mengerti),
            messageText = if (price == 0.0) "Nominal Tidak Boleh Rp.0" else if (cashBank == null) "Bank belum dipilih" else "",
            type = DecisionDialogV2.Companion.DecisionType.INFO_LABAPAY,
            listener = object : DecisionDialogListener {
                override fun onAction() {}

                override fun onCancel() {}
            }
        ).show(supportFragmentManager, "decition_dialog")
    }
}
