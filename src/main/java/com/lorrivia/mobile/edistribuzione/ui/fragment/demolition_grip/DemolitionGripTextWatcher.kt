/*
 * Watches a text field on the first demolition grip page. On each change it flags the fragment as
 * modified and has the presenter enable or disable the go-ahead button.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.SaveButtonPresenter

class DemolitionGripTextWatcher(private val fragment: DemolitionGripFirstPageFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The presenter gets both checkbox states, the POD field's length and the changed text, or
        // an empty string when s is null. This throws unless fragment.presenter is a
        // SaveButtonPresenter and the fragment's view exists.
        fragment.areFieldsModified = true
        (fragment.presenter as SaveButtonPresenter).disableOrEnableButton(
            fragment.view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
            fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.length,
            s?.toString() ?: "",
            fragment.view!!.findViewById<CheckBox>(ViewIdentifiers.second_cb).isChecked,
            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
    }

    override fun afterTextChanged(s: Editable?) {
        // Not used
    }
}
