/*
 * Lists goods with their current and minimum stock for input, followed by one final "add" row.
 * Each goods row's edit button passes its model to onClickEdit, and the add row calls onAddItem.
 * View type 1 marks the add row and type 0 marks goods rows. Both onCreateViewHolder and
 * onBindViewHolder branch on that type, so the layout that is inflated always matches the binding
 * applied to it.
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

class InputGoodsStockAdapter(
    private val context: Context,
    private val objects: List<InputGoodsStockModel>,
    private val onClickEdit: (InputGoodsStockModel) -> Unit,
    private val onAddItem: () -> Unit
) : RecyclerView.Adapter<InputGoodsStockAdapter.GoodsStockHolder>() {

    /**
     * The getter falls back to the tambah_baru string resource whenever the stored value is blank.
     * The add row is therefore never shown with an empty label.
     */
    private var labelAddItem: String = ""
        get() = if (field.isBlank()) context.getString(R.string.tambah_baru) else field

    inner class GoodsStockHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each bind call creates a new binding from itemView. Only one of the two fields is set
         * for a given holder, matching the layout it was inflated with.
         */
        private var bindingDefault: ItemListInventoryInputGoodsStockBinding? = null

        private var bindingLast: ItemListSimpleStrokeBlueBinding? = null

        fun bindLastItem(text: String) {
            bindingLast = ItemListSimpleStrokeBlueBinding.bind(itemView).apply {
                textContent.text = "+ $text"
                textContent.setOnClickListener {
                    onAddItem()
                }
            }
        }

        fun bindDefaultItem(model: InputGoodsStockModel) {
            bindingDefault = ItemListInventoryInputGoodsStockBinding.bind(itemView).apply {
                itemName.text = model.itemName
                stockLeft.text = FormatterUtil.longToSeparateNumber(model.stock)
                stockMinimum.text = FormatterUtil.longToSeparateNumber(model.minStock)

                btnEdit.setOnClickListener {
                    onClickEdit(model)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsStockHolder {
        // Type 1 inflates the add-row layout and every other type inflates the goods row. This
        // must agree with getItemViewType, or bind would be applied to the wrong views.
        val layout = if (viewType == 1) R.layout.item_list_simple_stroke_blue else R.layout.item_list_inventory_input_goods_stock
        val view = LayoutInflater.from(context)
            .inflate(layout, parent, false)
        return GoodsStockHolder(view)
    }

    override fun onBindViewHolder(holder: GoodsStockHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            holder.bindLastItem(labelAddItem)
        } else {
            holder.bindDefaultItem(objects[position])
        }
    }

    override fun getItemCount(): Int {
        return objects.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the add row. Two models give itemCount 3, with positions 0
        // and 1 showing objects[0] and objects[1] and position 2 showing the add row. An empty
        // list yields only the add row.
        return if (position == itemCount - 1) 1 else 0
    }

}
