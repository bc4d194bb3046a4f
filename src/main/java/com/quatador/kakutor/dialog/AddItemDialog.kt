package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogAddSimpleItemBinding
import com.quatador.kakutor.util.AppTextWatchers

/**
 * Bottom sheet that collects one line of text and passes it to onSubmit. A hint of 0 means no
 * hint.
 */
class AddItemDialog() : BottomSheetDialogContext() {

    @get:StringRes private val label: Int
        get() = requireArguments().getInt(ARG_LABEL)
    @get:StringRes private val hint: Int
        get() = requireArguments().getInt(ARG_HINT)
    private var onSubmit: ((String) -> Unit)? = null

    constructor(
        @StringRes label: Int = R.string.tambah_item,
        @StringRes hint: Int = 0,
        onSubmit: (String) -> Unit,
    ) : this() {
        arguments = bundleOf(ARG_LABEL to label, ARG_HINT to hint)
        this.onSubmit = onSubmit
    }

    private var _binding: DialogAddSimpleItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its callback, it has nothing to submit to, so it closes.
        if (onSubmit == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddSimpleItemBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding!!) {
            labelItem.text = getString(label)
            // 0 is never a valid resource id, so it stands for "no hint" and leaves the hint
            // empty.
            textInput.hint = if (hint != 0) getString(hint) else ""

            // The save button's enabled state is always the inverse of the flag the watcher passes
            // on each change.
            textInput.addTextChangedListener(AppTextWatchers.EmptyTextWatcher {
                btnSave.isEnabled = !it
            })

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            btnSave.setOnClickListener {
                hideSoftInputKeyboard(it)

                // Text is passed exactly as typed, with no trimming.
                onSubmit?.invoke(textInput.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val ARG_LABEL = "arg_label"
        private const val ARG_HINT = "arg_hint"
    }
}
