/*
 * Lists sales categories as buttons labelled with each SimpleModel value and reports the tapped
 * item to one optional listener. Clicks read the listener only when the tap happens, so a listener
 * set or cleared later also applies to rows already on screen.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.SimpleModel

class RecyclerSalesCategoryAdapter(
    private val context: Context,
    private val objects: List<SimpleModel>
) :
    RecyclerView.Adapter<RecyclerSalesCategoryAdapter.ItemHolder>() {
    private var mListener: CategoryItemSelectedListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_sales_catgeroy, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        with(holder) {
            val item = objects[position]
            // The button is looked up again on every bind because ItemHolder keeps no reference to
            // it.
            itemView.findViewById<AppTextView>(R.id.btn_content).apply {
                text = item.value
                setOnClickListener {
                    // The ?. call skips the callback when no listener is set.
                    mListener?.onItemSelected(item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Passing null detaches the listener, and taps are ignored after that.
     */
    fun setCategoryItemSelected(listener: CategoryItemSelectedListener?) {
        mListener = listener
    }

    interface CategoryItemSelectedListener {
        fun onItemSelected(item: SimpleModel)
    }
}
