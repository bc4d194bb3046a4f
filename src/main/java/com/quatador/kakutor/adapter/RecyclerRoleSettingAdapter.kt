/*
 * Lists role settings by name and reports a tapped row to one listener. setOnItemSelectedListener
 * stores the listener, and each click reads it only when the tap happens. It can therefore be set
 * after rows are bound, and until it is set taps do nothing.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.RoleSettingModel

class RecyclerRoleSettingAdapter(private val context: Context, private val objects: List<RoleSettingModel>) : RecyclerView.Adapter<RecyclerRoleSettingAdapter.RoleHolder>() {
    /**
     * This is null until set, and it holds only one listener; a new call replaces the old one.
     */
    private var mListener:RoleSelectedListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleHolder {
        return RoleHolder(LayoutInflater.from(context).inflate(R.layout.item_role_setting, parent, false))
    }

    override fun onBindViewHolder(holder: RoleHolder, position: Int) {
        with(holder) {
            val item = objects[position]
            content.text = item.name

            // item is captured on each bind, so a recycled view reports the model it was last
            // bound to.
            itemView.setOnClickListener {
                mListener?.onRoleSelected(item)
            }

        }
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    class RoleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: AppTextView = view.findViewById(R.id.txt_content)
    }

    fun setOnItemSelectedListener(listener: RoleSelectedListener){
        mListener = listener
    }

    interface RoleSelectedListener{
        fun onRoleSelected(item:RoleSettingModel)
    }
}
