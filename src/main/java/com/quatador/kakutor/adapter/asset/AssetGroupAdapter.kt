/*
 * Shows AssetGroupModel rows in a RecyclerView, each with its group name, a formatted total and an
 * icon, and passes the tapped group to the listener lambda. Each bind reads assets[position] and
 * rebuilds the binding from itemView.
 */
package com.quatador.kakutor.adapter.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListAssetGroupBinding
import com.quatador.kakutor.model.response.AssetGroupModel
import com.quatador.kakutor.util.IconUtil

class AssetGroupAdapter(private val assets: List<AssetGroupModel>, val listener: (AssetGroupModel) -> Unit) : RecyclerView.Adapter<AssetGroupAdapter.AssetViewHolder>() {

    inner class AssetViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindView(group: AssetGroupModel) {
            val binding = ItemListAssetGroupBinding.bind(itemView)
            // Set on every bind so that a tap reports the group now shown in this recycled row.
            binding.viewTransition.setOnClickListener {
                listener(group)
            }
            binding.txtNameTrx.text = group.groupName
            // The total is substituted into the R.string.dynamic_aset format string.
            binding.txtTotalAsset.text = itemView.context.getString(R.string.dynamic_aset, group.total)
            // group.icon is passed to IconUtil.getIconWithId to obtain the drawable for this row.
            binding.imgIcon.setImageDrawable(IconUtil.getIconWithId(itemView.context, group.icon))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset_group, parent, false)
        return AssetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bindView(assets[position])
    }
}
