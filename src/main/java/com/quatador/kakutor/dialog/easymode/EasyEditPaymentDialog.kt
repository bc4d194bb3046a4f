/*
 * Bottom-sheet dialog for editing one payment's amount and method, which reports the result to an
 * EasyEditPaymentListener. The amount lives in nominal. Its setter clamps the value to between
 * zero and the remaining bill (totalPaid minus paidBill), rewrites the input field and toggles the
 * save button. The calculator keyboard, the exact-amount button and the initial setup all write
 * through that setter. The two checkboxes drive selectedMethodOption, whose setter sets both boxes
 * and shows only the matching dropdown. The setters touch binding, so they may run only after
 * onCreateView has assigned it.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.app.EasyEditPaymentListener
import com.quatador.kakutor.constants.PaymentState
import com.quatador.kakutor.databinding.DialogEasyEditPaymentBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.dialog.cash_bank.CashBankDropListDialog
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil

class EasyEditPaymentDialog(
    private var totalPaid: Double,
    private var paidBill: Double,
    private val isConfirmPaymentConnect: Boolean,
    private var listener: EasyEditPaymentListener,
    private var depositList: List<CashBankResponse>,
    private var currentCoa: SimpleModel,
    private var type: String,
    private var withLabaPay: Boolean = false,
    private var isLabapay: Boolean = false,
    private var isSendPayment: Boolean = false,
    private var isEditPayment: Boolean = false,
) : BottomSheetDialogContext() {
    /**
     * Assigned in onCreateView; any setter below that runs before then throws because the lateinit
     * is uninitialized.
     */
    private lateinit var binding: DialogEasyEditPaymentBinding

    private var calculatorKeyboardManager: CalculatorKeyboardManager? = null

    /**
     * Reads false and ignores writes until onViewCreated creates the calculator manager.
     */
    private var isCalculatorVisible: Boolean
        get() = calculatorKeyboardManager?.isKeyboardVisible ?: false
        set(value) {
            if (calculatorKeyboardManager != null)
                calculatorKeyboardManager?.isKeyboardVisible = value
        }

    private var selectedMethodOption: PaymentState? = null
        set(value) {
            field = value
            when (field) {
                PaymentState.STATE_CASH_BANK -> {
                    binding.checkLabapay.isChecked = false
                    binding.checkCashTransfer.isChecked = true

                    binding.dpdPaymentMethod.isVisible = true
                    binding.dpdLabapay.isGone = true
                }
                PaymentState.STATE_LABAPAY -> {
                    binding.checkCashTransfer.isChecked = false
                    binding.checkLabapay.isChecked = true

                    binding.dpdPaymentMethod.isGone = true
                    binding.dpdLabapay.isVisible = true
                }
                else -> {
                    binding.checkCashTransfer.isChecked = false
                    binding.checkLabapay.isChecked = false

                    binding.dpdPaymentMethod.isGone = true
                    binding.dpdLabapay.isGone = true
                }
            }
        }
    private var selectedPaymentMethod: ExpandableItemModel? = null
        set(value) {
            field = value
            binding.dpdPaymentMethod.setTextValue(field?.value)
        }

    private var nominal: Double = 0.0
        set(value) {
            field = value

            // Keep the amount between zero and the remaining bill
            if (field <= 0.0) {
                field = 0.0
            }
            if (field > totalPaid - paidBill) {
                field = totalPaid - paidBill
            }

            // This reads the clamped value, so saving is enabled only for a positive stored amount.
            binding.layoutBottomAction.btnSave.isEnabled = nominal > 0.0

            val textNominal = if (nominal > totalPaid - paidBill)
                FormatterUtil.toSeparateDecimalNumber(totalPaid - paidBill)
            else FormatterUtil.toSeparateDecimalNumber(nominal)

            // Every assignment rewrites the field text and moves the caret to its end.
            binding.edtNominalPayment.editText?.setText(textNominal)
            binding.edtNominalPayment.editText?.setSelection(
                textNominal.length
            )
        }

    /**
     * Results flow through the nominal setter, so calculator totals are clamped the same way as
     * typed values.
     */
    private val mainValueCalculatorListener = object : CalculatorKeyboardManager.CalculatorListener {
        override fun onReady() {}

        override fun onResultChange(totalValue: Double) {
            nominal = totalValue
        }

        // Shows the raw calculator inputs.
        override fun onInputChange(inputs: String) {
            binding.edtNominalPayment.helperText = inputs
        }

        // Clearing focus also hides the calculator, through the focus listener set in
        // initCalculatorLifeCycle.
        override fun onSubmit() {
            binding.edtNominalPayment.helperText = null
            binding.edtNominalPayment.clearFocus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEasyEditPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dpdPaymentMethod.setTextValue(currentCoa.value)
        // One string is used for the SALES and MOBILE_CASH_IN types and the other for every other
        // type; the click handler below repeats this choice.
        val label = if (type == "SALES" || type == "MOBILE_CASH_IN") getString(
            R.string.kantong_penerima_dana
        ) else getString(
            R.string.kantong_pengeluaran_dana
        )
        binding.dpdPaymentMethod.setLabel(label)

        binding.dpdLabapay.setTextValue("QRIS")

        // The QRIS option and its divider appear only when withLabaPay is set.
        binding.layoutLabapay.isVisible = withLabaPay
        binding.dividerLabapay.isVisible = withLabaPay

        binding.btnLunas.text = if (type == "SALES" || type == "MOBILE_CASH_IN") getString(
            R.string.terima_uang_pas
        ) else getString(R.string.pembayaran_uang_pas)

        binding.dpdPaymentMethod.labelView
            .setTextColor(resources.getColor(R.color.grey_100, null))

        // Created here, after binding exists, so the focus listener and isCalculatorVisible can
        // reach it.
        calculatorKeyboardManager = CalculatorKeyboardManager(requireContext(), binding.keyboardView)

        binding.layoutBottomAction.btnSave.text = getText(R.string.perbarui_pembayaran)

        // The system keyboard is suppressed, so focusing the field brings up only the calculator
        // keyboard.
        binding.edtNominalPayment.editText?.showSoftInputOnFocus = false
        binding.layoutBottomAction.tvTotal.text =
            getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(totalPaid - paidBill)
            )

        binding.layoutBottomAction.tvLabel.text = getText(R.string.sisa_tagihan)
        // Checks run in order: an amount above totalPaid fails, a QRIS payment needs at least 1,
        // and otherwise the chosen cash/bank item id is sent, null if none was picked. The dialog
        // closes in every branch, failures included.
        binding.layoutBottomAction.btnSave.setOnClickListener {
            if (nominal > totalPaid) {
                listener.onFail("Pembayaran lebih dari nominal")
            } else if (selectedMethodOption == PaymentState.STATE_LABAPAY) {
                if (nominal < 1.0) {
                    listener.onFail("Minimal Rp1 pembayaran menggunakan QRIS")
                } else {
                    listener.onSuccess(nominal, "LABAPAY")
                }
            } else {
                listener.onSuccess(nominal, selectedPaymentMethod?.id)
            }
            dismissAllowingStateLoss()
        }

        binding.layoutBottomAction.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnLunas.setOnClickListener {
            // Fills in the whole remaining bill, e.g. 60000 when totalPaid is 100000 and paidBill
            // is 40000.
            nominal = (totalPaid - paidBill)
        }

        // Set before the checkbox listeners are attached, so this initial state triggers no
        // callback.
        selectedMethodOption = if (isLabapay) {
            PaymentState.STATE_LABAPAY
        } else {
            null
        }
        binding.checkLabapay.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedMethodOption = if (isChecked) {
                PaymentState.STATE_LABAPAY
            } else {
                null
            }
        }
        binding.checkCashTransfer.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedMethodOption = if (isChecked) {
                PaymentState.STATE_CASH_BANK
            } else {
                null
            }
        }


        binding.dpdPaymentMethod.setOnClickListener {
            val label = if (type == "SALES" || type == "MOBILE_CASH_IN") getString(
                R.string.kantong_penerima_dana
            ) else getString(
                R.string.kantong_pengeluaran_dana
            )
            showDialogPaymentMethod(label)
        }

        // Order matters: the focus listener needs the manager created above, and the initial
        // amount is written last, once the field and save button are configured.
        initCalculatorLifeCycle()

        setInitialNominal()
    }

    /**
     * Chooses the starting amount. A connected confirmation starts from paidBill, which the setter
     * still clamps: totalPaid 100 and paidBill 70 give 30. Send or edit mode starts from the
     * remaining bill. Otherwise it starts at 0, which leaves save disabled.
     */
    private fun setInitialNominal() {
        nominal = if (isConfirmPaymentConnect)
            paidBill
        else {
            if (!isSendPayment && !isEditPayment) {
                0.0
            } else {
                totalPaid - paidBill
            }
        }
    }

    /**
     * Gaining focus opens the calculator seeded with the field's current parsed value; losing
     * focus hides it if it is showing.
     */
    private fun initCalculatorLifeCycle() {
        binding.edtNominalPayment.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Deferred with post, so the value is read and the keyboard opened after the focus
                // change itself has been handled.
                view.post {
                    val value = FormatterUtil.currencyToDouble(
                        binding.edtNominalPayment.editText?.text.toString()
                    )

                    calculatorKeyboardManager?.openKeyboard(
                        value,
                        mainValueCalculatorListener
                    )
                }
            } else if (isCalculatorVisible) {
                isCalculatorVisible = false
            }
        }
    }

    /**
     * The picker gets a mutable copy of depositList, and the picked item goes through the
     * selectedPaymentMethod setter, which shows its value in the dropdown.
     */
    private fun showDialogPaymentMethod(title : String = "Kantong Penerima Dana") {
        val dialogPaymentMethod = CashBankDropListDialog(
            title,
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_vault_blue),
            depositList.toMutableList(),
            null
        ) { item ->
            selectedPaymentMethod = item
        }
        dialogPaymentMethod.show(childFragmentManager, "dialog_payment_method")
    }
}
