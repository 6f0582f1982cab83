/*
 * Re-checks the go-ahead button when a spinner selection changes. onItemSelected collects the
 * first page's field values from the fragment's view and passes them, with the button, to the
 * presenter's disableOrEnableButton.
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

class ApplicantSelectedListener(private val fragment: RequestTracedImplantsFirstPageFragment) : AdapterView.OnItemSelectedListener {
    /**
     * The fifth argument is the adapter's item at the reported position, not the sp_CAPs lookup
     * the text watchers use. That item must be a String and the fragment's view must exist, or the
     * cast or the !! throws.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        (fragment.presenter as UserviceLocationPresenter).disableOrEnableButton(
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_applicants).selectedItem as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_other_title).text.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_customer).text.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_work_motivation).text.toString(),
            adapterView.getItemAtPosition(position) as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_address).text.toString(),
            fragment.view!!.findViewById<TextView>(R.id.txt_data_work_date).text.toString(),
            fragment.view!!.findViewById<AppCompatButton>(R.id.goAhead)
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
