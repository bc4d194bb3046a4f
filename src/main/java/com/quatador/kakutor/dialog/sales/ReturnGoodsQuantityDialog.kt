/*
 * Collects a return quantity and a warehouse in a bottom sheet and passes both to the caller's
 * onSubmit callback. A text watcher keeps _quantityValue in step with the quantity field. Choosing
 * from a nested SimpleListDialog sets _selectedWarehouse, whose setter copies the choice into the
 * warehouse field. On submit the form is validated and the quantity is checked against
 * maxQuantity, and only then is onSubmit called and the sheet dismissed.
 */
package com.quatador.kakutor.dialog.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.formValidation
import com.quatador.kakutor.constants.setFieldsAsMandatory
import com.quatador.kakutor.databinding.DialogGoodsReturnQuantiryBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.AppTextWatchers

/**
 * maxQuantity is an inclusive upper bound on the submitted quantity, and warehouseList supplies
 * the choices shown in the picker.
 */
class ReturnGoodsQuantityDialog(
    private val warehouseList: List<SimpleModel>,
    private val maxQuantity: Int,
    private val onSubmit: (Int, SimpleModel) -> Unit
) : BottomSheetDialogContext(), View.OnClickListener {

    // View Binding
    private lateinit var _binding: DialogGoodsReturnQuantiryBinding
    private val binding get() = _binding

    /**
     * The text watcher updates this on every change to the quantity field, so submit reads the
     * last parsed value instead of reading the field again.
     */
    private var _quantityValue: Int = 0
    /**
     * The setter writes to the binding, so this must only be assigned after onCreateView has
     * initialised _binding. The error is cleared only when a real warehouse is set.
     */
    private var _selectedWarehouse: SimpleModel? = null
        set(value) {
            field = value
            binding.dpdWarehouse.setText(field?.value)
            if (field != null) binding.dpdWarehouse.error = null
        }

    // === LIFECYCLE =====================================================================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogGoodsReturnQuantiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    // === INITIALIZATION ================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.run {
            pageTitle.text = getString(R.string.sentence_atur_produk_yang_akan_diretur)
            btnBack.setOnClickListener(this@ReturnGoodsQuantityDialog)
            btnDelete.visibility = View.GONE
        }

        binding.run {
            etQuantity.addTextChangedListener(AppTextWatchers.NumberWithSeparate(etQuantity))
            // Runs alongside the separator-formatting watcher on the same field and stores each
            // parsed value as an Int in _quantityValue.
            etQuantity.addTextChangedListener(AppTextWatchers.GetValueAsNumber {
                _quantityValue = it.toInt()
            })

            btnSubmit.setOnClickListener(this@ReturnGoodsQuantityDialog)

            dpdWarehouse.setOnClickListener(this@ReturnGoodsQuantityDialog)
        }

        // Set mandatory form fields
        arrayOf<TextView>(binding.labelQuantity, binding.labelWarehouse).setFieldsAsMandatory()

        setDefaultValue()
    }

    private fun setDefaultValue() {
        // Seeding the field with "0" passes through both watchers, so the field and _quantityValue
        // agree from the start.
        binding.etQuantity.setText("0")
        binding.dpdWarehouse.setText(null)
    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)

        when (v?.id) {
            R.id.btn_cancel, R.id.btn_back -> dismissAllowingStateLoss()

            R.id.dpd_warehouse -> showWarehouseDialog()

            R.id.btn_submit -> {
                if (!isFormValid()) return

                // The bound is inclusive: with maxQuantity 5, a quantity of 5 passes, while 6
                // shows the error and keeps the sheet open.
                if (_quantityValue > maxQuantity) {
                    binding.etQuantity.error = "Kuantitas melebihi maksimal"
                    return
                }

                // If no warehouse has been chosen, nothing happens here and the sheet stays open.
                _selectedWarehouse?.let {
                    onSubmit(_quantityValue, it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    // === HELPER FUNCTIONS ===============================================================
    private fun isFormValid(): Boolean {
        // Pairs each mandatory field with the message formValidation shows on it when that field
        // fails.
        val subject = mapOf<TextView, String>(
            binding.etQuantity to getString(R.string.dynamic_field_tidak_boleh_nol, getString(R.string.kuantitas)),
            binding.dpdWarehouse to getString(R.string.error_not_selected)
        )

        return subject.formValidation()
    }

    private fun showWarehouseDialog() {
        SimpleListDialog(
            getString(R.string.pilih_gudang),
            warehouseList,
            { _selectedWarehouse = it }
        ).show(childFragmentManager, "goods_return_warehouse_dialog")
    }
}
