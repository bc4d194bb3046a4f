/*
 * Lists warehouse stock rows followed by one footer row, with no title row, so adapter position p
 * maps directly to objects[p]. Each data row shows category, code, stock with its unit and the
 * product name, and its update button passes that row's model to onUpdateClicked.
 */
package com.quatador.kakutor.adapter

import android.app.Activity
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListWarehouseStockBinding
import com.quatador.kakutor.model.response.WarehouseStock
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

class DetailWarehouseStockAdapter(
    activity: Activity,
    private val objects: List<WarehouseStock>,
    private val onUpdateClicked: (WarehouseStock) -> Unit,
) : RecyclerWithTitleAndFooterAdapterContext<DetailWarehouseStockAdapter.WarehouseStockHolder>(activity) {

    public override fun getLayoutRes(): Int =
        R.layout.item_list_warehouse_stock

    /**
     * The position is used directly as the index because no title row comes before the data.
     */
    override fun onBindView(holder: WarehouseStockHolder, position: Int) {
        holder.setContentValues(objects[position])
    }

    override fun buildViewHolder(view: View, viewType: Int): WarehouseStockHolder {
        return WarehouseStockHolder(view, viewType)
    }

    override fun getObjectCount(): Int {
        return objects.size
    }

    // One extra row for the footer.
    override fun getItemCount(): Int {
        return getObjectCount() + 1
    }

    /**
     * The last position is the footer (type 2) and all others are data rows, e.g. four objects
     * give data at 0 to 3 and the footer at 4.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            2
        } else 0
    }

    inner class WarehouseStockHolder(view: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(view, viewType) {

        /**
         * Bound only for data rows, so every use must first check that viewType is 0.
         */
        private lateinit var _binding: ItemListWarehouseStockBinding

        init {
            if (viewType == 0) {
                _binding = ItemListWarehouseStockBinding.bind(itemView)
            }
        }

        fun setContentValues(model: WarehouseStock) {
            // This guard keeps footer holders from reading the uninitialized _binding.
            if (viewType == 0) {
                with(_binding) {
                    category.text = model.categoryName
                    productCode.text = model.code
                    stockLeft.text = activity.getString(
                        R.string.dynamic_sisa_stock_with_unit,
                        FormatterUtil.longToSeparateNumber(model.stock),
                        model.unit
                    )

                    setupProductName(model.name)

                    btnUpdateStock.setOnClickListener {
                        onUpdateClicked(model)
                    }
                }
            }
        }

        private fun setupProductName(name: String) {
            // Posting defers the work until after layout, so the button and category widths read
            // here are measured values rather than 0.
            _binding.root.post {
                // A 24 dp margin converted to pixels for the current screen density.
                val margin = ResourceUtil.dipToPixel(activity.resources, 24f)
                val buttonWidth = _binding.btnUpdateStock.width
                val categoryWidth = _binding.category.width
                val dynamicWidth = getDynamicViewSize(margin, buttonWidth, categoryWidth)

                _binding.productName.maxWidth = dynamicWidth
                // The name is set only inside the posted block, after maxWidth, so it appears on
                // the next pass already constrained.
                _binding.productName.text = name
            }
        }

    }

}
