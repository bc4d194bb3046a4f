/*
 * Shows a bottom sheet whose only wired action is the help button. That button calls the
 * onHelpButtonClick callback given by the caller, and the dialog does not dismiss itself on that
 * click.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogLabapayFreezeBinding

class LabaPayFreezeDialog(
    var onHelpButtonClick: () -> Unit
) : BottomSheetDialogContext() {
    private lateinit var binding: DialogLabapayFreezeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View{
        binding = DialogLabapayFreezeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnHelp.setOnClickListener {
            onHelpButtonClick()
        }
    }
}
