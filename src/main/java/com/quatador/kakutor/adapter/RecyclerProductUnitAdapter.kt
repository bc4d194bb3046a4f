/*
 * Lists product units and adds one trailing row that starts adding a new unit. getItemCount and
 * getItemViewType together make the row at index objects.size the add row. onCreateViewHolder
 * inflates a layout by that type, and onBindViewHolder sends clicks to onItemSelected for units or
 * to onAddItem for the extra row.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.table.ProductUnitModel

class RecyclerProductUnitAdapter(private val context: Context,
                                 private val objects: List<ProductUnitModel>,
                                 private val onItemSelected: (value: ProductUnitModel) -> Unit,
                                 private val onAddItem: () -> Unit) : RecyclerView.Adapter<RecyclerProductUnitAdapter.ItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // View type 0 gets the plain unit layout and any other type gets the add-row layout;
        // ItemHolder looks up the same two ids in either one.
        val layout = if (viewType == 0) R.layout.item_simple_with_divider else R.layout.item_recycler_add_product_unit
        return ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        when (getItemViewType(position)) {

            //Simple Item
            0 -> {
                // Only positions below objects.size reach this branch, so the index stays in
                // range.
                with(objects[position]) {
                    holder.textContent.text = unitName
                    holder.container.setOnClickListener {
                        // this is the ProductUnitModel bound by with, captured per bind so the
                        // click reports the unit shown in this row.
                        onItemSelected.invoke(this)
                    }
                }
            }

            //Button to add Item
            else -> {
                holder.container.setOnClickListener {
                    onAddItem.invoke()
                }
            }

        }
    }

    override fun getItemCount(): Int {
        //Add extra item if there are items on the objects
        return if (objects.isNotEmpty()) {
            // For example, 3 units give 4 rows: indices 0 to 2 hold units and index 3 is the add
            // row. An empty list gives 0 rows, so no add row is shown.
            objects.size + 1
        } else {
            objects.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The add row sits one past the last unit, so a position equal to objects.size maps to
        // type 1.
        return if (position == objects.size) {
            return 1
        } else {
            return 0
        }
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.container_view)
        val textContent: AppTextView = view.findViewById(R.id.txt_content)
    }
}
