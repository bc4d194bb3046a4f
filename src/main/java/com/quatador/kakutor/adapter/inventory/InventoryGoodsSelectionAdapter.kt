/*
 * Lists inventory products for selection, and a tap on any row passes its InventoryProduct to
 * onClick. Each bind fills in the name, category, code and remaining stock. For SERVICE inventory
 * it hides the stock and divider. It then defers a width pass that caps the name and code widths
 * based on the measured category and stock views. Item rows are bound only for view type 0.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.databinding.ItemListInventorySelectionBinding
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

class InventoryGoodsSelectionAdapter(
    activity: Activity,
    private val inventoryType: InventoryType,
    private val objects: List<InventoryProduct>,
    private val onClick: (InventoryProduct) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<InventoryGoodsSelectionAdapter.GoodsHolder>(activity) {

    inner class GoodsHolder(view: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(view,viewType) {
        fun setContentView(model: InventoryProduct, onClick: (InventoryProduct) -> Unit) {
            if (getViewType() != 0) return
            // A new binding is created from itemView on every bind instead of being kept on the
            // holder.
            val binding = ItemListInventorySelectionBinding.bind(itemView)
            binding.apply {
                tvProductName.text = model.name
                tvCategory.text = model.categoryDesc
                tvProductCode.text = model.code
                tvProductStock.text = activity.getString(R.string.dynamic_sisa_stock, FormatterUtil.doubleToSeparateNumber(model.stock))
                containerView.setOnClickListener {
                    onClick(model)
                }
            }
            // services have no stock to show
            if (inventoryType == InventoryType.SERVICE) {
                binding.tvProductStock.visibility = View.GONE
                binding.dividerView.visibility = View.INVISIBLE
            }
            setDynamicLayout(binding)
        }
    }

    override fun getObjectCount(): Int =
        objects.size

    override fun getLayoutRes(): Int {
        return R.layout.item_list_inventory_selection
    }

    override fun onBindView(holder: GoodsHolder, position: Int) {
        // The position is shifted down by one before indexing the list, so the row at position 1
        // shows objects[0].
        holder.setContentView(objects[position-1], onClick)
    }

    override fun buildViewHolder(view: View, viewType: Int): GoodsHolder {
        return GoodsHolder(view, viewType)
    }

    private fun setDynamicLayout(binding: ItemListInventorySelectionBinding){
        binding.tvCategory.invalidate()
        binding.tvProductStock.invalidate()
        // Posting defers the block until after the pending layout pass. The category and stock
        // widths it reads are then measured values rather than 0 from views not yet laid out.
        binding.containerView.post {
            binding.tvProductName.maxWidth = getDynamicViewSize(
                ResourceUtil.dipToPixel(activity.resources, 8f),
                binding.tvCategory.width
            )
            binding.tvProductCode.maxWidth = getDynamicViewSize(binding.tvProductStock.width)
        }
    }
}
