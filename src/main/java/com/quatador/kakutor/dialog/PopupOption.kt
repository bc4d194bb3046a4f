package com.quatador.kakutor.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One row of DialogPopupOption: its label, icon and text colour, and what a tap runs.
 */
class PopupOption(
    val label: String,
    @DrawableRes val icon: Int,
    @ColorRes val color: Int,
    val action: () -> Unit
)
