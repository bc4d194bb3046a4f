/*
 * Lists SimpleModel values as text rows, each with an optional leading icon from model.icon and a
 * visible divider. A tapped row's model goes to the listener set through
 * setOnItemSelectedListener.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.SimpleModel

class RecyclerBottomChooserAdapterV2(
    private val context: Context,
    private val objects: List<SimpleModel>,
) : RecyclerView.Adapter<RecyclerBottomChooserAdapterV2.ChooserHolder>() {

    /**
     * Stays null until setOnItemSelectedListener runs, and taps do nothing until then.
     */
    private var _listener: ((SimpleModel) -> Unit)? = null

    class ChooserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: AppTextView = itemView.findViewById(R.id.txt_content)
        val container: LinearLayout = itemView.findViewById(R.id.container_view)
        val divider:View = itemView.findViewById(R.id.divider_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_with_divider, parent, false)
        return ChooserHolder(view)
    }

    override fun onBindViewHolder(holder: ChooserHolder, position: Int) {
        val model = objects[position]
        // Clears any icon left by the previous item bound to this recycled holder, so a model
        // without an icon shows none.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        model.icon?.let {
            // icon is used as a drawable resource id, resolved against the adapter's context and
            // placed in the left slot of the text.
            val mDrawable = ContextCompat.getDrawable(context,it)
            holder.text.setCompoundDrawablesWithIntrinsicBounds(mDrawable,null,null,null)
        }

        holder.text.text = model.value
        // Set on every bind, so every row shows its divider, the last one included.
        holder.divider.visibility = View.VISIBLE
        holder.container.setOnClickListener {
            _listener?.invoke(model)
        }
    }

    override fun getItemCount(): Int = objects.size

    fun setOnItemSelectedListener(listener: (SimpleModel) -> Unit) {
        _listener = listener
    }

}
