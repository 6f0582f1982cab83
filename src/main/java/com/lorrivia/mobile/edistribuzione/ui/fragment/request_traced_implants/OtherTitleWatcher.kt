/*
 * Re-evaluates the go-ahead button as the other-title field is edited. The new text goes in as the
 * second argument, with the rest of the first page's fields read from the fragment's view, to the
 * presenter's disableOrEnableButton.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.request_traced_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants.UserviceLocationPresenter

class OtherTitleWatcher(private val fragment: RequestTracedImplantsFirstPageFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Runs on every inserted or deleted span, so the button follows each keystroke. The call
     * throws if the fragment's view is gone, if the presenter isn't a UserviceLocationPresenter or
     * if a spinner item isn't a String.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as UserviceLocationPresenter).disableOrEnableButton(
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_applicants).selectedItem as String,
            s.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_customer).text.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_work_motivation).text.toString(),
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_CAPs).selectedItem as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_address).text.toString(),
            fragment.view!!.findViewById<TextView>(R.id.txt_data_work_date).text.toString(),
            fragment.view!!.findViewById<AppCompatButton>(R.id.goAhead)
        )
    }
}
