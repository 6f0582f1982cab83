/*
 * Works like SecondPageReferenceTextWatcher but with the argument sources swapped: the changed
 * text goes first and the telephone-reference field second. The checkbox state and the go-ahead
 * button go to the presenter as before.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.shift_implants

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.shift_implants.ContactButtonPresenter

class SecondPageTelephoneTextWatcher(private val fragment: ShiftImplantsSecondPageFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The presenter receives the edited text directly, without reading it back from its field. A
     * null charSequence turns into "null", and a missing fragment view makes !! throw.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as ContactButtonPresenter).disableOrEnableButton(
            charSequence.toString(),
            fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_telephone_reference).text.toString(),
            fragment.view!!.findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        )
    }
}
