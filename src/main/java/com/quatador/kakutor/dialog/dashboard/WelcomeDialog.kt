/*
 * Shows a welcome sheet with a caller-supplied heading and three buttons, only one of which calls
 * back to the caller.
 */
package com.quatador.kakutor.dialog.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogWelcomeBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class WelcomeDialog(
    private val titleText: String,
    private val onOpeningBalanceAction: () -> Unit
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogWelcomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWelcomeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.txtWelcome.text = titleText
        // Skip and Oke both only close the sheet, and neither notifies the caller.
        _binding.btnSkip.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The opening-balance callback runs before dismissAllowingStateLoss is called.
        _binding.btnOpeningBalance.setOnClickListener {
            onOpeningBalanceAction()
            dismissAllowingStateLoss()
        }
        _binding.btnOke.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
