/*
 * Bottom sheet that asks for a template name and passes it to onSaveClick. Each text change in the
 * name field is stored in templateName, whose setter enables the save button only while the text
 * is non-empty. Tapping save hands over the name, hides the keyboard and dismisses the sheet.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogSaveTemplateBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class EasySaveAsTemplateDialog(var onSaveClick: (name: String) -> Unit): BottomSheetDialogContext() {

    private lateinit var _binding: DialogSaveTemplateBinding
    /**
     * The setter touches _binding, so this must not be assigned before onCreateView has run. A
     * name of a single space counts as non-empty and enables saving.
     */
    private var templateName = ""
        set(value) {
            field = value
            _binding.btnSave.isEnabled = field.isNotEmpty()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSaveTemplateBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed because the initial empty value never passes through the setter.
        _binding.btnSave.isEnabled = false
        _binding.etName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                templateName = p0.toString()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        _binding.btnSave.setOnClickListener {
            onSaveClick(templateName)
            hideSoftInputKeyboard(it)
            dialog?.dismiss()
        }
    }
}
