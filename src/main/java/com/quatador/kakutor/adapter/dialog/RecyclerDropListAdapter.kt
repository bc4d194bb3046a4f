/*
 * Shows a flat, tappable list of ExpandableItemModel rows, each with a title, a description and a
 * start icon. Taps go to the callback, except taps on the row whose id matches disableItem.
 * onBindViewHolder hands the item at each position to ChooserHolder.setContent, which fills the
 * text, sets the click listener and loads the icon.
 */
package com.quatador.kakutor.adapter.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListWithIconV2Binding
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.IconUtil

class RecyclerDropListAdapter(private val objects: List<ExpandableItemModel>, private val disableItem: ExpandableItemModel?, private val _listener: (ExpandableItemModel) -> Unit) : RecyclerView.Adapter<RecyclerDropListAdapter.ChooserHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_with_icon_v2, parent, false)
        return ChooserHolder(view)
    }

    override fun onBindViewHolder(holder: ChooserHolder, position: Int) {
        holder.setContent(objects[position])
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    inner class ChooserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setContent(item: ExpandableItemModel) {
            // ViewBinding is bound again on every bind, so each call looks the views up in the
            // recycled itemView.
            val binding = ItemListWithIconV2Binding.bind(itemView)
            binding.textContent.text = item.value
            binding.textDesc.text = item.desc

            binding.clickableView.setOnClickListener {
                // With a null disableItem the right side is null, so a tap is ignored only if
                // item.id is also null.
                if (item.id == disableItem?.id) return@setOnClickListener
                _listener.invoke(item)
            }
            // An icon that is a valid URL is loaded through Glide, with the source data cached on
            // disk. Any other non-null icon is treated as an id for IconUtil. A null icon leaves
            // the view empty.
            if (FileUtil.isValidURL(item.icon)) {
                Glide.with(itemView.context)
                    .load(item.icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.iconStart)
            } else {
                // Clearing first cancels any Glide load left over from an earlier bind of this
                // recycled view, so it cannot finish later and overwrite the icon set here.
                Glide.with(itemView.context).clear(binding.iconStart)
                binding.iconStart.setImageDrawable(null)
                item.icon?.let { id -> binding.iconStart.setImageDrawable(
                    IconUtil.getIconWithId(itemView.context,
                        id
                    )
                ) }
            }
        }
    }
}
