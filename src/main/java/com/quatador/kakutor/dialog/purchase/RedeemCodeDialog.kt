/*
 * Collects a code in a bottom sheet and passes the trimmed text to onSubmit, then closes. The save
 * button stays disabled until the empty-text watcher reports the field as non-empty. The total and
 * label areas of the shared bottom bar are hidden because the sheet has no amount to show.
 */
package com.quatador.kakutor.dialog.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogRedeemCodeBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.AppTextWatchers

/**
 * Asks for a redeem code and hands it to onSubmit; checking the code is left to the caller.
 */
class RedeemCodeDialog(private val onSubmit: (String) -> Unit) : BottomSheetDialogContext() {

    private lateinit var binding: DialogRedeemCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRedeemCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Submit stays disabled until a code is typed.
            layoutBottomAction.btnSave.isEnabled = false
            layoutBottomAction.tvTotal.visibility = View.GONE
            layoutBottomAction.tvLabel.visibility = View.GONE
            layoutBottomAction.btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            layoutBottomAction.btnSave.setOnClickListener {
                // Leading and trailing spaces are dropped before the code is handed on. The dialog
                // then dismisses itself whether or not the caller accepts the code.
                onSubmit.invoke(etName.editText?.text.toString().trim())
                dismissAllowingStateLoss()
            }
            // The watcher only toggles the button. It reports on the field's contents, and whether
            // spaces alone count as empty is decided there.
            etName.editText?.addTextChangedListener(AppTextWatchers.EmptyTextWatcher { isEmpty ->
                layoutBottomAction.btnSave.isEnabled = !isEmpty
            })
        }
    }
}
