/*
 * Shows a pending balance bottom sheet whose only behaviour is closing when its back button is
 * tapped.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogPendingBalanceBinding

class PendingBalanceDialog : BottomSheetDialogContext(true) {
    private lateinit var _binding: DialogPendingBalanceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPendingBalanceBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the sheet's only control, and tapping it closes the sheet without reporting
        // anything back.
        _binding.btnBack.setOnClickListener {
            dismiss()
        }
    }
}
