/*
 * Keeps the confirm button in step with the form whenever the name field changes. It takes the new
 * name from the watcher's text, reads surname, phone and fiscal code from the fragment's view, and
 * hands them to the presenter's disableOrEnableButton with the negated isHolder flag and the
 * confirm button.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenterImpl

class NameTextWatcher(private val fragment: NewReportFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The new name is the first argument; the argument order must match the other field watchers.
     * view!! throws if the fragment has no view, and the cast requires a NewReportPresenterImpl.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        (fragment.presenter as NewReportPresenterImpl).disableOrEnableButton(
                s.toString(),
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_surname).text.toString(),
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_phone).text.toString(),
                !fragment.isHolder,
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_fiscal_code).text.toString(),
                fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.confirm_btn)
        )
    }

}
