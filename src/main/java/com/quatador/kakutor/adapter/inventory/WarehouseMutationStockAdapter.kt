/*
 * Lists stock entries for a warehouse mutation in a RecyclerView adapter that always ends with one
 * extra "add item" row. The row count is the list size plus one, and the last position gets view
 * type 1, which inflates its own layout. Binding then fills either an entry row with name,
 * quantity and an edit button, or the add row, whose tap calls the add callback. One holder class
 * serves both types and creates the binding matching its row on each bind.
 */
package com.quatador.kakutor.adapter.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListInventoryInputGoodsStockBinding
import com.quatador.kakutor.databinding.ItemListSimpleStrokeBlueBinding
import com.quatador.kakutor.model.InputGoodsStockModel
import com.quatador.kakutor.util.FormatterUtil

class WarehouseMutationStockAdapter(
    private val context: Context,
    private val objects: List<InputGoodsStockModel>,
    private val onClickEdit: (InputGoodsStockModel) -> Unit,
    private val onAddItem: () -> Unit
) : RecyclerView.Adapter<WarehouseMutationStockAdapter.GoodsStockHolder>() {

    /**
     * Resolved from resources each time it is read rather than stored.
     */
    private val labelAddItem get() = context.getString(R.string.tambah_produk_wcaps)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsStockHolder {
        val view: View = LayoutInflater.from(context).inflate(
            when (viewType) {
                1 -> R.layout.item_list_simple_stroke_blue
                else -> R.layout.item_list_inventory_input_goods_stock
            },
            parent,
            false
        )
        return GoodsStockHolder(view)
    }

    override fun onBindViewHolder(holder: GoodsStockHolder, position: Int) {
        // Dispatches on the same type rule that chose the layout, so the add row never indexes
        // objects; with an empty list, position 0 is the add row.
        when (getItemViewType(position)) {
            1 -> {
                holder.bindLastItem(labelAddItem)
            }
            else -> {
                holder.bindDefaultItem(objects[position])
            }
        }
    }

    override fun getItemCount(): Int = objects.size + 1

    // The last position is the "add item" row (type 1), all others are stock items (type 0)
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 1
            else -> 0
        }
    }

    inner class GoodsStockHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private var bindingDefault: ItemListInventoryInputGoodsStockBinding? = null
        private var bindingLast: ItemListSimpleStrokeBlueBinding? = null

        fun bindLastItem(text: String) {
            // Text and listener are set anew on every bind, so a recycled holder carries nothing
            // over from its previous row.
            bindingLast = ItemListSimpleStrokeBlueBinding.bind(itemView).apply {
                textContent.text = "+ $text"
                textContent.setOnClickListener {
                    onAddItem()
                }
            }
        }

        fun bindDefaultItem(inputGoodsStockModel: InputGoodsStockModel) {
            bindingDefault = ItemListInventoryInputGoodsStockBinding.bind(itemView).apply {
                itemName.text = inputGoodsStockModel.itemName
                labelStock.text = context.getString(R.string.kuantitas)
                // Stock is shown as a separated whole number, and the minimum stock area is hidden
                // for every entry.
                stockLeft.text = FormatterUtil.longToSeparateNumber(inputGoodsStockModel.stock)
                layoutMinStock.visibility = View.GONE
                btnEdit.setOnClickListener {
                    onClickEdit(inputGoodsStockModel)
                }
            }
        }
    }
}
