/*
 * Keeps the confirm button in step with the form whenever the fiscal code field changes. It reads
 * the name, surname and phone fields from the fragment's view, takes the new fiscal code from the
 * watcher's text, and passes them to the presenter's disableOrEnableButton together with the
 * negated isHolder flag and the confirm button.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenterImpl

class FiscalCodeTextWatcher(private val fragment: NewReportFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Only s reflects the edit in progress; the other fields are read live each time. view!!
     * throws if the fragment has no view, and the cast fails unless the presenter is a
     * NewReportPresenterImpl.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as NewReportPresenterImpl).disableOrEnableButton(
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_name).text.toString(),
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_surname).text.toString(),
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_phone).text.toString(),
                !fragment.isHolder,
                s.toString(),
                fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.confirm_btn)
        )
    }
}
