/*
 * Shows past calculator entries, each as its expression and its result. Tapping either text passes
 * that raw string to `listenerOnSelect`. `items` and the listener are public `var`s, and assigning
 * a new list does not notify the adapter by itself.
 */
package com.quatador.kakutor.adapter.calculator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory
import com.quatador.kakutor.databinding.ItemListCalculatorHistoryBinding

class CalculatorHistoryAdapter(
    var items: List<CalculatorHistory>,
    var listenerOnSelect: (String) -> Unit
) : RecyclerView.Adapter<CalculatorHistoryAdapter.CalculatorHistoryVH>() {
    inner class CalculatorHistoryVH(view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(item: CalculatorHistory) {
            val binding = ItemListCalculatorHistoryBinding.bind(itemView)
            binding.tvCalculation.text = item.calculation
            // The "= " prefix is only for display and is not part of the stored result.
            binding.tvResult.text = "= ${item.result}"

            binding.tvCalculation.setOnClickListener {
                listenerOnSelect(item.calculation)
            }
            binding.tvResult.setOnClickListener {
                // The result is passed without the "= " prefix that the row displays.
                listenerOnSelect(item.result)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorHistoryVH {
        return CalculatorHistoryVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_calculator_history,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CalculatorHistoryVH, position: Int) {
        holder.setContent(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
