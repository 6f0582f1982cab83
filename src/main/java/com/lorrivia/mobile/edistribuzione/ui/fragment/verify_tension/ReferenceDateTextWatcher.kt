/*
 * On every change to the watched field, reads the txt_data_riferimento text and passes both texts,
 * together with the go-ahead button, to the fragment's presenter, which sets the button state.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.verify_tension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.verify_tension.ButtonStatePresenter

class ReferenceDateTextWatcher(private val fragment: VerifyTensionSecondPageFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        //noop
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //noop
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Throws ClassCastException unless the presenter is a ButtonStatePresenter, and the view!!
        // calls throw if the fragment has no view when the text changes.
        val presenter = fragment.presenter as ButtonStatePresenter
        val dataRiferimento = fragment.view!!.findViewById<EditText>(ViewIdentifiers.txt_data_riferimento).text.toString()
        val anno = s.toString()
        val button = fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.go_ahead)!!

        presenter.disableOrEnableButton(dataRiferimento, anno, button)

    }

}
