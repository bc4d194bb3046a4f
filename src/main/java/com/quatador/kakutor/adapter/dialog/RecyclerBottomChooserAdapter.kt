/*
 * Lists SimpleModel values as plain text rows and reports the model of a tapped row to the one
 * listener set through setOnItemSelectedListener.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.SimpleModel

class RecyclerBottomChooserAdapter(
    private val context: Context,
    private val objects: List<SimpleModel>,
) : RecyclerView.Adapter<RecyclerBottomChooserAdapter.ChooserHolder>() {

    /**
     * Null until setOnItemSelectedListener is called, so taps before then are ignored. A later
     * call replaces the earlier listener.
     */
    private var _listener: ((SimpleModel) -> Unit)? = null

    class ChooserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so item_simple_with_divider must contain these ids, since a
         * null result cannot be stored in these non-null properties.
         */
        val text: AppTextView = itemView.findViewById(R.id.txt_content)
        val container: LinearLayout = itemView.findViewById(R.id.container_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_with_divider, parent, false)
        return ChooserHolder(view)
    }

    override fun onBindViewHolder(holder: ChooserHolder, position: Int) {
        val model = objects[position]
        holder.text.text = model.value
        // The lambda captures the model of this bind, so a recycled row reports the item it now
        // shows.
        holder.container.setOnClickListener {
            _listener?.invoke(model)
        }
    }

    override fun getItemCount(): Int = objects.size

    fun setOnItemSelectedListener(listener: (SimpleModel) -> Unit) {
        _listener = listener
    }

}
