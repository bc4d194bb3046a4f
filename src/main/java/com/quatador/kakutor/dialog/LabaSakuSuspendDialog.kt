/*
 * Shows a bottom sheet that only displays the message given at construction. It sets no click
 * listeners of its own.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogLabaSakuSuspendBinding

class LabaSakuSuspendDialog(
    private val message: String? = null
): BottomSheetDialogContext() {
    private lateinit var _binding: DialogLabaSakuSuspendBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogLabaSakuSuspendBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the default null message, the text view shows nothing.
        _binding.tvMessage.text = message
    }
}
