/*
 * Asks the user to confirm an action in a bottom sheet with a title, optional info text and two
 * buttons. The title is kept in the arguments bundle, while the submit callback lives only in a
 * field. A sheet recreated by the system therefore keeps its title but loses the callback. The
 * info and button texts are plain fields read in onViewCreated, so they must be set before the
 * view is built.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogSimpleAdvancedDecisionBinding

/**
 * The fragment framework uses the empty constructor when it recreates the sheet; callers use the
 * secondary constructor, which fills both the bundle and the callback.
 */
class AdvancedDecisionDialog() : BottomSheetDialogContext() {

    private val title: String
        get() = requireArguments().getString(ARG_TITLE)!!
    private var onSubmit: (() -> Unit)? = null

    constructor(
        title: String,
        onSubmit: () -> Unit,
    ) : this() {
        arguments = bundleOf(ARG_TITLE to title)
        this.onSubmit = onSubmit
    }

    private var _binding: DialogSimpleAdvancedDecisionBinding? = null

    var informationMessage: String = ""
    var textPositiveButton: String = ""
        get() {
            return field.ifEmpty { getString(R.string.ya_yakin) }
        }
    var textNegativeButton: String = ""
        get() {
            return field.ifEmpty { getString(R.string.batal) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without its callback, it has nothing to submit to, so it closes.
        if (onSubmit == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSimpleAdvancedDecisionBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding!!) {
            textTitleDialog.text = title

            textAdditionalInfo.text = informationMessage
            // An empty message hides the view entirely (GONE), so it takes no space between the
            // title and the buttons.
            textAdditionalInfo.visibility = if (informationMessage.isNotEmpty()) View.VISIBLE else View.GONE

            btnCancel.text = textNegativeButton
            btnSubmit.text = textPositiveButton

            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            btnSubmit.setOnClickListener {
                onSubmit?.invoke()

                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
    }
}
