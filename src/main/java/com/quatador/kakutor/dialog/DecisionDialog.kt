/*
 * Shows a bottom sheet that asks the user to confirm one action, with a title, an optional message
 * and an optional label for the submit button. Submit runs onAction and then closes the sheet,
 * while cancel only closes it.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogSimpleDecisionBinding

class DecisionDialog(
    private val title: String,
    private val actionText: String? = null,
    private val messageText: String? = null,
    private val onAction: () -> Unit
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogSimpleDecisionBinding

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
        // When messageText is null, tvMessage keeps whatever visibility the layout gives it.
        messageText?.let {
            _binding.tvMessage.visibility = View.VISIBLE
            _binding.tvMessage.text = it
        }

        _binding.tvContent.text = title
        // A null actionText keeps the layout's default submit label.
        actionText?.let { _binding.btnSubmit.text = it }

        _binding.btnCancel.setOnClickListener {
            // Cancel closes the sheet without calling onAction.
            dismissAllowingStateLoss()
        }

        _binding.btnSubmit.setOnClickListener {
            // Runs while the sheet is still shown, so if onAction throws, dismiss() is never
            // reached.
            onAction()
            dismiss()
        }
    }
}
