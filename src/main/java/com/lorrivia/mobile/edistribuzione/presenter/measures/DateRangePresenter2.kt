/*
 * Drives a month-by-month start/end date picker. It keeps the range as ItalianDateFormat strings
 * and shows each end as an Italian "month year" label. Its dialogs open at the stored month. Each
 * pick is checked by getDatesError before it is stored and sent to view.selectDates.
 * onViewStartReady has to run first, because startDate and endDate are lateinit and the other
 * methods parse them. Validation also sets sixMonths, which updateStartDate reads to move the end
 * date forward. endDateSelected, which only updateEndDate sets, decides whether the span limit is
 * enforced.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import android.annotation.SuppressLint
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import app.view2.DateRangeParseView
import mapper.DateRangeMapper
import org.joda.time.DateTime
import org.joda.time.Months
import persistence.Persistence
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangePresenter2(
    viewReadings: DateRangeParseView, persistence: Persistence
) : BasePresenter<DateRangeParseView>(
    viewReadings, persistence, DateRangeMapper()
), MeasuresDateRangeModel {
    private lateinit var endDate: String

    private lateinit var startDate: String
    override fun getStartDate(): String = startDate
    override fun setStartDate(startDate: String) {
        this.startDate = startDate
    }
    override fun getEndDate(): String = endDate
    override fun setEndDate(endDate: String) {
        this.endDate = endDate
    }

    /**
     * Every getDatesError call resets this. It is true when the span exceeds five months and the
     * start is after minimumDate.
     */
    private var sixMonths = false
    /**
     * This turns true on the first end-date pick. Start-before-minimum and start-after-end errors
     * set it back to false.
     */
    private var endDateSelected = false

    /**
     * DefaultMinimumDateSupplier computes this once, on first use.
     */
    private val minimumDate: Date by lazy(DefaultMinimumDateSupplier)

    private val dateFormat = ItalianDateFormat()
    private val displayFormat = SimpleDateFormat("MMMM yyyy", Locale.ITALY)

    /** This function formats the date printing only month and year
     * @return the formatted date
     */

    private fun formatToMonthYear(input: String): String {

        var date: Date? = null
        try {

            date = dateFormat.parse(input)

        } catch (e: ParseException) {

            e.printStackTrace()
        }

        // The input must parse with ItalianDateFormat. If it does not, date is still null here and
        // the !! throws a NullPointerException.
        return displayFormat.format(date!!)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getDatesError(startDate: Date, endDate: Date): Int? {
        // Only year and month count. For a January start and a June end, to is 1 January and from
        // is 2 June, so monthsBetween is 5 and the range passes. A July end gives 6, which exceeds
        // RANGE_IN_MONTHS - 13 = 5.
        val from = DateTime().withDate(
            SimpleDateFormat("yyyy").format(endDate).toInt(), SimpleDateFormat("MM").format(endDate).toInt(), 2
        )
        val to = DateTime().withDate(
            SimpleDateFormat("yyyy").format(startDate).toInt(), SimpleDateFormat("MM").format(startDate).toInt(), 1
        )
        return when {
            // The checks run in order. A start before minimumDate is reported even when the range
            // is also reversed.
            startDate.compareTo(minimumDate) < 0 -> {
                endDateSelected = false
                R.string.das_date_selection_selected_start_date_before_minimum
            }
            startDate.compareTo(endDate) > 0 -> {
                endDateSelected = false
                R.string.das_date_selection_start_date_after_end_date
            }
            // The span limit applies only after an end date has been picked. When only the start
            // moves, a long span is allowed and sixMonths is set instead.
            Months.monthsBetween(to, from).months > (RANGE_IN_MONTHS - 13) && endDateSelected -> {
                R.string.error_measures_date_too_long
            }
            else -> null
        }.apply {
            // This runs even when an error is returned. sixMonths always follows the latest range
            // checked.
            sixMonths = Months.monthsBetween(to, from).months > (RANGE_IN_MONTHS - 13) && startDate.compareTo(minimumDate) > 0
        }
    }

    override fun getContext() = view.ctx

    override fun onEndDateClick() {
        val date = dateFormat.parse(endDate)
        // Date.year counts from 1900 and Date.month from 0, so both are passed on as the calendar
        // year and a 1-based month.
        view.displayEndDateDialog(date!!.year + 1900, date.month + 1)
    }

    override fun onStartDateClick() {
        val date = dateFormat.parse(startDate)
        view.displayStartDateDialog(date!!.year + 1900, date.month + 1)
    }

    override fun onViewStartReady(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate

        view.displayStartDate(formatToMonthYear(startDate))
        view.displayEndDate(formatToMonthYear(endDate))
    }

    override fun updateEndDate(year: Int, monthOfYear: Int) {
        // This is set before validation so the span check covers this pick.
        endDateSelected = true
        val startParsed = dateFormat.parse(startDate)

        val calendarEndDate = Calendar.getInstance()
        calendarEndDate.set(year, monthOfYear - 1, 1)

        // The end moves to the last day of the chosen month. For example, February 2024 becomes 29
        // February because getActualMaximum accounts for the leap year.
        calendarEndDate.set(Calendar.DAY_OF_MONTH, calendarEndDate.getActualMaximum(Calendar.DAY_OF_MONTH))

        val endParsed = calendarEndDate.time
        val dateError = getDatesError(startParsed!!, endParsed)
        // On error the stored endDate stays unchanged and the view only shows the message.
        if (dateError != null) view.showError(dateError)
        else {
            this.endDate = dateFormat.format(endParsed)
            view.selectDates(startDate, endDate)
        }
    }

    override fun updateStartDate(year: Int, monthOfYear: Int) {
        val calendarStartDate = Calendar.getInstance()
        // The start is the first day of the chosen month. monthOfYear is 1-based, while Calendar
        // months are 0-based.
        calendarStartDate.set(year, monthOfYear - 1, 1)
        val startParsed = calendarStartDate.time

        val endParsed = dateFormat.parse(endDate)
        val dateError = getDatesError(startParsed, endParsed!!)
        if (dateError != null) view.showError(dateError)
        else {
            startDate = dateFormat.format(startParsed)
            if (sixMonths) {
                var currentMonth = monthOfYear
                // Adding 4 to the 1-based month gives a 0-based Calendar month five months after
                // the start. For example, March (3) becomes 7, which is August. October (10)
                // becomes 14, which lenient Calendar rolls over to March of the next year.
                // Together with the last-day step, the range then covers six calendar months.
                currentMonth += 4

                val calendarEndDate = Calendar.getInstance()
                calendarEndDate.set(year, currentMonth, 1)

                calendarEndDate.set(Calendar.DAY_OF_MONTH, calendarEndDate.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endSixMonthsParsed = calendarEndDate.time
                endDate = dateFormat.format(endSixMonthsParsed)
                startDate = dateFormat.format(startParsed)
            }
            view.selectDates(startDate, endDate)
        }
    }

    companion object {
        /**
         * getDatesError subtracts 13 from this value, so its span limit is five months between the
         * start and end months.
         */
        const val RANGE_IN_MONTHS = 18
    }
}
