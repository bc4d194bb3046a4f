/*
 * Report menu entry: the ReportType it opens and the name shown.
 */
package com.quatador.kakutor.model.widget

import com.quatador.kakutor.constants.ReportType

data class ReportMenuModel(
    val id: ReportType,
    val name: String
)
