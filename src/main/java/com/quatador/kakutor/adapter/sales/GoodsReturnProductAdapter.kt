/*
 * Shows the goods of a return in a RecyclerView whose first row is a title, and hands the tapped
 * goods item to the caller's callback. The base class supplies the layout and holder plumbing.
 * This adapter maps row positions to list entries by subtracting one for the title row, and it
 * binds only goods rows.
 */
package com.quatador.kakutor.adapter.sales

import android.app.Activity
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListGoodsReturnGoodsBinding
import com.quatador.kakutor.model.response.GoodsReturnReference
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

class GoodsReturnProductAdapter(activity: Activity, private val objects: List<GoodsReturnReference.Goods>, private val onClick: (GoodsReturnReference.Goods) -> Unit) : RecyclerWithTitleAndFooterAdapterContext<GoodsReturnProductAdapter.ProductHolder>(activity) {

    override fun getObjectCount(): Int = objects.size

    /**
     * One extra row is counted for the title at position 0, so three goods give four rows.
     */
    override fun getItemCount(): Int = objects.size + 1

    override fun getLayoutRes(): Int = R.layout.item_list_goods_return_goods

    override fun buildViewHolder(view: View, viewType: Int): ProductHolder = ProductHolder(view, viewType)

    override fun onBindView(holder: ProductHolder, position: Int) {
        when (getItemViewType(position)) {
            // Goods rows start at position 1, so position 1 shows objects[0]; the title row is not
            // bound here.
            0 -> holder.setContent(objects[position - 1])
        }
    }

    // Position 0 is the title row (type 1); every other row is a goods item (type 0)
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            else -> 0
        }
    }

    inner class ProductHolder(view: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(view, viewType) {
        fun setContent(model: GoodsReturnReference.Goods) {
            with(ItemListGoodsReturnGoodsBinding.bind(itemView)) {
                tvProductName.text = model.name
                tvProductCode.text = model.code
                // The quantity is formatted with digit separators and placed into the string
                // resource.
                tvQuantity.text = activity.getString(R.string.dynamic_max_stock, FormatterUtil.longToSeparateNumber(model.qty))
                tvQuantity.invalidate()
                // The product code's maximum width comes from an 8dp value converted to pixels
                // together with the quantity view's current width.
                tvProductCode.maxWidth = getDynamicViewSize(ResourceUtil.dipToPixel(activity.resources, 8F), tvQuantity.width)
                containerView.setOnClickListener {
                    onClick.invoke(model)
                }
            }
        }
    }
}
