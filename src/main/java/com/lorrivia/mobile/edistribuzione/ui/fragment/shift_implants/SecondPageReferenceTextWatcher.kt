/*
 * On every text change, passes two text values, the checkbox state and the go-ahead button to the
 * contact-button presenter. The presenter then decides whether that button is enabled. Only
 * onTextChanged does any work; the other two callbacks are empty because TextWatcher requires
 * them.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ContactButtonPresenter

class SecondPageReferenceTextWatcher(private val fragment: ShiftImplantsSecondPageFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The first argument is read from the reference field, and the second is the changed text
     * itself, which already holds the new content. A null charSequence becomes the string "null".
     * The fragment's view must exist, or !! throws.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as ContactButtonPresenter).disableOrEnableButton(
            fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_reference).text.toString(),
            charSequence.toString(),
            fragment.view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        )
    }
}
