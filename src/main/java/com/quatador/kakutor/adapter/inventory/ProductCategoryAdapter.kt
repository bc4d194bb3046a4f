/*
 * Lists product categories as flat rows showing a name and a product total, and calls listener
 * with the tapped category. It extends RecyclerView.Adapter directly, so positions map one to one
 * onto objects with no title or footer row.
 */
package com.quatador.kakutor.adapter.inventory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListAssetGroupBinding
import com.quatador.kakutor.model.ExpandableItemModel

class ProductCategoryAdapter(
    private val objects: List<ExpandableItemModel>,
    val listener: (item: ExpandableItemModel) -> Unit
): RecyclerView.Adapter<ProductCategoryAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset_group,parent,false)
        )

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bindView(objects[position])
    }

    inner class CategoryViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view){
        fun bindView(item: ExpandableItemModel){
            // The binding is created again from itemView on every bind rather than kept in the
            // holder. The asset-group row layout is reused here with its icon hidden.
            val viewBinding = ItemListAssetGroupBinding.bind(itemView)
            viewBinding.viewTransition.setOnClickListener {
                listener.invoke(item)
            }
            viewBinding.txtNameTrx.text = item.value
            viewBinding.txtTotalAsset.text = itemView.context.getString(R.string.dynamic_total_product,item.total)
            viewBinding.imgIcon.visibility = View.GONE
        }
    }
}
