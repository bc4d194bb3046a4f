/*
 * Shows a confirmation screen for moving balance to a bank account, filled from intent extras, and
 * submits it only after PIN verification. Tapping the save button opens PinVerificationActivity
 * through activityLauncher, directly when a PIN exists or after PinDialog when it does not. The
 * launcher's callback reads the returned action and either submits with the returned trxToken or
 * refreshes the PIN status. LiveData from DisburseViewModel then drives the rest: a disbursement
 * detail opens DisburseSuccessActivity and closes this screen, errors show a popup, and the PIN
 * flag updates on every resume.
 */
package com.quatador.kakutor.ui.home.module.labapay.disburce

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityLabapayDetailDisbursementBinding
import com.quatador.kakutor.dialog.laba_pay.PinDialog
import com.quatador.kakutor.ui.home.module.labapay.DisburseSuccessActivity
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PinVerificationActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

class DisburseDetailActivity : AppActivity() {
    private lateinit var binding: ActivityLabapayDetailDisbursementBinding

    var _soz: ServerOffsetZone? = null

    val viewModel : DisburseViewModel by viewModelsFactory { DisburseViewModel(appContext) }

    private var bankIcon : String? = null
    private var bankId : String? = null
    private var bankName : String? = null
    private var bankNo : String? = null
    private var bankAccountName : String? = null
    /**
     * Holds the amount without the admin fee. Displayed totals add adminFee, while submission
     * sends this value alone.
     */
    var amount : Double = 0.0
    private var adminFee : Double = 0.0
    /**
     * Starts from the intent extra, then is overwritten by the view model's answer. It decides
     * which path the save button takes.
     */
    private var isPinExist = false

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.onResultWithAction {
           // Only "created" and "created new" are acted on. Any other action value returned
           // through onResultWithAction does nothing.
           when(it) {
               "created" -> {
                   // A successful verification returns a trxToken extra, which goes into the
                   // submission together with the stored bank id and amount.
                   submitDisburse(
                       bankId = bankId!!,
                       amount = amount,
                       trxToken = result.data!!.getStringExtra("trxToken")
                   )
               }
               "created new" -> {
                   // A new PIN was just saved, so the status is refetched and the next tap takes
                   // the verification-only path.
                   showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_success_saved,"PIN"), AppContext.PopupState.SUCCESS)
                   getPinStatus()
               }
           }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabapayDetailDisbursementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bankIcon = intent.getStringExtra("bankIcon")
        bankId = intent.getStringExtra("bankId")
        bankName = intent.getStringExtra("bankName")
        bankNo = intent.getStringExtra("bankNo")
        bankAccountName = intent.getStringExtra("bankAccountName")
        // Missing amount or fee extras fall back to 0.0, and a missing PIN flag falls back to
        // false.
        amount = intent.getDoubleExtra("amount", 0.0)
        adminFee = intent.getDoubleExtra("adminFee", 0.0)
        isPinExist = intent.getBooleanExtra("isPinExist", false)

        binding.toolbar.toolbarAdditionalAction.visibility = View.GONE
        binding.tvLabelNominal.text = getString(R.string.total)

        binding.layoutBottomAction.layoutBottomAction.visibility = View.VISIBLE

        binding.lytReff.visibility = View.GONE
        binding.layoutRek.visibility = View.VISIBLE
        binding.lytDesc.visibility = View.GONE
        binding.lytId.visibility = View.GONE
        binding.lytName.visibility = View.GONE
        binding.lytDate.visibility = View.GONE
        binding.lytStatus.visibility = View.GONE
        binding.lytPayMethod.visibility = View.GONE

        binding.layoutDisbursementChoose.visibility = View.VISIBLE
        binding.layoutInvoice.visibility = View.GONE

        // A remote icon fills the view with no padding. The grey fallback drawable gets 10 px of
        // padding on each side.
        if (bankIcon!!.isNotBlank()) {
            Glide.with(appContext).load(bankIcon)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.imgIcon)
            binding.imgIcon.setPadding(0, 0, 0, 0)
        } else {
            binding.imgIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_bank_grey))
            binding.imgIcon.setPadding(10, 10, 10, 10)
        }

        binding.personName.text = bankName
        binding.tvRekDetail.text = "$bankNo - $bankAccountName"
        // The header adds the fee, while tvTotal shows the bare amount. For example, amount
        // 100000.0 with adminFee 2500.0 shows 102500.0 here, formatted by FormatterUtil.
        binding.nominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(amount + adminFee))

        binding.disburceText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(amount + adminFee))
        binding.serviceText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(2500.0))

        // Hiding this row also keeps the fixed value set on serviceText out of view.
        binding.lytService.visibility = View.GONE

        binding.adminText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(adminFee))
        binding.tvTotal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(amount))

        binding.tvDesc.visibility = View.VISIBLE

        binding.layoutBottomAction.btnCancel.visibility = View.GONE
        binding.layoutBottomAction.layoutText.visibility = View.VISIBLE
        // The total shows in the details above (tvTotal), so the bar's own total row stays hidden.
        binding.layoutBottomAction.layoutTotal.visibility = View.GONE

        binding.layoutBottomAction.desc.text = "Pencairan saldo akan diproses maksimal hingga 1x24 jam"
        binding.layoutBottomAction.btnSave.text = "Cairkan Saldo"
        binding.layoutBottomAction.btnSave.setOnClickListener{
            if (isPinExist) {
                activityLauncher.launch(Intent(appContext, PinVerificationActivity::class.java).apply {
                    putExtra("isPinExist", true)
                    putExtra("isNew", false)
                }
                )
            } else {
                // PinDialog's callback starts verification in create mode, with isNew set to true.
                PinDialog {
                    activityLauncher.launch(Intent(appContext, PinVerificationActivity::class.java).apply {
                        putExtra("isPinExist", false)
                        putExtra("isNew", true)
                    })
                }.show(supportFragmentManager, "pin_dialog")
            }
        }
        setupViewModel()
    }

    private fun setupViewModel() {
        // A non-null detail means the submission succeeded, and null values are ignored.
        viewModel.disbursmentDetail.observe(this){
            it?.let { data ->
                activityLauncher.launch(
                    Intent(appContext,DisburseSuccessActivity::class.java).apply {
                        putExtra("_id", data.id)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
                // Tells the calling screen the flow ended with the "return" action before this
                // screen closes.
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "return"))
                finish()
            }
        }

        viewModel.liveError.observe(this) {
            if (it != null) {
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                // Clearing the value stops the same error from popping up again when LiveData
                // redelivers its last value to a new observer.
                viewModel.liveError.value = null
            }
        }

        viewModel.isPinExist.observe(this) {
            it?.let {
                this.isPinExist = it
            }
        }
    }

    private fun submitDisburse(bankId: String, amount: Double, trxToken: String?) {
        // Without a user token, the request is silently skipped.
        userToken?.let {
            viewModel.submitDisbursement(it, bankId, amount, trxToken!!)
        }
    }

    private fun getPinStatus() {
        userToken?.let {
            viewModel.getPinExist(it)
        }
    }

    /**
     * Runs on the first start as well, so the intent-provided PIN flag is replaced by the fetched
     * one, and again after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        getPinStatus()
    }

}
