/*
 * Shows a bottom-sheet list of expandable items with a title and reports the chosen item to the
 * caller. The adapter draws the list, and each selection closes the sheet before `onItemSelected`
 * runs, passing on the adapter's Boolean flag unchanged.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerMultiLevelAdapter
import com.quatador.kakutor.databinding.DialogSimpleListBinding
import com.quatador.kakutor.model.ExpandableItemModel

class MultiLevelListDialog(
    private val title: String,
    private val items: List<ExpandableItemModel>,
    private val onItemSelected: (Boolean, ExpandableItemModel) -> Unit,
) : BottomSheetDialogFragment() {
    private lateinit var _binding: DialogSimpleListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in `onCreate` because it must be in place before the dialog and its
        // view are created; setting it later has no effect on the sheet already built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // `_binding` is `lateinit` and first set here, so `onViewCreated` relies on this running
        // first.
        _binding = DialogSimpleListBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.tvTitle.text = title
        _binding.recyclerContent.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        _binding.recyclerContent.adapter = RecyclerMultiLevelAdapter(
            requireContext(),
            items
        ) { isSingleGroup, item ->
            dismissAllowingStateLoss()
            onItemSelected(isSingleGroup, item)
        }
    }
}
