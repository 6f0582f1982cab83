/*
 * Shows a dialog with month and year NumberPickers so the user can choose a month that is not in
 * the future. newInstance puts the starting year and the 1-based month into the arguments, and
 * onCreateDialog limits the years to the span from 18 months ago up to now. Changing either picker
 * calls updateOkButton, and OK reports the choice through listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.customview

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lorrivia.mobile.edistribuzione.R
import java.util.Calendar

class MonthYearPickerFragment: DialogFragment() {
    
    companion object {
        const val ARG_YEAR = "arg_year"
        const val ARG_MONTH = "arg_month"

        /**
         * month must be 1 to 12, matching the picker range, not Calendar's 0-based month.
         */
        fun newInstance(
            year: Int,
            month: Int
        ) = MonthYearPickerFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_YEAR, year)
                putInt(ARG_MONTH, month)
            }
        }
    }

    var listener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Adds 1 to Calendar's 0-based month, so the result is in 1 to 12.
     */
    private fun getCurrentDate(): Pair<Int, Int> =
        Calendar.getInstance().let {
            it.get(Calendar.YEAR) to (it.get(Calendar.MONTH) + 1)
        }

    private fun getMinimumDate(): Pair<Int, Int> =
        Calendar.getInstance().let {
            // Calendar carries the year: in March of year Y, going back 18 months gives September
            // of Y-2, so the year picker starts at Y-2.
            it.add(Calendar.MONTH, -18)
            it.get(Calendar.YEAR) to (it.get(Calendar.MONTH) + 1)
        }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val dialog = inflater.inflate(R.layout.month_year_picker, null)
        val monthPicker = dialog.findViewById<NumberPicker>(R.id.picker_month)
        val yearPicker = dialog.findViewById<NumberPicker>(R.id.picker_year)

        val month = requireArguments().getInt(ARG_MONTH)
        val year = requireArguments().getInt(ARG_YEAR)

        val minYear = getMinimumDate().first
        val maxYear = getCurrentDate().first

        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = month
        monthPicker.setOnValueChangedListener { _, _, _ -> updateOkButton() }

        yearPicker.minValue = minYear
        yearPicker.maxValue = maxYear
        yearPicker.value = year
        yearPicker.setOnValueChangedListener { _, _, _ -> updateOkButton() }

        // OK calls onDateSet with a null view, a 1-based month and day 0; if listener is null, OK
        // only closes the dialog.
        return builder.setView(dialog)
            .setPositiveButton(R.string.year_picker_ok_btn) { _, _ ->
                listener?.onDateSet(null, yearPicker.value, monthPicker.value, 0)
            }
            .create()
    }

    /**
     * The check runs only when a picker value changes, so the OK button starts enabled whatever
     * the starting arguments are. It throws if the dialog has not been created yet.
     */
    fun updateOkButton() {
        val dialog = (dialog ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat" +
                ".app.AlertDialog")) as AlertDialog
        val monthPicker = dialog.findViewById<NumberPicker>(R.id.picker_month)
        val yearPicker = dialog.findViewById<NumberPicker>(R.id.picker_year)

        val month = monthPicker!!.value
        val year = yearPicker!!.value
        val (currentYear, currentMonth) = getCurrentDate()

        // Disabled exactly when the current year is chosen with a later month, for example month 9
        // of this year while the current month is 4.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !(year == currentYear && month > currentMonth)
    }
}
