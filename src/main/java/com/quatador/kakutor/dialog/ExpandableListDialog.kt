/*
 * Lists expandable items under a title in a bottom sheet and reports the item finally chosen to
 * the caller. Taps from the adapter and from any nested MultiLevelListDialog both go through
 * handleCallbackItemSelected. That method either opens another nested sheet for an item with sub
 * items, or passes the item to onItemSelected and dismisses this sheet. Nested sheets are shown on
 * the child fragment manager, so they belong to this dialog.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.adapter.dialog.RecyclerExpandableItemAdapter
import com.quatador.kakutor.databinding.DialogSimpleListBinding
import com.quatador.kakutor.model.ExpandableItemModel

class ExpandableListDialog(private val title: String,
                           private val items: List<ExpandableItemModel>,
                           private val onItemSelected: (selected: ExpandableItemModel) -> Unit) : BottomSheetDialogContext(false) {

    private lateinit var _binding: DialogSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSimpleListBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.tvTitle.text = title
        _binding.recyclerContent.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The adapter reports whether the tap was on the value itself; when isValue is true, the
        // selection always ends, even if sub items exist.
        val mAdapter = RecyclerExpandableItemAdapter(requireContext(), items) { isValue, selected ->
            handleCallbackItemSelected(isValue, selected)
        }
        _binding.recyclerContent.adapter = mAdapter

    }

    private fun showGrantChildDialog(title: String, lowerLevelItems: List<ExpandableItemModel>) {
        val mDialog = MultiLevelListDialog(title, lowerLevelItems) { isValue, selected ->
            handleCallbackItemSelected(isValue, selected)
        }
        // The tag includes the level's title, so each nested level gets its own tag.
        mDialog.show(childFragmentManager, "dialog_multi_level_for_$title")
    }

    // Items with sub items open a nested list; anything else is returned to the caller.
    private fun handleCallbackItemSelected(isValue: Boolean, selected: ExpandableItemModel) {
        val subItems = selected.subItems
        // Example: isValue false with two sub items opens a nested list titled by selected.value;
        // isValue false with null or empty sub items selects the item.
        if (!isValue && !subItems.isNullOrEmpty()) {
            showGrantChildDialog(selected.value, subItems)
        } else {
            onItemSelected(selected)
            dismissAllowingStateLoss()
        }
    }

}
