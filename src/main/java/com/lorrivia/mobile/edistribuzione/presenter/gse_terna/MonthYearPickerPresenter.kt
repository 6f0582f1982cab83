/*
 * Lets the user pick a month and year for a date held as an ItalianDateFormat string, and shows
 * that date as an Italian month name and year. onViewStartReady or setDate must store the date
 * first, because getDate and onDateClick read the lateinit field. onDateClick opens the dialog at
 * the stored year and 1-based month. The dialog's answer comes back through updateDate, which
 * either shows an error or stores and selects the new date.
 */
package com.lorrivia.mobile.edistribuzione.presenter.gse_terna

import android.content.Context
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ItalianDateFormat
import persistence.Persistence
import subscription.SubscriptionHolder
import app.view2.DateSelectionView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MonthYearPickerPresenter(
    view: DateSelectionView,
    persistence: Persistence
) :
    BasePresenter<DateSelectionView>(view, persistence, SubscriptionHolder()), GSETernaSelectDatePresenter {
    private val dateFormat = ItalianDateFormat()
    /**
     * Full Italian month name followed by the four-digit year; it is used only for the text passed
     * to displayDate.
     */
    private val displayFormat = SimpleDateFormat("MMMM yyyy", Locale.ITALY)

    /**
     * Computed once, on first access, as the current moment minus RANGE_IN_MONTHS months, and then
     * kept for the presenter's lifetime.
     */
    private val minimumDate: Date by lazy {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, -RANGE_IN_MONTHS)
        cal.time
    }

    /**
     * Reading this before setDate, onViewStartReady or updateDate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var date: String
    override fun getDate(): String = date
    override fun setDate(date: String) {
        this.date = date
    }

    private fun formatToMonthYear(date: String): String {
        val d = try {
            dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return displayFormat.format(d!!)
    }

    override fun getContext(): Context {
        return view.ctx
    }

    override fun onDateClick() {
        val d = dateFormat.parse(date)
        // Date.year counts from 1900 and Date.month from 0, so both are shifted to a calendar year
        // and a 1-based month, the form updateDate expects back.
        view.displayDateDialog(d!!.year + 1900, d.month + 1)
    }

    override fun onViewStartReady(date: String) {
        this.date = date
        view.displayDate(formatToMonthYear(date))
    }

    private fun getDateError(candidateDate: Date): Int? {
        if (candidateDate < minimumDate) return R.string.gse_dialog_error_min_date
        return null
    }

    override fun updateDate(year: Int, month: Int) {
        val cal = Calendar.getInstance()
        // The month arrives 1-based while Calendar months are 0-based. The day is set to 1 first
        // so the chosen month's length can be read without the date rolling over: if today is the
        // 31st and February of a non-leap year is chosen, the day becomes 28, not a day in March.
        cal.set(year, month - 1, 1)
        // today's day of month, clamped to the length of the chosen month
        cal.set(
            Calendar.DAY_OF_MONTH,
            minOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        )

        val candidateDate = cal.time
        val error = getDateError(candidateDate)
        if (error != null) {
            view.showError(error)
        } else {
            // Stored in ItalianDateFormat so that getDate and a later onDateClick can read it
            // back.
            date = dateFormat.format(candidateDate)
            view.selectDate(date)
        }
    }

    companion object {
        const val RANGE_IN_MONTHS = 12
    }
}
