/*
 * Passes the chosen applicant title to the fragment's presenter, together with the current text of
 * the other-title, customer, work-motivation, address and work-date fields and the selected CAP.
 * The presenter then decides whether the go-ahead button is enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.UserviceLocationPresenter

/**
 * Recomputes the go-ahead button state when an applicant title is chosen: "Altro" needs the other
 * title, every other title the customer.
 */
class FirstPageSpinnerListener(private val fragment: RequestTracedImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    /**
     * Every field is read fresh from the fragment's view on each selection. view!! throws if the
     * fragment has no view, and the cast throws unless the presenter is a
     * UserviceLocationPresenter. A CAP spinner with no selection passes "".
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        (fragment.presenter as UserviceLocationPresenter).disableOrEnableButton(
            adapterView.getItemAtPosition(position) as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_other_title).text.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_customer).text.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_work_motivation).text.toString(),
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_CAPs).selectedItem as String? ?: "",
            fragment.view!!.findViewById<EditText>(R.id.txt_data_address).text.toString(),
            fragment.view!!.findViewById<TextView>(R.id.txt_data_work_date).text.toString(),
            fragment.view!!.findViewById<AppCompatButton>(R.id.goAhead)
        )
    }

    /**
     * Clearing the selection leaves the button as it is.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
