/*
 * Shows a fixed list of app modules as rows, each with an icon and a text read from string
 * resources, and reports the id of a tapped module through onSelected.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.AppModuleModel

class RecyclerAppModuleAdapter(
    val context: Context,
    val objects: List<AppModuleModel>,
    val onSelected: (id: String) -> Unit
) : RecyclerView.Adapter<RecyclerAppModuleAdapter.ItemHolder>() {
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_recycler_app_module, parent, false)
        )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val model = objects[position]

        holder.itemView.findViewById<ImageView>(R.id.icon_menu)
            .setImageResource(model.icon)
        holder.itemView.findViewById<AppTextView>(R.id.text_content)
            .text = context.getString(model.description)

        /**
         * Each bind replaces the listener, so a recycled row reports the id of the model it now
         * shows.
         */
        holder.itemView.findViewById<View>(R.id.container_view)
            .setOnClickListener {
                onSelected.invoke(model.id)
            }
    }

    override fun getItemCount(): Int = objects.size
}
