/*
 * Holds a start/end month range as strings in ItalianDateFormat's pattern, shows each as an
 * Italian "MMMM yyyy" label, and checks the months the user picks. onViewStartReady or the setters
 * must run before any click or update, because those parse the lateinit strings. updateStartDate
 * and updateEndDate each build a Date from a year and a 1-based month and pass it to
 * getDatesError. getDatesError sets the endDateSelected and sixMonths flags and may return an
 * error string id. On an error the view shows it and the stored dates stay unchanged; otherwise
 * the new pair goes to view.selectDates.
 */
package com.lorrivia.mobile.edistribuzione.presenter.measures

import android.annotation.SuppressLint
import android.content.Context
import app.view2.DateRangeView
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import org.joda.time.DateTime
import org.joda.time.Months
import persistence.Persistence
import schedulers.RxSchedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateRangePresenter(view: DateRangeView, persistence: Persistence):
        BasePresenter<DateRangeView>(view, persistence,RxSchedulers()),
        MeasuresLoadChartsSelectDatesPresenter {

    /**
     * Both strings are parsed back with ItalianDateFormat on every click or update, so they must
     * hold that format.
     */
    private lateinit var startDate: String
    private lateinit var endDate: String
    override fun getStartDate(): String = startDate
    override fun setStartDate(startDate: String) {
        this.startDate = startDate
    }
    override fun getEndDate(): String = endDate
    override fun setEndDate(endDate: String) {
        this.endDate = endDate
    }

    /**
     * Becomes true once the user picks an end date, and turns false again after a below-minimum or
     * start-after-end error. While it is true, a range that is too long is rejected instead of
     * being shortened.
     */
    private var endDateSelected = false
    /**
     * Written by every getDatesError call and read by updateStartDate to decide whether the end
     * date is pulled in.
     */
    private var sixMonths = false

    private val dateFormat = ItalianDateFormat()
    private val displayFormat = SimpleDateFormat("MMMM yyyy", Locale.ITALY)
    /**
     * Computed once, at first use, as now minus RANGE_IN_MONTHS. The limit then stays fixed for
     * the life of the presenter.
     */
    private val minimumDate : Date by lazy(MinimumDateSupplier)

    private fun formatToMonthYear(date: String): String {
        val dateAsDate: Date? = try {
            dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return displayFormat.format(dateAsDate!!)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getDatesError(startDate: Date, endDate: Date): Int? {
        var error: Int? = null
        // The end uses day 2 and the start day 1, and each DateTime() takes its own current time
        // of day. Whole months are counted, so the count still equals the calendar-month
        // difference even if the two times differ by a few milliseconds.
        val endDateTime = DateTime().withDate(
                Integer.parseInt(SimpleDateFormat("yyyy").format(endDate)),
                Integer.parseInt(SimpleDateFormat("MM").format(endDate)),2)
        val startDateTime = DateTime().withDate(
                Integer.parseInt(SimpleDateFormat("yyyy").format(startDate)),
                Integer.parseInt(SimpleDateFormat("MM").format(startDate)),
                1)

        when {
            startDate.compareTo(minimumDate) < 0 -> {
                endDateSelected = false
                error = R.string.date_before_minimum
            }
            startDate.compareTo(endDate) > 0 -> {
                endDateSelected = false
                error = R.string.date_start_after_end
            }
            // The month difference must be more than 5 to fail. Start January with end June gives
            // 5 and is allowed; end July gives 6 and is rejected. This check only applies after an
            // end date has been picked.
            Months.monthsBetween(startDateTime,endDateTime).months>5 && endDateSelected -> {
                error = R.string.date_too_long
            }
        }
        // Evaluated even when an error was returned; sixMonths reflects the latest pair of dates.
        sixMonths = Months.monthsBetween(startDateTime,endDateTime).months>5 &&
                startDate.compareTo(minimumDate) > 0

        return error
    }

    override fun onEndDateClick() {
        val endDate = dateFormat.parse(this.endDate)!!
        // Date.year counts from 1900 and Date.month from 0. The dialogs therefore get the calendar
        // year and a 1-based month, the same form that the update methods take.
        view.displayEndDateDialog(endDate.year + 1900, endDate.month + 1)
    }

    override fun onStartDateClick() {
        val startDate = dateFormat.parse(this.startDate)!!
        view.displayStartDateDialog(startDate.year + 1900, startDate.month + 1)
    }

    override fun onViewStartReady(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        view.displayStartDate(formatToMonthYear(startDate))
        view.displayEndDate(formatToMonthYear(endDate))
    }

    override fun updateEndDate(year: Int, month: Int) {

        endDateSelected = true
        val startDate = dateFormat.parse(this.startDate)!!
        // The end date becomes the last day of the chosen month; year 2024, month 2 gives February
        // 29.
        val newEndDate = Calendar.getInstance().apply {
            set(year, month - 1, 1)
            set(Calendar.DATE, getActualMaximum(Calendar.DAY_OF_MONTH))
        }.time
        val error = getDatesError(startDate, newEndDate)
        // Returns the Unit from showError, so the stored end date is left unchanged.
        if (error != null) return view.showError(error)
        endDate = dateFormat.format(newEndDate)
        view.selectDates(this.startDate, endDate)
    }

    override fun updateStartDate(year: Int, month: Int) {
        val newStartDate = Calendar.getInstance().apply {
            set(year, month - 1, 1)
        }.time
        val endDate = dateFormat.parse(this.endDate)!!
        val error = getDatesError(newStartDate, endDate)
        if (error != null) return view.showError(error)
        startDate = dateFormat.format(newStartDate)
        // This applies only before an end date has been picked, because afterwards an over-long
        // range already returned date_too_long.
        if (sixMonths) {
            // Month+4 as a 0-based index is five months after the start month, taken to its last
            // day. A start in March (month 3) gives an end of August 31, six months in total.
            val tempEndDate = Calendar.getInstance().apply {
                set(year, month + 4, 1)
                set(Calendar.DATE, getActualMaximum(Calendar.DAY_OF_MONTH))
            }.time
            this.endDate = dateFormat.format(tempEndDate)
            startDate = dateFormat.format(newStartDate)
        }
        view.selectDates(startDate, this.endDate)
    }

    override fun getContext(): Context = view.ctx

    companion object {
        /**
         * How far back from now the earliest allowed start date lies.
         */
        const val RANGE_IN_MONTHS = 18
    }
}
