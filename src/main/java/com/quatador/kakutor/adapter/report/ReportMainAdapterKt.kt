@file:JvmName("ReportMainAdapterKt")

package com.quatador.kakutor.adapter.report

import com.quatador.kakutor.constants.ReportType
import com.quatador.kakutor.model.widget.ReportMenuModel

/**
 * Fixed report menu. List order is row order, and each name is shown as written.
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
