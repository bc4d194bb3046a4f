/*
 * Shows a bottom sheet that the user cannot cancel, reusing the update dialog layout with texts
 * about an ended session; its button runs the caller's callback and then dismisses the sheet.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogUpdateBinding

class DialogTokenExpired(private val callback: () -> Unit) : BottomSheetDialogContext() {
    private lateinit var binding: DialogUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back presses and outside taps, so the button is the only way to close the sheet.
        dialog?.setCancelable(false)

        binding.btnSubmit.text = getString(R.string.masuk_ulang)
        binding.tvContent.text = getString(R.string.sesi_anda_berakhir)
        binding.tvMessage.text = getString(R.string.message_sesi_anda_berakhir)
        binding.btnSubmit.setOnClickListener {
            callback()
            dismissAllowingStateLoss()
        }
    }

}
