/*
 * Lets the user pick a month and year and passes the choice to the hosting activity. Clicks and
 * picker results go to the presenter, and the fragment only renders what the presenter asks for.
 * displayDate fills the date field, displayDateDialog opens the month-year picker, and selectDate
 * hands the final string to the activity's GSETernaListener. The starting date comes from the
 * ARG_DATE argument.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.gse_terna

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.GSETernaSelectDatePresenter
import com.lorrivia.mobile.edistribuzione.presenter.gse_terna.MonthYearPickerPresenter
import com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener
import com.lorrivia.mobile.edistribuzione.ui.customview.MonthYearPickerFragment
import com.lorrivia.mobile.edistribuzione.ui.fragment.BaseFragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import app.view2.DateSelectionView

/**
 * Fragment for selecting the month and year of the GSE Terna filter.
 *
 */
class GSETernaSelectDateFragment : BaseFragment<GSETernaSelectDatePresenter, DateSelectionView>(), DateSelectionView {
    //region VIEW ELEMENT
    private var itemSelectListener: GSETernaListener? = null
    //endregion

    //region BASE FRAGMENT OVERRIDE
    override val layoutResourceId: Int
        get() = R.layout.gse_terna_select_date_filter_view

    override val fragmentModule: Kodein.Module = Kodein.Module {
        bind<GSETernaSelectDatePresenter>() with provider {
            // The provider builds a new presenter on each lookup, with this fragment as its view.
            MonthYearPickerPresenter(this@GSETernaSelectDateFragment, instance())
        }
    }

    override val presenter: GSETernaSelectDatePresenter by instance()
    //endregion

    //region FRAGMENT METHODS
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because initListeners and displayDate dereference view with !!, which is
        // null before the view is created.
        init()
    }

    private fun init() {
        initData()
        initListeners()
    }

    private fun initData() {
        // A missing argument or key becomes an empty string, so the presenter always receives a
        // non-null value.
        presenter.onViewStartReady(arguments?.getString(ARG_DATE) ?: "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null activity makes the cast yield null, and the elvis then throws. An activity that
        // does not implement GSETernaListener throws ClassCastException instead.
        itemSelectListener = activity as GSETernaListener?
            ?: throw NullPointerException("null cannot be cast to non-null type com.lorrivia.mobile.edistribuzione.ui.activity.GSETernaListener")
    }
    //endregion

    //region CLICK LISTENERS

    private fun initListeners() {
        view!!.findViewById<TextView>(R.id.date_picker).setOnClickListener {
            presenter.onDateClick()
        }
    }

    //endregion

    //region PUBLIC METHODS
    private fun openDateDialog(year: Int, month: Int) {
        val monthYearPickerFragment = MonthYearPickerFragment.newInstance(year, month)
        // The picker's day argument is discarded, and only year and month are passed unchanged to
        // the presenter.
        monthYearPickerFragment.listener = (DatePickerDialog.OnDateSetListener { _, pickedYear, pickedMonth, _ ->
            presenter.updateDate(pickedYear, pickedMonth)
        })
        monthYearPickerFragment.show(requireActivity().supportFragmentManager, "MonthYearPickerDialog")
    }

    override fun selectDate(date: String) {
        // Until onAttach sets the listener, the safe call silently drops the selection.
        itemSelectListener?.onDateSelected(date)
    }

    override fun displayDate(date: String) {
        view!!.findViewById<TextView>(R.id.date_picker).text = date
    }

    override fun showError(messageId: Int) {
        // Resolves the resource id to text and hands it to the String overload of showError.
        showError(getString(messageId))
    }

    override fun displayDateDialog(year: Int, month: Int) {
        openDateDialog(year, month)
    }

    //endregion


    companion object {
        /**
         * Argument key under which the creator of this fragment stores the initial date string.
         */
        const val ARG_DATE = "arg_date"
    }

}
