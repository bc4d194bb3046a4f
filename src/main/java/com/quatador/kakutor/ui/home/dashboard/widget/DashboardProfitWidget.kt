/*
 * Shows net profit or loss for a date range, which defaults to the current calendar month. The
 * init block runs initContentView, then setupDefaultDate, then requestProfit. The filter button's
 * date-picker callback rewrites the two query-date fields and requests again. Those fields are the
 * state shared by setupDefaultDate, the filter callback and requestProfit. handleResponse uses the
 * sign of the returned number to pick the label, icon and text color. It then prints the number's
 * magnitude.
 */
package com.quatador.kakutor.ui.home.dashboard.widget

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.CardItemDashboardProfitSummaryBinding
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.ui.home.module.report.ReportListActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ServerOffsetZone
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import kotlin.math.abs

class DashboardProfitWidget(
    context: Context,
    fragmentManager: FragmentManager,
) : DashboardWidgetContext(context, fragmentManager) {

    private val _binding = CardItemDashboardProfitSummaryBinding.inflate(LayoutInflater.from(context))
    /**
     * The layout's original label, drawables and text colors are captured here. A non-negative
     * result restores them after an earlier loss replaced them.
     */
    private val _profitLabel = _binding.labelKeuntungan.text
    private val _profitDrawables = _binding.labelKeuntungan.compoundDrawables
    private val _profitTextColors = _binding.tvProfitValue.textColors
    /**
     * Every query date goes through this object, built from the stored server offset, before it is
     * sent.
     */
    private val _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
    /**
     * Last pick from the date picker, passed back into the dialog each time it opens; null until
     * the first pick.
     */
    private var _filterModel: DatePickerModel? = null
    private var _queryStartDate = ""
    private var _queryEndDate = ""

    /**
     * setupDefaultDate must run before requestProfit; otherwise the first request would send the
     * empty initial date strings.
     */
    init {
        initContentView()
        setupDefaultDate()
        requestProfit()
    }

    override fun getRootView(): View {
        return _binding.root
    }

    override fun onRefresh() {
        requestProfit()
    }

    /**
     * Init View to interact with user or set default value
     */
    private fun initContentView() {

        _binding.tvProfitValue.text = widgetContext.getString(R.string.dynamic_currency, "0")

        // Filter
        _binding.btnFilter.setOnClickListener {
          // If the picked item, or its from or to, is null, that query date keeps its previous
          // value. The button label is still replaced and the request is still re-sent.
          showDatePickerDialog(_filterModel, true) { item, label ->
            _filterModel = item

            // Set Date Label
            _binding.btnFilter.text = label

            // Set Query
            item?.from?.let { from ->
              _queryStartDate = _soz.formatToServer(from.timeInMillis)
            }
            item?.to?.let { to ->
              _queryEndDate = _soz.formatToServer(to.timeInMillis)
            }
            requestProfit()
          }
        }

        // Detail
        _binding.btnDetail.setOnClickListener {
            // Opens the report list with no extras, so the chosen filter dates are not passed to
            // it.
            val intent = Intent(widgetContext, ReportListActivity::class.java)
            widgetContext.startActivity(intent)
        }
    }

    /**
     * Setup Default Min/Max Date
     */
    private fun setupDefaultDate() {
        // Set Filter
        val now = Calendar.getInstance()
        // Example: on the 15th of a 30-day month, start is the 1st at 00:00:00.000 and end is the
        // 30th at 23:59:59.999, in the device's default time zone.
        _queryStartDate = _soz.formatToServer(getDefaultMinDate(now))
        _queryEndDate = _soz.formatToServer(getDefaultMaxDate(now))
    }

    /**
     * Submit Request Report Profit
     */
    private fun requestProfit() {
        val authToken = getUserToken() ?: return
        setLoading(true)
        ApiReport.getProfit(authToken, _queryStartDate, _queryEndDate)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // The body is handled before loading is turned off; both happen only on this
                    // success branch.
                    if (isResponseSuccess(response)) {
                        handleResponse(response.body())
                        setLoading(false)
                    }
                }

                // Covers transport failures such as no connection; the error is logged and a
                // generic connection message is shown.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e(TAG, "Request Profit", t)
                    val errorMessage = widgetContext.getString(R.string.error_message_connection_failed)
                    showMessageError(errorMessage)
                }
            })
    }

    private fun handleResponse(body: ResponseBody?) {
        if (body == null) return
        val json = responseToJson(body) ?: return
        // Here "data" is read as a single number, not an object. A negative value means a loss.
        val netIncome = JsonUtil.getLong(json, "data")

        // Zero counts as profit and gets the original label and colors.
        if (netIncome < 0) {
            _binding.labelKeuntungan.text = widgetContext.getString(R.string.kerugian)
            val img = ContextCompat.getDrawable(widgetContext, R.drawable.ic_kerugian)
            _binding.labelKeuntungan.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            _binding.tvProfitValue.setTextColor(widgetContext.getColor(R.color.red_80))
        } else {
            _binding.labelKeuntungan.text = _profitLabel
            // Reapplies the four captured drawables (left, top, right, bottom) exactly as they
            // were, keeping their existing bounds.
            _binding.labelKeuntungan.setCompoundDrawables(
                _profitDrawables[0], _profitDrawables[1], _profitDrawables[2], _profitDrawables[3]
            )
            _binding.tvProfitValue.setTextColor(_profitTextColors)
        }

        // The sign is shown only through the label and color. For example, -250000 prints as the
        // formatted 250000. abs of Long.MIN_VALUE stays negative.
        val profitInAbsoluteValue = abs(netIncome)
        val formatNetIncome = FormatterUtil.longToSeparateNumber(profitInAbsoluteValue)
        _binding.tvProfitValue.text = widgetContext.getString(R.string.dynamic_currency, formatNetIncome)
    }

    private fun getDefaultMinDate(cal: Calendar): Long {
        // Day-of-month minimum taken from cal, then applied to a fresh Calendar for the current
        // moment with the time cleared to midnight.
        val minDay = cal.getActualMinimum(Calendar.DATE)
        return Calendar.getInstance().apply {
            set(Calendar.DATE, minDay)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun getDefaultMaxDate(cal: Calendar): Long {
        // The month's real last day, for example 28 or 29 in February. It is applied to a fresh
        // Calendar with the time set to the last millisecond of that day.
        val maxDay = cal.getActualMaximum(Calendar.DATE)
        return Calendar.getInstance().apply {
            set(Calendar.DATE, maxDay)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis
    }
}
