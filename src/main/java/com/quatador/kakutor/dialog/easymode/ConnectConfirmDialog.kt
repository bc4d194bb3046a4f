/*
 * Shows a bottom-sheet confirmation whose icon, prompt, message and button styling depend on the
 * ActionConnect value passed in, then forwards which of three buttons was pressed to a
 * ConfirmConnectDialogListener. The binding is inflated in onCreateView and filled in
 * onViewCreated, which first styles the view for the action and then wires the buttons. Each
 * button calls exactly one listener method and then dismisses the sheet. A PAYMENT action is shown
 * with the same icon and texts as EDIT.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.ConfirmConnectDialogListener
import com.quatador.kakutor.constants.ActionConnect
import com.quatador.kakutor.databinding.DialogConnectConfirmBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext

class ConnectConfirmDialog(private val type: ActionConnect,
                           private val listener: ConfirmConnectDialogListener
) : BottomSheetDialogContext() {
    /**
     * Set in onCreateView and read in onViewCreated, so it is only valid from view creation
     * onward.
     */
    private lateinit var binding: DialogConnectConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogConnectConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only DELETE changes the two save buttons, so EDIT and PAYMENT keep the backgrounds and
        // labels from the layout.
        when (type) {
            ActionConnect.DELETE -> {
                // The red alert icon is placed at the start of the prompt, at its intrinsic size,
                // with the other three sides left empty.
                binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_red_alert
                    ), null, null, null
                )
                binding.btnSave.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_red50_corner8dp)
                binding.btnSaveSend.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.bg_red50_corner8dp
                )


                binding.btnSave.text = getString(R.string.hapus)
                binding.btnSaveSend.text = getString(R.string.hapus_amp_kirim)
                binding.tvContent.text = getString(R.string.hapus_transaksi_question)

                // getText keeps any styling spans in the string resource, which getString would
                // drop.
                binding.tvMessage.text = getText(R.string.message_confirm_connect_delete)
            }

            ActionConnect.EDIT -> {
                binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_alert_blue
                    ), null, null, null
                )
                binding.tvContent.text = getString(R.string.simpan_perubahan_question)
                binding.tvMessage.text = getText(R.string.message_confirm_connect_edit)
            }

            ActionConnect.PAYMENT -> {
                binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_alert_blue
                    ), null, null, null
                )
                // Same icon and strings as the EDIT branch, so a PAYMENT confirmation reads as
                // saving changes.
                binding.tvContent.text = getString(R.string.simpan_perubahan_question)
                binding.tvMessage.text = getText(R.string.message_confirm_connect_edit)
            }

        }

        // Save maps to onAction, save-and-send to onActionAndShare, and cancel to onCancel, each
        // called before the dismissal.
        binding.btnSave.setOnClickListener {
            listener.onAction()
            dismissAllowingStateLoss()
        }

        binding.btnSaveSend.setOnClickListener{
            listener.onActionAndShare()
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener{
            listener.onCancel()
            // Because no onDismiss override is present here, the listener hears only from these
            // three buttons.
            dismissAllowingStateLoss()

        }
    }
}
