/*
 * Shows a fixed informational message with confirm and cancel buttons and reports the outcome to a
 * DecisionDialogListener.
 */
package com.quatador.kakutor.dialog.cash_bank

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogInfoAddCashBankBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class InfoAddCashBankDialog(
    private val listener: DecisionDialogListener
) : BottomSheetDialogContext(false) {

    private lateinit var binding: DialogInfoAddCashBankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInfoAddCashBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvContent.text = getString(R.string.pindahkan_buat_baru)

        // Confirm calls onAction first and then dismisses, which in turn runs onDismiss below.
        binding.btnSubmit.setOnClickListener {
            listener.onAction()
            dismissAllowingStateLoss()
        }
        // Cancel only dismisses, and the listener hears about it through onDismiss.
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * This runs on every dismissal, whether from confirm, cancel or any other close, so the
     * listener receives onCancel even right after onAction.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onCancel()
    }
}
