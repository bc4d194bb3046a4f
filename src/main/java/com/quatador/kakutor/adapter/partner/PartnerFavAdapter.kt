/*
 * Lists partners with a star button and, when isFav is true, drag handles for reordering through
 * ItemMoveCallback's contract. isFav picks which list supplies both the count and the bound rows:
 * partnersFav when true, partners otherwise. Dragging is ignored unless isFav. Each step of a drag
 * swaps both lists together, rewrites position on the partners entries and reports the swap
 * through onChangePosition. getFavPartner then returns the partners list ordered by those
 * positions.
 */
package com.quatador.kakutor.adapter.partner

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemListPartnerFavBinding
import com.quatador.kakutor.model.response.Partner
import com.quatador.kakutor.util.ItemMoveCallback
import java.util.Collections

class PartnerFavAdapter(
    activity: AppActivity,
    private val partners: List<Partner>,
    private val partnersFav: List<Partner>,
    private val isFav: Boolean,
    private val onChangePosition: (Int, Int) -> Unit,
    private val listener: (Partner, Int) -> Unit,
) : RecyclerWithTitleAndFooterAdapterContext<PartnerFavAdapter.PartnerFavViewHolder>(activity, false, false),
    ItemMoveCallback.ItemTouchHelperContract {

    override fun buildViewHolder(view: View, viewType: Int): PartnerFavViewHolder {
        return PartnerFavViewHolder(view, viewType)
    }

    override fun getObjectCount(): Int {
        return if (isFav) partnersFav.size else partners.size
    }

    override fun onBindView(holder: PartnerFavViewHolder, position: Int) {
        holder.setContent(if (isFav) partnersFav[position] else partners[position])
    }
    override fun getLayoutRes(): Int {
        return R.layout.item_list_partner_fav
    }

    inner class PartnerFavViewHolder(view: View, type: Int) :
        RecyclerWithTitleFooterViewHolder(view, type) {
        fun setContent(obj: Partner) {
            val v = ItemListPartnerFavBinding.bind(itemView)
            v.tvName.text = obj.brand.ifEmpty { obj.name }
            v.imgDrag.isVisible = isFav
            // The filled star marks partners found in partnersFav by equality; all others get the
            // other icon.
            v.btnFav.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                if(partnersFav.contains(obj)) R.drawable.ic_star else R.drawable.ic_account_star
            ))
            v.btnFav.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it follows rows moved
                // by dragging after the bind.
                listener.invoke(obj, adapterPosition)
            }
            Glide.with(itemView.context).load(obj.imageUrl).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
            ).placeholder(R.drawable.ic_partner).into(v.imgIcon)
        }
    }

    // Moves the row one step at a time, swapping neighbours and their stored positions
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Non-favourite lists keep their order, and the drag is dropped without any change notice.
        if(!isFav) return
        // Example, moving 0 to 2: step i=0 sets positions 1 and 0 and swaps items 0 and 1. Step
        // i=1 sets the moved item's position to 2 and its neighbour's to 1, then swaps items 1 and
        // 2. onChangePosition is called with (0,1) and then (1,2). Indices up to toPosition must
        // exist in both lists.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                partners[i].position = i + 1
                partners[i + 1].position = i
                Collections.swap(partnersFav, i, i + 1)
                Collections.swap(partners, i, i + 1)
                onChangePosition.invoke(i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                partners[i].position = i - 1
                partners[i - 1].position = i
                Collections.swap(partnersFav, i, i - 1)
                Collections.swap(partners, i, i - 1)
                onChangePosition.invoke(i, i - 1)
            }
        }
        // A single move notice covers the whole span, sent after the lists hold their new order.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Tints the dragged row grey, and onRowClear sets it back to white; both do nothing outside
     * the favourite list.
     */
    override fun onRowSelected(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
        if(!isFav) return
        myViewHolder?.itemView?.setBackgroundColor(myViewHolder.itemView.context.getColor(R.color.grey_20))
    }

    override fun onRowClear(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
        if(!isFav) return
        myViewHolder?.itemView?.setBackgroundColor(Color.WHITE)
    }

    fun getFavPartner() : List<Partner> {
        // sortedBy returns a new list and keeps the current order among equal positions; the
        // result is also logged.
        val listFav = partners.sortedBy { it.position }
        Log.e("sko",listFav.toString())
        return listFav
    }

}
