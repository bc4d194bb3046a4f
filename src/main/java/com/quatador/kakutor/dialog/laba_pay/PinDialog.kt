/*
 * Bottom sheet with one button, btnLnjt, that runs the caller's onClick callback and then closes
 * the sheet; the binding set in onCreateView must exist before onViewCreated wires the button.
 */
package com.quatador.kakutor.dialog.laba_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogPinInfoBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class PinDialog(
    private val onClick: () -> Unit,
) : BottomSheetDialogContext() {

    private lateinit var _binding: DialogPinInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogPinInfoBinding.inflate(inflater, container, false)
        return _binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.btnLnjt.setOnClickListener {
            // The callback runs before the sheet is dismissed.
            onClick.invoke()
            dismiss()
        }
    }

}
