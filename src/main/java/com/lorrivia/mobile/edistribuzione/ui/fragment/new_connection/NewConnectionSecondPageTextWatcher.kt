package com.lorrivia.mobile.edistribuzione.ui.fragment.new_connection

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.new_connection.NewConnectionSecondPageFragmentPresenterImpl

/**
 * The watched field holds the telephone. Each edit re-evaluates the proceed button against the
 * reference field. The fragment's view must exist, or view!! throws.
 */
class NewConnectionSecondPageTextWatcher (private val fragment: NewConnectionSecondPageFragment) : TextWatcher {


    override fun afterTextChanged(s: Editable?) {
        //No code here
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //No code here
    }

    /**
     * This method is called when the text changes
     * It gets and checks the reference and the telephone
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as NewConnectionSecondPageFragmentPresenterImpl).disableOrEnableButton(
            reference = fragment.view!!.findViewById<EditText>(
                ViewIdentifiers.txt_data_reference
            ).text.toString(),
            telephone = s.toString(),
            button = fragment.view!!.findViewById<AppCompatButton>(
                ViewIdentifiers.go_ahead
            )
        )
    }
}
