/*
 * Renders a list of AssetModel rows for a RecyclerView and hands the tapped asset to the listener
 * lambda. onCreateViewHolder inflates item_list_asset_item, onBindViewHolder picks
 * assets[position], and bindView fills every view from that one asset: a Glide thumbnail or a
 * letter icon, the name and code, and, for SELL or RELEASE types only, a profit or loss amount and
 * a coloured type badge. Because holders are recycled, each bind resets visibility and the click
 * listener for the row it now shows.
 */
package com.quatador.kakutor.adapter.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListAssetItemBinding
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.AssetModel
import com.quatador.kakutor.util.FormatterUtil

class AssetAdapter(private val assets: List<AssetModel>, val listener: (AssetModel) -> Unit) : RecyclerView.Adapter<AssetAdapter.AssetViewHolder>() {

    inner class AssetViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindView(asset: AssetModel) {
            val binding = ItemListAssetItemBinding.bind(itemView)
            // Image and letter icon are mutually exclusive: a blank thumbnail URL shows the icon,
            // and any other URL shows the image.
            binding.imgAsset.visibility = when{
                asset.imageThumbnailUrl.isNotBlank() -> View.VISIBLE
                else -> View.GONE
            }

            binding.icon.visibility = when{
                asset.imageThumbnailUrl.isBlank() -> View.VISIBLE
                else -> View.GONE
            }

            if(asset.imageThumbnailUrl.isBlank()){
                // Uses the first character of the name, so the name must not be empty, since
                // indexing an empty string throws.
                binding.icon.text = "${asset.name[0]}"
            }else{
                // The URL goes through urlGenerateContactAvatar before loading, and CenterCrop
                // runs before RoundedCorners(16), so the corners are rounded on the cropped image
                // rather than on the original bitmap.
                Glide.with(itemView.context)
                    .load(urlGenerateContactAvatar(asset.imageThumbnailUrl))
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16))
                    )
                    .into(binding.imgAsset)
            }
            // Reassigned on every bind so that a recycled row reports the asset it currently
            // shows, not the one it was first bound to.
            binding.containerView.setOnClickListener {
                listener(asset)
            }
            binding.tvNameAsset.text = asset.name
            binding.tvDesc.text = asset.code
            binding.tvStatus.text = asset.typeDesc

            if(asset.type == "SELL" || asset.type == "RELEASE"){
                binding.tvAssetPrice.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvAssetStatus.visibility = View.VISIBLE

                // Profit wins only when it is zero or more and loss is exactly zero, so profit 0
                // with loss 0 shows a green 0. If neither branch matches, as with a negative
                // profit and zero loss, the price and status keep the text and colour of the last
                // row bound to this holder.
                if(asset.profit.signum() >= 0 && asset.loss.signum() == 0){
                    binding.tvAssetPrice.text = itemView.context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(asset.profit.toLong()))
                    binding.tvAssetPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                    binding.tvAssetStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                    binding.tvAssetStatus.text = itemView.context.getString(R.string.untung)
                }else if(asset.loss.signum() > 0) {
                    binding.tvAssetPrice.text = itemView.context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(asset.loss.toLong()))
                    binding.tvAssetPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                    binding.tvAssetStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                    binding.tvAssetStatus.text = itemView.context.getString(R.string.rugi)
                }

                // Overwrites the typeDesc text set above with a fixed label, colour and background
                // for each of the two types.
                if(asset.type == "SELL"){
                    binding.tvStatus.text = itemView.context.getString(R.string.jual)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_100))
                    binding.tvStatus.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_blue_10_fill_rounded)
                }else if(asset.type == "RELEASE"){
                    binding.tvStatus.text = itemView.context.getString(R.string.lepas)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_80))
                    binding.tvStatus.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_orange_10_fill_rounded)
                }

            }else{
                // Other types hide all three views, so the typeDesc text set above is not shown
                // for them.
                binding.tvAssetPrice.visibility = View.GONE
                binding.tvAssetStatus.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset_item, parent, false)
        return AssetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bindView(assets[position])
    }
}
