/*
 * Re-checks the continue button whenever the watched text changes. The changed text is taken as
 * the phone number, and the reference date is read from its own field. Both go to the fragment's
 * presenter, which enables or disables the button. Only onTextChanged does any work.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.power_increase

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.power_increase.PhoneNumberButtonPresenter

class ReferenceDateTextWatcher(
    private val fragment: PowerIncreaseSecondPageFragment,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // The fragment's presenter must implement PhoneNumberButtonPresenter, or the cast below
        // throws.
        val vPresenter = fragment.presenter
        val vDate =
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text
                .toString()
        val vPhone = s.toString()
        val vButton = fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        (vPresenter as PhoneNumberButtonPresenter)
            .disableOrEnableButton(vDate, vPhone, vButton)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
