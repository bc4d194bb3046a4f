/*
 * Shows a goods item's stock per warehouse, with a button on each row that passes that row's
 * GoodsStock to onClickUpdateStock. The row count is the stock list plus one trailing footer row.
 * Stock rows use view type 0 and the footer uses type 2. The holder binds the item layout only for
 * type 0, and setContentValues checks the same type before it touches the binding.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListGoodsStockBinding
import com.quatador.kakutor.model.GoodsStock
import com.quatador.kakutor.util.FormatterUtil

class GoodsStockAdapter(
    activity: Activity,
    private val objects: List<GoodsStock>,
    private val onClickUpdateStock: (GoodsStock) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<GoodsStockAdapter.GoodsStockHolder>(activity) {

    inner class GoodsStockHolder(view: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(view,viewType) {

        /**
         * Assigned only in init when viewType is 0. Because it is lateinit, reading it in a holder
         * built for any other type throws.
         */
        private lateinit var _binding : ItemListGoodsStockBinding

        init {
            if (viewType == 0) {
                _binding = ItemListGoodsStockBinding.bind(itemView)
            }
        }

        fun setContentValues(model: GoodsStock) {
            if (getViewType() != 0) return
            _binding.warehouseName.text = model.warehouseName
            _binding.stockLeft.text = activity.getString(R.string.dynamic_sisa_stock, FormatterUtil.longToSeparateNumber(model.stock))

            // The listener captures the model from this bind. When a recycled holder is bound
            // again, the new listener replaces the old one, so a click always reports the row now
            // shown.
            _binding.btnUpdateStock.setOnClickListener {
                onClickUpdateStock(model)
            }
        }
    }

    private val layoutRes: Int = R.layout.item_list_goods_stock

    override fun getObjectCount(): Int =
        objects.size

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun onBindView(holder: GoodsStockHolder, position: Int) {
        holder.setContentValues(objects[position])
    }

    override fun buildViewHolder(view: View, viewType: Int): GoodsStockHolder {
        return GoodsStockHolder(view, viewType)
    }

    // one extra row for the footer
    override fun getItemCount(): Int {
        return getObjectCount() + 1
    }

    // the last row uses the footer view type
    override fun getItemViewType(position: Int): Int {
        // With three stock entries, itemCount is 4. Position 3 gets type 2 and positions 0 to 2
        // get type 0.
        return if (position == itemCount - 1) 2 else 0
    }
}
