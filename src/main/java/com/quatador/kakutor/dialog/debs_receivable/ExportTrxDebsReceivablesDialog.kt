/*
 * Collects the export options for a payables and receivables download in a bottom sheet: which of
 * the two kinds to include and a start and end date. onViewCreated turns both kinds on and wires
 * the clicks. The checkboxes flip the two flags, and the date pickers set the start to 00:00:00
 * and the end to 23:59:59 of the picked day before storing it. The download button runs
 * actionDownload, which shows the first failing check's error, or else passes the values to
 * onDownloadClick and closes the sheet. All setters use binding, so they may run only after
 * onCreateView.
 */
package com.quatador.kakutor.dialog.debs_receivable

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.DialogExportTrxDebsReceivablesBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.util.FormatterUtil
import java.util.Calendar

/**
 * onDownloadClick takes the payable flag, the receivable flag, the start and the end, in that
 * order, and is called only after every check in actionDownload passes.
 */
class ExportTrxDebsReceivablesDialog(
    private val onDownloadClick: (debs: Boolean, receive: Boolean, startDate: Calendar, endDate: Calendar) -> Unit
) : BottomSheetDialogContext(false) {
    private lateinit var binding: DialogExportTrxDebsReceivablesBinding
    private var endDate: Calendar? = null
    private var starDate: Calendar? = null
    /**
     * Both kinds start selected, so a new sheet can export without the user touching the
     * checkboxes.
     */
    private var isPayable: Boolean = true
    private var isReceivable: Boolean = true

    /**
     * Updates the flag and then the icon, and shows tvErrorType only while both kinds are off. For
     * example, payable false and receivable true keeps the error hidden.
     */
    private fun setPayable(value: Boolean) {
        isPayable = value
        binding.apply {
            rbDebsImg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (isPayable) R.drawable.ic_checkbox_checked else R.drawable.ic_radio_button_unchecked_grey
                )
            )
            tvErrorType.isVisible = !isPayable && !isReceivable
        }

    }

    private fun setReceivable(value: Boolean) {
        isReceivable = value
        binding.apply {
            rbReceivableImg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (isReceivable) R.drawable.ic_checkbox_checked else R.drawable.ic_radio_button_unchecked_grey
                )
            )
            tvErrorType.isVisible = !isReceivable && !isPayable
        }
    }

    /**
     * A null value clears the stored date but leaves the shown text as it was. A non-null value
     * also hides a start-date error left by an earlier download attempt.
     */
    private fun setStarDate(value: Calendar?) {
        starDate = value
        if (starDate != null) {
            binding.apply {
                tvErrorStartDate.isVisible = false
                tvStartDate.setTextValue(FormatterUtil.dateToShortString(starDate!!))
            }
        }
    }

    private fun setEndDate(value: Calendar?) {
        endDate = value
        if (endDate != null) {
            binding.apply {
                tvErrorEndDate.isVisible = false
                tvEndDate.setTextValue(FormatterUtil.dateToShortString(endDate!!))
            }
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExportTrxDebsReceivablesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Run here, once binding exists, so the initial icons are drawn and the type error starts
        // hidden.
        setPayable(true)
        setReceivable(true)
        binding.apply {
            tvStartDate.setOnClickListener {
                // Start date begins at the start of the selected day
                showDatePickerDialog(starDate) {
                    it.set(Calendar.HOUR_OF_DAY, 0)
                    it.set(Calendar.MINUTE, 0)
                    it.set(Calendar.SECOND, 0)
                    setStarDate(it)
                }

            }
            tvEndDate.setOnClickListener {
                // End date covers the whole selected day
                showDatePickerDialog(endDate) {
                    it.set(Calendar.HOUR_OF_DAY, 23)
                    it.set(Calendar.MINUTE, 59)
                    it.set(Calendar.SECOND, 59)
                    setEndDate(it)
                }

            }

            tvEndDate.labelView.addMandatorySign()
            tvStartDate.labelView.addMandatorySign()

            rbDebs.setOnClickListener {
                setPayable(!isPayable)
            }

            rbReceivable.setOnClickListener {
                setReceivable(!isReceivable)
            }

            btnDownload.setOnClickListener {
                actionDownload()
            }
        }

    }

    /**
     * Opens the picker on the given date, or on today when it is null. minDate and maxDate, when
     * given, limit the choice by epoch millis. The callback gets a fresh Calendar with the picked
     * day and the current time of day, which the click listeners then overwrite.
     */
    fun showDatePickerDialog(
        calendar: Calendar? = null,
        minDate: Calendar? = null,
        maxDate: Calendar? = null,
        callback: (Calendar) -> Unit,
    ) {
        val cal = calendar ?: Calendar.getInstance()

        val dpd = DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val calendarData = Calendar.getInstance()
                calendarData.set(year, monthOfYear, dayOfMonth)
                callback(calendarData)
            },
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH]
        )
        if (minDate != null) {
            dpd.datePicker.minDate = minDate.timeInMillis
        }

        if (maxDate != null) {
            dpd.datePicker.maxDate = maxDate.timeInMillis
        }
        dpd.show()
    }

    /**
     * Checks run in a fixed order: at least one kind, start set, end set, start not after end.
     * Only the first failure shows a message. The no-kind case adds none, since the setters
     * already show tvErrorType.
     */
    private fun actionDownload() {
        if (!(isReceivable || isPayable)) {
            return
        }
        val start = starDate

        if (start == null) {
            binding.apply {
                tvErrorStartDate.isVisible = true
                tvErrorStartDate.text = getString(R.string.tanggal_awal_wajib_diisi)
            }
            return
        }

        val end = endDate

        if (end == null) {
            binding.apply {
                tvErrorEndDate.isVisible = true
                tvErrorEndDate.text = getString(R.string.tanggal_akhir_wajib_diisi)
            }
            return
        }

        // Compares by instant, so picking the same day for both passes: 00:00:00 is before
        // 23:59:59. A start of 10 March and an end of 9 March stops here with the start-date
        // error.
        if (start > end) {
            binding.apply {
                tvErrorStartDate.isVisible = true
                tvErrorStartDate.text = getString(R.string.tanggal_awal_lebih_besar_dari_tanggal_akhir)
            }
            return
        }
        if (end < start) {
            binding.apply {
                tvErrorStartDate.isVisible = true
                tvErrorEndDate.text = getString(R.string.tanggal_akhir_lebih_kecil_dari_tanggal_awal)
            }
            return
        }

        onDownloadClick.invoke(isPayable, isReceivable, starDate!!, endDate!!)
        dismiss()
    }

}
