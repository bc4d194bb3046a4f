/*
 * Shows a fixed list of icon choices with one of them highlighted as selected, and reports taps to
 * `clickListener`. The current choice lives in the adapter's `selected` field, which every view
 * holder reads when it binds and writes when it is tapped. A tap marks the old and new rows as
 * changed so they rebind with the right colours, and then hands the tapped model to the callback.
 */
package com.quatador.kakutor.adapter.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListIconAssetGroupBinding
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.IconUtil

class IconGroupAssetAdapter(
    private val objects: List<SimpleModel>,
    private var selected: SimpleModel,
    private val clickListener: (SimpleModel) -> Unit
) : RecyclerView.Adapter<IconGroupAssetAdapter.IconGroupAssetVH>() {

    inner class IconGroupAssetVH(view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(item: SimpleModel) {
            // The binding is made again from `itemView` on every bind, so nothing is cached on the
            // holder between binds.
            val binding = ItemListIconAssetGroupBinding.bind(itemView)
            // Selection is matched by `id` rather than by instance, so a model that is equal only
            // by id still shows as selected.
            if (selected.id == item.id) {
                binding.imgIcon.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_blue_20_fill_rounded
                    )
                binding.imgIcon.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.blue_100
                    )
                )
            } else {
                binding.imgIcon.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey20_rounded)
                binding.imgIcon.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context, R.color.grey_80
                    )
                )
            }
            binding.imgIcon.setImageDrawable(
                IconUtil.getIconWithId(
                    itemView.context,
                    item.icon
                )
            )

            // The listener is set again on every bind, so it always captures the item this holder
            // is showing now.
            binding.imgIcon.setOnClickListener {
                // Redraw the previously selected item, then the newly selected one
                val index = objects.indexOfFirst { it.id == selected.id }
                notifyItemChanged(index)
                // `selected` changes before either row is rebound, so both rows read the new
                // choice when they are redrawn.
                selected = item
                // `adapterPosition` is this holder's current position, which may differ from the
                // position it had when it was bound.
                notifyItemChanged(adapterPosition)
                clickListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconGroupAssetVH {
        return IconGroupAssetVH(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_list_icon_asset_group,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: IconGroupAssetVH, position: Int) {
        holder.onBind(objects[position])
    }
}
