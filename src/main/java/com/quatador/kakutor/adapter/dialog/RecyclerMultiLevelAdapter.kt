/*
 * Lists the rows inside an expandable parent. Each row shows a title, and shows its end icon only
 * when the item has sub-items. Every tap is reported to onItemSelected, with a flag that is true
 * for leaf rows and false for rows with children. This adapter does not show deeper levels itself;
 * the callback receives the tapped item, with its sub-items, and decides what happens.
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

class RecyclerMultiLevelAdapter(
    private val context: Context,
    private val items: List<ExpandableItemModel>,
    private val onItemSelected: (Boolean, ExpandableItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerMultiLevelAdapter.MultiLevelHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiLevelHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_with_icon, parent, false)
        return MultiLevelHolder(view)
    }

    override fun onBindViewHolder(
        holder: MultiLevelHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MultiLevelHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder and reused across binds.
         */
        val title: AppTextView = view.findViewById(R.id.text_content)
        val icon: ImageView = view.findViewById(R.id.icon_end)
        val container: View = view.findViewById(R.id.clickable_view)

        fun bind(item: ExpandableItemModel?) {
            item?.let {
                title.text = it.value
                val hasNoItem = it.subItems.isNullOrEmpty()

                if (!hasNoItem) {
                    // Only items with children make the end icon visible. Other items hide it.
                    icon.visibility = View.VISIBLE;
                } else {
                    icon.visibility = View.GONE
                }

                container.setOnClickListener {
                    // Unlike the top-level adapters, every row reports a tap. For example, an item
                    // with two sub-items reports (false, item), and an item with no sub-items
                    // reports (true, item).
                    onItemSelected.invoke(hasNoItem, item)
                }
            }
        }
    }
}
