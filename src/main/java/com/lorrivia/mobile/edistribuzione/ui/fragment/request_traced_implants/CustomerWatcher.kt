/*
 * Keeps the go-ahead button in step with the customer field. Each text change sends the page's
 * current field values, with the edited customer text as the third argument, and the button to the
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

class CustomerWatcher(private val fragment: RequestTracedImplantsFirstPageFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Every other value is read fresh from the fragment's view on each call. The view must exist,
     * the presenter must be a UserviceLocationPresenter and both spinners must hold Strings, or
     * the !! and casts throw.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as UserviceLocationPresenter).disableOrEnableButton(
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_applicants).selectedItem as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_other_title).text.toString(),
            s.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_work_motivation).text.toString(),
            fragment.view!!.findViewById<AppCompatSpinner>(R.id.sp_CAPs).selectedItem as String,
            fragment.view!!.findViewById<EditText>(R.id.txt_data_address).text.toString(),
            fragment.view!!.findViewById<TextView>(R.id.txt_data_work_date).text.toString(),
            fragment.view!!.findViewById<AppCompatButton>(R.id.goAhead)
        )
    }
}
