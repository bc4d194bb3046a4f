/*
 * Shows a confirmation bottom sheet before an invoice is edited or deleted. It lists the invoice's
 * number, customer and address, plus three amounts derived from what has been paid against the
 * total. The state flag chooses the labels, colours and figures: edit mode shows any overpayment
 * and requires a written reason, while delete mode shows the unpaid balance and hides the reason
 * input. Confirming passes the reason to onSubmit, or an empty string when deleting, and then
 * closes the sheet; cancelling closes it without calling back.
 */
package com.quatador.kakutor.dialog.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.toSentence
import com.quatador.kakutor.databinding.DialogWarningActionUpdateInvoiceBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.ActionUpdateInvoiceModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

/**
 * state defaults to STATE_DELETE. onSubmit receives the trimmed reason in edit mode and an empty
 * string otherwise.
 */
class WarningActionUpdateInvoiceDialog(
    private val state: Int = STATE_DELETE,
    private val dataInvoice: ActionUpdateInvoiceModel,
    private val onSubmit: (String) -> Unit
) : BottomSheetDialogContext(false) {

    companion object {
        const val STATE_DELETE = 0
        const val STATE_EDIT = 1
    }

    // View Binding
    private lateinit var _binding: DialogWarningActionUpdateInvoiceBinding
    private val binding get() = _binding

    // === LIFECYCLE =====================================================================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogWarningActionUpdateInvoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    // === INITIALIZATION ================================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.run {
            // Only STATE_EDIT is checked, so any other value of state is shown and handled as a
            // delete, both here and in initLayout.
            pageTitle.text = getString(if (state == STATE_EDIT) R.string.edit_invoice else R.string.delete_invoice)
            toolbarAdditionalAction.visibility = View.GONE
        }

        binding.lbReasonEdit.addMandatorySign()

        initLayout()
    }

    // === HELPER FUNCTIONS ===============================================================
    private fun initLayout() {
        // Formats an amount as a currency string
        fun Long.toCurrency(): String =
            requireActivity().getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(this))

        // Common values
        binding.run {
            tvInvoiceNumber.text = dataInvoice.invoice
            tvCustomerName.text = dataInvoice.customerName
            tvAddress.text = dataInvoice.address

            if (state == STATE_EDIT) {
                lbFirstValue.text = getString(R.string.jumlah_kelebihan_pembayaran)
                lbSecondValue.text = getString(R.string.jumlah_yang_sudah_dibayar)
                lbTotalValue.text = getString(R.string.total_invoice)
                tvSecondValue.setTextColor(ResourceUtil.getColor(requireContext(), R.color.blue_80))

                val paid = dataInvoice.paidValue
                val total = dataInvoice.total

                // Overpayment, floored at zero: paid 150000 against a total of 100000 gives 50000,
                // while paid 80000 against the same total gives 0.
                val firstValue = if (paid > total) paid - total else 0L

                tvFirstValue.text =
                    firstValue.toCurrency()
                tvSecondValue.text =
                    paid.toCurrency()
                tvTotalValue.text =
                    total.toCurrency()
            } else {
                lbFirstValue.text = getString(R.string.jumlah_yang_sudah_dibayar)
                lbSecondValue.text = getString(R.string.jumlah_yang_belum_dibayar)
                lbTotalValue.text = getString(R.string.total_tagihan)
                tvSecondValue.setTextColor(ResourceUtil.getColor(requireContext(), R.color.red_80))

                val paid = dataInvoice.paidValue
                val total = dataInvoice.total

                // Outstanding balance, floored at zero: a total of 100000 with 30000 paid gives
                // 70000, and an overpaid invoice gives 0 rather than a negative amount.
                val secondValue = if (total > paid) total - paid else 0L

                tvFirstValue.text =
                    paid.toCurrency()
                tvSecondValue.text =
                    secondValue.toCurrency()
                tvTotalValue.text =
                    total.toCurrency()

                btnSubmit.text = getString(R.string.hapus)
                // The reason input is hidden because delete mode never reads it; the submit
                // handler sends an empty string instead.
                layoutReasonEdit.visibility = View.GONE
            }

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            btnSubmit.setOnClickListener {
                hideSoftInputKeyboard(it)

                val reason = if (state == STATE_EDIT) {
                    // Because of the trim, a reason made only of whitespace counts as empty and is
                    // rejected.
                    val reason = edtReasonEdit.text.toString().trim()
                    if (reason.isEmpty()) {
                        edtReasonEdit.error =
                            getString(R.string.dynamic_field_harus_diisi,
                                getString(R.string.alasan_edit_invoice).toSentence()
                            )
                        // Returns from the click handler only, so onSubmit is not called and the
                        // sheet stays open for the reason to be filled in.
                        return@setOnClickListener
                    }

                    reason
                } else ""

                // The callback runs before the dismiss call, so the caller receives the reason
                // while the sheet is still attached.
                onSubmit(reason)
                dismissAllowingStateLoss()
            }
        }
    }
}
