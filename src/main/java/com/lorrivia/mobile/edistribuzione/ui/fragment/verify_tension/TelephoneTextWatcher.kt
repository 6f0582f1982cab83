/*
 * Enables or disables the go-ahead button after each edit of the field this watcher is attached
 * to. It passes the new text and the current txt_data_telephone text to the presenter, cast to
 * ButtonStatePresenter. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.ButtonStatePresenter

class TelephoneTextWatcher(private val fragment: VerifyTensionSecondPageFragment) : TextWatcher {
    override fun afterTextChanged(newText: Editable?) {
    }

    override fun beforeTextChanged(newText: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The presenter cast throws ClassCastException for any other presenter type. requireView
     * throws IllegalStateException when the fragment has no view, so edits must only arrive while
     * the view exists.
     */
    override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as ButtonStatePresenter).disableOrEnableButton(
            newText.toString(),
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString(),
            fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)
        )
    }

}
