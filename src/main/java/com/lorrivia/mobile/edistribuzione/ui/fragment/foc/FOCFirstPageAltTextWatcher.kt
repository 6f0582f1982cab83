package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocButtonPresenter

/**
 * This class is used a [TextWatcher] to detect
 * every change in the two [FOCFirstPageInsertDataFragment]'s
 * [EditText] views.
 */
class FOCFirstPageAltTextWatcher(private val fragment: FOCFirstPageInsertDataFragment) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Same check as FOCFirstPageTextWatcher: the sequence only gates on non-null, and both fields
     * are reread from a view that must still exist.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence != null) {
            // Throws ClassCastException unless the fragment's presenter is a FocButtonPresenter.
            val presenter = fragment.presenter as FocButtonPresenter
            // Saving the practice code written in the interface
            val txtPodHelp = fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
            val txtPodHelpText = txtPodHelp.text.toString()
            // Saving the POD written in the interface
            val txtCustomerCodeHelp = fragment.requireView().findViewById<android.widget.EditText>(ViewIdentifiers.txt_data_pod)
            val txtCustomerCodeHelpText = txtCustomerCodeHelp.text.toString()
            // Selecting the AppCompatButton go_ahead from the interface
            val go_ahead_button =
                fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button)
            // Invoking the Presenter method to disable or enable the AppCompatButton after the
            // onTextChanged method
            presenter.disableOrEnableButton(
                txtPodHelpText,
                txtCustomerCodeHelpText,
                go_ahead_button
            )
        }
    }

}
