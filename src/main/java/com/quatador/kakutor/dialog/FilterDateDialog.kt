/*
 * Shows a bottom sheet where the user picks a date range, either from preset radio options or from
 * custom start and end date pickers, and passes the result to one registered callback as a
 * DatePickerModel. The radio handler, the two date pickers and the submit button all read and
 * write the same three fields: _pickedId, _startDate and _endDate. onViewCreated first wires the
 * click handlers, then checks the default radio while no change listener is attached, then
 * computes the preset range, and only then attaches the radio listener. getFilterId also sets
 * _pickedId as a side effect. Submit widens the range to whole days, calls the callback and
 * dismisses the sheet.
 */
package com.quatador.kakutor.dialog

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogFilterSalesDateBinding
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.util.FormatterUtil
import java.util.Calendar

/**
 * defaultModel preselects a filter and, for the custom filter, its dates. hideFieldAllDate removes
 * the all-dates option and makes this month the fallback. onlyStartDate and onlyEndDate each hide
 * the other date field.
 */
class FilterDateDialog(
    private val defaultModel: DatePickerModel? = null,
    private val hideFieldAllDate: Boolean = false,
    private val onlyStartDate: Boolean = false,
    private val onlyEndDate: Boolean = false
) : BottomSheetDialogContext() {

    /**
     * Ids 0 to 5 are the values carried in DatePickerModel.id in both directions. PICK_START and
     * PICK_END only tell the date picker callback which field to set.
     */
    companion object {
        const val ID_PICKED_ALL = 0
        const val ID_PICKED_THIS_MONTH = 1
        const val ID_PICKED_LAST_MONTH = 2
        const val ID_PICKED_THIS_WEEK = 3
        const val ID_PICKED_TODAY = 4
        const val ID_PICKED_CUSTOM = 5

        private const val PICK_START = 1
        private const val PICK_END = 2

        // Static map untuk label text berdasarkan ID
        private val LABELS = mapOf(
            ID_PICKED_ALL to "Semua tanggal",
            ID_PICKED_THIS_MONTH to "Bulan ini",
            ID_PICKED_LAST_MONTH to "Bulan lalu",
            ID_PICKED_THIS_WEEK to "Minggu ini",
            ID_PICKED_TODAY to "Hari ini"
        )
    }

    private lateinit var _binding: DialogFilterSalesDateBinding
    private var _listener: ((DatePickerModel) -> Unit)? = null

    /**
     * Both stay null for the all-dates filter, and submit sends them as null in that case.
     */
    private var _startDate: Calendar? = null
    private var _endDate: Calendar? = null
    /**
     * -1 means no recognised filter. The else branch of onRadioChanged sets it back to -1.
     */
    private var _pickedId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFilterSalesDateBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        setupDefaultContent()

        // Attached after setupDefaultContent, so the initial check() calls there do not run
        // onRadioChanged. A preset is filled in by the call below; custom dates come from defaultModel.
        if (_pickedId != ID_PICKED_CUSTOM) onRadioChanged(_binding.radioGroupFilter.checkedRadioButtonId)
        _binding.radioGroupFilter.setOnCheckedChangeListener { _, checkedId ->
            onRadioChanged(checkedId)
        }

        // Logika visibilitas
        if (onlyEndDate) {
            // With a single field shown, the divider and the other field are hidden, and the
            // remaining label is replaced by the pilih_tanggal string.
            _binding.divider.visibility = View.GONE
            _binding.layoutStartDate.visibility = View.GONE
            _binding.labelEndDate.text = getString(R.string.pilih_tanggal)
        }

        if (onlyStartDate) {
            _binding.divider.visibility = View.GONE
            _binding.layoutEndDate.visibility = View.GONE
            _binding.labelStartDate.text = getString(R.string.pilih_tanggal)
        }
    }

    private fun setupDefaultContent() {
        // All dates is the fallback selection unless that option is hidden.
        var defaultSelected = ID_PICKED_ALL

        if (hideFieldAllDate) {
            _binding.radioAll.visibility = View.GONE
            _binding.dividerAllDate.visibility = View.GONE
            defaultSelected = ID_PICKED_THIS_MONTH
        }

        _binding.radioGroupFilter.check(getFilterId(defaultSelected))

        // This check overrides the fallback, and because getFilterId sets _pickedId, onViewCreated
        // sees the model's id. For a custom model, its from and to Calendars are stored by
        // reference, not copied.
        defaultModel?.let {
            _binding.radioGroupFilter.check(getFilterId(it.id))
            if (it.id == ID_PICKED_CUSTOM) {
                _binding.layoutCustomDate.visibility = View.VISIBLE
                _startDate = it.from
                _endDate = it.to
            }
            // This runs for every defaultModel, but a field is only filled when its date is
            // non-null.
            setFieldCustomDate()
        }
    }

    private fun initClickListener() {
        _binding.datdStart.setOnClickListener {
            // The picker opens on the stored start date, or on today if none is set.
            val calendar = _startDate ?: Calendar.getInstance()
            showDatePickerDialog(PICK_START, calendar, null)
        }

        _binding.datdEnd.setOnClickListener {
            val calendar = _endDate ?: Calendar.getInstance()
            // The start date becomes the earliest date the end picker allows, unless only the end
            // field is shown.
            showDatePickerDialog(PICK_END, calendar, if (onlyEndDate) null else _startDate)
        }

        _binding.btnDismiss.setOnClickListener { dismiss() }

        _binding.btnSubmit.setOnClickListener {
            // Only the custom filter requires an end date. Presets either set both dates or, for
            // all dates, neither.
            if (_pickedId == ID_PICKED_CUSTOM && _endDate == null) {
                Toast.makeText(requireContext(), "Tanggal sampai belum diisi.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The apply calls change the stored Calendars in place. For example, a start of Mar 1
            // 14:30 becomes Mar 1 00:00:00.000 and an end of Mar 31 becomes Mar 31 23:59:59.999,
            // so both end days are fully included. The custom filter has no entry in LABELS, so
            // its label is empty.
            _listener?.invoke(DatePickerModel(
                _pickedId,
                _startDate?.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) },
                _endDate?.apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) },
                LABELS[_pickedId] ?: ""
            ))
            dismiss()
        }
    }

    /**
     * Returns the radio button id for a filter id, or -1 for an unknown id; RadioGroup.check(-1)
     * clears the selection. It records filterId in _pickedId either way.
     */
    private fun getFilterId(filterId: Int): Int {
        val resId = when (filterId) {
            ID_PICKED_ALL -> R.id.radio_all
            ID_PICKED_THIS_MONTH -> R.id.radio_this_month
            ID_PICKED_LAST_MONTH -> R.id.radio_last_month
            ID_PICKED_THIS_WEEK -> R.id.radio_this_week
            ID_PICKED_TODAY -> R.id.radio_today
            ID_PICKED_CUSTOM -> R.id.radio_custom_date
            else -> -1
        }
        _pickedId = filterId
        return resId
    }

    /**
     * Preset ranges are computed from the current clock each time. Times of day are only
     * normalised at submit.
     */
    private fun onRadioChanged(checkedId: Int) {
        when (checkedId) {
            R.id.radio_all -> {
                getFilterId(ID_PICKED_ALL)
                _startDate = null
                _endDate = null
            }
            R.id.radio_last_month -> {
                getFilterId(ID_PICKED_LAST_MONTH)
                // On Mar 15, adding -1 month gives Feb 15, and setting the day to the minimum
                // gives Feb 1. On Mar 31, Calendar clamps the month step to the end of February
                // first.
                val firstDayOfPreviousMonth = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -1)
                    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                }
                // The start is copied before the shared Calendar is moved to the month's last day.
                // Without the copy, the start would move as well.
                _startDate = Calendar.getInstance().apply { time = firstDayOfPreviousMonth.time }

                val lastDayOfPreviousMonth = firstDayOfPreviousMonth.apply {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }
                _endDate = Calendar.getInstance().apply { time = lastDayOfPreviousMonth.time }
            }
            R.id.radio_this_month -> {
                getFilterId(ID_PICKED_THIS_MONTH)
                // On Apr 20 this gives Apr 1 as the start and, after the copy, Apr 30 as the end.
                val firstDayOfMonth = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                }
                _startDate = Calendar.getInstance().apply { time = firstDayOfMonth.time }

                val lastDayOfMonth = firstDayOfMonth.apply {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }
                _endDate = Calendar.getInstance().apply { time = lastDayOfMonth.time }
            }
            R.id.radio_this_week -> {
                getFilterId(ID_PICKED_THIS_WEEK)
                // Setting Monday as the first day of the week makes the DAY_OF_WEEK set resolve to
                // this week's Monday. Adding 6 days gives Sunday, so a Wednesday yields the Monday
                // two days before to the Sunday four days after.
                val firstDayOfWeek = Calendar.getInstance().apply {
                    this.firstDayOfWeek = Calendar.MONDAY
                    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                }
                _startDate = Calendar.getInstance().apply { time = firstDayOfWeek.time }

                val lastDayOfWeek = firstDayOfWeek.apply {
                    add(Calendar.DATE, 6)
                }
                _endDate = Calendar.getInstance().apply { time = lastDayOfWeek.time }
            }
            R.id.radio_today -> {
                getFilterId(ID_PICKED_TODAY)
                // Both dates are now. Submit turns them into the span from 00:00 to 23:59:59.999
                // of today.
                _startDate = Calendar.getInstance()
                _endDate = Calendar.getInstance()
            }
            R.id.radio_custom_date -> {
                getFilterId(ID_PICKED_CUSTOM)
                // Dates from defaultModel are copied into new Calendars here, so later picks do
                // not change the model.
                defaultModel?.let {
                    it.from?.let { start ->
                        _startDate = Calendar.getInstance().apply { timeInMillis = start.timeInMillis }
                    }
                    it.to?.let { end ->
                        _endDate = Calendar.getInstance().apply { timeInMillis = end.timeInMillis }
                    }
                }

                // Any dates left from an earlier preset are kept. Only a missing date falls back:
                // today for the start, tomorrow for the end.
                if (_startDate == null) _startDate = Calendar.getInstance()
                if (_endDate == null) _endDate = Calendar.getInstance().apply { add(Calendar.DATE, 1) }

                setFieldCustomDate()
            }
            else -> _pickedId = -1
        }

        // An unrecognised checkedId, such as -1 after the selection is cleared, sets _pickedId to
        // -1 through the else branch and hides the custom fields.
        _binding.layoutCustomDate.visibility = if (_pickedId == ID_PICKED_CUSTOM) View.VISIBLE else View.GONE

        // Logs whichever dates are set after each radio change.
        _startDate?.let { Log.i("DialogFilterDate", "startDate: ${FormatterUtil.dateToShortString(it)}") }
        _endDate?.let { Log.i("DialogFilterDate", "endDate: ${FormatterUtil.dateToShortString(it)}") }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnFilterDateListener(listener: (DatePickerModel) -> Unit) {
        _listener = listener
    }

    private fun showDatePickerDialog(pickId: Int, defCal: Calendar, limitCal: Calendar?) {
        // The chosen date is set on a Calendar created from now, so it keeps the current time of
        // day. monthOfYear is zero-based, matching Calendar.MONTH.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val selectedDate = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }

                when (pickId) {
                    PICK_START -> {
                        _startDate = selectedDate

                        // Picking a start after the end moves the end to a copy of the same date.
                        if (_endDate != null && _startDate!!.timeInMillis > _endDate!!.timeInMillis) {
                            _endDate = Calendar.getInstance().apply { timeInMillis = _startDate!!.timeInMillis }
                        }
                    }
                    // An end date is not compared with the start here. Only the picker's minDate
                    // bounds it.
                    PICK_END -> {
                        _endDate = selectedDate
                    }
                }
                // Updates the text fields after every pick, whichever filter is selected.
                setFieldCustomDate()
            },
            defCal.get(Calendar.YEAR),
            defCal.get(Calendar.MONTH),
            defCal.get(Calendar.DAY_OF_MONTH)
        )
        // A null limitCal leaves the picker unbounded, which is how the start picker is always
        // opened.
        limitCal?.let { datePickerDialog.datePicker.minDate = it.timeInMillis }
        datePickerDialog.show()
    }

    private fun setFieldCustomDate() {
        // A null date leaves the field's earlier text unchanged instead of clearing it.
        _startDate?.let { _binding.datdStart.setText(FormatterUtil.dateToShortString(it)) }
        _endDate?.let { _binding.datdEnd.setText(FormatterUtil.dateToShortString(it)) }
    }
}
