/*
 * Lists partner requests, shows each row's controls according to its status, and forwards accept
 * and refuse actions to a PartnerRequestListener. Rows come from the partners list through the
 * base adapter's hooks. Every bind rewires the click listeners for the Partner being bound.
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
import com.quatador.kakutor.app.PartnerRequestListener
import com.quatador.kakutor.databinding.ItemListPartnerRequestBinding
import com.quatador.kakutor.model.response.Partner

class PartnerRequestAdapter(
    activity: AppActivity,
    private val partners: List<Partner>,
    private val listener: PartnerRequestListener
) : RecyclerWithTitleAndFooterAdapterContext<PartnerRequestAdapter.PartnerRequestViewHolder>(activity, false, false) {

    override fun buildViewHolder(view: View, viewType: Int): PartnerRequestViewHolder {
        return PartnerRequestViewHolder(view, viewType)
    }

    override fun getObjectCount(): Int {
        return partners.size
    }

    override fun onBindView(holder: PartnerRequestViewHolder, position: Int) {
        holder.setContent(partners[position])
    }

    inner class PartnerRequestViewHolder(view: View, type: Int) :
        RecyclerWithTitleFooterViewHolder(view, type) {
        fun setContent(obj: Partner) {
            val v = ItemListPartnerRequestBinding.bind(itemView)
            v.tvName.text = obj.brand.ifEmpty { obj.name }
            v.tvCode.text = obj.code
            // INVITED shows the code and the accept and reject buttons, WAITING shows only the
            // status label, and any other status hides all three.
            v.layoutAction.isVisible = obj.status == "INVITED"
            v.tvStatus.isVisible = obj.status == "WAITING"
            v.tvCode.isVisible =  obj.status == "INVITED"

            // Tapping anywhere on the row does the same as the accept button, so it calls onAccept
            // for every status, WAITING included.
            v.root.setOnClickListener { listener.onAccept(obj) }
            v.btnAccept.setOnClickListener { listener.onAccept(obj) }
            v.btnReject.setOnClickListener { listener.onRefuse(obj) }

            // Uses the same image setup as the other partner rows: automatic disk caching, a
            // center crop and then 16-pixel rounded corners, with the partner placeholder until
            // the image loads.
            Glide.with(itemView.context).load(obj.imageUrl).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            ).placeholder(R.drawable.ic_partner).into(v.imgIcon)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_partner_request
    }
}
