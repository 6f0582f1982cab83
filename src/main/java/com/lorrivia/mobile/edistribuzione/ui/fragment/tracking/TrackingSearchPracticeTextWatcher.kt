/*
 * Enables the search-by-code button only while the typed text has at least five characters: four
 * keep it disabled, the fifth enables it, and deleting back to four disables it again.
 */
package com.lorrivia.mobile.edistribuzione.ui.fragment.tracking

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatButton

import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

class TrackingSearchPracticeTextWatcher(private val fragment: TrackingSearchPracticeFragment) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // view is force-unwrapped, which holds only while the fragment's view exists as its
        // EditText sends events.
        fragment.view!!.findViewById<AppCompatButton>(ViewIdentifiers.search_by_code_button).isEnabled = s.length >= 5
    }
}
