/*
 * Watches the tracking code field. On every change it hands the current text and the search button
 * to the presenter's disableOrEnableButton, which sets the button's state; the other two callbacks
 * do nothing.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class TrackingInsertCodeTextWatcher(private val fragment: TrackingInsertCodeFragment) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * fragment.view is non-null while its EditText is sending events.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.presenter.disableOrEnableButton(
            s.toString(),
            fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_button)
        )
    }
}
