package com.quatador.kakutor.model

import androidx.fragment.app.Fragment

/** One dashboard filter tab: its title and the page it shows. */
data class FilterTimeModel(
    val title: String,
    val fragment: Fragment
)
