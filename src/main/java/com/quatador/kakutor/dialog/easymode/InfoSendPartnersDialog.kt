/*
 * Informational bottom sheet that reports back through a DecisionDialogListener. The dismiss
 * button calls onAction and then closes the sheet, and every dismissal, including that one, ends
 * in onCancel.
 */
package com.quatador.kakutor.dialog.easymode

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogInfoSendParnerBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class InfoSendPartnersDialog (private val listener: DecisionDialogListener): BottomSheetDialogContext(false) {

    private lateinit var binding: DialogInfoSendParnerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogInfoSendParnerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDismiss.setOnClickListener {
            listener.onAction()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs for any way the sheet closes, so a tap on btnDismiss yields onAction followed by
     * onCancel, and the listener must handle both arriving together.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onCancel()
    }
}
