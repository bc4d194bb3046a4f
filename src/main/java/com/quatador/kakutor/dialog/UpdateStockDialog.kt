/*
 * Lets the user pick an increase, decrease or FIX type and enter an amount, then passes both to
 * onSubmit. One watcher formats the field with separators and another parses it into
 * _inputtedValue; the radio group sets _selectedType and the field icon. Save is enabled only
 * while the amount is above zero and the type is not FIX, and both the watcher and the radio
 * listener re-check this.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogWarehouseUpdateStockBinding
import com.quatador.kakutor.util.AppTextWatchers

class UpdateStockDialog(private val dialogTitle: String,
                        private val onSubmit: (type: Type, updatedValue: Long) -> Unit) : BottomSheetDialogContext(), View.OnClickListener {
    private var _selectedType = Type.INCREASE
    private var _inputtedValue = 0L
    private lateinit var _binding: DialogWarehouseUpdateStockBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogWarehouseUpdateStockBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.inputValue.addTextChangedListener(AppTextWatchers.NumberWithSeparate(_binding.inputValue))
        _binding.inputValue.addTextChangedListener(AppTextWatchers.GetValueAsNumber { raw ->
            _inputtedValue = raw
            // Because FIX never enables save, the button only reaches onSubmit with INCREASE or
            // DECREASE.
            _binding.btnSave.isEnabled = raw > 0 && _selectedType != Type.FIX
        })

        // Set after the watchers are attached, so they process the starting text and set the
        // initial enabled state of save.
        _binding.inputValue.setText("0")
        _binding.dialogTitle.text = dialogTitle

        _binding.groupType.setOnCheckedChangeListener { _, id ->
            var drawable = 0
            when(id) {
                R.id.radio_add -> {
                    drawable = R.drawable.ic_green_add_24
                    _selectedType = Type.INCREASE
                }
                R.id.radio_reduce -> {
                    drawable = R.drawable.ic_red_remove_24
                    _selectedType = Type.DECREASE

                }
                else -> _selectedType = Type.FIX
            }
            _binding.inputValue.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
            _binding.btnSave.isEnabled = _inputtedValue > 0 && _selectedType != Type.FIX
        }

        _binding.btnCancel.setOnClickListener(this)
        _binding.btnSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before either button acts.
        hideSoftInputKeyboard(v)
        when(v?.id) {
            R.id.btn_cancel -> {
                this@UpdateStockDialog.dismissAllowingStateLoss()
            }
            R.id.btn_save -> {
                onSubmit.invoke(_selectedType, _inputtedValue)
                dismiss()
            }
            else -> {}
        }
    }

    enum class Type {
        INCREASE, DECREASE, FIX
    }
}
