/*
 * Gives dashboard widget fragments their shared loading and error overlay, response checks, chart
 * styling and period labels. The overlay views are looked up in the subclass's `rootView` each
 * time they are used. The `isLoading` setter shows or clears that overlay. A failed response calls
 * `showMessageError`, whose retry button calls the subclass's `onRefresh`. `currencyText`,
 * `countText`, `setBarChart`/`styleChart` and `generateTextLabel` turn fetched values into text
 * and bar charts. `rootView` must exist before any of these members touch the overlay.
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2

import android.util.Log
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.util.ChartUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import java.io.IOException
import java.math.BigDecimal
import java.util.Calendar
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

abstract class DashboardWidgetContextV2 : AppFragment() {
    abstract val rootView: View

    abstract fun onRefresh()

    /**
     * Each getter runs findViewById on `rootView` at every access, so nothing is cached; a layout
     * without one of these ids gives null and that view is skipped.
     */
    private val layoutLoading: View? get() = rootView.findViewById(R.id.layout_loading)
    private val progressView: View? get() = rootView.findViewById(R.id.pb_loading)
    private val layoutHelperView: View? get() = rootView.findViewById(R.id.layout_helper)
    private val errorMessageTextView: AppTextView? get() = rootView.findViewById(R.id.tv_loading_message)
    private val refreshButtonView: View? get() = rootView.findViewById(R.id.btn_try_again)

    /**
     * Setting true shows the overlay and spinner and wipes any earlier error text, retry listener
     * and helper panel; setting false only hides the overlay and spinner.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            layoutLoading?.visibility = if (value) View.VISIBLE else View.GONE
            progressView?.visibility = if (value) View.VISIBLE else View.GONE
            if (value) {
                errorMessageTextView?.text = null
                refreshButtonView?.setOnClickListener(null)
                layoutHelperView?.visibility = View.GONE
            }
        }

    /**
     * On a non-2xx reply the error body is read into the log and a connection error is shown, e.g.
     * code 500 is passed to the message as "[500]".
     */
    fun isResponseSuccess(response: Response<ResponseBody>): Boolean {
        return if (response.isSuccessful) {
            true
        } else {
            response.errorBody()?.let {
                Log.w(TAG, it.string())
            }
            showDefaultError(response.code())
            false
        }
    }

    /**
     * `body.string()` reads the whole body; a read failure is logged and gives null.
     */
    fun responseToJson(body: ResponseBody): JSONObject? {
        return try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }
    }

    private fun showDefaultError(errorCode: Int) {
        // `requireContext` throws when the fragment is detached, so this may only run while it is
        // attached.
        val message = requireContext().getString(R.string.error_connection_short_message, "[$errorCode]")
        showMessageError(message)
    }

    fun showMessageError(message: String) {
        // If any of the four views is missing, nothing changes at all, so the error panel is never
        // shown half-filled.
        val progress = this.progressView ?: return
        val helper = this.layoutHelperView ?: return
        val messageView = this.errorMessageTextView ?: return
        val refreshButton = this.refreshButtonView ?: return

        messageView.text = message

        refreshButton.setOnClickListener {
            onRefresh()
        }

        // Only the spinner is hidden, not the loading layout, so the helper panel with message and
        // retry button appears in the spinner's place.
        progress.visibility = View.GONE
        helper.visibility = View.VISIBLE
    }

    /** Amount as "Rp" text, e.g. 150000 gives "Rp150.000". */
    protected fun currencyText(value: BigDecimal): String =
        getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.toDouble()))

    /** Number of transactions, e.g. 3 gives "3 Transaksi". */
    protected fun countText(qty: Long): String = getString(R.string.dynamic_count_transaction, qty.toString())

    /** Draws one bar per chart item, labelled with the item's label. */
    protected fun setBarChart(chart: BarChart, items: List<ChartModel>) {
        // Each item becomes a bar at x = its index and y = its amount, with the item kept as the
        // entry's data; three items give bars at x 0, 1 and 2.
        val entries = items.mapIndexed { index, item -> BarEntry(index.toFloat(), item.amount.toFloat(), item) }
        val dataSet = BarDataSet(entries, "").apply {
            setDrawValues(false)
            isHighlightEnabled = false
            color = ResourceUtil.getColor(appContext, R.color.blue_80)
        }
        // The common style is applied first, so the axis minimums and label formatter set below
        // are layered on top of it.
        styleChart(chart)
        chart.apply {
            // Both axes start at zero so every bar rises from the baseline, even when all amounts
            // are large.
            axisLeft.axisMinimum = 0f
            axisRight.axisMinimum = 0f
            xAxis.apply {
                // With an empty list the label count and formatter keep whatever the chart already
                // had.
                if (items.isNotEmpty()) {
                    // One label per bar, with each label taken from the item at that index.
                    labelCount = items.size
                    valueFormatter = ChartUtil.DataLabelFormatter(items)
                }
            }
            data = BarData(dataSet)
            // Redraws the chart with the new data.
            invalidate()
        }
    }

    /** The dashboard charts' common look: no legend, no touch, grey axes with amount labels on the left. */
    protected fun styleChart(chart: BarLineChartBase<*>) {
        chart.apply {
            legend.isEnabled = false
            // A null description stops the chart from drawing its description label.
            description = null
            setTouchEnabled(false)
            setScaleEnabled(false)
            axisLeft.apply {
                setDrawAxisLine(false)
                gridColor = ResourceUtil.getColor(appContext, R.color.grey_20)
                textSize = 9f
                textColor = ResourceUtil.getColor(appContext, R.color.grey_80)
                valueFormatter = ChartUtil.LargeValueLabelFormatter()
            }
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
            }
            xAxis.apply {
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 9f
                textColor = ResourceUtil.getColor(appContext, R.color.grey_80)
            }
        }
    }

    /** The period (DAILY, WEEKLY, MONTHLY or YEARLY) the widget was created for. */
    protected val filter: String get() = arguments?.getString(ARG_FILTER) ?: ""

    companion object {
        /**
         * Key for the period string in the fragment arguments; when it is absent, `filter` is
         * empty.
         */
        const val ARG_FILTER = "arg_filter"
    }

    /**
     * Any `queryTime` other than the four handled gives an empty label.
     */
    fun generateTextLabel(queryTime: String, startDate: Calendar, endDate: Calendar): String {
        // Generate Label String
        var label = ""
        when (queryTime) {
            "DAILY" -> {
                label = "${getString(R.string.hari_ini)} (${FormatterUtil.dateToShortString(startDate)} )"
            }
            "WEEKLY" -> {
                val startDay: Int = startDate[Calendar.DAY_OF_MONTH]
                var month = ""
                // The start month name is added only when the week crosses into another month,
                // since the end date already shows its own month. A start on the 29th gives "29
                // <start month> - <end date>", or "29 - <end date>" within one month.
                if (startDate[Calendar.MONTH] != endDate[Calendar.MONTH])
                    // `Calendar.MONTH` counts from 0, so it indexes `FULL_MONTHS` directly.
                    month = FormatterUtil.FULL_MONTHS[startDate[Calendar.MONTH]] + " "
                label = "$startDay $month" + "- ${FormatterUtil.dateToFullDateString(endDate)}"
            }
            "MONTHLY" -> {
                // Monthly and yearly labels use only `startDate`; `endDate` is ignored.
                label = "Bulan ${FormatterUtil.FULL_MONTHS[startDate[Calendar.MONTH]]} ${startDate[Calendar.YEAR]}"
            }
            "YEARLY" -> {
                label = "Tahun ${startDate[Calendar.YEAR]}"
            }
        }
        return label
    }
}
