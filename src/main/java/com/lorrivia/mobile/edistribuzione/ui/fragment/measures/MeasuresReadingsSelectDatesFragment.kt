/*
 * Lets the user choose a start and end month-year for measurement readings and passes the chosen
 * range to the host activity. On startup the dates from the arguments go to the presenter. A tap
 * on either date field only notifies the presenter, which calls back displayStartDateDialog or
 * displayEndDateDialog to open a month-year picker. Picked values return to the presenter, which
 * calls displayStartDate or displayEndDate to show them and copy them into ChartState. selectDates
 * then forwards the final range, with the metering point type, to the listener.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import app.view2.DateRangeParseView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.measures.DateRangePresenter2
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresDateRangeModel
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.customview.MonthYearPickerFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.lorrivia.mobile.edistribuzione.ui.util.ChartState
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.text.ParseException

class MeasuresReadingsSelectDatesFragment : BaseFragment<MeasuresDateRangeModel, DateRangeParseView>(),
    DateRangeParseView {

    /**
     * The presenter receives this fragment as its view, so its callbacks arrive in the display and
     * selectDates methods below; a provider binding builds a new presenter on each retrieval.
     */
    override val fragmentModule = Kodein.Module {
        bind<MeasuresDateRangeModel>() with provider {
            DateRangePresenter2(this@MeasuresReadingsSelectDatesFragment, instance())
        }
    }

    /**
     * Set in onAttach; while it is null, the safe call in selectDates drops the selected range.
     */
    private var itemSelectListener: MeasuresListener? = null
    companion object {

        /**
         * Keys read by initData and selectDates; the caller must store the dates and the type in
         * the arguments under these names.
         */
        const val ARG_START_DATE = "arg_start_date"
        const val ARG_END_DATE = "arg_end_date"
        const val ARG_METERING_POINT_TYPE = "arg_metering_point_type"
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_select_dates
    override val presenter: MeasuresDateRangeModel by instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MeasuresListener; otherwise this cast throws
        // ClassCastException on attach.
        itemSelectListener = activity as MeasuresListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initData()
        initListeners()
    }

    private fun initData() {
        // A missing arguments bundle or key becomes an empty string, so the presenter always gets
        // non-null dates.
        val startDate = arguments?.getString(ARG_START_DATE)?: ""

        val endDate = arguments?.getString(ARG_END_DATE)?: ""
        presenter.onViewStartReady(startDate, endDate)
    }

    /**
     * Called from onViewCreated, so view is non-null when the listeners are attached.
     */
    private fun initListeners() {
        view!!.findViewById<TextView>(ViewIdentifiers.startdate_picker).setOnClickListener {
            presenter.onStartDateClick()
        }

        view!!.findViewById<TextView>(ViewIdentifiers.enddate_picker).setOnClickListener {
            presenter.onEndDateClick()
        }

    }

    private fun openDateDialog(textView: TextView, year: Int, month: Int) {
        val monthYearPickerFragment = MonthYearPickerFragment.newInstance(year,month)
        // The picked year and month go to the start or end date, depending on which field opened the dialog
        monthYearPickerFragment.listener = DatePickerDialog.OnDateSetListener { _: DatePicker?, pickedYear: Int, pickedMonth: Int, _: Int ->
            if (textView == view!!.findViewById<TextView>(ViewIdentifiers.startdate_picker)) {
                presenter.updateStartDate(pickedYear, pickedMonth)
            } else {
                presenter.updateEndDate(pickedYear, pickedMonth)
            }
        }
        monthYearPickerFragment.show(requireActivity().supportFragmentManager, "MonthYearPickerDialog")
    }

    override fun displayEndDate(date: String) {
        view!!.findViewById<TextView>(ViewIdentifiers.enddate_picker).text = date
        // Besides showing the text, the date is stored in ChartState, where it stays after this
        // view is gone.
        ChartState.globalPickerEndDate = date
    }

    override fun displayEndDateDialog(year: Int, month: Int) {
        openDateDialog(view!!.findViewById<TextView>(ViewIdentifiers.enddate_picker), year,
            month)
    }

    override fun displayStartDate(date: String) {
        view!!.findViewById<TextView>(ViewIdentifiers.startdate_picker).text = date
        ChartState.globalPickerStartDate = date
    }

    override fun displayStartDateDialog(year: Int, month: Int) {
        openDateDialog(view!!.findViewById<TextView>(ViewIdentifiers.startdate_picker), year,
            month)
    }

    override fun showError(messageId: Int) {
        // Resolves the resource id and hands the text to the string overload.
        showError(getString(messageId))
    }

    @Throws(ParseException::class)
    override fun selectDates(startDate: String, endDate: String) {
        // May be null when the argument was not supplied; it is passed on unchanged.
        val metrisPoinType= arguments?.getString(ARG_METERING_POINT_TYPE)
        itemSelectListener?.onDateReadingsSelected(startDate, endDate,metrisPoinType)
    }

}
