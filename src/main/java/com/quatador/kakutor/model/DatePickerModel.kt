package com.quatador.kakutor.model

import java.util.Calendar

/**
 * A date filter picked in FilterDateDialog: id is the preset (or custom) choice, from and to the
 * range, label the preset name ("" for a custom range).
 */
data class DatePickerModel(
    val id: Int,
    val from: Calendar?,
    val to: Calendar?,
    val label: String
)
