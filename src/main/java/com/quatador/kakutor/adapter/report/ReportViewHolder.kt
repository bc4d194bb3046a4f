/*
 * Fills one report row's title and wires its two buttons to the callback, tagging each tap with
 * the row's report id and the matching ReportMainAdapter code.
 */
package com.quatador.kakutor.adapter.report

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.constants.ReportType
import com.quatador.kakutor.databinding.ItemListReportMainBinding
import com.quatador.kakutor.model.widget.ReportMenuModel

class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
        model: ReportMenuModel,
        callback: (id: ReportType, type: Int) -> Unit
    ) {
        // The listeners are replaced on each bind, so a recycled view reports the model it was
        // most recently bound to.
        val binding = ItemListReportMainBinding.bind(itemView)
        binding.tvItem.text = model.name
        binding.btnDownload.setOnClickListener {
            callback(model.id, ReportMainAdapter.TYPE_DOWNLOAD)
        }
        binding.btnShare.setOnClickListener {
            callback(model.id, ReportMainAdapter.TYPE_SHARE)
        }
    }
}
