/*
 * Shows a bottom sheet inflated from DialogTooltipTemplateListBinding whose only behaviour is
 * closing itself; onCreateView must inflate the binding before onViewCreated wires the dismiss
 * button.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogTooltipTemplateListBinding

class TooltipTemplateListDialog : BottomSheetDialogContext(false) {
    private lateinit var binding: DialogTooltipTemplateListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogTooltipTemplateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the sheet even if state was already saved, so a late tap does not throw.
        binding.btnDismiss.setOnClickListener { dismissAllowingStateLoss() }
    }
}
