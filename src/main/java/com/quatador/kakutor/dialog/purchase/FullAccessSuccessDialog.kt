/*
 * Shows a bottom sheet telling the user they have full access, with a single button that closes
 * it. It takes no input and returns nothing to the caller.
 */
package com.quatador.kakutor.dialog.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogFullAccessSuccessBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

/**
 * Shown after the license status came back as purchased; it only informs and closes.
 */
class FullAccessSuccessDialog : BottomSheetDialogContext() {

    private lateinit var binding: DialogFullAccessSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFullAccessSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing uses the state-loss variant, so it does not throw if the state has already been
        // saved.
        binding.btnOke.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
