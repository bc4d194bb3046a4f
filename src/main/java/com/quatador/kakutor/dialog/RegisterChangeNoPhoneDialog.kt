/*
 * Shows a bottom sheet with a phone number field whose clear button empties the text, whose
 * continue button only dismisses the sheet, and which takes focus and raises the soft keyboard as
 * soon as the view is created.
 */
package com.quatador.kakutor.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatador.kakutor.databinding.DialogRegisterChangeNoPhoneBinding

class RegisterChangeNoPhoneDialog : BottomSheetDialogFragment() {
    private lateinit var _binding: DialogRegisterChangeNoPhoneBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogRegisterChangeNoPhoneBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.fabContinue.setOnClickListener {
            dismiss()
        }
        _binding.btnClearHandphone.setOnClickListener {
            _binding.txtHandphone.setText("")
        }
        // Focus is requested first because showSoftInput acts on the focused view.
        _binding.txtHandphone.requestFocus()
        // The 100 ms delay gives the view time to attach to its window, since showing the keyboard
        // on a view not yet attached is commonly ignored.
        _binding.txtHandphone.postDelayed({
            showKeyboard(_binding.txtHandphone)
        }, 100)
    }

    private fun showKeyboard(view: EditText) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may still decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
