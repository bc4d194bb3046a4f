/*
 * Lists AssetMultiple entries being added as a batch, reusing the asset item layout with its edit
 * and delete actions shown. Clicks forward the item and its current adapter position to the
 * AssetMultipleActionListener, which handles any change to the list. When the errors list is
 * present, any item whose code matches an error's oldValue gets a duplicate sign on its name.
 */
package com.quatador.kakutor.adapter.asset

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
import com.quatador.kakutor.app.AssetMultipleActionListener
import com.quatador.kakutor.constants.addDuplicateSign
import com.quatador.kakutor.databinding.ItemListAssetItemBinding
import com.quatador.kakutor.model.request.AssetMultiple
import com.quatador.kakutor.model.response.OldNewValue

class AssetMultipleAddAdapter(private val objects: List<AssetMultiple>, private val errors: List<OldNewValue>?,
                              private val listener: AssetMultipleActionListener) : RecyclerView.Adapter<AssetMultipleAddAdapter.AssetMultipleVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetMultipleVH {
        return AssetMultipleVH(LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset_item, parent, false))
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: AssetMultipleVH, position: Int) {
        holder.setContent(objects[position])
    }

    inner class AssetMultipleVH(view: View): RecyclerView.ViewHolder(view) {
        fun setContent(item: AssetMultiple) {
            val binding = ItemListAssetItemBinding.bind(itemView)

            // The action row is made visible on every bind, so edit and delete are offered for
            // each item.
            binding.layoutAction.visibility = View.VISIBLE
            binding.imgAsset.visibility = when{
                item.imageURL.isNotBlank() || item.imageFile != null -> View.VISIBLE
                else -> View.GONE
            }

            binding.icon.visibility = when{
                item.imageURL.isNotBlank() || item.imageFile != null -> View.GONE
                else -> View.VISIBLE
            }
            // adapterPosition is read when the button is clicked, not when the row is bound, so it
            // reflects later moves. It can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            binding.btnEdit.setOnClickListener { listener.onEditAsset(item, adapterPosition) }
            binding.btnDelete.setOnClickListener { listener.onDeleteAsset(item, adapterPosition) }
            // Here the code is used as the title and the name as the description.
            binding.tvNameAsset.text = item.code

            // set duplicate sign if found in error list
            errors?.find { it.oldValue == item.code }?.let {
                binding.tvNameAsset.addDuplicateSign()
            }
            binding.tvDesc.text = item.name

            // set image
            if (item.imageURL.isNotBlank() || item.imageFile != null) {
                // A picked local file takes precedence over the URL. The URL is loaded as given,
                // without the urlGenerateContactAvatar step that AssetAdapter applies.
                Glide.with(itemView.context)
                    .load(item.imageFile?.file
                        ?: item.imageURL)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(16))
                    )
                    .into(binding.imgAsset)
            }
            else {
                // As with the letter icon in AssetAdapter, the name must not be empty here.
                binding.icon.text = "${item.name[0]}"
            }
        }
    }
}
