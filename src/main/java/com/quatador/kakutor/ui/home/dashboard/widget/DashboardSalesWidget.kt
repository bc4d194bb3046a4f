/*
 * Shows one year's sales total and a monthly bar chart. The year is chosen with NumberPickerDialog
 * from a list running from the current year down to 2000. Assigning _selectedYear parses its id
 * into _queryYear, whose setter relabels the filter button, and then calls requestSales.
 * requestSales clears the chart and fetches that year. handleResponse writes the total and builds
 * one bar per month entry.
 */
package com.quatador.kakutor.ui.home.dashboard.widget

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.CardItemDashboardSalesBinding
import com.quatador.kakutor.dialog.NumberPickerDialog
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.ChartUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ResourceUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class DashboardSalesWidget(
    context: Context,
    fragmentManager: FragmentManager,
) : DashboardWidgetContext(context, fragmentManager) {

    private val _binding = CardItemDashboardSalesBinding.inflate(LayoutInflater.from(context))
    /**
     * A year whose id is non-null sets _queryYear and re-requests. A null year, or a null id, is
     * only stored. The ids come from _listFilterYear as digit strings, so toInt parses them.
     */
    private var _selectedYear: SimpleModel? = null
        set(value) {
            field = value
            value?.let { year ->
                year.id?.let { yearStr ->
                    _queryYear = yearStr.toInt()
                    requestSales()
                }
            }
        }
    /**
     * The initializer writes the backing field directly without running the setter, which is why
     * initContentView sets the button label itself.
     */
    private var _queryYear = Calendar.getInstance().get(Calendar.YEAR)
        set(value) {
            field = value
            _binding.btnFilter.text = value.toString()
        }
    /**
     * Options for the year picker, newest first.
     */
    private val _listFilterYear = ArrayList<SimpleModel>()

    /**
     * Property initializers run in textual order before this block, so _binding and
     * _listFilterYear already exist when initContentView uses them.
     */
    init {
        initContentView()
        requestSales()
    }

    override fun getRootView(): View {
        return _binding.root
    }

    override fun onRefresh() {
        requestSales()
    }

    private fun initContentView() {
        setInvoiceValue(0)

        // Filter
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        _listFilterYear.clear()
        // The list holds currentYear - 1999 entries, and each uses the year string as both id and
        // label. clear() keeps the list from being filled twice.
        for (y in currentYear downTo 2000) {
            val item = SimpleModel(y.toString(), y.toString())
            _listFilterYear.add(item)
        }

        // Set Label
        _binding.btnFilter.text = currentYear.toString()

        // Listener
        _binding.btnFilter.setOnClickListener {
            showYearPickerDialog()
        }
    }

    private fun setInvoiceValue(invoiceValue: Long) {
        _binding.tvTotalInvoice.text = widgetContext.getString(
            R.string.dynamic_currency,
            FormatterUtil.longToSeparateNumber(invoiceValue)
        )
    }

    /**
     * Show Year Picker Dialog
     */
    private fun showYearPickerDialog() {
        val title = widgetContext.getString(R.string.pilih_tahun)
        // Passes the current selection, which is null until the first pick. Assigning the result
        // goes through the setter, which starts the request.
        NumberPickerDialog(title, _listFilterYear, _selectedYear) {
            _selectedYear = it
        }.show(fragmentManager, "widget_year_picker")
    }

    /**
     * Submit Request Sales
     */
    private fun requestSales() {
        val authToken = getUserToken() ?: return
        // Old bars are cleared before the new request so the previous year's chart is not shown
        // while loading.
        _binding.chartSales.clear()
        _binding.chartSales.invalidate()
        setLoading(true)
        ApiReport.getSales(authToken, _queryYear)
            .enqueue(object : Callback<ResponseBody> {
                // Loading is turned off only after a successful response has been handled;
                // failures log and show the connection error.
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (isResponseSuccess(response)) {
                        handleResponse(response.body())
                        setLoading(false)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e(TAG, "Request Sales Receivable", t)
                    val errorMessage = widgetContext.getString(R.string.error_message_connection_failed)
                    showMessageError(errorMessage)
                }
            })
    }

    private fun handleResponse(body: ResponseBody?) {
        if (body == null) return
        val json = responseToJson(body) ?: return
        // The total is set before the monthly array is read, so the total still updates when the
        // array is missing.
        val jsonData = JsonUtil.getJsonObject(json, "data") ?: return
        val invoiceValue = JsonUtil.getLong(jsonData, "totalAmount")
        setInvoiceValue(invoiceValue)
        // The monthly values sit in a second "data" array nested inside the outer "data" object.
        val data = JsonUtil.getJsonArray(jsonData, "data") ?: return

        val chartEntries = ArrayList<BarEntry>()
        for (i in 0 until data.length()) {
            // Elements that are not objects are skipped. The x value is the month number as
            // returned and the y value is the amount.
            val item = JsonUtil.getJsonObject(data, i) ?: continue
            val month = JsonUtil.getInteger(item, "month").toFloat()
            // Converting the amount to Float rounds values above 2^24 in the bars only; the
            // printed total comes from totalAmount.
            val amount = JsonUtil.getLong(item, "amount").toFloat()
            val qty = JsonUtil.getInteger(item, "qty")

            val entry = BarEntry(month, amount)
            chartEntries.add(entry)
        }
        setChartValue(chartEntries)
    }

    private fun setChartValue(entries: List<BarEntry>) {
        // The empty label suits the disabled legend; value text and highlighting are turned off.
        val dataSet = BarDataSet(entries, "").apply {
            setDrawValues(false)
            isHighlightEnabled = false
            color = ResourceUtil.getColor(widgetContext, R.color.blue_80)
        }

        val barData = BarData(dataSet).apply {
            isHighlightEnabled = false
        }

        _binding.chartSales.apply {
            legend.isEnabled = false
            description = null
            setTouchEnabled(false)
            setScaleEnabled(false)

            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawZeroLine(false)
                // The later call wins, so the zero line is drawn in zeroLineColor. axisMinimum 0
                // keeps bars from starting below zero.
                setDrawZeroLine(true)
                axisMinimum = 0f
                gridColor = ResourceUtil.getColor(widgetContext, R.color.grey_20)
                zeroLineColor = ResourceUtil.getColor(widgetContext, R.color.grey_50)
                textSize = 9f
                textColor = ResourceUtil.getColor(widgetContext, R.color.grey_80)
                valueFormatter = ChartUtil.LargeValueLabelFormatter()
            }

            // The right axis is fully hidden, but its minimum is also pinned to 0 so it does not
            // shift the plotted range.
            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawZeroLine(false)
                axisMinimum = 0f
            }

            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(true)
                setDrawGridLinesBehindData(true)
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 9f
                textColor = ResourceUtil.getColor(widgetContext, R.color.grey_80)
                // Twelve labels, one per month; ShortMonthLabelFormatter turns each x value into
                // its label.
                labelCount = 12
                valueFormatter = ChartUtil.ShortMonthLabelFormatter()
            }

            // Assigning data replaces the chart cleared in requestSales, and invalidate redraws
            // it.
            data = barData
            invalidate()
        }
    }
}
