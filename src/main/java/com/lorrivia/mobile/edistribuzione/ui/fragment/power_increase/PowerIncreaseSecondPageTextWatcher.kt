/*
 * Re-evaluates the go-ahead button of the second power-increase page on every text change. It
 * passes the new text, the telephone field's text and the button to the fragment's presenter,
 * which decides whether the button is enabled.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PhoneNumberButtonPresenter

class PowerIncreaseSecondPageTextWatcher(private val fragment: PowerIncreaseSecondPageFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The cast fails unless the presenter is a PhoneNumberButtonPresenter, and view!! throws if
     * the fragment has no view yet.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        (fragment.presenter as PhoneNumberButtonPresenter).disableOrEnableButton (
            charSequence.toString(),
            fragment.view!!.findViewById<EditText>(R.id.txt_data_telephone).text.toString(),
            fragment.view!!.findViewById<AppCompatButton>(R.id.go_ahead) )

    }
}
