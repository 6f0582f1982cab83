/*
 * On each edit, re-evaluates both the go-ahead button and the save label of the first SPID page
 * through the fragment's presenter. The edited text supplies the length arguments, and the string
 * argument is read from the txt_data_telephone field. Both checkbox states are read fresh from the
 * view every time.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip.spid

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid.DemolitionGripButtonPresenter

/**
 * Questa classe è un text watcher utilizzato durante
 * l'inserimento del POD
 */
class TelephoneTextWatcher(private val fragment: DemolitionGripSPIDFirstPageFragment): TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * The button is updated before the save label, and both calls get the same length, with a null
     * s counted as 0. Like PodTextWatcher, this needs a live view and a
     * DemolitionGripButtonPresenter.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (fragment.presenter as DemolitionGripButtonPresenter).disableOrEnableButton(
            fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
            s?.length ?: 0,
            fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString(),
            fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.second_cb).isChecked,
            fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button)
        )
        (fragment.presenter as DemolitionGripButtonPresenter).disableOrEnableSave(
            s?.length ?: 0,
            fragment.requireView().findViewById<TextView>(ViewIdentifiers.save)
        )
    }
}
