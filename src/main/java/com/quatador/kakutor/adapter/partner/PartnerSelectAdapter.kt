/*
 * Shows partners as a single-choice radio list on a plain RecyclerView.Adapter. selectedPartner
 * holds the chosen item. Tapping a row stores that item, passes it to onSelectedChanged and
 * rebinds all rows, so only rows equal to it show the checked icon.
 */
package com.quatador.kakutor.adapter.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.TemplateCheckBoxV2Binding
import com.quatador.kakutor.model.ExpandableItemModel

class PartnerSelectAdapter(
    private val partners: List<ExpandableItemModel>,
    private val onSelectedChanged : (ExpandableItemModel) -> Unit
    ) : RecyclerView.Adapter<PartnerSelectAdapter.PartnerSelectVH>() {

    /**
     * Starts as null, so no row is checked until the first tap; only row clicks change it.
     */
    var selectedPartner : ExpandableItemModel? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerSelectVH {
        return PartnerSelectVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.template_check_box_v2, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: PartnerSelectVH, position: Int) {
        holder.setContent(partners[position])
    }

    inner class PartnerSelectVH(view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(partner: ExpandableItemModel) {
            val binding = TemplateCheckBoxV2Binding.bind(itemView)
            binding.tvTitle.text = partner.value
            binding.btnCheckBox.setImageDrawable(ContextCompat.getDrawable(
                itemView.context,
                if (selectedPartner == partner) R.drawable.ic_radio_button_checked_small
                else R.drawable.ic_radio_button_unchecked_small
            ))
            binding.image.isVisible = true
            Glide.with(itemView.context).load(partner.icon).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            ).placeholder(R.drawable.ic_partner).into(binding.image)
            binding.root.setOnClickListener {
                selectedPartner = partner
                // selectedPartner was just assigned, so the non-null assertion cannot fail here;
                // the callback runs before the rows redraw.
                onSelectedChanged.invoke(selectedPartner!!)
                // Rebinding every row is what clears the check on the previously selected row,
                // since its position is not tracked.
                notifyDataSetChanged()
            }
        }
    }
}
