/*
 * Re-evaluates the go-ahead button of the first SPID page after each edit. It passes the presenter
 * both checkbox states, the current length of the txt_data_pod field and the edited text itself.
 * Only onTextChanged does any work.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripButtonPresenter

/**
 * Questa classe è un text watcher utilizzato durante
 * l'inserimento del numero di telefono
 */
class PodTextWatcher(private val fragment: DemolitionGripSPIDFirstPageFragment): TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every keystroke. It needs the fragment's view to exist, since requireView throws
     * otherwise, and a presenter that is a DemolitionGripButtonPresenter, or the cast fails. A
     * null s is passed as an empty string.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as DemolitionGripButtonPresenter).disableOrEnableButton(
            fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_pod).text.length,
            s?.toString().orEmpty(),
            fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.second_cb).isChecked,
            fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button)
        )
    }
}
