/*
 * Holds one chart point: a labelled value for a year, flagged when current.
 */
package com.quatador.kakutor.model.response

data class ChartAsset(
    val label: String,
    val value: Long,
    val year: String,
    val isCurrent: Boolean
)
