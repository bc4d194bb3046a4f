/*
 * Shows a bottom sheet with a suspension message and two buttons. Cancel dismisses the sheet.
 * Submit opens VerificationLandingActivity and passes the verification-saved flag and the status
 * as intent extras.
 */
package com.quatador.kakutor.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogLabapaySuspendBinding
import com.quatador.kakutor.ui.home.module.labapay.verification.landing.VerificationLandingActivity

class LabaPaySuspendDialog(
    private val message: String? = null,
    private val isVerificationSaved: Boolean = false,
    private val status: String? = null
): BottomSheetDialogContext() {
    private lateinit var _binding: DialogLabapaySuspendBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogLabapaySuspendBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null message leaves the text view empty.
        _binding.tvMessage.text = message

        _binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Submit starts the activity but does not dismiss this sheet itself.
        _binding.btnSubmit.setOnClickListener {
            val intent = Intent(requireContext(), VerificationLandingActivity::class.java).apply {
                putExtra("isVerificationSaved", isVerificationSaved) // Menyimpan status verifikasi
                // A null status is stored as a null extra under the "status" key.
                putExtra("status", status)
            }
            startActivity(intent)
        }
    }
}
