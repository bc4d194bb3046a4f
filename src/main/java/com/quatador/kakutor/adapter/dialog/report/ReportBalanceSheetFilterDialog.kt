/*
 * Lets the user pick a balance-sheet date from a radio group and passes it to onDateChosen when
 * the download button is tapped. onViewCreated wires up the toolbar and buttons, and generateDate
 * turns the checked radio button into a Calendar. If no known option is checked, no callback
 * fires.
 */
package com.quatador.kakutor.adapter.dialog.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogFilterReportBalanceSheetBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.FormatterUtil
import java.util.Calendar

/**
 * Bottom sheet for choosing the balance-sheet date. onDateChosen receives the date as yyyy-MM-dd
 * and, as the readable name of the report file, in the short date form.
 */
class ReportBalanceSheetFilterDialog(
    private val onDateChosen: (endDate: String, readableName: String) -> Unit
) : BottomSheetDialogContext() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var _binding: DialogFilterReportBalanceSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFilterReportBalanceSheetBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding) {
            toolbar.apply {
                pageTitle.text = getString(R.string.pilih_tanggal_data)
                toolbarAdditionalAction.visibility = View.GONE
                btnBack.setOnClickListener {
                    // Dismissing while allowing state loss lets the sheet close even after its
                    // state has been saved.
                    dismissAllowingStateLoss()
                }
            }
            btnDownload.setOnClickListener {
                generateDate()?.let {
                    onDateChosen(FormatterUtil.dateToString(it, "yyyy-MM-dd") ?: "", FormatterUtil.dateToShortString(it))
                }
            }
            btnCustomDate.setOnClickListener {
            }
        }
    }

    private fun generateDate(): Calendar? {
        // The time of day is kept on the Calendar but dropped by the yyyy-MM-dd pattern.
        return when (_binding.radioGroupFilter.checkedRadioButtonId) {
            R.id.radio_this_month -> Calendar.getInstance().apply {
                // Steps back one month and then moves to that month's last day, so from 15 March
                // this gives the last day of February, the 28th or 29th depending on the year.
                add(Calendar.MONTH, -1)
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }

            R.id.radio_today -> Calendar.getInstance()
            R.id.radio_last_year -> Calendar.getInstance().apply {
                // Gives the last day of the previous year because December always has 31 days:
                // from any date in year Y it yields 31 December of Y minus 1.
                add(Calendar.YEAR, -1)
                set(Calendar.MONTH, Calendar.DECEMBER)
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }

            else -> null
        }
    }
}
