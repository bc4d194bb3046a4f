/*
 * Shows a bottom sheet with one text field and hands the typed text to the onSubmit callback. The
 * label and hint come from string resources given at construction, and a hint of 0 leaves the
 * field without one. The save button follows the text watcher's flag. Saving hides the keyboard,
 * passes the text on, then closes the sheet.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogAddSimpleItemBinding
import com.quatador.kakutor.util.AppTextWatchers

class AddItemDialog (
    @StringRes private val label: Int = R.string.tambah_item,
    @StringRes private val hint: Int = 0,
    private val onSubmit: (String) -> Unit,
) : BottomSheetDialogContext() {

    private var _binding: DialogAddSimpleItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddSimpleItemBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding!!) {
            labelItem.text = getString(label)
            // 0 means no hint, so getString is only called with a real resource id.
            textInput.hint = if (hint != 0) getString(hint) else ""

            textInput.addTextChangedListener(AppTextWatchers.EmptyTextWatcher {
                // When the watcher reports true, save is disabled; when it reports false, save is
                // enabled.
                btnSave.isEnabled = !it
            })

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            btnSave.setOnClickListener {
                hideSoftInputKeyboard(it)

                onSubmit(textInput.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }
}
