/*
 * Watches a text field on the first demolition-grip page. On each change it marks the fragment as
 * modified and asks its SaveButtonPresenter to recompute two buttons: the go-ahead button, from
 * both checkboxes, the new text length and the telephone field, and the save control, from the
 * text length alone.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.SaveButtonPresenter

class DemolitionGripFirstPageTextWatcher(private val fragment: DemolitionGripFirstPageFragment) : TextWatcher {

    /**
     * Runs only while the fragment has a view, because requireView throws otherwise; the cast
     * fails unless the fragment's presenter is a SaveButtonPresenter. A null text counts as length
     * 0.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Set on every change, including text filled in by code, so the fragment cannot tell user
        // edits from programmatic ones.
        fragment.areFieldsModified = true
        (fragment.presenter as SaveButtonPresenter).disableOrEnableButton(
                fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.cb).isChecked,
                s?.length ?: 0,
                fragment.requireView().findViewById<EditText>(ViewIdentifiers.txt_data_telephone).text.toString(),
                fragment.requireView().findViewById<CheckBox>(ViewIdentifiers.second_cb).isChecked,
                fragment.requireView().findViewById<AppCompatButton>(ViewIdentifiers.go_ahead_button))
        (fragment.presenter as SaveButtonPresenter).disableOrEnableSave(
                s?.length ?: 0,
                fragment.requireView().findViewById<TextView>(ViewIdentifiers.save))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
