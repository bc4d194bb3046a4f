/*
 * Shows a fixed list of company activities as simple rows inflated from item_simple_with_divider,
 * and reports a tapped row to an optional listener. The listener is a nullable field set after
 * construction, so taps made before setChooserBottomSheetListener is called do nothing. Each bind
 * looks up the text and container views by id and captures that row's model in the click handler.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.CompanyActivityModel

class RecyclerCompanyActivityAdapter(
    private val _context: Context,
    private val _items: List<CompanyActivityModel>
) : RecyclerView.Adapter<RecyclerCompanyActivityAdapter.BottomChooserHolder>() {

    private var _listener: BottomChooserListener? = null

    fun setChooserBottomSheetListener(listener: BottomChooserListener) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomChooserHolder {
        val itemView = LayoutInflater.from(_context)
            .inflate(R.layout.item_simple_with_divider, parent, false)
        return BottomChooserHolder(itemView)
    }

    override fun onBindViewHolder(holder: BottomChooserHolder, position: Int) {
        val data = _items[position]
        // The safe calls skip setting text or a click handler when the layout lacks txt_content or
        // container_view, instead of failing.
        holder.itemView.findViewById<AppTextView>(R.id.txt_content)?.text = data.name
        holder.itemView.findViewById<View>(R.id.container_view)?.setOnClickListener {
            _listener?.onItemSelected(data)
        }
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    class BottomChooserHolder(view: View) : RecyclerView.ViewHolder(view)

    interface BottomChooserListener {
        fun onItemSelected(item: CompanyActivityModel)
    }
}
