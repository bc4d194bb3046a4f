/*
 * Shows a bottom sheet where the user picks what to filter inventory by (purchase price, selling
 * price or stock) and types a from and a to bound, then hands the result to onSubmit. Creating the
 * view wires the buttons and the radio group. setContentValues then attaches the formatting
 * watchers for the current type and fills both fields with the starting bounds. Each radio change
 * swaps the watchers and resets both fields to zero. Save parses the fields back to Long, calls
 * onSubmit and dismisses.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogFilterInventoryValueBinding
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

/**
 * fromValue and toValue are only the bounds shown at start; the values submitted are read back
 * from the text fields.
 */
class InventoryFilterValueDialog(
    private val title: String,
    defaultType: Type = Type.PURCHASE_PRICE,
    private val isTypeChangeable: Boolean = true,
    private val fromValue: Long = 0L,
    private val toValue: Long = 0L,
    private val onSubmit: ((Type?, Long?, Long?) -> Unit)
) : BottomSheetDialogContext(),
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    private lateinit var viewBinding: DialogFilterInventoryValueBinding
    /**
     * Starts at defaultType and changes with the radio group. The clear button sets it to null, so
     * save can then submit a null type with nonzero bounds.
     */
    private var typeSelected: Type? = defaultType
    /**
     * Keeps the watcher attached to each field, so setInputTextWatcher can detach it before
     * attaching a new one.
     */
    private var textWatcherForFromValue: TextWatcher? = null
    private var textWatcherForToValue: TextWatcher? = null

    enum class Type {
        PURCHASE_PRICE, SELLING_PRICE, STOCK
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFilterInventoryValueBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.layoutToolbar.dialogTitle.text = title
        viewBinding.layoutToolbar.btnDismiss.setOnClickListener(this)
        viewBinding.layoutToolbar.btnClear.setOnClickListener(this)
        viewBinding.btnCancel.setOnClickListener(this)
        viewBinding.btnSave.setOnClickListener(this)
        viewBinding.groupFilterType.setOnCheckedChangeListener(this)

        // The radio group is only hidden, and setInputTextWatcher still checks the defaultType
        // radio, so the type stays at defaultType.
        if (!isTypeChangeable) {
            viewBinding.groupFilterType.isVisible = false
        }

        setContentValues()
    }

    override fun onClick(v: View?) {
        // Every button except clear hides the soft keyboard first.
        if (v?.id != R.id.btn_clear) {
            hideSoftInputKeyboard(v)
        }

        when (v?.id) {
            R.id.btn_cancel -> dismissAllowingStateLoss()
            R.id.btn_dismiss -> dismissAllowingStateLoss()
            R.id.btn_save -> {
                val fromValue = FormatterUtil.stringToLong(viewBinding.fromValue.text.toString())
                val toValue = FormatterUtil.stringToLong(viewBinding.toValue.text.toString())

                // Both bounds at zero means no filter. For example, from 0 and to 0 submit (null,
                // null, null), while from 0 and to 5000 submit the type with 0 and 5000.
                if (fromValue == 0L && toValue == 0L) {
                    onSubmit(null, null, null)
                } else {
                    onSubmit(typeSelected, fromValue, toValue)
                }
                dismiss()
            }
            R.id.btn_clear -> {
                // Clear only resets the field texts and the type. The checked radio stays as it
                // was, and nothing is submitted until save.
                viewBinding.fromValue.setText("0")
                viewBinding.toValue.setText("0")
                typeSelected = null
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radio_purchase_price -> {
                typeSelected = Type.PURCHASE_PRICE
                setInputTextWatcher(Type.PURCHASE_PRICE)
            }
            R.id.radio_selling_price -> {
                typeSelected = Type.SELLING_PRICE
                setInputTextWatcher(Type.SELLING_PRICE)
            }
            R.id.radio_stock_left -> {
                typeSelected = Type.STOCK
                setInputTextWatcher(Type.STOCK)
            }
        }
    }

    private fun setContentValues() {
        setInputTextWatcher(typeSelected)
        // These run after setInputTextWatcher, whose closing reset to zero would otherwise
        // overwrite the starting bounds. The text passes through the watchers just attached.
        viewBinding.fromValue.setText(getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(fromValue)))
        viewBinding.toValue.setText(getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(toValue)))
    }

    private fun setInputTextWatcher(type: Type?) {

        // Detaching first keeps a single watcher from this dialog on each field. Without it, each
        // type change would stack another formatter on the same input.
        textWatcherForFromValue?.let {
            viewBinding.fromValue.removeTextChangedListener(it)
        }
        textWatcherForToValue?.let {
            viewBinding.toValue.removeTextChangedListener(it)
        }

        when (type) {
            Type.STOCK -> {
                viewBinding.radioStockLeft.isChecked = true
                textWatcherForFromValue = AppTextWatchers.NumberWithSeparate(
                    viewBinding.fromValue
                )
                viewBinding.fromValue.addTextChangedListener(textWatcherForFromValue)

                textWatcherForToValue = AppTextWatchers.NumberWithSeparate(
                    viewBinding.toValue
                )
                viewBinding.toValue.addTextChangedListener(textWatcherForToValue)
            }
            else -> {
                if (type == Type.PURCHASE_PRICE) {
                    viewBinding.radioPurchasePrice.isChecked = true
                } else {
                    viewBinding.radioSellingPrice.isChecked = true
                }
                textWatcherForFromValue = AppTextWatchers.Currency(
                    requireContext(), viewBinding.fromValue
                )
                viewBinding.fromValue.addTextChangedListener(textWatcherForFromValue)

                textWatcherForToValue = AppTextWatchers.Currency(
                    requireContext(), viewBinding.toValue
                )
                viewBinding.toValue.addTextChangedListener(textWatcherForToValue)
            }
        }
        // Any type switch resets both bounds to zero, which discards text typed under the previous
        // format.
        viewBinding.fromValue.setText("0")
        viewBinding.toValue.setText("0")
    }
}
