/*
 * Lists OldNewValue pairs, one row each, showing the old value and, when a new value is present,
 * the new value with an icon.
 */
package com.quatador.kakutor.adapter.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListDataDecitionDialogBinding
import com.quatador.kakutor.model.response.OldNewValue

class DecisionDialogDataAdapter(private val data: List<OldNewValue>) : RecyclerView.Adapter<DecisionDialogDataAdapter.DecisionDialogDataVH>() {
    inner class DecisionDialogDataVH(view: View) : RecyclerView.ViewHolder(view) {
        fun onBind(item: OldNewValue) {
            // The binding is created again on every bind instead of being kept in the holder.
            ItemListDataDecitionDialogBinding.bind(itemView).apply {
                tvOldValue.text = item.oldValue
                tvNewValue.text = item.newValue
                // An empty newValue hides both the new-value text and the icon, leaving only the
                // old value. Visibility is set on every bind, so a recycled row does not keep the
                // state of an earlier item.
                tvNewValue.visibility = if (item.newValue.isNotEmpty()) View.VISIBLE else View.GONE
                imgIcon.visibility = if (item.newValue.isNotEmpty()) View.VISIBLE else View.GONE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecisionDialogDataVH {
        return DecisionDialogDataVH(LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_list_data_decition_dialog,parent,false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: DecisionDialogDataVH, position: Int) {
        holder.onBind(data[position])
    }
}
