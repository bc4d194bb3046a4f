/*
 * A bottom sheet that asks the user to confirm leaving with unsaved changes. The continue button
 * only dismisses the sheet. The cancel button first notifies the stored listener and then
 * dismisses it. Either setter installs that listener and returns the dialog, so calls can be
 * chained; the lambda setter wraps its function in the interface.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogWarningUnsavedChangeBinding

class WarningUnsavedChangeDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var _binding: DialogWarningUnsavedChangeBinding
    private var mListener: OnCanceledChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is set here in onCreate
        // and not in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogWarningUnsavedChangeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.btnContinue.setOnClickListener(this)
        _binding.btnCancel.setOnClickListener(this)
    }

    /**
     * A null view, or any other id, falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> dismiss()
            R.id.btn_cancel -> {
                // With no listener set, cancel simply dismisses.
                mListener?.onCancel()
                dismissAllowingStateLoss()
            }
        }
    }

    fun setOnCanceledChangeListener(listener: OnCanceledChangeListener): WarningUnsavedChangeDialog {
        mListener = listener
        return this
    }

    /**
     * Both setters write the same field, so whichever is called last replaces the other.
     */
    fun setOnCanceledChangedListener(listener: () -> Unit): WarningUnsavedChangeDialog {
        mListener = object : OnCanceledChangeListener {
            override fun onCancel() {
                listener()
            }
        }
        return this
    }

    interface OnCanceledChangeListener {
        fun onCancel()
    }
}
