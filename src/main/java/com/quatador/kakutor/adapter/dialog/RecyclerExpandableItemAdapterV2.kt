/*
 * Shows top-level ExpandableItemModel rows through ViewBinding. Each row has an optional
 * description and an end icon, plus a nested RecyclerMultiLevelAdapterV2 list for items that have
 * sub-items. The icon is loaded through Glide when it is a valid URL. Otherwise it comes from
 * IconUtil by id, drawn on a rounded blue background and tinted when generalColor is set.
 * smallIcon picks CenterInside with padding over CenterCrop, and in both cases the corners are
 * rounded. Only leaf rows report a tap themselves, with true. Nested taps are forwarded with the
 * child adapter's flag.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemExpandableV2Binding
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.IconUtil

class RecyclerExpandableItemAdapterV2(
    private val context: Context,
    private val generalColor: Boolean = true,
    private val items: List<ExpandableItemModel>,
    private val withIcon: Boolean = true,
    private val smallIcon: Boolean = true,
    private val onItemSelected: (Boolean, ExpandableItemModel) -> Unit
) : RecyclerView.Adapter<RecyclerExpandableItemAdapterV2.ExpandableItemHolder>() {

    private val expandedItemPosition = mutableMapOf<Int, Boolean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExpandableItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_expandable_v2, parent, false)
        return ExpandableItemHolder(view)
    }

    override fun onBindViewHolder(
        holder: ExpandableItemHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun isItemExpanded(position: Int): Boolean {
        return expandedItemPosition[position] ?: false
    }

    fun setItemExpanded(position: Int) {
        expandedItemPosition[position] = isItemExpanded(position).not()
    }

    inner class ExpandableItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ExpandableItemModel?) {
            val binding = ItemExpandableV2Binding.bind(itemView)
            item?.let {
                // isNullOrBlank().not() already rules out null, so the icon shows only for a
                // non-blank value. Rows with sub-items hide it again further down.
                binding.iconEnd.visibility = if(it.icon.isNullOrBlank().not() && it.icon != null) View.VISIBLE else View.GONE

                // The rounding radius of 16 is in pixels. CenterInside keeps the whole image
                // inside the view, while CenterCrop fills the view and trims the overflow.
                val requestOptions = if (smallIcon) RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterInside(), RoundedCorners(16))
                else RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))

                if (smallIcon) {
                    // The padding is in pixels and is only set when smallIcon is true. That flag
                    // is fixed for the adapter, so every holder gets the same padding.
                    binding.iconEnd.setPadding(16,16,16,16)
                }
                if (FileUtil.isValidURL(it.icon)) {
                    Glide.with(itemView)
                        .load(item.icon)
                        .apply(requestOptions)
                        .into(binding.iconEnd)
                    // This removes the tint and background that an earlier IconUtil bind of this
                    // recycled view may have left, so remote images show untinted.
                    binding.iconEnd.colorFilter = null
                    binding.iconEnd.background = null
                } else {
                    // Cancels any pending URL load on this recycled view, so it cannot replace the
                    // local icon once it finishes.
                    Glide.with(itemView).clear(binding.iconEnd)
                    binding.iconEnd.setImageDrawable(IconUtil.getIconWithId(itemView.context, it.icon.orEmpty()))
                    // The tint is applied only when generalColor is true. The rounded background
                    // is set in either case.
                    if (generalColor) binding.iconEnd.setColorFilter(ContextCompat.getColor(itemView.context, R.color.blue_50))
                    binding.iconEnd.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_blue_10_fill_rounded)
                }

                binding.textContent.text = it.value
                // The divider is hidden on every row in this adapter.
                binding.dividerView.visibility = View.GONE
                // The description is shown only when it is non-blank.
                binding.textDesc.visibility = if(it.desc.isNullOrBlank().not()) View.VISIBLE else View.GONE
                binding.textDesc.text = it.desc

                val hasNoItem = it.subItems.isNullOrEmpty()

                if (!hasNoItem) {
                    binding.iconEnd.visibility = View.GONE
                    binding.recyclerChild.visibility = View.VISIBLE;
                    binding.recyclerChild.adapter = createChildAdapter(
                        this@RecyclerExpandableItemAdapterV2.context,
                        it.subItems!!
                    )
                } else {
                    binding.recyclerChild.visibility = View.GONE
                    // Detaching the adapter keeps a recycled leaf row from holding on to the
                    // previous item's child list.
                    binding.recyclerChild.adapter = null
                }

                binding.clickableView.setOnClickListener {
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
        ): RecyclerMultiLevelAdapterV2 {
            // A nested tap's isLastLevel flag is passed on as it arrives.
            return RecyclerMultiLevelAdapterV2(context, items) { isLastLevel, buttonModel ->
                onItemSelected.invoke(isLastLevel, buttonModel)
            }
        }
    }
}
