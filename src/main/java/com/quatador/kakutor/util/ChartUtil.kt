/*
 * Supplies MPAndroidChart formatters and a popup marker for charts built from ChartModel lists.
 * The label formatters turn an x position into a list index and read that ChartModel's label,
 * while LargeValueLabelFormatter shortens numbers by powers of a thousand. DataLabelYearFormatter
 * remembers its last label, so its output depends on call order, and XYMarkerView reads a
 * ChartModel from each highlighted Entry.
 */
package com.quatador.kakutor.util

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.quatador.kakutor.R
import com.quatador.kakutor.model.ChartModel
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object ChartUtil {

    /**
     * Checks the largest threshold first, and quotients round half up, so 2,500,000 gives 2.5 and
     * then "3 Jt".
     */
    class LargeValueLabelFormatter : ValueFormatter() {
        private fun round(value: Float): Long {
            return value.roundToLong()
        }

        override fun getPointLabel(entry: Entry): String {
            // Compares the signed y, so negative values fall through to plain toString.
            return when {
                entry.y >= 1000000000000 -> "${round(entry.y.div(1000000000000))} T"
                entry.y >= 1000000000 -> "${round(entry.y.div(1000000000))} M"
                entry.y >= 1000000 -> "${round(entry.y.div(1000000))} Jt"
                entry.y >= 1000 -> "${round(entry.y.div(1000))} Rb"
                else -> entry.y.toString()
            }
        }

        override fun getBarLabel(barEntry: BarEntry): String {
            return when {
                barEntry.y >= 1000000000000 -> "${round(barEntry.y.div(1000000000000))} T"
                barEntry.y >= 1000000000 -> "${round(barEntry.y.div(1000000000))} M"
                barEntry.y >= 1000000 -> "${round(barEntry.y.div(1000000))} Jt"
                barEntry.y >= 1000 -> "${round(barEntry.y.div(1000))} Rb"
                else -> barEntry.y.toString()
            }
        }
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // Tests abs but divides the signed value, so -1500 gives -1.5, which rounds to -1 and
            // reads "-1 Rb".
            return when {
                abs(value) >= 1000000000000 -> "${round(value.div(1000000000000))} T"
                abs(value) >= 1000000000 -> "${round(value.div(1000000000))} M"
                abs(value) >= 1000000 -> "${round(value.div(1000000))} Jt"
                abs(value) >= 1000 -> "${round(value.div(1000))} Rb"
                else -> value.toString()
            }
        }
    }

    class DataLabelFormatter(private val entries: List<ChartModel>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
            // A single entry labels every position; otherwise toInt() truncates the position to an
            // index that must lie inside the list.
            return (if (entries.size > 1) entries[value.toInt()] else entries[0]).label
        }
    }

    class DataLabelCashBankFormatter(private val entries: List<ChartModel>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
            // Positions at or past the end of the list get null, leaving those ticks unlabelled.
            if (value.toInt() >= entries.size) return null
            return (if (entries.size > 1) entries[value.toInt()] else entries[0]).label
        }
    }

    class DataLabelYearFormatter(private val entries: List<ChartModel>) : ValueFormatter() {
        private var lastLabel: String? = null
        override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
            return if (entries.size > 1) {
                var label = entries[value.toInt()].label
                // Labels A, A, B come out as A, blank, B, assuming calls arrive in axis order.
                if (label == lastLabel) label = ""
                if (!label.isNullOrBlank()) lastLabel = label
                label
            } else {
                lastLabel = entries[0].label
                entries[0].label
            }
        }
    }

    class ShortMonthLabelFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // Maps one-based months to the zero-based array, so 1 reads SHORT_MONTHS[0].
            return FormatterUtil.SHORT_MONTHS[value.roundToInt() - 1]
        }
    }

    class XYMarkerView(
        context: Context?,
        private val xAxisValueFormatter: IAxisValueFormatter,
        layout: Int,
        private val withSecondText: Boolean = false
    ) : MarkerView(context, layout) {
        /**
         * The layout passed in must contain views with ids tvContent and tvDesc.
         */
        private val tvContent: TextView = findViewById(R.id.tvContent)
        private val tvDesc: TextView = findViewById(R.id.tvDesc)
        private val format = DecimalFormat("###.0")

        override fun refreshContent(e: Entry, highlight: Highlight?) {
            tvDesc.visibility = if (withSecondText) VISIBLE else GONE
            // Entries without a ChartModel in their data fail this cast.
            tvDesc.text = (e.data as ChartModel).secondarylabel
            tvContent.text = String.format("Rp " + FormatterUtil.toSeparateDecimalNumber((e.data as ChartModel).amount.toDouble()), xAxisValueFormatter.getFormattedValue(e.x, null), format.format(e.y))
            // Runs after the texts change so the base class measures and lays out the new content.
            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // Centres the marker above the point, so a 200 by 80 view gets offset (-100, -80).
            return MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }
    }
}
