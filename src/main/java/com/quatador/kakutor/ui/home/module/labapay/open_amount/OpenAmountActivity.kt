/*
 * Lets the user enter an amount through a custom calculator keyboard and then opens the QRIS
 * payment screen with it. Focusing the amount field opens the calculator, seeded from the field's
 * current text. Calculator results come back through the listener into nominal, whose setter
 * writes the formatted value to both the field and the bottom total. The QRIS button checks, in
 * order, the freeze state, the minimum amount, the selected method and the decimal rule before it
 * hands the amount on.
 */
package com.quatador.kakutor.ui.home.module.labapay.open_amount

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityOpenAmountBinding
import com.quatador.kakutor.ui.home.module.labapay.qris.QRISActivity
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ValidationUtil

class OpenAmountActivity : AppActivity() {
    private lateinit var binding: ActivityOpenAmountBinding
    private var calculatorKeyboardManager: CalculatorKeyboardManager? = null
    /**
     * The result handler passes an empty action to onResultWithAction, so this screen adds no
     * handling of its own when QRISActivity returns.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.onResultWithAction { }
    }
    /**
     * Every assignment formats the value once, writes it into the field, moves the cursor to the
     * end, and shows the same text as the total. Because it touches binding, nothing may assign it
     * before binding is inflated.
     */
    private var nominal = 0.0
        set(value) {
            field = value
            val nominal = FormatterUtil.toSeparateDecimalNumber(value)
            binding.etMainNominal.editText?.setText(nominal)
            binding.etMainNominal.editText?.setSelection(nominal.length)
            binding.layoutBottomAction.tvTotal.text = getString(R.string.dynamic_currency, nominal)
        }

    /**
     * Delegates to the keyboard manager. While the manager is null, reads give false and writes
     * are dropped.
     */
    private var isCalculatorVisible: Boolean
        get() = calculatorKeyboardManager?.isKeyboardVisible ?: false
        set(value) {
            calculatorKeyboardManager?.isKeyboardVisible = value
        }
    private val mainValueCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onReady() {}

        // Assigning nominal here refreshes the field and the total on each calculator result.
        override fun onResultChange(totalValue: Double) {
            nominal = totalValue
        }

        // Shows the raw typed expression as helper text under the field while the field holds the
        // computed value.
        override fun onInputChange(inputs: String) {
            binding.etMainNominal.setHelperText(inputs)
        }

        // Clearing focus runs the focus listener's else branch, which hides the calculator if it
        // is still visible.
        override fun onSubmit() {
            binding.etMainNominal.setHelperText(null)
            binding.etMainNominal.clearFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpenAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getStatusMerchant()
        calculatorKeyboardManager = CalculatorKeyboardManager(appContext, binding.keyboardView)
        // A property initializer does not run the setter, so this explicit assignment is what
        // shows the formatted zero at start.
        nominal = 0.0
        binding.apply {
            toolbar.pageTitle.text = getString(R.string.terima_dana)
            toolbar.pageTitle.setTextColor(ContextCompat.getColor(OpenAmountActivity@ appContext, R.color.green_80))
            layoutBottomAction.layoutBottomAction.visibility = View.VISIBLE
            layoutBottomAction.btnPayment.visibility= View.GONE
            layoutBottomAction.tvBtnQris.text = getString(R.string.qris)
            layoutBottomAction.tvBtnQris.setTextColor(ContextCompat.getColor(OpenAmountActivity@ appContext, R.color.white))
            layoutLabapay.setOnClickListener {
                checkLabapay.isChecked = !checkLabapay.isChecked
            }
            layoutBottomAction.btnQris.background = ContextCompat.getDrawable(OpenAmountActivity@ appContext, R.drawable.bg_button_green_80)
            layoutBottomAction.tvBtnQris.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(OpenAmountActivity@ appContext, R.drawable.ic_qris_white), null, null, null)
            layoutBottomAction.btnQris.setPadding(16, 16, 16, 16)
            layoutBottomAction.tvLabel.text = getString(R.string.tagihan)
            layoutBottomAction.btnQris.setOnClickListener {
                when {
                    isFreeze() -> showDialogErrorFreezeLabaPay()
                    // A value such as 0.5 is rejected here. Freeze is checked before amount, and
                    // amount before method and decimals.
                    nominal < 1.0 -> showPopupWarning(
                        root,
                        "Minimal Rp1 pembayaran menggunakan QRIS",
                        AppContext.PopupState.ERROR
                    )
                    !checkLabapay.isChecked -> showPopupWarning(
                        root,
                        "Kamu belum memilih metode pembayaran",
                        AppContext.PopupState.ERROR
                    )
                    ValidationUtil.decimalValidation(nominal) -> {
                        showPopupWarning(
                            binding.root,
                            getString(R.string.error_labapay_decimal_amount),
                            AppContext.PopupState.ERROR
                        )
                    }
                    else -> {
                        // finish() runs before the launch, so this screen closes as QRISActivity
                        // opens. The amount travels as a Double under the key "data".
                        finish()
                        activityLauncher.launch(
                            Intent(OpenAmountActivity@ appContext, QRISActivity::class.java)
                                .putExtra("data", nominal)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            // The method starts selected. The method check fails only if the user toggles it off
            // through layoutLabapay.
            checkLabapay.isChecked = true
        }
        initCalculatorLifeCycle()
    }

    private fun initCalculatorLifeCycle() {
        binding.etMainNominal.editText?.apply {
            // Suppresses the system soft keyboard so that only the calculator keyboard takes
            // input.
            showSoftInputOnFocus = false
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Runs after the current focus handling. It parses the displayed text back
                    // into a Double so the calculator resumes from the shown amount.
                    post {
                        val editText = binding.etMainNominal.editText
                        val total = FormatterUtil.currencyToDouble(editText?.text.toString())
                        calculatorKeyboardManager?.openKeyboard(
                            total,
                            mainValueCalculatorListener
                        )
                    }
                } else if (isCalculatorVisible) {
                    isCalculatorVisible = false
                }
            }
        }
    }

}
