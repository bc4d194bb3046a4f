/*
 * Shows inventory warehouses as recycler rows with name and code, and passes the tapped warehouse
 * to onClickDetail. onBindView shifts row positions by one to skip the title row. The holder binds
 * and fills its views only for view type 0.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListInventoryWarehouseBinding
import com.quatador.kakutor.model.response.InventoryWarehouse

class InventoryWarehouseAdapter(
    context: Activity,
    private val objects: List<InventoryWarehouse>,
    private val onClickDetail: (item: InventoryWarehouse) -> Unit
): RecyclerWithTitleAndFooterAdapterContext<InventoryWarehouseAdapter.WarehouseHolder>(context) {
    override fun getLayoutRes(): Int = R.layout.item_list_inventory_warehouse

    /**
     * With two warehouses, adapter positions 1 and 2 map to objects[0] and objects[1]. Position 0
     * belongs to the title row and is not mapped to an object.
     */
    override fun onBindView(holder: WarehouseHolder, position: Int) {
        // offset for the title row
        val item = objects[position - 1]
        // The click lambda captures item, so a tap reports the warehouse bound to this holder at
        // the time. Rebinding a reused holder replaces the listener.
        holder.setContentValues(item){
            onClickDetail.invoke(item)
        }
    }

    override fun buildViewHolder(view: View, viewType: Int): WarehouseHolder =
        WarehouseHolder(view, viewType)

    override fun getObjectCount(): Int = objects.size

    inner class WarehouseHolder(
        view: View,
        viewType: Int
    ) : RecyclerWithTitleFooterViewHolder(view, viewType){

        private lateinit var viewBinding: ItemListInventoryWarehouseBinding

        init {
            if (viewType == 0) {
                viewBinding = ItemListInventoryWarehouseBinding.bind(view)
            }
        }

        fun setContentValues(model: InventoryWarehouse, onClick: () -> Unit){
            if(viewType == 0){
                viewBinding.apply {
                    warehouseName.text = model.name
                    warehouseNumber.text = model.code
                    containerView.setOnClickListener {
                        onClick.invoke()
                    }
                }
            }
        }
    }
}
