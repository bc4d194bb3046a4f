/*
 * Shows inventory products as recycler rows filled with code, category, formatted selling price
 * and name, and passes the tapped row's product to onClickDetail. The base adapter gets the row
 * layout from getLayoutRes, creates holders through buildViewHolder and sizes the list from
 * getObjectCount. onBindView maps a row position to a product and hands it to the holder. Holders
 * bind and fill their views only for view type 0, so content setup is skipped for any other type.
 */
package com.quatador.kakutor.adapter.inventory

import android.app.Activity
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListInventoryServiceBinding
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil

class InventoryServiceAdapter(
    activity: Activity,
    private val objects: List<InventoryProduct>,
    private val onClickDetail: (item: InventoryProduct) -> Unit
): RecyclerWithTitleAndFooterAdapterContext<InventoryServiceAdapter.ServiceHolder>(activity) {
    override fun getLayoutRes(): Int = R.layout.item_list_inventory_service

    override fun onBindView(holder: ServiceHolder, position: Int) {
        // offset for the title row
        val item = objects[position - 1]
        holder.setContentValues(item){
            onClickDetail.invoke(item)
        }
    }

    override fun buildViewHolder(view: View, viewType: Int): ServiceHolder =
        ServiceHolder(view, viewType)

    override fun getObjectCount(): Int = objects.size

    inner class ServiceHolder(
        itemView: View,
        viewType: Int
    ): RecyclerWithTitleFooterViewHolder(itemView, viewType){

        private lateinit var _binding: ItemListInventoryServiceBinding

        init {
            // Only view type 0 binds the product layout, and other types leave _binding
            // uninitialized. For that reason setContentValues checks the same type before touching
            // _binding.
            if (viewType == 0) {
                _binding = ItemListInventoryServiceBinding.bind(itemView)
            }
        }

        fun setContentValues(model: InventoryProduct, onClick: () -> Unit){
            if (viewType == 0) {
                _binding.apply {
                    serviceCode.text = model.code
                    category.text = model.categoryDesc
                    price.text = activity.getString(R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(model.sellingPrice))
                    setServiceNameValue(model.name)

                    containerView.setOnClickListener {
                        onClick.invoke()
                    }
                }
            }
        }

        private fun setServiceNameValue(serviceName: String){
            // This work is posted to the root's message queue so the label and category widths are
            // read after the row has been laid out. Read during binding, those widths can still be
            // zero.
            _binding.root.post{
                val defaultSize = ResourceUtil.dipToPixel(activity.resources, 24f)
                val maxWidth = getDynamicViewSize(
                    defaultSize,
                    _binding.labelSellingPrice.width,
                    _binding.category.width
                )

                _binding.serviceName.maxWidth = maxWidth
                _binding.serviceName.text = serviceName
            }
        }
    }
}
