/*
 * Shows top-level ExpandableItemModel rows. A row with sub-items hides its end icon and divider
 * and embeds a nested RecyclerMultiLevelAdapter list of its children. A leaf row shows the icon
 * and divider and reports a tap with true. Taps inside the nested lists reach the same
 * onItemSelected, carrying the child adapter's own flag. A per-position toggle map is kept
 * separately and changed through setItemExpanded.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.ExpandableItemModel

class RecyclerExpandableItemAdapter(
    private val context: Context,
    private val items: List<ExpandableItemModel>,
    private val onItemSelected: (Boolean, ExpandableItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerExpandableItemAdapter.ExpandableItemHolder>() {

    /**
     * Maps an adapter position to a toggle flag. A missing key reads as false.
     */
    private val expandedItemPosition = mutableMapOf<Int, Boolean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpandableItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_expandable, parent, false)
        return ExpandableItemHolder(view)
    }

    override fun onBindViewHolder(
        holder: ExpandableItemHolder,
        position: Int
    ) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun isItemExpanded(position: Int): Boolean {
        return expandedItemPosition[position] ?: false
    }

    fun setItemExpanded(position: Int) {
        // Flips the stored flag. The first call for position 3 stores true, and the second stores
        // false.
        expandedItemPosition[position] = isItemExpanded(position).not()
    }

    inner class ExpandableItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once when the holder is created, and then reused on every bind.
         */
        val title: AppTextView = itemView.findViewById(R.id.text_content)
        val icon: ImageView = itemView.findViewById(R.id.icon_end)
        private val listView: RecyclerView = itemView.findViewById(R.id.recycler_child)
        val container: View = itemView.findViewById(R.id.clickable_view)
        private val divider: View = itemView.findViewById(R.id.divider_view)

        fun bind(item: ExpandableItemModel?, position: Int) {
            item?.let {
                title.text = it.value
                // A null list and an empty list both make the row a leaf.
                val hasNoItem = it.subItems.isNullOrEmpty()

                if (!hasNoItem) {
                    icon.visibility = View.GONE
                    divider.visibility = View.GONE
                    listView.visibility = View.VISIBLE;
                    // A new child adapter is built on each bind, so a recycled holder always lists
                    // the children of the item it now shows.
                    listView.adapter = createChildAdapter(context, it.subItems!!)
                } else {
                    icon.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                }

                container.setOnClickListener {
                    // Only items without sub-items report a selection
                    if (hasNoItem) {
                        onItemSelected.invoke(true, item)
                    }
                }
            }
        }

        private fun createChildAdapter(
            context: Context,
            items: List<ExpandableItemModel>
        ): RecyclerMultiLevelAdapter {
            // The flag passes through unchanged. A nested leaf tap arrives as true, and a tap on a
            // nested row that has children arrives as false.
            return RecyclerMultiLevelAdapter(context, items) { isLastLevel, buttonModel ->
                this@RecyclerExpandableItemAdapter.onItemSelected.invoke(isLastLevel, buttonModel)
            }
        }
    }
}
