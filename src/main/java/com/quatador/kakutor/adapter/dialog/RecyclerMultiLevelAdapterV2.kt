/*
 * Shows one level of a tree of ExpandableItemModel entries as a flat list and reports taps to the
 * caller. MultiLevelHolder works out whether each entry has children and passes that flag,
 * together with the entry, to onItemSelected. The adapter never changes items or moves between
 * levels itself.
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

class RecyclerMultiLevelAdapterV2(
    private val context: Context,
    private val items: List<ExpandableItemModel>,
    private val onItemSelected: (isLastLevel: Boolean, item: ExpandableItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerMultiLevelAdapterV2.MultiLevelHolder>() {

    inner class MultiLevelHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<AppTextView>(R.id.text_content)
        val icon = view.findViewById<ImageView>(R.id.icon_end)
        val divider = view.findViewById<View>(R.id.divider)
        val container = view.findViewById<View>(R.id.clickable_view)

        fun bind(item: ExpandableItemModel?) {
            item?.let {
                title.text = item.value
                divider.visibility = View.GONE

                // An entry whose subItems is null or empty counts as the last level, so its row
                // gets no end icon and the tap callback receives true.
                val isLastLevel = item.subItems.isNullOrEmpty()

                if (!isLastLevel) {
                    icon.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.GONE
                }

                // The listener is set again on every bind, so a recycled row reports the entry it
                // shows now rather than the one it showed before.
                container.setOnClickListener {
                    onItemSelected(isLastLevel, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiLevelHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_list_with_icon, parent, false)
        return MultiLevelHolder(view)
    }

    override fun onBindViewHolder(holder: MultiLevelHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
