package com.quatador.kakutor.model

import androidx.annotation.DrawableRes

/** One onboarding page. */
data class OnboardData(
    val title: String,
    @DrawableRes val image: Int,
    val content: String
)
