/*
 * Shows a fixed list of opening-balance asset items in a RecyclerView. Each row is inflated from
 * the shared opening-balance item layout and filled by the view holder's setContent. A row shows
 * the name, an image or an initial letter, and the price as currency. Edit and delete taps go to
 * the listener with the item and the row's adapter position read at the moment of the tap.
 */
package com.quatador.kakutor.adapter.opening_balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AssetOBActionListener
import com.quatador.kakutor.databinding.ItemListOpeningBalanceItemBinding
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.util.FormatterUtil

/**
 * The list is only read by index here, so a caller that changes it must notify the adapter itself.
 */
class AssetOBAdapter(private val assets: List<OpeningBalanceAssetItem>, private val listener: AssetOBActionListener) :
    RecyclerView.Adapter<AssetOBAdapter.AssetBOViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetBOViewHolder =
        AssetBOViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_opening_balance_item, parent, false)
        )

    override fun getItemCount(): Int = assets.size

    override fun onBindViewHolder(holder: AssetBOViewHolder, position: Int) {
        holder.setContent(assets[position])
    }


    inner class AssetBOViewHolder(itemView : View): RecyclerView.ViewHolder(itemView){
        fun setContent(item : OpeningBalanceAssetItem){
            // The binding is rebuilt from the item view on every bind rather than kept in the
            // holder.
            ItemListOpeningBalanceItemBinding.bind(itemView).apply {
                // Code, stock and their dividers are hidden on every asset row because product
                // rows use the same layout.
                tvCode.visibility = View.GONE
                tvStock.visibility = View.GONE
                dividerContent1.visibility = View.GONE
                dividerContent2.visibility = View.GONE

                personName.text = item.name
                // Either a local file or a non-empty URL counts as an image. Both visibility flags
                // are set in each branch because a recycled row keeps its previous state.
                if((item.imageFile != null || !item.imageUrl.isNullOrEmpty())){
                    imgIcon.visibility = View.VISIBLE
                    tvInitial.visibility = View.GONE
                    // The local file wins over the URL when both exist. Glide crops the image to
                    // fill the view and rounds its corners by 16 pixels.
                    Glide.with(itemView.context)
                        .load(item.imageFile?.file ?: item.imageUrl)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), RoundedCorners(16))
                        )
                        .into(imgIcon)
                } else {
                    imgIcon.visibility = View.GONE
                    tvInitial.visibility = View.VISIBLE
                    // first() needs a non-empty name; a name "Laptop" shows "L".
                    tvInitial.text = item.name.first().toString()
                }
                tvTotal.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.price)
                )

                // edit tools
                btnEdit.setOnClickListener {
                    // adapterPosition is read when the tap happens, so it reflects moves made
                    // after binding. It can be RecyclerView.NO_POSITION while the adapter has
                    // pending changes.
                    listener.onEditAsset(item, adapterPosition)
                }

                btnDelete.setOnClickListener {
                    listener.onDeleteAsset(item, adapterPosition)
                }
            }
        }
    }


}
