/*
 * Shows a vertical menu built from PopupOption entries that callers add before the dialog is
 * shown. onCreateView turns each entry into one row, and a tap dismisses the dialog and then runs
 * that entry's action.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.util.ResourceUtil

/**
 * Small menu dialog listing the added options. A tap closes the dialog and then runs the
 * option's action.
 */
class DialogPopupOption : DialogFragment() {

    /**
     * Kept only in this instance and never saved with the fragment state, so the rows exist only
     * for items added before onCreateView runs.
     */
    private val options = mutableListOf<PopupOption>()

    fun addItem(option: PopupOption) {
        options.add(option)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp turned into pixels. At 32 px the column gets 16 px above and below, and each row
        // gets 32 px on the left, top and bottom and 64 px on the right.
        val padding = ResourceUtil.dipToPixel(resources, 16f)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(0, padding / 2, 0, padding / 2)
        options.forEach { option ->
            val textView = AppTextView(context)
            textView.text = option.label
            textView.setTextColor(ResourceUtil.getColor(context, option.color))
            textView.setCompoundDrawablesWithIntrinsicBounds(option.icon, 0, 0, 0)
            textView.compoundDrawablePadding = padding
            textView.setPadding(padding, padding, padding * 2, padding)
            textView.setOnClickListener {
                // Dismissal is requested before the action runs, so the action starts while this
                // dialog is already closing.
                dismissAllowingStateLoss()
                option.action()
            }
            layout.addView(textView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return layout
    }
}
