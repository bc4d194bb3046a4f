/*
 * A bottom sheet that collects a name and an icon for a new asset group and passes them to
 * onSubmit. The icons appear in a four-column grid. The adapter's callback writes the chosen icon
 * into selectedIcon, which starts at the first icon. The name field is checked through
 * mandatoryFields on every text change and again on save, and save does nothing until that check
 * passes. The bottom action layout is reused with its total and label hidden.
 */
package com.quatador.kakutor.dialog.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.adapter.asset.IconGroupAssetAdapter
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.databinding.DialogAssetAddGroupBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.IconUtil

class AddAssetGroupDialog(private val onSubmit: (String, String?) -> Unit) :
    BottomSheetDialogContext() {

    private lateinit var binding: DialogAssetAddGroupBinding
    private lateinit var adapter: IconGroupAssetAdapter
    /**
     * Indexing at zero requires listOfGroupAssetIcon to be non-empty when the dialog is
     * constructed.
     */
    private var selectedIcon = IconUtil.listOfGroupAssetIcon[0]
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAssetAddGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = IconGroupAssetAdapter(
            IconUtil.listOfGroupAssetIcon,
            selectedIcon
        ) { selectedIcon = it }

        // With 4 columns, 10 icons fill 3 rows: 4, 4 and 2.
        binding.rcIcon.layoutManager = GridLayoutManager(context, 4)
        binding.rcIcon.adapter = adapter

        binding.layoutBottomAction.apply {
            tvTotal.visibility = View.GONE
            tvLabel.visibility = View.GONE
        }

        binding.etName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mandatoryFields.formValidationTextInput()

                // The error is cleared only once the text is non-blank, so blank input keeps any
                // error already shown.
                if (!s.isNullOrBlank()) binding.etName.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.layoutBottomAction.btnSave.setOnClickListener {

            // When validation fails, the click returns early and the sheet stays open.
            if (mandatoryFields.formValidationTextInput().not()) return@setOnClickListener

            // The icon id is converted to a string, so the nullable second parameter always
            // receives a value here.
            onSubmit.invoke(
                binding.etName.editText?.text.toString(),
                selectedIcon.id.toString()
            )
            dismissAllowingStateLoss()
        }
        binding.layoutBottomAction.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * This is lazy because binding is assigned in onCreateView; the map is built on first use,
     * which comes after onViewCreated. It pairs each required field with the error message used by
     * formValidationTextInput.
     */
    private val mandatoryFields: Map<TextInputLayout, String> by lazy {
        mapOf(
            binding.etName to "Nama grup aset wajib diisi",
        )
    }
}
