/*
 * Bottom sheet that shows the refund amount with the active and pending balances, each formatted
 * through FormatterUtil into the dynamic_currency string. Cancel only closes the sheet, while
 * submit runs onSubmit and then closes it. It passes false to BottomSheetDialogContext, unlike
 * DetailDialog and PinDialog.
 */
package com.quatador.kakutor.dialog.laba_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogRefundLabapayBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.FormatterUtil

/**
 * All three amounts default to null and go unchecked to FormatterUtil, so whatever it returns for
 * null is what the text views show.
 */
class RefundDialog(
    private val payment : Double?=null,
    private val pendingBalance : Double?=null,
    private val activeBalance : Double ?=null,
    private val onSubmit : () -> Unit,
) : BottomSheetDialogContext(false) {

    private lateinit var binding: DialogRefundLabapayBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogRefundLabapayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener{
          dismissAllowingStateLoss()
        }
        binding.btnSubmit.setOnClickListener ({
            // onSubmit fires before the dismissal, so the caller's work starts while the sheet is
            // still shown.
            onSubmit.invoke()
            dismissAllowingStateLoss()
        })

        binding.tvTotalRefund.text =
            getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(payment))
        binding.tvActiveBalance.text =
            getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(activeBalance))
        binding.tvPendingBalance.text =
            getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(pendingBalance))
    }

}
