/*
 * Shows an information bottom sheet whose OK button is its only wired action, and that button
 * closes the sheet.
 */
package com.quatador.kakutor.dialog.debs_receivable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogInfoDebsReceivableBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class InfoDebsReceivableDialog : BottomSheetDialogContext(false) {
    private lateinit var binding: DialogInfoDebsReceivableBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInfoDebsReceivableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnOke.setOnClickListener {
                // Closes the sheet even if the fragment state has already been saved, where
                // dismiss would throw instead.
                dismissAllowingStateLoss()
            }
        }
    }


}
