/*
 * Shows a list of widgets as rows with a title and a switch, and saves each row's on/off state as
 * a boolean preference keyed by the widget's id. Each holder reads the stored flag when it is
 * bound. When its row is tapped, it writes the flipped flag and updates the switch to match.
 */
package com.quatador.kakutor.adapter.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.ItemListWidgetSettingBinding
import com.quatador.kakutor.model.SimpleModel

class DashboardWidgetAdapter(
    context: Context,
    private val widgetsItems: List<SimpleModel>
) : RecyclerView.Adapter<DashboardWidgetAdapter.WidgetHolder>() {

    private val _inflater = LayoutInflater.from(context)
    private val _spManager: SPManager = SPManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetHolder {
        val view = _inflater.inflate(R.layout.item_list_widget_setting, parent, false)

        return WidgetHolder(view)
    }

    override fun onBindViewHolder(holder: WidgetHolder, position: Int) {
        holder.setup(widgetsItems[position])
    }

    override fun getItemCount(): Int {
        return widgetsItems.size
    }

    inner class WidgetHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is bound once per holder, so a recycled row reuses the same binding.
         */
        private val _itemBinding = ItemListWidgetSettingBinding.bind(itemView)

        fun setup(item: SimpleModel) {
            // When an item's id is null, nothing in the row is set. The stored flag defaults to
            // true, so a widget that was never toggled shows as enabled.
            item.id?.let { widgetId ->
                val enable = _spManager.getBoolean(widgetId, defValue = true)
                _itemBinding.switchWidget.isChecked = enable

                _itemBinding.apply {
                    widgetTitle.text = item.value

                    containerView.setOnClickListener {
                        // A tap anywhere on the row toggles the state: a checked switch saves
                        // false and becomes unchecked, and an unchecked switch saves true and
                        // becomes checked.
                        val curr = switchWidget.isChecked

                        _spManager.putBoolean(widgetId, !curr)
                        switchWidget.isChecked = !curr
                    }
                }
            }
        }
    }
}
