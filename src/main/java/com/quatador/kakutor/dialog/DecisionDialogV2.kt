/*
 * Shows a bottom-sheet decision dialog built entirely from constructor arguments: a title,
 * optional messages, button labels, an optional old/new value list and a DecisionType that picks
 * the icon and some button styling. onCreateView inflates the binding, and onViewCreated fills the
 * views, wires both buttons and then applies the type-specific overrides. The submit button calls
 * listener.onAction and sets isOnAction before dismissing. onDismiss then calls listener.onCancel
 * only when that flag is still false, so the cancel button and any other dismissal reaching
 * onDismiss are reported as cancellation.
 */
package com.quatador.kakutor.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.DecisionDialogDataAdapter
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogSimpleDecisionV2Binding
import com.quatador.kakutor.model.response.OldNewValue

class DecisionDialogV2 constructor(
    private val title: String,
    private val positiveText: String? = null,
    private val messageText: CharSequence? = null,
    private val secondaryMessage: String? = null,
    private val type: DecisionType,
    private val data: List<OldNewValue>? = null,
    private val negativeText: String? = null,
    private val largeButton: Boolean = false,
    private val listener: DecisionDialogListener,
    private val positiveButtonColor: Drawable? = null
) : BottomSheetDialogContext() {
    /**
     * Set by the submit button before dismissing so onDismiss can tell a confirmed close from a
     * cancelled one; it is never reset afterwards.
     */
    private var isOnAction: Boolean = false
    /**
     * Assigned in onCreateView, so it must not be read before the view is created, or the lateinit
     * access throws.
     */
    private lateinit var _binding: DialogSimpleDecisionV2Binding
    /**
     * Initialised only when data is non-empty; in the else branch it stays unassigned.
     */
    private lateinit var adapterData: DecisionDialogDataAdapter

    companion object {
        enum class DecisionType { SUCCESS, WARNING, ERROR, INFO, INFO_LABAPAY,PAYMENT_LABA_SAKU,DISBURSEMENT_BANK }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSimpleDecisionV2Binding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.tvMessage.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        _binding.tvContent.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

        messageText?.let {
            _binding.tvMessage.visibility = VISIBLE
            _binding.tvMessage.text = it
        }

        // isNullOrEmpty lets data be used as a non-null list here. With the default span size of 1
        // in a 2-column grid, four OldNewValue items lay out as two rows of two.
        if (!data.isNullOrEmpty()) {
            adapterData = DecisionDialogDataAdapter(data)
            val layoutManager = GridLayoutManager(context, 2)
            _binding.rcData.layoutManager = layoutManager
            _binding.rcData.adapter = adapterData
        } else {
            _binding.rcData.visibility = View.GONE
        }
        // An empty secondary message is hidden like a null one, whereas messageText is shown
        // whenever it is non-null, even if empty.
        _binding.tvMessage2.visibility = if (secondaryMessage.isNullOrEmpty()) GONE else VISIBLE
        _binding.tvMessage2.text = secondaryMessage
        _binding.tvContent.text = title
        // A null label keeps whatever text the layout defines.
        positiveText?.let { _binding.btnSubmit.text = it }
        negativeText?.let { _binding.btnCancel.text = it }

        // A zero width with weight 2 makes LinearLayout size the submit button by weight against
        // its siblings instead of by its content.
        if (largeButton) {
            val params = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                2f
            )
            _binding.btnSubmit.layoutParams = params
        }

        // The ERROR branch below replaces this background, so a custom colour has no effect for
        // that type.
        positiveButtonColor?.let {
           _binding.btnSubmit.background = it
        }

        // isOnAction stays false here, so the resulting onDismiss calls listener.onCancel.
        _binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The flag must be set before dismiss(), because dismissal triggers onDismiss, which would
        // otherwise also report onCancel.
        _binding.btnSubmit.setOnClickListener {
            listener.onAction()
            isOnAction = true
            dismiss()
        }

        // Runs after the generic setup, so its backgrounds and visibility changes override earlier
        // choices; SUCCESS reaches the empty else branch and keeps the defaults.
        when (type) {
            DecisionType.ERROR -> {
                _binding.btnSubmit.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red50_corner8dp)
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_red_alert)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                _binding.tvMessage2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_10_fill_with_corner)
            }

            DecisionType.WARNING -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_red_alert)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                _binding.tvMessage2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_10_fill_with_corner)
            }
            DecisionType.PAYMENT_LABA_SAKU -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_pocket_refresh)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            DecisionType.INFO -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_blue)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }

            // The submit button is hidden here, so this type can only end through cancellation and
            // listener.onCancel.
            DecisionType.INFO_LABAPAY -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_orange_alert)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                _binding.btnSubmit.visibility = GONE
            }
            // The cancel button is hidden here; the dialog closes either through submit or through
            // another dismissal path, which still reaches onCancel.
            DecisionType.DISBURSEMENT_BANK-> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_verified)
                _binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                _binding.btnCancel.visibility = GONE
            }
            else -> {
            }
        }
    }


    /**
     * Reports cancellation for every dismissal not started by the submit button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isOnAction) {
            listener.onCancel()
        }
    }
}
