/*
 * Opens a dashboard date-filter dialog and passes the picked DatePickerModel, with a display
 * label, to the caller's callback.
 */
package com.quatador.kakutor.util

import androidx.fragment.app.FragmentManager
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.model.DatePickerModel

object AppDialogUtil {

    fun showDashboardDatePickerDialog(
        fragmentManager: FragmentManager, defaultDate: DatePickerModel? = null, onlyStartDate : Boolean = false, onlyEndDate : Boolean = false,
        callback: (DatePickerModel, String) -> Unit
    ) {
        val filterDateDialog = FilterDateDialog(defaultDate, hideFieldAllDate = true,
            onlyStartDate= onlyStartDate, onlyEndDate= onlyEndDate)
        filterDateDialog.setOnFilterDateListener {
            // A non-empty model label is kept, and so is the label whenever either end is null;
            // otherwise the end date's very short form becomes the label.
            val label =
                if (it.from == null || it.to == null || it.label.isNotEmpty()) it.label else FormatterUtil.dateToVeryShortString(
                    it.to
                )
            callback.invoke(it, label)
        }
        filterDateDialog.show(fragmentManager, "general_filter_date_dialog")
    }

}
