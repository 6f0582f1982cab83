package com.lorrivia.mobile.edistribuzione.ui.fragment.interruption.report_interruption

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.report_interruption.NewReportPresenterImpl

class SurnameTextWatcher(private val fragment: NewReportFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Every surname edit re-checks the confirm button. The surname comes from s and the other
     * fields from the view. The argument order is name, surname, phone, the negated isHolder flag,
     * fiscal code, then button.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        (fragment.presenter as NewReportPresenterImpl).disableOrEnableButton(
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_name).text.toString(),
                s.toString(),
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_phone).text.toString(),
                !fragment.isHolder,
                fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_fiscal_code).text.toString(),
                fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.confirm_btn)
        )
    }

}
