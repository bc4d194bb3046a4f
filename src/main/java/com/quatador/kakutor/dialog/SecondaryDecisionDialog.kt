/*
 * Shows a yes/no bottom sheet with the title as main text, an optional message and an optional
 * submit label, and reports the outcome to a DecisionDialogListener. Submit calls onAction, marks
 * the choice and dismisses; every other way the sheet closes reaches onDismiss unmarked, so
 * onCancel runs instead, giving exactly one callback per dismissal.
 */
package com.quatador.kakutor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogSimpleDecisionBinding

class SecondaryDecisionDialog(
    private val title: String,
    private val actionText: String? = null,
    private val messageText: String? = null,
    private val listener: DecisionDialogListener
) : BottomSheetDialogContext() {
    private lateinit var _binding: DialogSimpleDecisionBinding
    /**
     * Records that submit was chosen so onDismiss can tell it apart from a cancel.
     */
    private var isOnAction = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSimpleDecisionBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.tvMessage.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        _binding.tvContent.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

        // When messageText is null, tvMessage keeps the visibility set in the layout.
        messageText?.let {
            _binding.tvMessage.visibility = View.VISIBLE
            _binding.tvMessage.text = it
        }

        _binding.tvContent.text = title

        actionText?.let {
            _binding.btnSubmit.text = actionText
        }

        _binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        _binding.btnSubmit.setOnClickListener {
            listener.onAction()
            // Set before dismiss so the flag is already true when onDismiss runs.
            isOnAction = true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel button, back press and outside taps all end here and report onCancel.
        if (!isOnAction) listener.onCancel()
    }
}
