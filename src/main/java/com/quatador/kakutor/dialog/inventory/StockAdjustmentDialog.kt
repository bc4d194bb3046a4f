/*
 * Bottom-sheet for changing a stock quantity; the field starts at the current stock, and plus and
 * minus buttons step it by one. Save passes the parsed number to onSave and closes the sheet. Two
 * text watchers recompute the Save and minus states on every change, so typed edits and button
 * steps take the same path. Save is enabled only while the field is non-empty and differs from the
 * starting stock, and minus shows only above zero. Dismissing the sheet also hides the soft
 * keyboard.
 */
package com.quatador.kakutor.dialog.inventory

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogStockAdjustmentBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

/**
 * stock is both the starting value and the reference Save is compared against. onSave receives the
 * new absolute quantity, not a difference.
 */
class StockAdjustmentDialog(
    private val stock: Double,
    private val onSave: (qty: Double) -> Unit
) :
    BottomSheetDialogContext(false) {

    private lateinit var binding: DialogStockAdjustmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStockAdjustmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutBottomAction.layoutTotal.visibility = View.GONE
        with(binding) {
            layoutBottomAction.btnSave.setOnClickListener {
                // The field text is written by toSeparateDecimalNumber, so it is parsed back with
                // currencyToDouble before being handed over.
                onSave(FormatterUtil.currencyToDouble(etQty.text.toString()))
                dismissAllowingStateLoss()
            }
            layoutBottomAction.btnCancel.setOnClickListener { dismissAllowingStateLoss() }

            etQty.addTextChangedListener(
                AppTextWatchers.Length(
                    requireContext(),
                    etQty,
                    100000.0,
                    false
                ) { qty ->
                    binding.btnQtyMinus.visibility = if (qty > 0) View.VISIBLE else View.GONE
                    binding.layoutBottomAction.btnSave.isEnabled = qty != stock
                }
            )
            // Android runs text watchers in the order they were added, so this one runs after the
            // Length watcher and overwrites its Save and minus states, adding the empty check.
            // With stock 5, the text 5 disables Save, 6 enables it, and clearing the field
            // disables it.
            etQty.addTextChangedListener(
                AppTextWatchers.EmptyTextWatcher { isEmpty ->
                    binding.layoutBottomAction.btnSave.isEnabled =
                        !isEmpty && FormatterUtil.currencyToDouble(etQty.text.toString()) != stock
                    binding.btnQtyMinus.visibility =
                        if (!isEmpty && FormatterUtil.currencyToDouble(etQty.text.toString()) > 0) View.VISIBLE else View.GONE
                }
            )
            // This is set after both watchers are attached, so they run once on the starting
            // value. Because that value equals stock, Save starts disabled, and minus shows if
            // stock is above zero.
            etQty.setText(FormatterUtil.toSeparateDecimalNumber(stock))
            // Parses the shown text, subtracts 1 (not below zero) and formats it back, so 12
            // becomes 11 and 0.5 becomes 0. The watchers then rerun on the new text.
            btnQtyMinus.setOnClickListener {
                binding.etQty.setText(
                    FormatterUtil.toSeparateDecimalNumber(
                        (FormatterUtil.currencyToDouble(
                            binding.etQty.text.toString()
                        ) - 1).coerceAtLeast(0.0)
                    )
                )
            }
            // No upper bound is applied here, unlike minus, which stops at zero; 12 becomes 13.
            btnQtyPlus.setOnClickListener {
                binding.etQty.setText(
                    FormatterUtil.toSeparateDecimalNumber(
                        FormatterUtil.currencyToDouble(
                            binding.etQty.text.toString()
                        ) + 1
                    )
                )
            }
        }
    }

    /**
     * Hides the keyboard for this sheet's view after the base dismissal, whichever way the sheet
     * was closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideSoftInputKeyboard(view)
    }
}
