/*
 * A bottom sheet that sends the user on to phone verification, unless the account is suspended. If
 * it is suspended, the submit button opens a decision dialog that offers an account purchase, and
 * the sheet stays open. Otherwise the button reports false through setOnClick, starts
 * PhoneVerificationActivity with the phone data and dismisses the sheet. Every dismissal, by any
 * route, runs backToMenu through onDismiss. Both activity launches share one result launcher whose
 * handler does nothing, so their results are ignored.
 */
package com.quatador.kakutor.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.DialogLabapayVerifNoHpBinding
import com.quatador.kakutor.dialog.DecisionDialogV2.Companion.DecisionType.PAYMENT_LABA_SAKU
import com.quatador.kakutor.ui.home.account.payment.AccountPurchaseActivity
import com.quatador.kakutor.ui.home.module.labapay.factorauth.PhoneVerificationActivity

class VerifDialog(
    private val isPhoneVerified: Boolean,
    private val phoneNumber: String,
    private val isSuspend: Boolean,
    private val isCancelOnTouch: Boolean = false,
    private val backToMenu: () -> Unit,
    private val setOnClick: (Boolean) -> Unit,
): BottomSheetDialogContext(isFullscreen = false, isDraggable = true, isCanceledOnTouch = isCancelOnTouch){
    private lateinit var _binding: DialogLabapayVerifNoHpBinding
    /**
     * This is a property initializer because a fragment must register for activity results before
     * it is created; registering later throws.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        activityResult.onResultWithAction {

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLabapayVerifNoHpBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.btnSubmit.setOnClickListener {
            // A suspended account stops here, so neither setOnClick nor the verification launch
            // happens.
            if (isSuspend) {
                showDialogPaymentLabaSaku(
                    requireContext(),
                    getString(R.string.error_account_suspended)
                )
                return@setOnClickListener
            }
            setOnClick(false)
            Intent(requireContext(), PhoneVerificationActivity::class.java)
                .apply {
                    // The extras are keyed by plain strings, so the receiving activity has to read
                    // these exact keys.
                    putExtra("isPhoneVerified", isPhoneVerified)
                    putExtra("type", "PHONE_VERIFICATION")
                    putExtra("phoneNumber", phoneNumber)
                }.also { activityLauncher.launch(it) }
            // The sheet is dismissed right after the launch, which triggers onDismiss and so
            // backToMenu.
            dismissAllowingStateLoss()
        }

    }

    /**
     * This runs on every dismissal, whether from submit or from the user closing the sheet, so
     * backToMenu is always called once per dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        backToMenu()
    }

    /**
     * The decision dialog is shown in this fragment's child fragment manager under a fixed tag.
     * Its positive action reuses activityLauncher to open AccountPurchaseActivity, and its cancel
     * action does nothing.
     */
    fun showDialogPaymentLabaSaku(context: Context, message : String) {
        val title = getString(R.string.buka_laba_saku_full_access)
        val positiveButton = getString(R.string.buka_akses_sekarang)
        val buttonBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_button_gradient)
        val type = PAYMENT_LABA_SAKU
        val negativeButton = getString(R.string.nanti)
        DecisionDialogV2(title = title, positiveText = positiveButton, messageText = message, positiveButtonColor = buttonBackground, type = type, listener = object : DecisionDialogListener {
            override fun onAction() {
                activityLauncher.launch(Intent(context, AccountPurchaseActivity::class.java))
            }

            override fun onCancel() {

            }
        }, negativeText = negativeButton).show(childFragmentManager, "dialog_purchase_account")
    }
}
