/*
 * Flattens a tree of ExpandableItemModel into TwoLevelItemModel rows marked DEFAULT, PARENT or
 * CHILD and shows them with checkboxes in a RecyclerView. getItemList and
 * convertMultiLevelToSimpleList build the rows, and getSelectedItemIds turns the preselected
 * objects into ids; both feed RecyclerTwoLevelCheckBoxAdapter in onViewCreated. In multi-select
 * mode the result leaves through onItemsSelected from the submit or clear button. In single-select
 * mode those buttons are hidden, and the result leaves only through onItemClick.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.dialog.RecyclerTwoLevelCheckBoxAdapter
import com.quatador.kakutor.databinding.DialogTwoLevelListCheckboxBinding
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.TwoLevelItemModel

/**
 * Dialog hiển thị danh sách đa cấp với hỗ trợ chọn (cho 1 hoặc nhiều mục) và hành động cho từng mục.
 *
 * @param title Tiêu đề hiển thị trên dialog
 * @param objects Danh sách đối tượng hiển thị
 * @param selectedObjects Danh sách đối tượng đã được chọn
 * @param isMultiSelect Hỗ trợ chọn nhiều mục hay chỉ một mục
 * @param onItemsSelected Callback khi người dùng gửi mục đã chọn (chỉ áp dụng khi [isMultiSelect] = true)
 * @param onItemClick Callback khi có hành động click trên từng mục
 */
class TwoLevelListCheckBoxDialog(
    private val title: String,
    private val objects: List<ExpandableItemModel>,
    private val selectedObjects: List<ExpandableItemModel>,
    private val isMultiSelect: Boolean = true,
    private val onItemsSelected: ((items: List<ExpandableItemModel>) -> Unit)? = null,
    private val onItemClick: ((item: ExpandableItemModel) -> Unit)? = null
) : BottomSheetDialogContext(true) {
    /**
     * Set in onCreateView; every later access assumes that has already run.
     */
    private lateinit var _binding: DialogTwoLevelListCheckboxBinding
    private lateinit var recyclerAdapter: RecyclerTwoLevelCheckBoxAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogTwoLevelListCheckboxBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.dialogTitle.text = title

        _binding.btnClear.setOnClickListener {
            // Clearing reports an empty list whatever was checked, then closes.
            onItemsSelected?.invoke(arrayListOf())
            this@TwoLevelListCheckBoxDialog.dismissAllowingStateLoss()
        }
        _binding.btnSubmit.setOnClickListener {
            // Each selected row is turned back into an ExpandableItemModel from its id and value
            // only, so nesting is not carried over.
            onItemsSelected?.invoke(
                recyclerAdapter.getSelectedItems().map { ExpandableItemModel(it.id, it.value) }
            )
            this@TwoLevelListCheckBoxDialog.dismissAllowingStateLoss()
        }

        _binding.recyclerContent.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerAdapter = RecyclerTwoLevelCheckBoxAdapter(
            requireContext(),
            getItemList(),
            getSelectedItemIds(),
            isMultiSelect = isMultiSelect,
            onItemClick = { item ->
                onItemClick?.let {
                    it.invoke(ExpandableItemModel(item.id, item.value))
                    // The sheet closes on a row click only when the caller supplied onItemClick;
                    // otherwise nothing happens here.
                    dismissAllowingStateLoss()
                }
            }
        )
        _binding.recyclerContent.adapter = recyclerAdapter

        if (!isMultiSelect) {
            _binding.btnClear.visibility = View.GONE
            _binding.btnSubmit.visibility = View.GONE
        }
    }

    private fun getItemList(): List<TwoLevelItemModel> {
        val twoLevelItemList = mutableListOf<TwoLevelItemModel>()

        // A top-level item with no children becomes one DEFAULT row; one with children is expanded
        // by the recursive converter.
        objects.forEach { item ->
            if (item.subItems != null && item.subItems!!.isNotEmpty()) {
                // For A with no children and B with children B1 and B2, where B2 has child B2a,
                // the rows become A DEFAULT, B PARENT, B1 CHILD, B2 PARENT, B2a CHILD.
                convertMultiLevelToSimpleList(item) {
                    twoLevelItemList.addAll(it)
                }
            } else {
                twoLevelItemList.add(
                    TwoLevelItemModel(
                        item.id, item.value,
                        TwoLevelItemModel.Level.DEFAULT
                    )
                )
            }
        }

        return twoLevelItemList
    }

    /**
     * Emits a parent row followed by its direct leaf children, then the rows of any nested
     * parents, each nested parent grouped with its own leaves; onResult is called synchronously
     * and only with a non-empty list.
     */
    private fun convertMultiLevelToSimpleList(
        item: ExpandableItemModel, onResult: (List<TwoLevelItemModel>) -> Unit
    ) {
        val twoLevelItemList = arrayListOf<TwoLevelItemModel>()
        item.subItems?.let { subItems ->
            val hasMultiLevel = arrayListOf<TwoLevelItemModel>()
            val hasChildOnly = arrayListOf<TwoLevelItemModel>()
            subItems.forEach { sub ->
                if (sub.subItems != null && sub.subItems!!.isNotEmpty()) {
                    convertMultiLevelToSimpleList(sub) {
                        hasMultiLevel.addAll(it)
                    }
                } else {
                    hasChildOnly.add(
                        TwoLevelItemModel(
                            sub.id, sub.value, TwoLevelItemModel.Level.CHILD
                        )
                    )
                }
            }
            // Để đảm bảo chỉ hiện item parent có item con, thực hiện kiểm tra đây
            if (hasChildOnly.isNotEmpty()) {
                // A parent whose children all have children of their own gets no row: C with only
                // C1, which has C1a, yields just C1 PARENT, C1a CHILD.
                twoLevelItemList.add(
                    TwoLevelItemModel(
                        item.id, item.value, TwoLevelItemModel.Level.PARENT
                    )
                )
                twoLevelItemList.addAll(hasChildOnly)
            }
            if (hasMultiLevel.isNotEmpty()) {
                twoLevelItemList.addAll(hasMultiLevel)
            }
        }

        // Skips the callback when subItems is null, so the caller adds nothing.
        if (twoLevelItemList.isNotEmpty()) {
            onResult(twoLevelItemList)
        }
    }

    /**
     * Only the ids of the preselected objects reach the adapter.
     */
    private fun getSelectedItemIds(): List<String> {
        val result = mutableListOf<String>()
        selectedObjects.forEach {
            result.add(it.id)
        }
        return result
    }
}
