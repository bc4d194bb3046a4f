/*
 * Shows a bottom sheet that lists ExpandableItemModel entries in a RecyclerView, with an optional
 * title icon, search field and add button. onViewCreated copies the constructor items into
 * itemList, which the adapter displays and which the search watcher refills with the matching
 * entries. Taps go through handleCallbackItemSelected, which either reports the item and closes
 * the sheet or opens a MultiLevelListDialog whose picks come back through the same handler.
 */
package com.quatador.kakutor.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.adapter.dialog.RecyclerExpandableItemAdapterV2
import com.quatador.kakutor.databinding.DialogSimpleListV2Binding
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.util.AppTextWatchers

class ExpandableListDialogV2(
    private val title: String,
    private val items: List<ExpandableItemModel>,
    private val itemWithIcon: Boolean = true,
    private val withSearch: Boolean = false,
    private val searchHint: String? = null,
    isFullscreen: Boolean = false,
    private val icon: Drawable? = null,
    private val textButtonAdd: String? = null,
    private val withButtonAdd: Boolean = false,
    private val generalColor: Boolean = true,
    private val onButtonAddClick: (() -> Unit)? = null,
    private val smallIcon: Boolean = false,
    private val onItemSelected: (ExpandableItemModel) -> Unit,
) : BottomSheetDialogContext(isFullscreen = isFullscreen) {

    /**
     * Working list shown by the adapter; search clears and refills it in place, so items stays the
     * unfiltered source for every query.
     */
    private var itemList: MutableList<ExpandableItemModel> = mutableListOf()

    private lateinit var _binding: DialogSimpleListV2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSimpleListV2Binding.inflate(inflater, container, false)

        return _binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemList.addAll(items)

        _binding.btnAdd.setOnClickListener {

            // The sheet is dismissed before the add callback runs; dismissAllowingStateLoss does
            // not throw if the host state has already been saved.
            dismissAllowingStateLoss()

            onButtonAddClick?.invoke()

        }

        _binding.btnAdd.text = textButtonAdd
        _binding.btnAdd.isVisible = withButtonAdd
        _binding.tvTitle.isVisible = title.isNotBlank()
        _binding.tvTitle.text = title
        _binding.edtSearch.isVisible = withSearch
        // The icon goes at the start of the title text, using the drawable's own size.
        if (icon != null) _binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        if (!searchHint.isNullOrEmpty()) _binding.edtSearch.editText?.hint =
            searchHint

        _binding.recyclerContent.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val mAdapter =
            RecyclerExpandableItemAdapterV2(
                context = requireContext(),
                generalColor = generalColor,
                items = itemList,
                smallIcon = smallIcon,
            ) { isValue, item ->

                handleCallbackItemSelected(isValue = isValue, item = item)

            }
        _binding.recyclerContent.adapter = mAdapter

        _binding.edtSearch.editText?.addTextChangedListener(
            AppTextWatchers.SearchInputText { textSearch ->

                itemList.clear()
                // Matching ignores case, so typing "ban" keeps an item whose value is "Banana";
                // clearing the field matches every item, because any string contains the empty
                // string, so the full list comes back.
                itemList.addAll(items.filter { it.value.contains(textSearch, true) })

                mAdapter.notifyDataSetChanged()

            }
        )

    }

    /**
     * The nested dialog is attached to this sheet's child fragment manager, and its tag includes
     * the title, so each level gets its own tag.
     */
    private fun showGrantChildDialog(title: String, lowerLevelItems: List<ExpandableItemModel>) {

        MultiLevelListDialog(
            title = title,
            items = lowerLevelItems,
            onItemSelected = { isValue, item ->

                handleCallbackItemSelected(isValue, item)

            }).show(
            /* manager = */ childFragmentManager,
            /* tag = */ "dialog_multi_level_for_$title"
        )

    }

    /**
     * The selection completes when isValue is true, even if the item has sub-items; otherwise only
     * a leaf completes it.
     */
    private fun handleCallbackItemSelected(isValue: Boolean, item: ExpandableItemModel) {

        // Items that still have sub-items open a nested dialog instead of completing the selection
        if (isValue || item.subItems.isNullOrEmpty()) {

            onItemSelected.invoke(item)

            dismissAllowingStateLoss()

        } else if (!item.subItems.isNullOrEmpty()) {

            // The item's value becomes the nested dialog's title, and deeper levels resolve
            // through this same method.
            showGrantChildDialog(item.value, item.subItems.orEmpty())

        }

    }


}
