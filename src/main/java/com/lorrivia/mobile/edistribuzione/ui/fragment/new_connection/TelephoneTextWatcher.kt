package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionSecondPageFragmentPresenterImpl

class TelephoneTextWatcher(private val fragment: NewConnectionSecondPageFragment): TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        /*NOP*/
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        /*NOP*/
    }

    /**
     * This runs on every text change. The edited text goes in as reference, and telephone is read from
     * its own field, so the button sees both current values.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as NewConnectionSecondPageFragmentPresenterImpl).disableOrEnableButton(
                reference = sequence.toString(),
                telephone = (fragment.view!!.findViewById(ViewIdentifiers.txt_data_telephone_reference) as EditText).text.toString(),
                button = fragment.view!!.findViewById(ViewIdentifiers.go_ahead) as AppCompatButton
        )
    }

}
