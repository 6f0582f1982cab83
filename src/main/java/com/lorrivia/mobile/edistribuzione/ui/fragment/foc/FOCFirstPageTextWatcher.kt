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
class FOCFirstPageTextWatcher(private val fragment: FOCFirstPageInsertDataFragment) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Ignores the changed sequence and rereads both fields, so one watcher can serve either
     * EditText. requireView throws IllegalStateException if the fragment's view no longer exists.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence != null) {
            // Throws ClassCastException unless the fragment's presenter is a FocButtonPresenter.
            val presenter = fragment.presenter as FocButtonPresenter
            // Saving the practice code written in the interface
            val txtDataPractise = fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_practice_code)
            val txtDataPractiseText = txtDataPractise.text.toString()
            // Saving the POD written in the interface
            val txtDataPod =
                fragment.requireView().findViewById<android.widget.EditText>(ViewIdentifiers.txt_data_pod)
            val txtDataPodText = txtDataPod.text.toString()
            // Selecting the AppCompatButton go_ahead from the interface
            val go_ahead_button =
                fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button)
            // Invoking the Presenter method to disable or enable the AppCompatButton after the
            // onTextChanged method
            presenter.disableOrEnableButton(
                txtDataPractiseText,
                txtDataPodText,
                go_ahead_button
            )
        }
    }
}
