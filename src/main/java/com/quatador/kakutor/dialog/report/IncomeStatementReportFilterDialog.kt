/*
 * Lets the user pick a reporting period and reports it once through onDateChosen. The period is
 * either a preset radio option or a custom start and end chosen in two date pickers. The pickers
 * keep customStartDate and customEndDate current, and the setters of those fields copy each value
 * into the labels. On submit, pushResult reads the checked radio id and moves two fresh Calendars
 * to the bounds of the period. It then stretches them with setupStartDate and setupEndDate,
 * formats them and dismisses the sheet.
 */
package com.quatador.kakutor.dialog.report

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.databinding.DialogFilterReportIncomeStatementBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar

/**
 * Bottom sheet that turns a preset or custom period into a start/end pair and hands it to onDateChosen
 * with a display label. The pair covers whole days.
 */
class IncomeStatementReportFilterDialog(
    private val onDateChosen: (postStartDate:String, postEndDate:String, labelInfo:String) -> Unit,
): BottomSheetDialogContext() {
    /**
     * Assigned in onCreateView; the setters of the custom date fields write through it, so those
     * fields are first assigned in onViewCreated.
     */
    private lateinit var _binding: DialogFilterReportIncomeStatementBinding
    private var _serverOffsetZone: ServerOffsetZone? = null

    private var customStartDate: Calendar? = null
        /**
         * A non-null value is also shown in the start label in short format; null leaves the label
         * as it is.
         */
        private set(value) {
            field = value
            if (value != null) {
                _binding.dateStart.text = FormatterUtil.dateToShortString(customStartDate!!)
            }
        }

    private var customEndDate: Calendar? = null
        private set(value) {
            field = value
            if (value != null) {
                _binding.dateEnd.text = FormatterUtil.dateToShortString(customEndDate!!)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFilterReportIncomeStatementBinding.inflate(inflater, container, false)

        val spManager = SPManager(requireContext())
        _serverOffsetZone = ServerOffsetZone(spManager.serverOffsetTimeZone)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** PAGE **/
        _binding.toolbar.apply {
            pageTitle.text = getString(R.string.pilih_tanggal_data)

            toolbarAdditionalAction.visibility = View.GONE

            btnBack.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        // Only the custom option shows the date rows; the other options hide them and keep the
        // stored custom dates.
        _binding.radioGroupFilter.setOnCheckedChangeListener { group, checkedId ->
            _binding.layoutCustomDate.visibility = when (checkedId) {
                R.id.radio_custom_date -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Both custom dates start as now, which also fills both labels, so the custom branch of
        // pushResult has values even if no picker was opened.
        customEndDate = Calendar.getInstance()
        customStartDate = Calendar.getInstance()
        _binding.dateStart.setOnClickListener {
            showCustomDateDialog("DATE_START", null)
        }
        _binding.dateEnd.setOnClickListener {
            // The end picker is bounded below by the current start; the start picker has no bound,
            // and a start later than the end is handled in the picker callback.
            showCustomDateDialog("DATE_END", customStartDate)
        }

        _binding.btnSubmit.setOnClickListener { pushResult() }
    }

    private fun showCustomDateDialog(type: String, limitCal: Calendar?) {
        val selectedCal = when (type) {
            "DATE_START" -> customStartDate ?: Calendar.getInstance()
            "DATE_END" -> customEndDate ?: Calendar.getInstance()
            else -> Calendar.getInstance()
        }

        DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val selectedCalendar = Calendar.getInstance()
                // set(year, month, day) keeps the time of day of now, so the bound helpers reset
                // the time part.
                selectedCalendar.set(year, monthOfYear, dayOfMonth)

                when (type) {
                    "DATE_START" -> {
                        setupStartDate(selectedCalendar)
                        customStartDate = selectedCalendar

                        // A start after the end moves the end to the same Calendar instance, so
                        // the range never runs backwards; each later pick builds a new Calendar,
                        // so the fields part again.
                        if (customStartDate!!.timeInMillis > customEndDate!!.timeInMillis) {
                            customEndDate = customStartDate
                        }
                    }
                    "DATE_END" -> {
                        setupEndDate(selectedCalendar)
                        customEndDate = selectedCalendar
                    }
                }
            },
            selectedCal.get(Calendar.YEAR),
            selectedCal.get(Calendar.MONTH),
            selectedCal.get(Calendar.DAY_OF_MONTH)
        ).apply {
            if (limitCal != null) {
                datePicker.minDate = limitCal.timeInMillis
            }
            show()
        }
    }

    /**
     * Each preset starts from the moment of submit. On the 31st, last month adds -1 month, which
     * clamps to the last day of a shorter previous month; day 1 and that month's actual maximum
     * then bound it.
     */
    private fun pushResult() {
        val selectedStartCalendar = Calendar.getInstance()
        val selectedEndCalendar = Calendar.getInstance()

        when (_binding.radioGroupFilter.checkedRadioButtonId) {
            R.id.radio_yesterday -> {
                // Both ends move back one day, and the time fixing below makes them cover that
                // whole day.
                selectedStartCalendar.add(Calendar.DATE, -1)
                selectedEndCalendar.add(Calendar.DATE, -1)
            }
            R.id.radio_this_week,
            R.id.radio_last_week -> {
                if (_binding.radioGroupFilter.checkedRadioButtonId == R.id.radio_last_week) {
                    selectedStartCalendar.add(Calendar.WEEK_OF_YEAR, -1)
                    selectedEndCalendar.add(Calendar.WEEK_OF_YEAR, -1)
                }

                // With Sunday as the first day, the actual minimum and maximum of DAY_OF_WEEK are
                // Sunday and Saturday, so a Wednesday gives the Sunday before and the Saturday
                // after.
                selectedStartCalendar.firstDayOfWeek = Calendar.SUNDAY
                selectedEndCalendar.firstDayOfWeek = Calendar.SUNDAY
                selectedStartCalendar.set(
                    Calendar.DAY_OF_WEEK,
                    selectedStartCalendar.getActualMinimum(Calendar.DAY_OF_WEEK)
                )
                selectedEndCalendar.set(
                    Calendar.DAY_OF_WEEK,
                    selectedEndCalendar.getActualMaximum(Calendar.DAY_OF_WEEK)
                )
            }
            R.id.radio_this_month,
            R.id.radio_last_month -> {
                if (_binding.radioGroupFilter.checkedRadioButtonId == R.id.radio_last_month) {
                    selectedStartCalendar.add(Calendar.MONTH, -1)
                    selectedEndCalendar.add(Calendar.MONTH, -1)
                }

                selectedStartCalendar.set(
                    Calendar.DAY_OF_MONTH,
                    selectedStartCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                )
                selectedEndCalendar.set(
                    Calendar.DAY_OF_MONTH,
                    selectedEndCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
            }
            R.id.radio_this_year,
            R.id.radio_last_year -> {
                if (_binding.radioGroupFilter.checkedRadioButtonId == R.id.radio_last_year) {
                    selectedStartCalendar.add(Calendar.YEAR, -1)
                    selectedEndCalendar.add(Calendar.YEAR, -1)
                }

                // DAY_OF_YEAR runs from 1 to 365, or 366 in a leap year, so the range is the whole
                // year.
                selectedStartCalendar.set(
                    Calendar.DAY_OF_YEAR,
                    selectedStartCalendar.getActualMinimum(Calendar.DAY_OF_YEAR)
                )
                selectedEndCalendar.set(
                    Calendar.DAY_OF_YEAR,
                    selectedEndCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                )
            }
            R.id.radio_custom_date -> {
                // Without both custom dates nothing is sent and the sheet stays open.
                if (customEndDate == null || customStartDate == null) {
                    return
                }

                // Only the time value is copied into the fresh Calendars, so the bound helpers
                // below leave the stored custom dates unchanged.
                selectedStartCalendar.time = customStartDate!!.time
                selectedEndCalendar.time = customEndDate!!.time
            }
            else ->{
                // today is default
            }
        }

        // Every branch that reaches here, the default of today included, gets its start set to
        // midnight and its end to the last millisecond of its day.
        setupStartDate(selectedStartCalendar)
        setupEndDate(selectedEndCalendar)

        val labelInfo = "${FormatterUtil.dateToShortString(selectedStartCalendar)} sampai ${FormatterUtil.dateToShortString(selectedEndCalendar)}"

        Log.e("FORMAT", FormatterUtil.TIME_ZONE.toString())

        // The result of dateToString is asserted non-null, so a null result throws here before
        // onDateChosen runs.
        val postStartDate = FormatterUtil.dateToString(selectedStartCalendar, FormatterUtil.DATE_PATTERN_TO_SERVER())!!
        val postEndDate   = FormatterUtil.dateToString(selectedEndCalendar, FormatterUtil.DATE_PATTERN_TO_SERVER())!!

        onDateChosen(postStartDate, postEndDate, labelInfo)

        dismissAllowingStateLoss()
    }

    /**
     * Clears the time fields of the given Calendar in place and keeps its date; callers rely on
     * this change, since nothing is returned.
     */
    private fun setupStartDate(cal: Calendar) {
        cal.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Sets the time fields in place to 23:59:59.999, so an inclusive end covers the whole date.
     */
    private fun setupEndDate(cal: Calendar) {
        cal.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    }
}
