/*
 * Lists TwoLevelItemModel entries as group headers and selectable options, either with check boxes
 * (multi-select) or as plain tappable text (single-select). Check state lives in itemCheckedMap,
 * keyed by adapter position. The map is seeded once from selectedIds, updated by the check boxes
 * and read back by getSelectedItems. In single-select mode the map is never written after
 * construction, and each tap goes straight to onItemClick.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.TwoLevelItemModel
import com.quatador.kakutor.util.ResourceUtil

class RecyclerTwoLevelCheckBoxAdapter(
    private val context: Context,
    private val objects: List<TwoLevelItemModel>,
    selectedIds: List<String>,
    private val isMultiSelect: Boolean = true,
    private val onItemClick: ((TwoLevelItemModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerTwoLevelCheckBoxAdapter.ItemHolder>() {
    /**
     * Only positions seeded as checked or touched by a check box get an entry, and unchecking
     * leaves a false entry in place rather than removing it.
     */
    private val itemCheckedMap = mutableMapOf<Int, Boolean>()
    
    init {
        objects.let { objs ->
            for (index in objs.indices) {
                val item = objs[index]
                // Matching is by id, so every entry that shares a selected id is checked, and an
                // empty selectedIds leaves every row unchecked.
                if (selectedIds.contains(item.id)) {
                    itemCheckedMap[index] = true
                }
            }
        }
    }

    inner class ItemHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
        private var checkbox: CheckBox? = null
        private var parentTitle: AppTextView? = null
        private var contentView: AppTextView? = null

        init {
            // Only the views for this row type are looked up and the others stay null, so
            // setContent does nothing on a header row and setTitle does nothing on an option row.
            when (viewType) {
                LEVEL_1 -> {
                    parentTitle = itemView.findViewById(R.id.txt_content)
                    parentTitle?.setTextColor(ResourceUtil.getColor(context, R.color.grey_80))
                }
                LEVEL_2 -> {
                    if (isMultiSelect) {
                        checkbox = itemView.findViewById(R.id.check_content)
                    } else {
                        contentView = itemView.findViewById(R.id.text_content)
                    }
                    // Child rows differ from other non-header rows only in that this padding view
                    // is shown.
                    itemView.findViewById<View>(R.id.view_padding).visibility = View.VISIBLE
                }
                else -> {
                    if (isMultiSelect) {
                        checkbox = itemView.findViewById(R.id.check_content)
                    } else {
                        contentView = itemView.findViewById(R.id.text_content)
                    }
                }
            }
        }

        fun setTitle(title: String) {
            parentTitle?.text = title
        }

        fun setContent(text: String, isChecked: Boolean, callback: (isChecked: Boolean) -> Unit) {
            checkbox?.let {
                it.text = text
                // Drop the listener of a recycled binding before restoring the checked state
                it.setOnCheckedChangeListener(null)
                it.isChecked = isChecked
                it.setOnCheckedChangeListener { _, isChecked ->
                    callback.invoke(isChecked)
                }
            }
            
            contentView?.let {
                it.text = text
                it.setOnClickListener {
                    // A text row has no checked state, so a tap always reports true.
                    callback.invoke(true)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layout = when (viewType) {
            LEVEL_1 -> R.layout.item_parent_group
            else -> if (isMultiSelect) R.layout.item_with_check_box else R.layout.item_with_child_option
        }
        return ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false), viewType)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = objects[position]
        if (getItemViewType(position) == LEVEL_1) {
            holder.setTitle(item.value)
        } else {
            holder.setContent(item.value, isItemChecked(position)) { isChecked ->
                if (isMultiSelect) {
                    itemCheckedMap[position] = isChecked
                } else {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = objects.size

    override fun getItemViewType(position: Int): Int {
        return when (objects[position].type) {
            TwoLevelItemModel.Level.PARENT -> LEVEL_1
            TwoLevelItemModel.Level.CHILD -> LEVEL_2
            else -> LEVEL_3
        }
    }

    /**
     * mutableMapOf keeps insertion order, so the result follows the order in which positions first
     * entered the map, not list order: with position 3 seeded and position 1 checked later, the
     * result is item 3, then item 1.
     */
    fun getSelectedItems(): List<TwoLevelItemModel> {
        val selectedItems = mutableListOf<TwoLevelItemModel>()
        for ((key, value) in itemCheckedMap) {
            if (value) {
                selectedItems.add(objects[key])
            }
        }
        return selectedItems
    }

    private fun isItemChecked(position: Int): Boolean {
        return itemCheckedMap[position] ?: false
    }

    companion object {
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        /**
         * Any type other than PARENT or CHILD maps here and uses the same layout as a child row,
         * but without the padding view.
         */
        const val LEVEL_3 = 0
    }
}
