package com.lorrivia.mobile.edistribuzione.ui.fragment.foc

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.foc.FocEmailPresenter

/**
 * This class is used a [TextWatcher] to detect
 * every change in the [FOCSecondPageFragment]'s
 * [EditText] views.
 */
class FOCSecondPageTextWatcher(private val fragment: FOCSecondPageFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs only on text edits, so the checkbox state is sampled here rather than observed.
     * requireView throws if the view is gone.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence != null) {
            // Throws ClassCastException unless the fragment's presenter is a FocEmailPresenter.
            val presenter = fragment.presenter as FocEmailPresenter
            // Selecting the checkbox from the interface
            val checkBox = fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.checkBox)
            // Saving the e-mail written in the interface
            val txtEmailHelp = fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_email)
            val txtEmailHelpText = txtEmailHelp.text.toString()
            // Selecting the AppCompatButton sendButton from the interface
            val sendButton =
                fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.sendButton)
            // Invoking the Presenter method to disable or enable the AppCompatButton after the
            // onTextChanged method
            presenter.disableOrEnableButton(
                checkBox,
                txtEmailHelpText,
                sendButton
            )
        }
    }
}
