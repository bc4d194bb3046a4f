/*
 * Shows a bottom sheet with the paid, remaining and total amounts, each formatted by FormatterUtil
 * into the dynamic_currency string, plus a close button. The amounts arrive through the
 * constructor and are shown as given; nothing here checks that rest equals total minus paid. The
 * binding is created in onCreateView and read in onViewCreated, so that order must hold.
 */
package com.quatador.kakutor.dialog.laba_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogDetailQrisBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.FormatterUtil

class DetailDialog(
    private val total: Double,
    private val paid: Double,
    private val rest: Double
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogDetailQrisBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogDetailQrisBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.btnClose.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even after the host has saved its state,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        _binding.nominalPaid.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(paid)
        )
        _binding.nominalRest.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(rest)
        )
        _binding.nominalTotal.text = getString(
            R.string.dynamic_currency,
            FormatterUtil.toSeparateDecimalNumber(total)
        )
    }

}
