/*
 * Lets the user choose a start and end month for load charts, serving as the passive view of a
 * presenter that its own Kodein module builds with this fragment and a Persistence instance. Once
 * the view exists, the initial dates from the arguments go to the presenter. Taps on either date
 * field also go to the presenter, and the presenter calls the display methods back. Those methods
 * open a month-year dialog whose choice is returned to the presenter, and ranges passed to
 * selectDates are forwarded to the host activity.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.measures

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.view2.DateRangeView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.measures.DateRangePresenter
import com.lorrivia.mobile.edistribuzione.presenter.measures.MeasuresLoadChartsSelectDatesPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.MeasuresListener
import com.lorrivia.mobile.edistribuzione.ui.customview.MonthYearPickerFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import persistence.Persistence

class MeasuresLoadChartsSelectDatesFragment :
  BaseFragment<MeasuresLoadChartsSelectDatesPresenter, DateRangeView>(), DateRangeView {
  override val presenter by instance<MeasuresLoadChartsSelectDatesPresenter>()

  private var itemSelectListener: MeasuresListener? = null

  override val layoutResourceId: Int = R.layout.measures_select_dates_fragment_layout
  /**
   * The provider binding creates a new DateRangePresenter each time one is retrieved from this
   * module.
   */
  override val fragmentModule: Kodein.Module = Kodein.Module {

    bind<MeasuresLoadChartsSelectDatesPresenter>() with provider {
      DateRangePresenter(this@MeasuresLoadChartsSelectDatesFragment,instance<Persistence>())
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement MeasuresListener, otherwise this cast throws
    // ClassCastException while the fragment attaches.
    itemSelectListener = activity as MeasuresListener
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Setup runs here rather than in onAttach because init looks up the picker views through
    // requireView.
    init()
  }

  private fun init() {
    initData()
    initListeners()
  }

  private fun initData() {
    // A missing arguments bundle or key becomes an empty string rather than null before it reaches
    // the presenter.
    val startDate =  arguments?.getString(ARG_START_DATE) ?: ""
    val endDate = arguments?.getString(ARG_END_DATE) ?: ""
    presenter.onViewStartReady(startDate, endDate)
  }

  private fun initListeners() {
    requireView().findViewById<TextView>(
        ViewIdentifiers.startdate_picker).setOnClickListener {
            presenter.onStartDateClick()
        }
    requireView().findViewById<TextView>(
        ViewIdentifiers.enddate_picker).setOnClickListener {
            presenter.onEndDateClick()
        }
  }

  private fun openDateDialog(textView: TextView, year: Int, month: Int) {
    with(MonthYearPickerFragment.newInstance(year, month)) {
      // The day argument is discarded, so only the selected year and month are passed on.
      listener = DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, _ ->
        val fragment = this@MeasuresLoadChartsSelectDatesFragment
        // The picker that opened the dialog decides which date gets updated
        if (textView == fragment.requireView().findViewById<TextView>(ViewIdentifiers.startdate_picker)) {
          fragment.presenter.updateStartDate(selectedYear, selectedMonth)
        } else {
          fragment.presenter.updateEndDate(selectedYear, selectedMonth)
        }
      }
      // The dialog is shown on the activity's fragment manager rather than on this fragment's
      // child manager.
      show(this@MeasuresLoadChartsSelectDatesFragment.requireActivity().supportFragmentManager, "MonthYearPickerDialog")
    }
  }

  override fun selectDates(startDate: String, endDate: String) {
    // Does nothing while itemSelectListener is still null, which is only the case before onAttach
    // has run.
    itemSelectListener?.onDateLoadChartsSelected(startDate, endDate)
  }

  override fun showError(messageId: Int) {
    // Resolves the resource id to text and delegates to the String overload of showError.
    showError(getString(messageId))
  }

  override fun displayStartDate(date: String) {
    requireView().findViewById<TextView>(ViewIdentifiers.startdate_picker).text = date
  }

  override fun displayEndDate(date: String) {
    requireView().findViewById<TextView>(ViewIdentifiers.enddate_picker).text = date
  }

  override fun displayStartDateDialog(year: Int, month: Int) {
    val startDatePicker = requireView().findViewById<TextView>(ViewIdentifiers.startdate_picker)
    // Passing the start picker view is what makes the dialog listener route the choice to
    // updateStartDate.
    openDateDialog(startDatePicker, year, month)
  }

  override fun displayEndDateDialog(year: Int, month: Int) {
    val endDatePicker = requireView().findViewById<TextView>(ViewIdentifiers.enddate_picker)
    // Any view other than the start picker makes the dialog listener call updateEndDate.
    openDateDialog(endDatePicker, year, month)
  }

  companion object {
    /**
     * Argument keys that initData reads for the initial start and end dates.
     */
    const val ARG_START_DATE = "arg_start_date"
    const val ARG_END_DATE = "arg_end_date"
  }
}
