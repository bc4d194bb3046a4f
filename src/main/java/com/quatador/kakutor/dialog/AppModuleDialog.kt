/*
 * Shows the app's module list from ConstantValues.LIST_MODULE_APP in a bottom sheet and reports
 * the chosen module id through onSelected.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.adapter.RecyclerAppModuleAdapter
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.DialogAppModuleListBinding

class AppModuleDialog (
    val onSelected: (String) -> Unit
) : BottomSheetDialogContext() {

    private var _binding: DialogAppModuleListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAppModuleListBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a pick, the dismissal is requested first and onSelected receives the module id
        // afterwards.
        val adapter = RecyclerAppModuleAdapter(
            context = requireContext(),
            objects = ConstantValues.LIST_MODULE_APP,
            onSelected = { moduleId ->
                dismissAllowingStateLoss()
                onSelected(moduleId)
            }
        )

        // The adapter is attached with no layout manager set in this code, unlike the list dialog,
        // which sets a vertical LinearLayoutManager itself.
        _binding!!.recyclerModules.adapter = adapter
    }
}
