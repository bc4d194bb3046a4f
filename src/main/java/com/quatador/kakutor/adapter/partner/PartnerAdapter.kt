/*
 * Shows a list of partners in a RecyclerView through the base adapter's hooks. getLayoutRes
 * supplies the row layout, buildViewHolder makes the holder, and getObjectCount and onBindView
 * feed one Partner per row to it. Each bind fills the row and wires a click that hands the
 * partner's id to the listener.
 */
package com.quatador.kakutor.adapter.partner

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemListPartnerBinding
import com.quatador.kakutor.model.response.Partner

class PartnerAdapter(
    activity: AppActivity,
    private val partners: List<Partner>,
    private val listener: (String) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<PartnerAdapter.PartnerViewHolder>(activity, false, false) {

    override fun buildViewHolder(view: View, viewType: Int): PartnerViewHolder {
        return PartnerViewHolder(view, viewType)
    }

    override fun getObjectCount(): Int {
        return partners.size
    }

    override fun onBindView(holder: PartnerViewHolder, position: Int) {
        holder.setContent(partners[position])
    }

    inner class PartnerViewHolder(view: View, type: Int) :
        RecyclerWithTitleFooterViewHolder(view, type) {
        fun setContent(obj: Partner) {
            val v = ItemListPartnerBinding.bind(itemView)
            // Falls back to the name when brand is empty.
            v.tvName.text = obj.brand.ifEmpty { obj.name }
            v.tvAddress.text = obj.address
            v.root.setOnClickListener { listener.invoke(obj.id) }
            // The status label appears only for the exact value DISCONNECT; any other status,
            // including one differing only in case, hides it.
            v.tvStatus.isVisible = obj.status == "DISCONNECT"

            // Crops to fill the view before rounding, so the 16-pixel corners fall on the cropped
            // image; the placeholder shows until the load finishes.
            Glide.with(itemView.context).load(obj.imageUrl).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            ).placeholder(R.drawable.ic_partner).into(v.imgIcon)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_partner
    }
}
