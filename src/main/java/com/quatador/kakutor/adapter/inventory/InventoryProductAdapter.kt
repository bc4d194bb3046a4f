/*
 * Shows inventory products as tappable cards, each reporting its product to onClickDetail through
 * a closure built in onBindView. Stock, purchase price and their divider are shown only for items
 * whose itemType is "GOODS". A product with a blank thumbnail URL shows a letter icon; otherwise
 * Glide loads the image. The holder's binding exists only for view type 0. setContentView returns
 * early for other types, so it never reads the uninitialised binding.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListInventoryProductBinding
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.FormatterUtil

class InventoryProductAdapter(
    context: Activity,
    private val objects: List<InventoryProduct>,
    private val onClickDetail: (InventoryProduct) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<InventoryProductAdapter.ProductHolder>(context, false) {


    inner class ProductHolder(itemView: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(itemView,viewType) {

        /**
         * Set only in init for view type 0. Because it is lateinit, reading it from a holder of
         * another type would throw.
         */
        private lateinit var _binding : ItemListInventoryProductBinding

        init {
            if (viewType == 0) {
                _binding = ItemListInventoryProductBinding.bind(itemView)
            }

        }
        fun setContentView(model: InventoryProduct, onClick: ()->Unit){
            if (getViewType() != 0) return
            _binding.apply {
                // All three views follow the same "GOODS" test, so a service-type product hides
                // its stock, purchase price and divider together. The text values are still
                // assigned even when the views are hidden.
                tvStock.visibility = if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                purchasePrice.visibility = if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                dividerPrice.visibility = if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                tvStock.text = itemView.context.getString(R.string.dynamic_stock_3, FormatterUtil.toSeparateDecimalNumber(model.stock))
                productPrice.text = activity.getString(R.string.jual_titik_2, FormatterUtil.toSeparateDecimalNumber(model.sellingPrice))
                purchasePrice.text = activity.getString(R.string.beli_titik_2, FormatterUtil.toSeparateDecimalNumber(model.purchasePrice))
                containerView.setOnClickListener {
                    onClick()
                }
                imgProduct.visibility = if (model.imageThumbnailUrl.isBlank()) View.GONE else View.VISIBLE
                icon.visibility = if (model.imageThumbnailUrl.isBlank()) View.VISIBLE else View.GONE
                if (model.imageThumbnailUrl.isBlank()){
                    // no image: show the first letter of the name instead
                    if (model.name.isNotEmpty()) {
                        // Reached only for a non-empty name, so first() cannot throw. "Beras"
                        // would show "B".
                        icon.text = model.name.first().toString()
                    }
                } else {
                    // The thumbnail URL passes through urlGenerateContactAvatar before loading.
                    // The result is center-cropped, then given 16-pixel rounded corners, in that
                    // order.
                    Glide.with(itemView.context)
                        .load(model.imageThumbnailUrl.urlGenerateContactAvatar())
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), RoundedCorners(16))
                        )
                        .into(imgProduct)
                }
                setProductNameValue(model.name)


            }
        }
        /**
         * The name is assigned through containerView.post rather than directly. It therefore lands
         * after the current bind and layout pass instead of during setContentView.
         */
        private fun setProductNameValue(name: String){
            _binding.containerView.post {
                _binding.productName.text = name
            }
        }
    }

    private val layoutRes = R.layout.item_list_inventory_product

    override fun getObjectCount(): Int =
        objects.size

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Unlike the selection adapter, the position indexes objects directly with no offset. The
     * click closure captures this product, not the position.
     */
    override fun onBindView(holder: ProductHolder, position: Int) {
        val product = objects[position]
        holder.setContentView(product) {
            onClickDetail(product)
        }
    }

    override fun buildViewHolder(view: View, viewType: Int): ProductHolder {
        return ProductHolder(view, viewType)
    }
}
