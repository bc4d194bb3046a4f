/*
 * Lists a fixed set of report types, each with a download and a share button, and routes the taps
 * to the caller's onDownload or onShare callback. The rows come from the file-level
 * report_main_list rather than from constructor data, so their count and order do not change.
 * ReportViewHolder tags each tap with TYPE_DOWNLOAD or TYPE_SHARE.
 */
package com.quatador.kakutor.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ReportType
import com.quatador.kakutor.model.widget.ReportMenuModel

/**
 * The order here is the on-screen order, and each name is shown exactly as written.
 */
internal val report_main_list = listOf(
    ReportMenuModel(
        id = ReportType.BALANCE_SHEET,
        name = "Laporan Posisi Keuangan"
    ),
    ReportMenuModel(
        id = ReportType.INCOME_STATEMENT,
        name = "Laporan Laba & Rugi"
    ),
    ReportMenuModel(
        id = ReportType.INCOME,
        name = "Laporan Pemasukan"
    ),
    ReportMenuModel(
        id = ReportType.OUTCOME,
        name = "Laporan Pengeluaran"
    )
)

class ReportMainAdapter(
    context: Context,
    private val onDownload: (ReportType) -> Unit,
    private val onShare: (ReportType) -> Unit
) : RecyclerView.Adapter<ReportViewHolder>() {
    // These codes are passed from ReportViewHolder to the bind callback to tell the two buttons
    // apart.
    companion object {
        const val TYPE_DOWNLOAD = 1
        const val TYPE_SHARE = 2
    }

    // Created once from the constructor's context and reused for every row.
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val view = layoutInflater.inflate(R.layout.item_list_report_main, parent, false)
        return ReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Any type other than TYPE_DOWNLOAD goes to onShare.
        holder.bind(report_main_list[position]) { id, type ->
            if (type == TYPE_DOWNLOAD) {
                onDownload(id)
            } else onShare(id)
        }
    }

    // Always 4, the size of the fixed list.
    override fun getItemCount(): Int = report_main_list.size

}
