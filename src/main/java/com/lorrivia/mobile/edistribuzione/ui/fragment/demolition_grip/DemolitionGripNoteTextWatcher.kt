package com.lorrivia.mobile.edistribuzione.ui.fragment.demolition_grip

import android.text.Editable
import android.text.TextWatcher

/**
 * The note gates no button: an edit only marks the form as modified, so a downloaded request must
 * be downloaded again.
 */
class DemolitionGripNoteTextWatcher(private val fragment: DemolitionGripFirstPageFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.areFieldsModified = true
    }

    override fun afterTextChanged(s: Editable?) {}
}
